/*
 * Exposes the OBU activation, issue, re-issue and configuration calls as one enum singleton that
 * passes each call and its arguments straight to HRObuInstallSDK.INSTANCE and returns its result
 * unchanged. The service address is the one exception, which is written to IssueUrlConfig instead.
 * Results of the asynchronous operations arrive through the BusinessCallBack argument, while the
 * boolean setters return whatever HRObuInstallSDK reports.
 */
package com.privevia.rechargesdk.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.privevia.rechargesdk.api.IssueUrlConfig;
import com.privevia.rechargesdk.listener.BusinessCallBack;
import com.privevia.rechargesdk.model.ObuIssueInstitutions;
import com.privevia.rechargesdk.model.ObuRespIssue;
import com.privevia.rechargesdk.model.ObuVehInfo;
import com.privevia.rechargesdk.model.PicList;

import java.util.Map;

/**
 * <p>描述: OBU设备对外操作的辅助类，各操作转交给 HRObuInstallSDK 处理
 */
public enum ObuOperationHelper {
    /**
     * Sole constant; the enum form gives one instance per class loader without explicit locking.
     */
    INSTANCE;


    /**
     * OBU设备激活
     *
     * @param businessCallBack 回调
     */
    public void obuActive(BusinessCallBack<String> businessCallBack) {
        HRObuInstallSDK.INSTANCE.obuActive(businessCallBack);
    }



    /**
     * OBU设备发行
     *
     * @param orderNo          业务流水号
     * @param businessCallBack 业务回调
     */
    public void obuIssue(String orderNo, BusinessCallBack<String> businessCallBack) {
        HRObuInstallSDK.INSTANCE.obuIssue(orderNo, businessCallBack);
    }


    /**
     * 二次发行获取OBU卡信息
     *
     * @param context          上下文
     * @param picList          照片列表
     * @param businessCallBack 业务回调
     */
    public void getTwoIssueObuCardInfo(Context context, PicList picList, BusinessCallBack<ObuRespIssue> businessCallBack) {
        HRObuInstallSDK.INSTANCE.getTwoIssueObuCardInfo(context, picList, businessCallBack);
    }

        /**
     * 获取OBU激活信息
     *
     * @param context          上下文
     * @param picList          照片列表
     * @param businessCallBack 业务回调
     */
    public void getObuActivationInfo(Context context, PicList picList, BusinessCallBack<ObuVehInfo> businessCallBack) {
        HRObuInstallSDK.INSTANCE.getObuActivationInfo(context, picList, businessCallBack);
    }



    /**
     * obu发行确认
     *
     * @param businessCallBack 回调
     *
     * @see #getTwoIssueObuCardInfo
     */
    public void confirmIssue(BusinessCallBack<String> businessCallBack) {
        HRObuInstallSDK.INSTANCE.confirmIssue(businessCallBack);
    }

    /**
     * 设置二次发行及激活服务地址
     *
     * @param web web地址
     */
    public void setTwoIssureAndActivationUrl(String web) {
        // Goes to IssueUrlConfig rather than HRObuInstallSDK, through a static setter, so the
        // address is shared by every reader of IssueUrlConfig.
        IssueUrlConfig.setUrl(web);
    }

    /**
     * 设置是否增量发行或者增量更新
     */
    public void setIncrease(boolean isIncrease) {
        // This helper keeps no state of its own, so the flag lives only in HRObuInstallSDK.
        HRObuInstallSDK.INSTANCE.setIncrease(isIncrease);
    }

    /**
     * 设置特殊参数
     */
    public boolean setSpecialParameter(Map<String, String> licenseInfo) {
        // Passes the caller's map reference as is and returns the SDK's result unchanged.
        return HRObuInstallSDK.INSTANCE.setSpecialParameter(licenseInfo);
    }

    /**
     * 设置车载机信息
     */
    public boolean setupHandSet(@NonNull String obuProducerID, @NonNull String handSet) {
        // The @NonNull annotations only state the contract; no null check is made here before
        // forwarding.
        return HRObuInstallSDK.INSTANCE.setupHandSet(obuProducerID, handSet);
    }

    /**
     * 设置车载机证书发行指令代码
     *
     * @param instructionCode 指令代码
     */
    public boolean setupInstructionCode(@NonNull String instructionCode) {
        return HRObuInstallSDK.INSTANCE.setupInstructionCode(instructionCode);
    }
    /**
     * 设置服务发行方信息
     *
     * @param issuance 服务发行方信息
     */
    public boolean setUpObuProducetInfo(@NonNull ObuIssueInstitutions issuance) {
        return HRObuInstallSDK.INSTANCE.setUpObuProducetInfo(issuance);
    }
}
