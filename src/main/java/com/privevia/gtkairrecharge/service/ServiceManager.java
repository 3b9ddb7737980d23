/*
 * Keeps one shared holder of the Application, created lazily under the class lock; asking with a
 * different Application object replaces the held instance.
 */
package com.privevia.gtkairrecharge.service;

import android.app.Application;

/**
 * Holds the application for the app's background services.
 */
public class ServiceManager {

    private static ServiceManager instance;
    private final Application application;

    private ServiceManager(Application application) {
        this.application = application;
    }

    public static synchronized ServiceManager getInstance(Application application) {
        if (instance == null || instance.application != application) {
            instance = new ServiceManager(application);
        }
        return instance;
    }
}
