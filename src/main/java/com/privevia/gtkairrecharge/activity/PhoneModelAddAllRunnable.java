/*
 * Runnable that appends a page of phone models to the activity's list and notifies the adapter;
 * entries already in the list are kept.
 */
package com.privevia.gtkairrecharge.activity;

import java.util.List;

class PhoneModelAddAllRunnable implements Runnable
{
    final PhoneModelActivity activity;
    final List models;

    PhoneModelAddAllRunnable(PhoneModelActivity activity, List models)
    {
        this.activity = activity;
        this.models = models;
    }

    public void run()
    {
        this.activity.phoneModels.addAll(this.models);
        this.activity.adapter.notifyDataSetChanged();
    }
}
