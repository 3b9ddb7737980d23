/*
 * Single shared instance that hands the update check to ApiClient, whose callback receives the
 * UpdateBean.
 */
package com.privevia.gtkairrecharge.net.request;

import com.privevia.gtkairrecharge.http.bean.UpdateBean;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.net.api.HttpCallback;

/** Asks the server for the latest Android client version. */
public class UpdateService {
    /**
     * Created eagerly when the class loads.
     */
    private static final UpdateService INSTANCE = new UpdateService();

    public static UpdateService getInstance() {
        return INSTANCE;
    }

    public void checkUpdate(HttpCallback<UpdateBean> callback) {
        ApiClient.getInstance().checkUpdate(callback);
    }
}
