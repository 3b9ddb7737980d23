package com.dratetia.obuhelper.api;

import android.content.Context;

import com.dratetia.obuhelper.prefs.PreferenceStore;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The parameters of an OBU server request: the login token, the OBU and its contract serial
 * number, the recording times, plus the request's own values.
 */
public class IParams {

    private static final String[] KEYS = {"user_login_token_key", "obuId", "csNumber",
            "first_starttime", "first_stoptime", "second_starttime", "second_stoptime"};

    private final PreferenceStore store;

    public IParams(Context context) {
        store = PreferenceStore.getInstance(context);
    }

    public RequestParams getParams(int id) {
        RequestParams params = new RequestParams();
        params.put("requestId", String.valueOf(id));
        for (String key : KEYS) {
            params.put(key, store.getString(key));
        }
        return params;
    }

    public RequestParams getParams(int id, String code) {
        RequestParams params = getParams(id);
        params.put("code", code);
        return params;
    }

    public RequestParams getParams(int id, int type) {
        RequestParams params = getParams(id);
        params.put("type", String.valueOf(type));
        return params;
    }

    public RequestParams getParams(int id, String recordId, String code, String operate) {
        RequestParams params = getParams(id, code);
        params.put("recordId", recordId);
        params.put("operate", operate);
        return params;
    }

    public RequestParams getParams(int id, int type, File file) {
        RequestParams params = getParams(id, type);
        params.put("fileName", file.getName());
        params.put("fileSize", String.valueOf(file.length()));
        if (id == 9) {
            try {
                params.put("file", file);
            } catch (FileNotFoundException e) {
                params.put("file", "");
            }
        }
        return params;
    }
}
