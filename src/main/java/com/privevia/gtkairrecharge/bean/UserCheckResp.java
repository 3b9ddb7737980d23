/*
 * Reply to a user check, carrying a ResponseData status and a UserInfoResp.
 */
package com.privevia.gtkairrecharge.bean;

public class UserCheckResp {
    private ResponseData respData;
    /**
     * The field is named userInfo while the accessors use UserInfoResp, so anything that maps by
     * field name sees the key userInfo.
     */
    private UserInfoResp userInfo;

    public ResponseData getRespData() {
        return respData;
    }

    public void setRespData(ResponseData respData) {
        this.respData = respData;
    }

    public UserInfoResp getUserInfoResp() {
        return userInfo;
    }

    public void setUserInfoResp(UserInfoResp userInfo) {
        this.userInfo = userInfo;
    }
}
