/*
 * Gson target holding only the needLogin flag of a response; an absent field leaves it false.
 */
package com.dratetia.common.network.response.bean;

import com.google.gson.annotations.SerializedName;

public class NeedLoginBean {
    @SerializedName("needLogin")
    private boolean needLogin;

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }
}
