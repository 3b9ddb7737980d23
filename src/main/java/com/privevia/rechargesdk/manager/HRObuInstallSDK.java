/*
 * Runs two multi-step OBU workflows over the device from BtDeviceManager and the IssueUrlConfig
 * service calls. The second-issue flow reads the card, compresses and uploads photos, queries
 * issue data, sends an SMS code, then writes vehicle and system information to the OBU and
 * confirms the result. The activation flow reads the card, compresses photos, reads OBU data,
 * fetches a server MAC, then writes it to the OBU and confirms. Each step starts a chain of
 * asynchronous callbacks whose outcomes are reported through callBackBusiness, which refills a
 * shared result model for the caller. Steps pass data through static fields and the marks array,
 * and isBusy rejects a step while another is still running, so steps must be called one at a time
 * and in order.
 */
package com.privevia.rechargesdk.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.privevia.cards.CardInfo_GuoBiao;
import com.privevia.log.LogUtil;
import com.privevia.rechargesdk.api.IssueUrlConfig;
import com.privevia.rechargesdk.listener.BusinessCallBack;
import com.privevia.rechargesdk.listener.CallBack;
import com.privevia.rechargesdk.listener.LogicCallback;
import com.privevia.rechargesdk.message.ErrorMessages2;
import com.privevia.rechargesdk.model.CardVehicleInfo;
import com.privevia.rechargesdk.model.HRBusinessResultModel;
import com.privevia.rechargesdk.model.ObuActivationConfirm;
import com.privevia.rechargesdk.model.ObuBaseReq;
import com.privevia.rechargesdk.model.ObuInfo;
import com.privevia.rechargesdk.model.ObuIssueInstitutions;
import com.privevia.rechargesdk.model.ObuReq;
import com.privevia.rechargesdk.model.ObuReqActivation;
import com.privevia.rechargesdk.model.ObuReqGetSystemInfo;
import com.privevia.rechargesdk.model.ObuReqGetVehicleInfo;
import com.privevia.rechargesdk.model.ObuReqIssue;
import com.privevia.rechargesdk.model.ObuResp;
import com.privevia.rechargesdk.model.ObuRespActivationMac;
import com.privevia.rechargesdk.model.ObuRespIssue;
import com.privevia.rechargesdk.model.ObuRespSystemInfo;
import com.privevia.rechargesdk.model.ObuRespVehicleInfo;
import com.privevia.rechargesdk.model.ObuSystemInfo;
import com.privevia.rechargesdk.model.ObuTwoComfirm;
import com.privevia.rechargesdk.model.ObuVehInfo;
import com.privevia.rechargesdk.model.ObuVehicleCipherInfo;
import com.privevia.rechargesdk.model.PicList;
import com.privevia.rechargesdk.utils.NextStepUtil;
import com.privevia.rechargesdk.utils.ObjectUtil;
import com.privevia.rechargesdk.utils.ThreadPoolUtil;
import com.privevia.rechargesdk.utils.ThreadUtil;
import com.privevia.rechargesdk.utils.compress.ImageCompressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A single-constant enum, so INSTANCE is the one object whose instance fields (the result models,
 * marks and isBusy) are shared by every caller of every step.
 */
public enum  HRObuInstallSDK {

    INSTANCE;

    /**
     * Set from setUpDevice's result at the start of either first step; getTwoIssueInfo and
     * obuIssueCheck read the plate, colour, type and card number from it, so they only make sense
     * after a successful card read.
     */
    static CardInfo_GuoBiao cardInfo_guoBiao;                //读卡获取

    /**
     * Collects OBU system info and vehicle info across steps; the contract serial number from its
     * system info goes out as SerialNo in every request built here, so a system-info read must
     * have succeeded first.
     */
    static ObuInfo obuInfo = new ObuInfo();

    /**
     * Set only through setupInstructionCode and copied into every request object;
     * setupIssueImgesCode passes it through checkNotNull before the photo upload.
     */
    static String mInstructionCode = null;
    /**
     * Read later by confirmIssue for the linked mobile number and by the vehicle-info, system-info
     * and confirmation requests for plate, colour and cardholder data.
     */
    static ObuRespIssue mObuRespIssue = null;                      //发卡第一步获取

    /**
     * Replaced as a whole by setSpecialParameter and handed out by getSpecialParameter; no other
     * member here reads it.
     */
    private static Map<String,String> specialParameterMap = new HashMap<>();

    /**
     * Supplied by setUpObuProducetInfo; both confirmation calls write user, vehicle class and OBU
     * id onto this object before sending, and answer with code 357 when it is still null.
     */
    private static ObuIssueInstitutions mObuIssueInstitutions = null;
    /**
     * Stored by getActiveInstructions; obuActive later sends its content followed by its MAC to
     * the OBU.
     */
    private static ObuRespActivationMac obuRespActivationMac = null;          //激活第一步获取
    //机具用户名
    private static String username = "";
    //机具密码
    private static String pass = "";

    /**
     * Each model is one object reused for every result of its type, so callBackBusiness clears and
     * refills it; a caller that keeps a model from an earlier step will see its contents change.
     */
    HRBusinessResultModel<ObuRespIssue> obuRespIssueModel = new HRBusinessResultModel<>();//发卡第一步结果
    HRBusinessResultModel<String> stringResultModel = new HRBusinessResultModel<>();        //发卡、激活后续步骤结果
    HRBusinessResultModel<ObuVehInfo> obuVehInfoModel = new HRBusinessResultModel<>();      //激活第一步结果

    /**
     * Read and written only through getIncrease and setIncrease; no step in this class consults
     * it.
     */
    private boolean isIncrease = false;
    //各步骤是否成功
    boolean[] marks = new boolean[]{false,false,false,false,false};
    /**
     * true 上一个操作还未完成
     * false 上一个操作结束
     */
    private boolean isBusy = false;

    /**
     * 填充结果模型并回调
     */
    final <T> void callBackBusiness(int code, String msg, boolean returnState, T data,
                                         BusinessCallBack<T> businessCallBack,HRBusinessResultModel<T> hrBusinessResultModel){
        // A busy rejection also reports through here with 356; leaving the flag alone in that case
        // keeps the step that is still running protected, otherwise the rejected call would unlock
        // it.
        if(code != 356){
            // 356 为忙碌返回码，此时保留忙碌状态
            this.isBusy = false;
        }
        // The model is cleared and refilled in place rather than recreated; the next-step hint
        // comes from the code alone, and the callback runs on whichever thread the chain finished
        // on.
        hrBusinessResultModel.cleanData();
        hrBusinessResultModel.setStatus(returnState);
        hrBusinessResultModel.setNext(NextStepUtil.getNextStep(code));
        hrBusinessResultModel.setData(data);
        hrBusinessResultModel.setCode(code);
        hrBusinessResultModel.setMessage(msg);
        businessCallBack.callBack(hrBusinessResultModel);
    }

    /**
     * 上传二次发行确认结果
     * @param back
     */
    final void confirmObuTwoIssueSuccess(final String flag, final String msg, final BusinessCallBack<String> back){
        // Tells the server how the OBU system-info write went: flag "1" after the OBU accepted it,
        // "0" after it refused. It reads plate, colour and cardholder data from mObuRespIssue and
        // the serial from obuInfo, so issue step one must have succeeded.
        LogUtil.i("HRObuInstallSDK","confirmObuTwoIssueSuccess");
        ObuTwoComfirm obuTwoComfirm = new ObuTwoComfirm();
        obuTwoComfirm.setInstructionCode(mInstructionCode);
        obuTwoComfirm.setSerialNo(obuInfo.getObuSystemInfo().getContractSerialNo());
        obuTwoComfirm.setFlag(flag);
        obuTwoComfirm.setMessage(msg);
        obuTwoComfirm.setVlp(mObuRespIssue.getVechileInfo().getPalteNo());
        // The colour is sent as the decimal text of its int value, for example 2 becomes "2".
        obuTwoComfirm.setVlpc(String.valueOf(mObuRespIssue.getVechileInfo().getIntPalteColor()));
        // Without the institutions object nothing is sent; the step ends with 357 and marks[2]
        // cleared.
        if(mObuIssueInstitutions != null){
            mObuIssueInstitutions.setUserID(mObuRespIssue.getCardInfo().getUserid());
            mObuIssueInstitutions.setHolderName(mObuRespIssue.getCardInfo().getUsername());
            mObuIssueInstitutions.setvClass(mObuRespIssue.getVechileInfo().getVehicleType());
            mObuIssueInstitutions.setObuid(obuInfo.getObuSystemInfo().getContractSerialNo());
            LogUtil.i("HRObuInstallSDK","ObuTwoInfConfirm:" + obuTwoComfirm.toString());
            IssueUrlConfig.confirmObuTwoIssue(mObuIssueInstitutions, obuTwoComfirm, new LogicCallback<ObuResp>() {
                @Override
                public void onSuccess(ObuResp obuResp) {
                    LogUtil.i("HRObuInstallSDK","ObuTwoInfConfirm onSuccess->" + obuResp.toString());
                    // marks[2] is set whenever the server accepts the confirmation, including flag
                    // "0"; in that case the caller still receives status false and code 999 with a
                    // write-failure message.
                    marks[2] = true;
                    if(flag.equals("1")){
                        callBackBusiness(0,obuResp.getMsg(),true,obuResp.getMsg(),back,stringResultModel);
                    }else{
                        callBackBusiness(999,"写入Obu系统信息失败！",false,null,back,stringResultModel);
                    }

                }

                @Override
                public void onFail(int code, String errorMessage) {
                    LogUtil.i("HRObuInstallSDK","ObuTwoInfConfirm onFail");
                    marks[2] = false;
                    callBackBusiness(code,errorMessage,false,null,back,stringResultModel);
                }
            });
        }else{
            LogUtil.i("HRObuInstallSDK","mObuIssueInstitutions is null");
            marks[2] = false;
            callBackBusiness(357,"mObuIssueInstitutions不能为空",false,null,back,stringResultModel);
        }
    }

    /**
     * 读取obu系统信息，再获取激活信息
     * @param back
     */
    final void getActivationInfo(@NonNull PicList picList, final BusinessCallBack<ObuVehInfo> back){
        // Reads OBU system info first because getServerMac and the activation request both need
        // its contract serial number.
        LogUtil.i("HRObuInstallSDK","getActivationInfo");
        LogUtil.i("HRObuInstallSDK","runSystemInfo");
        ObuProgress.INSTANCE.runSystemInfo(new LogicCallback<ObuSystemInfo>() {
            @Override
            public void onSuccess(ObuSystemInfo obuSystemInfo) {
                LogUtil.i("HRObuInstallSDK","runSystemInfo onSuccess->" + obuSystemInfo.toString());
                // Stored before continuing so getServerMac and the later confirmation can read the
                // serial.
                obuInfo.setObuSystemInfo(ObjectUtil.checkNotNull(obuSystemInfo));
                getServerMac(ObjectUtil.checkNotNull(picList),back);
            }

            @Override
            public void onFail(int code, String errorMessage) {
                LogUtil.i("HRObuInstallSDK","runSystemInfo onFail");
                marks[3] = false;
                callBackBusiness(code,errorMessage,false,null,back,obuVehInfoModel);
            }
        });
    }

    /**
     * 请求激活获取Mac
     */
    final  void getActiveInstructions(final ObuReqActivation obuReqActivation, @NonNull final PicList picList, final BusinessCallBack<ObuVehInfo> back){
        // Final link of activation step one: sends the prepared activation request together with
        // the compressed photos and, on success, saves what obuActive and obuActivationConfirm
        // need.
        LogUtil.i("HRObuInstallSDK","getActiveInstructions");
        LogUtil.i("HRObuInstallSDK","getObuActivationMac");
        IssueUrlConfig.getObuActivationMac(obuReqActivation, picList, new LogicCallback<ObuRespActivationMac>() {
            @Override
            public void onFail(int code, String errorMessage) {
                LogUtil.i("HRObuInstallSDK","getObuActivationMac onFail");
                marks[3] = false;
                callBackBusiness(code,errorMessage,false,null,back,obuVehInfoModel);
            }

            @Override
            public void onSuccess(ObuRespActivationMac obuRespActivationMac) {
                LogUtil.i("HRObuInstallSDK","getObuActivationMac onSuccess->" + obuRespActivationMac.toString());
                ObuVehInfo obuVehInfo = new ObuVehInfo();
                // Vehicle data parsed from the response payload is mirrored into obuInfo's OBU
                // vehicle info, where obuActivationConfirm later reads plate, colour and type.
                obuVehInfo.parseVehInfo(obuRespActivationMac.getData());
                CardVehicleInfo cardVehicleInfo = new CardVehicleInfo();
                cardVehicleInfo.setVehPlane(obuVehInfo.getVehPlate());
                cardVehicleInfo.setVehPlaneColor(String.valueOf(obuVehInfo.getVehPlateIntColor()));
                cardVehicleInfo.setVehPlaneType(obuVehInfo.getVehType());
                obuInfo.setObuVehicleInfo(cardVehicleInfo);
                // Saved statically so the separate obuActive call can write its content and MAC to
                // the OBU.
                HRObuInstallSDK.obuRespActivationMac = obuRespActivationMac;

                // marks[3] is the only gate obuActive checks, so it is set only on this success
                // path.
                marks[3] = true;
                callBackBusiness(0,"成功",true,obuVehInfo,back,obuVehInfoModel);
            }
        });
    }

    /**
     * 激活获取服务器MAC
     */
    private void getServerMac(@NonNull final PicList picList, final BusinessCallBack<ObuVehInfo> back){
        // Chains two OBU reads, runVehInfo then runActive, and merges their results into one
        // activation request before asking the server for the MAC.
        LogUtil.i("HRObuInstallSDK","getServerMac");
        LogUtil.i("HRObuInstallSDK","runVehInfo");
        ObuProgress.INSTANCE.runVehInfo(new LogicCallback<ObuVehicleCipherInfo>() {
            @Override
            public void onFail(int code, String errorMessage) {
                LogUtil.i("HRObuInstallSDK","runVehInfo onFail");
                marks[3] = false;
                callBackBusiness(code,errorMessage,false,null,back,obuVehInfoModel);
            }

            @Override
            public void onSuccess(final ObuVehicleCipherInfo obuVehicleCipherInfo) {
                LogUtil.i("HRObuInstallSDK","runVehInfo onSuccess");
                LogUtil.i("HRObuInstallSDK","runActive");
                ObuProgress.INSTANCE.runActive(new LogicCallback<ObuReqActivation>() {
                    @Override
                    public void onFail(int code, String errorMessage) {
                        LogUtil.i("HRObuInstallSDK","runActive onFail");
                        marks[3] = false;
                        callBackBusiness(code,errorMessage,false,null,back,obuVehInfoModel);
                    }

                    @Override
                    public void onSuccess(ObuReqActivation obuReqActivation) {
                        LogUtil.i("HRObuInstallSDK","runActive onSuccess->" + obuReqActivation.toString());
                        // The encrypted content and coefficient from the first read are carried
                        // into the request built by the second read, together with the instruction
                        // code and serial.
                        obuReqActivation.setContent(obuVehicleCipherInfo.getContent());
                        obuReqActivation.setCoefficient(obuVehicleCipherInfo.getCoefficient());
                        obuReqActivation.setInstructionCode(mInstructionCode);
                        obuReqActivation.setSerialNo(obuInfo.getObuSystemInfo().getContractSerialNo());
                        getActiveInstructions(obuReqActivation,picList,back);
                    }
                });
            }
        });
    }

    /**
     * 读取obu系统信息并上传图片
     */
    final void getTwoIssueInfo(final PicList picList, final BusinessCallBack<ObuRespIssue> back){
        // Issue step one after compression: reads OBU system info, copies the card's vehicle data
        // into obuInfo, then uploads the photos.
        LogUtil.i("HRObuInstallSDK","getTwoIssueInfo");
        LogUtil.i("HRObuInstallSDK","runSystemInfo");
        ObuProgress.INSTANCE.runSystemInfo(new LogicCallback<ObuSystemInfo>() {
            @Override
            public void onSuccess(ObuSystemInfo obuSystemInfo) {
                LogUtil.i("HRObuInstallSDK","runSystemInfo onSuccess->" + obuSystemInfo.toString());
                obuInfo.setObuSystemInfo(ObjectUtil.checkNotNull(obuSystemInfo));
                CardVehicleInfo cardVehicleInfo = new CardVehicleInfo();
                cardVehicleInfo.setVehPlane(cardInfo_guoBiao.getVehPlane());
                // Appending "" turns the colour value into text, for example 1 becomes "1".
                cardVehicleInfo.setVehPlaneColor(cardInfo_guoBiao.getVehPlaneColor() + "");
                cardVehicleInfo.setVehPlaneType(cardInfo_guoBiao.getVehPlaneType());
                obuInfo.setCardVehicleInfo(cardVehicleInfo);
                HRObuInstallSDK.this.setupIssueImgesCode(picList,back);
            }

            @Override
            public void onFail(int code, String errorMessage) {
                LogUtil.i("HRObuInstallSDK","runSystemInfo onFail");
                marks[0] = false;
                callBackBusiness(code,errorMessage,false,null,back,obuRespIssueModel);
            }
        });
    }

    /**
     * 获取写车辆信息的指令并写入obu
     * @param back
     */
    private void getVechileInfo(ObuReqGetVehicleInfo obuReqGetVehicleInfo, final BusinessCallBack<String> back){
        // Asks the server for the vehicle-info write command for this OBU, writes it, and only
        // then moves on to the system-info write.
        LogUtil.i("HRObuInstallSDK","getVechileInfo");
        LogUtil.i("HRObuInstallSDK","getWritingvechileInfo");
        IssueUrlConfig.getWritingVehicleInfo(obuReqGetVehicleInfo,new LogicCallback<ObuRespVehicleInfo>() {

            @Override
            public void onFail(int code, String errorMessage) {
                LogUtil.i("HRObuInstallSDK","getWritingvechileInfo onFail");
                marks[2] = false;
                callBackBusiness(code,errorMessage,false,null,back,stringResultModel);
            }

            @Override
            public void onSuccess(ObuRespVehicleInfo obuRespVehicleInfo) {
                LogUtil.i("HRObuInstallSDK","getWritingvechileInfo onSuccess->" + obuRespVehicleInfo.toString());
                String instructionMAC = ObjectUtil.checkNotNull(obuRespVehicleInfo.getMAC());
                String cmd = ObjectUtil.checkNotNull(obuRespVehicleInfo.getContent());
                // The OBU command is the server content followed by its MAC, for example content
                // "AB12" and MAC "CD34" give "AB12CD34".
                runWriteInstructions(cmd + instructionMAC, "写车辆信息", new LogicCallback<Boolean>() {
                    @Override
                    public void onFail(int code, String errorMessage) {
                        marks[2] = false;
                        callBackBusiness(code,errorMessage,false,null,back,stringResultModel);
                    }

                    @Override
                    public void onSuccess(Boolean isSuccess) {
                        // False means the OBU answered but refused the command; that case is
                        // reported as 358 and the system-info write is not attempted.
                        if(isSuccess){
                            LogUtil.i("HRObuInstallSDK","runWriteInstructions onSuccess");
                            runWriteSystemInfo(back);
                        }else{
                            LogUtil.i("HRObuInstallSDK","runWriteInstructions onFail");
                            marks[2] = false;
                            callBackBusiness(358, ErrorMessages2.getMessage(358),false,null,back,stringResultModel);
                        }
                    }
                });

            }
        });
    }

    /**
     * 对 List<String> 路径的图片进行压缩
     * @param context 上下文
     * @return 压缩成功返回压缩后的图片绝对路径， 失败返回null
     */
    private List<String> lubanCompress(Context context, List<String> imgPaths){
        // Compresses each path in order and collects every file produced, so one input may yield
        // several output paths. An empty path, a null result or an IOException aborts and returns
        // null, dropping paths already gathered; an empty input list returns an empty list.
        List<String> paths = new ArrayList<>();
        for(String imgPath: imgPaths){
            if(imgPath == null || imgPath.length() == 0){
                LogUtil.e("HRObuInstallSDK", "图片地址为空！");
                return null;
            }else{
                try {
                    List<File> files = ImageCompressor.with(context).addPath(imgPath).setThreshold(200).compress();
                    if(files != null){
                        for(File file : files){
                            LogUtil.i("HRObuInstallSDK",file.getAbsolutePath());
                            paths.add(file.getAbsolutePath());
                        }
                    }else{
                        LogUtil.e("HRObuInstallSDK", "图片压缩错误");
                        return null;
                    }
                } catch (IOException e) {
                    LogUtil.e("HRObuInstallSDK", "Exception:"+e.getMessage());
                    LogUtil.e("Exception","异常信息打印："+ e.getMessage());
                    return null;
                }
            }
        }
        return paths;
    }

    /**
     * 压缩完成，在主线程中执行结果回调
     */
    private void mainThreadcallbackCompressImageResult(final int result, final String errorMessage, final PicList picList, final LogicCallback<PicList> callback) {
        // Only result 1 counts as success; any other value reports code 357 with the given
        // message. Both branches post the callback to the ThreadPoolUtil executor, so it runs off
        // the calling thread.
        if (result == 1) {
            ThreadPoolUtil.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(picList);
                }
            });
        } else {
            ThreadPoolUtil.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onFail(357, errorMessage);
                }
            });
        }
    }

    /**
     * 调用激活确认接口，并传车辆信息
     * @param back
     */
    private void obuActivationConfirm(final String iff, final String message, final BusinessCallBack<String> back){
        // Reports the activation write outcome to the server, using the OBU vehicle info saved by
        // getActiveInstructions, the serial from obuInfo and the handset credentials.
        LogUtil.i("HRObuInstallSDK","obuActivationConfirm");
        if(mObuIssueInstitutions != null){
            // vClass and obuid are first written onto the shared institutions object and then
            // copied from it into the confirmation.
            mObuIssueInstitutions.setvClass(String.valueOf(obuInfo.getObuVehicleInfo().getVehPlaneType()));
            mObuIssueInstitutions.setObuid(obuInfo.getObuSystemInfo().getContractSerialNo());
            ObuActivationConfirm obuActivationConfirm = new ObuActivationConfirm();
            obuActivationConfirm.setInstructionCode(mInstructionCode);
            // These are the values from setupHandSet; both first steps reset them to empty
            // strings, so values set before getObuActivationInfo are not the ones sent here.
            obuActivationConfirm.setUser(username);
            obuActivationConfirm.setPass(pass);
            obuActivationConfirm.setSerialNo(obuInfo.getObuSystemInfo().getContractSerialNo());
            obuActivationConfirm.setVlp(obuInfo.getObuVehicleInfo().getVehPlane());
            obuActivationConfirm.setVlpc(obuInfo.getObuVehicleInfo().getVehPlaneColor());
            obuActivationConfirm.setvClass(mObuIssueInstitutions.getvClass());
            obuActivationConfirm.setObuid(mObuIssueInstitutions.getObuid());
            obuActivationConfirm.setFlag(iff);
            obuActivationConfirm.setMessage(message);
            LogUtil.i("HRObuInstallSDK","obuActivationConfirm");
            IssueUrlConfig.obuActivationConfirm(obuActivationConfirm, new LogicCallback<ObuResp>() {
                @Override
                public void onSuccess(ObuResp obuResp) {
                    LogUtil.i("HRObuInstallSDK","obuActivationConfirm onSuccess->" + obuResp.toString());
                    // Flag "1" yields code 0 with the server message; flag "0" yields 999 with a
                    // failure message even though the server accepted the report.
                    if(iff.equals("1")){
                        callBackBusiness(0, obuResp.getMsg(),true,obuResp.getMsg(),back,stringResultModel);
                    }else{
                        callBackBusiness(999, "OBU激活信息写入失败！",false,null,back,stringResultModel);
                    }
                }

                @Override
                public void onFail(int errorCode, String errorMessage) {
                    LogUtil.i("HRObuInstallSDK","obuActivationConfirm onFail");
                    callBackBusiness(errorCode,errorMessage,false,null,back,stringResultModel);
                }
            });
        }else{
            // Unlike the issue confirmation, this path leaves marks unchanged.
            callBackBusiness(357,"ObuIssueInstitutions不能为空",false,null,back,stringResultModel);
        }
    }

    /**
     * 调用obu安装第一步的查询接口
     * @param callBack
     */
    private void obuIssueCheck(final BusinessCallBack<ObuRespIssue> callBack){
        // Last call of issue step one: sends the card number, OBU serial and the plate and colour
        // taken from the card to query the issue data.
        LogUtil.i("HRObuInstallSDK","obuIssueCheck");
        ObuReqIssue obuReqIssue = new ObuReqIssue();
        obuReqIssue.setInstructionCode(mInstructionCode);
        obuReqIssue.setCardNo(cardInfo_guoBiao.getCardNo());
        obuReqIssue.setSerialNo(obuInfo.getObuSystemInfo().getContractSerialNo());
        obuReqIssue.setVlp(obuInfo.getCardVehicleInfo().getVehPlane());
        obuReqIssue.setVlpc(obuInfo.getCardVehicleInfo().getVehPlaneColor());
        LogUtil.i("HRObuInstallSDK","checkObuIssue");
        IssueUrlConfig.checkObuIssue(obuReqIssue, new LogicCallback<ObuRespIssue>() {
            @Override
            public void onFail(int code, String errorMessage) {
                LogUtil.i("HRObuInstallSDK","checkObuIssue onFail");
                marks[0] = false;
                callBackBusiness(code,errorMessage,false,null,callBack,obuRespIssueModel);
            }

            @Override
            public void onSuccess(ObuRespIssue obuRespIssue) {
                LogUtil.i("HRObuInstallSDK","checkObuIssue onSuccess->"+ obuRespIssue.toString());
                // Stored before marks[0] is set, so confirmIssue and the write steps can rely on
                // it once the gate opens.
                mObuRespIssue = obuRespIssue;
                marks[0] = true;
                callBackBusiness(0,obuRespIssue.getMsg(),true,obuRespIssue,callBack,obuRespIssueModel);
            }
        });
    }

    /**
     * Validates photo counts and compresses on a background thread. Type 1 expects 2 to 4
     * driving-licence paths and exactly 2 vehicle paths; any other type expects exactly 1
     * OBU-position path and 1 vehicle path. For example 3 licence and 2 vehicle photos pass, while
     * 5 licence photos fail with the count message.
     */
    final void pictureCompression(final Context context, final PicList picList, final LogicCallback<PicList> callback){
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                if(picList.getType() == 1){
                    List<String> newDriver = null;
                    List<String> newVehi = null;
                    if(picList.getDrivingLicensePaths().size() < 2 || picList.getDrivingLicensePaths().size() > 4){
                        mainThreadcallbackCompressImageResult(0,"行驶证图片数量不对",null, callback);
                    }else if(picList.getVehiclePicPaths().size() != 2){
                        mainThreadcallbackCompressImageResult(0,"车辆图片数量不对",null, callback);
                    }else{
                        // Both lists are compressed before either result is checked; when both
                        // fail, the licence failure is the one reported.
                        newDriver = lubanCompress(context, picList.getDrivingLicensePaths());
                        newVehi = lubanCompress(context, picList.getVehiclePicPaths());
                        if(newDriver == null){
                            mainThreadcallbackCompressImageResult(0,"压缩行驶证图片失败",null, callback);
                            return;
                        }else if(newVehi == null){
                            mainThreadcallbackCompressImageResult(0,"压缩车辆图片失败",null, callback);
                            return;
                        }else{
                            // The compressed paths replace the originals in the same PicList,
                            // which is then passed on as the success value.
                            picList.setDrivingLicensePaths(newDriver);
                            picList.setVehiclePicPaths(newVehi);
                            mainThreadcallbackCompressImageResult(1,null,picList, callback);
                        }
                    }
                }else{
                    List<String> newOnu = null;
                    List<String> newVehi = null;
                    if(picList.getObuPicPaths().size() != 1){
                        mainThreadcallbackCompressImageResult(0,"obu安装位置图片数量不对",null, callback);
                    }else if(picList.getVehiclePicPaths().size() != 1){
                        mainThreadcallbackCompressImageResult(0,"车辆图片数量不对",null, callback);
                    }else{
                        newOnu = lubanCompress(context, picList.getObuPicPaths());
                        newVehi = lubanCompress(context, picList.getVehiclePicPaths());
                        if(newOnu == null){
                            mainThreadcallbackCompressImageResult(0,"压缩obu安装位置图片失败",null, callback);
                            return;
                        }else if(newVehi == null){
                            mainThreadcallbackCompressImageResult(0,"压缩车辆图片失败",null, callback);
                            return;
                        }else{
                            // Same in-place replacement as the type 1 branch, with the
                            // OBU-position list instead of the licence list.
                            picList.setObuPicPaths(newOnu);
                            picList.setVehiclePicPaths(newVehi);
                            mainThreadcallbackCompressImageResult(1,null,picList, callback);
                        }
                    }
                }

            }
        });
    }

    /**
     * 向obu发送指令
     * @param inst
     * @param name
     * @param callback
     */
    final void runWriteInstructions(String inst, String name, final LogicCallback<Boolean> callback){
        // Success and failure are both passed on. The Boolean tells whether the OBU accepted the command.
        ObuProgress.INSTANCE.sendInstructions(inst, name, new LogicCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                callback.onSuccess(aBoolean);
            }

            @Override
            public void onFail(int code, String errorMessage) {
                callback.onFail(code, errorMessage);
            }
        });
    }

    /**
     *写入obu系统信息
     */
    final void runWriteSystemInfo(final BusinessCallBack<String> back){
        // Reads the write request from the OBU, fills in ids and the plate from step one, asks the
        // server for the command, writes it, and reports the result to the server.
        LogUtil.i("HRObuInstallSDK","runWriteSystemInfo");
        ObuProgress.INSTANCE.runWriteSystemInfo(new LogicCallback<ObuReqGetSystemInfo>() {
            @Override
            public void onFail(int code, String errorMessage) {
                LogUtil.i("HRObuInstallSDK","runWriteSystemInfo onFail");
                marks[2] = false;
                callBackBusiness(code,errorMessage,false,null,back,stringResultModel);
            }

            @Override
            public void onSuccess(ObuReqGetSystemInfo obuReqGetSystemInfo) {
                LogUtil.i("HRObuInstallSDK","runWriteSystemInfo onSuccess->" + obuReqGetSystemInfo.toString());
                // Instruction code and serial are added here because the OBU read does not supply
                // them.
                obuReqGetSystemInfo.setInstructionCode(mInstructionCode);
                obuReqGetSystemInfo.setSerialNo(obuInfo.getObuSystemInfo().getContractSerialNo());
                obuReqGetSystemInfo.setVlp(mObuRespIssue.getVechileInfo().getPalteNo());
                obuReqGetSystemInfo.setVlpc(String.valueOf(mObuRespIssue.getVechileInfo().getIntPalteColor()));
                LogUtil.i("HRObuInstallSDK","getWritingSystemInfo");
                IssueUrlConfig.getWritingSystemInfo(obuReqGetSystemInfo, new LogicCallback<ObuRespSystemInfo>() {
                    @Override
                    public void onFail(int code, String errorMessage) {
                        LogUtil.i("HRObuInstallSDK","getWritingSystemInfo onFail");
                        marks[2] = false;
                        callBackBusiness(code,errorMessage,false,null,back,stringResultModel);
                    }

                    @Override
                    public void onSuccess(ObuRespSystemInfo obuRespSystemInfo) {
                        LogUtil.i("HRObuInstallSDK","getWritingSystemInfo onSuccess->" + obuRespSystemInfo.toString());
                        String instructionMAC = ObjectUtil.checkNotNull(obuRespSystemInfo.getMAC());
                        String cmd = ObjectUtil.checkNotNull(obuRespSystemInfo.getContent());
                        runWriteInstructions(cmd + instructionMAC, "写系统信息", new LogicCallback<Boolean>() {
                            @Override
                            public void onFail(int code, String errorMessage) {
                                marks[2] = false;
                                callBackBusiness(code,errorMessage,false,null,back,stringResultModel);
                            }

                            @Override
                            public void onSuccess(Boolean isSuccess) {
                                if(isSuccess){
                                    LogUtil.i("HRObuInstallSDK","runWriteInstructions onSuccess");
                                    // Both OBU outcomes go on to confirmObuTwoIssueSuccess, so the
                                    // server also hears of a refused write; only a failure of the
                                    // write call itself skips the confirmation.
                                    confirmObuTwoIssueSuccess("1", "成功",back);

                                }else{
                                    LogUtil.i("HRObuInstallSDK","runWriteInstructions onFail");
                                    marks[2] = false;
                                    confirmObuTwoIssueSuccess("0", "写入系统信息失败",back);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 第二步调用，向芯片写入车辆信息。
     * @param callback
     */
    private void runWriteVehicleInfo(final String PhoneSecurityCode, final BusinessCallBack<String> callback ){
        // Issue step three body: PhoneSecurityCode is the SMS code passed to obuIssue and travels
        // with the vehicle-info request.
        LogUtil.i("HRObuInstallSDK","runWriteVehicleInfo");
        ObuProgress.INSTANCE.runWriteVehicleInfo(new LogicCallback<ObuReqGetVehicleInfo>() {
            @Override
            public void onSuccess(ObuReqGetVehicleInfo obuReqGetVehicleInfo) {
                LogUtil.i("HRObuInstallSDK","runWriteVehicleInfo onSuccess->" + obuReqGetVehicleInfo.toString());
                obuReqGetVehicleInfo.setInstructionCode(mInstructionCode);
                obuReqGetVehicleInfo.setSerialNo(obuInfo.getObuSystemInfo().getContractSerialNo());
                obuReqGetVehicleInfo.setVlp(mObuRespIssue.getVechileInfo().getPalteNo());
                obuReqGetVehicleInfo.setVlpc(String.valueOf(mObuRespIssue.getVechileInfo().getIntPalteColor()));
                // The same linked mobile number that confirmIssue sent the code to is sent along
                // with the code.
                obuReqGetVehicleInfo.setPhoneNumber(mObuRespIssue.getCardInfo().getLinkmobile());
                obuReqGetVehicleInfo.setSecurityCode(PhoneSecurityCode);
                getVechileInfo(obuReqGetVehicleInfo,callback);
            }

            @Override
            public void onFail(int code, String errorMessage) {
                LogUtil.i("HRObuInstallSDK","runWriteVehicleInfo onFail");
                marks[2] = false;
                callBackBusiness(code,errorMessage,false,null,callback,stringResultModel);
            }
        });
    }

    /**
     * 初始化机具，成功后在后台读取卡片信息
     */
    private void setUpDevice(final Context context, final LogicCallback<CardInfo_GuoBiao> callback){
        // Initialises the device and then reads the card; the card result or failure reaches the
        // callback on the ThreadPoolUtil executor.
        final BtDeviceManager manager = BtDeviceManager.instance();

        manager.init(context, new CallBack<String>() {
            @Override
            public void onFailure(int code, String errorMessage, Boolean isCauseBlueTooth) {
                callback.onFail(code,errorMessage);
            }

            @Override
            public void onSuccess(String success) {

                final BtDeviceManager btDeviceManager = BtDeviceManager.instance();
                // The manager is handed to ObuProgress here, so the OBU reads and writes that
                // follow use this same device.
                ObuProgress.INSTANCE.setDeviceManager(btDeviceManager);
                ThreadUtil.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        // The card read runs on a background thread; a null card is reported as
                        // 999 instead of continuing.
                        CardInfo_GuoBiao cardInfo_guoBiao = btDeviceManager.getCardInformation();
                        if(cardInfo_guoBiao != null){
                            ThreadPoolUtil.getExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(cardInfo_guoBiao);
                                }
                            });
                        }else{
                            ThreadPoolUtil.getExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFail(999,"读卡错误！");
                                }
                            });
                        }
                    }
                });

            }
        });
    }

    /**
     * 第一步，上传照片引用code.
     * @param picList
     * @param callBack
     */
    private void setupIssueImgesCode(@NonNull final PicList picList,final BusinessCallBack<ObuRespIssue> callBack){
        // Uploads the compressed photos with the instruction code, serial and card plate; success
        // leads straight to obuIssueCheck.
        LogUtil.i("HRObuInstallSDK","setupIssueImgesCode");
        ObjectUtil.checkNotNull(picList);
        LogUtil.i("HRObuInstallSDK","mPicLists checkNotNull");
        ObuReq obuReq = new ObuReq();
        obuReq.setInstructionCode(ObjectUtil.checkNotNull(mInstructionCode));
        obuReq.setSerialNo(obuInfo.getObuSystemInfo().getContractSerialNo());
        obuReq.setVlp(obuInfo.getCardVehicleInfo().getVehPlane());
        obuReq.setVlpc(obuInfo.getCardVehicleInfo().getVehPlaneColor());
        LogUtil.i("HRObuInstallSDK","UploadPic");
        IssueUrlConfig.uploadPic(obuReq,picList, new LogicCallback<ObuResp>() {
            @Override
            public void onFail(int code, String errorMessage) {
                LogUtil.i("HRObuInstallSDK","UploadPic onFail");
                marks[0] = false;
                callBackBusiness(code,errorMessage,false,null,callBack,obuRespIssueModel);
            }

            @Override
            public void onSuccess(ObuResp obuResp) {
                LogUtil.i("HRObuInstallSDK","UploadPic onSuccess->" + obuResp.toString());
                // The upload itself sets no mark; marks[0] waits for the issue query.
                obuIssueCheck(callBack);
            }
        });
    }

    /**
     * 发卡第二步，向持卡人手机发送验证码
     * @param callback
     */
    protected void confirmIssue(@NonNull final BusinessCallBack<String> callback){
        // Issue step two: sends an SMS verification code to the cardholder's linked mobile from
        // step one.
        ObjectUtil.checkNotNull(callback);
        // The busy reply uses 356, so the running step keeps its isBusy flag.
        if(isBusy){
            callBackBusiness(356, ErrorMessages2.getMessage(356),false,null,callback,stringResultModel);
            return;
        }
        isBusy = true;
        // marks[0] means issue step one succeeded, [1] code sent, [2] OBU written and confirmed,
        // [3] activation step one, [4] activation written. Without [0], [1] is cleared, so
        // obuIssue will refuse as well.
        if(!marks[0]){
            marks[1] = false;
            callBackBusiness(999, "上一个接口调用失败，请重新调用上一个接口",false,null,callback,stringResultModel);
        }else{
            LogUtil.i("HRObuInstallSDK","confirmIssue");
            ObuBaseReq obuBaseReq = new ObuBaseReq();
            obuBaseReq.setInstructionCode(mInstructionCode);
            LogUtil.i("HRObuInstallSDK","sendVerificationCode");
            // The phone number comes from mObuRespIssue, which exists only once marks[0] is true.
            IssueUrlConfig.sendVerificationCode(obuBaseReq, mObuRespIssue.getCardInfo().getLinkmobile(), new LogicCallback<ObuResp>() {
                @Override
                public void onFail(int code, String errorMessage) {
                    LogUtil.i("HRObuInstallSDK","sendVerificationCode onFail");
                    marks[1] = false;
                    callBackBusiness(code,errorMessage,false,null,callback,stringResultModel);
                }

                @Override
                public void onSuccess(ObuResp obuResp) {
                    LogUtil.i("HRObuInstallSDK","sendVerificationCode onSuccess->" + obuResp.toString());
                    marks[1] = true;
                    callBackBusiness(0,obuResp.getMsg(),true,obuResp.getMsg(),callback,stringResultModel);
                }
            });
        }
    }

    public boolean getIncrease() {
        return isIncrease;
    }

    /**
     * 激活第一步：读卡，压缩图片，读取激活obu的信息
     * @param back
     */
    protected void getObuActivationInfo(@NonNull final Context context, final @NonNull PicList picList,
                                        @NonNull final BusinessCallBack<ObuVehInfo> back){
        // Activation step one: same busy check, reset, card read and compression as the issue
        // flow, then getActivationInfo.
        ObjectUtil.checkNotNull(context);
        ObjectUtil.checkNotNull(picList);
        ObjectUtil.checkNotNull(back);
        LogUtil.i("HRObuInstallSDK","getObuActivationInfo");
        if(isBusy){
            callBackBusiness(356, ErrorMessages2.getMessage(356),false,null,back,obuVehInfoModel);
            return;
        }
        isBusy = true;
        // A fresh array clears all five marks, so results from an earlier flow cannot satisfy
        // obuActive.
        marks = new boolean[]{false,false,false,false,false};
        // Clears the handset credentials that obuActivationConfirm later sends.
        setupHandSet("","");
        setUpDevice(context, new LogicCallback<CardInfo_GuoBiao>() {
            @Override
            public void onFail(int code, String errorMessage) {
                LogUtil.i("HRObuInstallSDK","getObuActivationInfo onFail");
                marks[3] = false;
                callBackBusiness(code,errorMessage,false,null,back,obuVehInfoModel);
            }

            @Override
            public void onSuccess(CardInfo_GuoBiao cardInfo_guoBiao) {
                LogUtil.i("HRObuInstallSDK","getObuActivationInfo onSuccess->" + cardInfo_guoBiao.toString());
                HRObuInstallSDK.cardInfo_guoBiao = cardInfo_guoBiao;
                LogUtil.i("HRObuInstallSDK","pictureCompression");
                pictureCompression(context, picList, new LogicCallback<PicList>() {
                    @Override
                    public void onFail(int code, String errorMessage) {
                        LogUtil.i("HRObuInstallSDK","pictureCompression onFail");
                        marks[0] = false;
                        callBackBusiness(code,errorMessage,false,null,back,obuVehInfoModel);
                    }

                    @Override
                    public void onSuccess(PicList picList) {
                        LogUtil.i("HRObuInstallSDK","pictureCompression onSuccess");
                        getActivationInfo(picList,back);
                    }
                });

            }
        });
    }

    /**
     * 读取obu车辆密文信息
     */
    public void getObuInfo(LogicCallback<ObuVehicleCipherInfo> callback){
        // Standalone read of the OBU's encrypted vehicle data; it sets the device manager but
        // touches neither isBusy nor marks, and the result goes straight to the caller's callback.
        final BtDeviceManager manager = BtDeviceManager.instance();
        ObuProgress.INSTANCE.setDeviceManager(manager);
        ObuProgress.INSTANCE.runVehInfo(callback);
    }

    /**
     * Returns the map stored by setSpecialParameter, or the initial empty map if none was set.
     */
    public Map<String,String> getSpecialParameter(){

        return ObjectUtil.checkNotNull(specialParameterMap);
    }

    /**
     * 发卡第一步：读卡，压缩并上传图片，查询发行信息
     * @param callback
     */
    protected void getTwoIssueObuCardInfo(@NonNull final Context context, final @NonNull PicList picList,
                                          @NonNull final BusinessCallBack<ObuRespIssue> callback){
        // Issue step one: after the busy check it resets marks, reads the card, compresses photos,
        // then hands off to getTwoIssueInfo.
        ObjectUtil.checkNotNull(context);
        ObjectUtil.checkNotNull(picList);
        ObjectUtil.checkNotNull(callback);
        LogUtil.i("HRObuInstallSDK","getTwoIssueObuCardInfo");
        if(isBusy){
            callBackBusiness(356, ErrorMessages2.getMessage(356),false,null,callback,obuRespIssueModel);
            return;
        }
        isBusy = true;
        // Clearing all marks here invalidates a half-finished earlier flow before any new data is
        // gathered.
        marks = new boolean[]{false,false,false,false,false};
        setupHandSet("","");
        setUpDevice(context, new LogicCallback<CardInfo_GuoBiao>() {
            @Override
            public void onFail(int code, String errorMessage) {
                LogUtil.i("HRObuInstallSDK","setUpDevice onFail");
                marks[0] = false;
                callBackBusiness(code,errorMessage,false,null,callback,obuRespIssueModel);
            }

            @Override
            public void onSuccess(CardInfo_GuoBiao cardInfo_guoBiao) {
                LogUtil.i("HRObuInstallSDK","setUpDevice onSuccess->" + cardInfo_guoBiao.toString());
                HRObuInstallSDK.cardInfo_guoBiao = cardInfo_guoBiao;
                LogUtil.i("HRObuInstallSDK","pictureCompression");
                pictureCompression(context, picList, new LogicCallback<PicList>() {
                    @Override
                    public void onFail(int code, String errorMessage) {
                        LogUtil.i("HRObuInstallSDK","pictureCompression onFail");
                        marks[0] = false;
                        callBackBusiness(code,errorMessage,false,null,callback,obuRespIssueModel);
                    }

                    @Override
                    public void onSuccess(PicList picList) {
                        LogUtil.i("HRObuInstallSDK","pictureCompression onSuccess");
                        getTwoIssueInfo(picList,callback);
                    }
                });
            }
        });

    }

    /**
     * 激活第二步
     * @param callback
     */
    protected void obuActive(@NonNull final BusinessCallBack<String> callback){
        // Activation step two: writes the saved activation command to the OBU and reports the
        // result to the server.
        ObjectUtil.checkNotNull(callback);
        if(isBusy){
            callBackBusiness(356, ErrorMessages2.getMessage(356),false,null,callback,stringResultModel);
            return;
        }
        isBusy = true;
        if(!marks[3]){
            marks[4] = false;
            callBackBusiness(999, "上一个接口调用失败，请重新调用上一个接口",false,null,callback,stringResultModel);
        }else{
            LogUtil.i("HRObuInstallSDK","obuActive");
            // As in the issue writes, the command is the stored content followed by its MAC.
            String instructionMAC = ObjectUtil.checkNotNull(obuRespActivationMac.getMAC());
            String cmd = ObjectUtil.checkNotNull(obuRespActivationMac.getContent());
            LogUtil.i("HRObuInstallSDK","runWriteInstructions");
            runWriteInstructions(cmd + instructionMAC, "写激活系统信息", new LogicCallback<Boolean>() {
                @Override
                public void onFail(int code, String errorMessage) {
                    marks[4] = false;
                    callBackBusiness(code,errorMessage,false,null,callback,stringResultModel);
                }

                @Override
                public void onSuccess(Boolean isSuccess) {
                    if(isSuccess){
                        LogUtil.i("HRObuInstallSDK","runWriteInstructions onSuccess");
                        marks[4] = true;
                        // marks[4] follows the OBU result and is set before the confirmation, so
                        // it stays true even if the confirmation call fails.
                        obuActivationConfirm("1", "成功",callback);
                    }else{
                        LogUtil.i("HRObuInstallSDK","runWriteInstructions onFail");
                        marks[4] = false;
                        obuActivationConfirm("0", "写激活系统信息失败",callback);
                    }
                }
            });
        }
    }

    /**
     * 调用obu安装第三步，传入接收到的短信验证码调用
     * @param obuInstallCode
     * @param back
     */
    protected void obuIssue(@NonNull final String obuInstallCode, @NonNull final BusinessCallBack<String> back){
        // Issue step three: takes the SMS code the user received after confirmIssue.
        ObjectUtil.checkNotNull(obuInstallCode);
        final String nObuInstallCode = obuInstallCode;
        ObjectUtil.checkNotNull(back);
        BusinessCallBack<String> nback = back;
        if(isBusy){
            callBackBusiness(356, ErrorMessages2.getMessage(356),false,null,nback,stringResultModel);
            return;
        }
        isBusy = true;
        // Needs marks[1] from confirmIssue; without it marks[2] is cleared and 999 is returned.
        if(!marks[1]){
            marks[2] = false;
            callBackBusiness(999, "上一个接口调用失败，请重新调用上一个接口",false,null,nback,stringResultModel);
        }else{
            LogUtil.i("HRObuInstallSDK","obuIssue");
            LogUtil.i("HRObuInstallSDK","runWriteVehicleInfo");
            runWriteVehicleInfo(nObuInstallCode,nback);
        }
    }

    protected void setIncrease(boolean increase) {
        isIncrease = increase;
    }

    /**
     * Replaces the whole map; returns true whenever checkNotNull returns.
     */
    protected boolean setSpecialParameter(Map<String,String> mSpecialParameterMap){
        HRObuInstallSDK.specialParameterMap = ObjectUtil.checkNotNull(mSpecialParameterMap);
        return true;
    }

    /**
     * Both confirmation calls write user, class and OBU id fields onto the object stored here.
     */
    protected boolean setUpObuProducetInfo(@NonNull final ObuIssueInstitutions aObuProducetInfo){
        HRObuInstallSDK.mObuIssueInstitutions = ObjectUtil.checkNotNull(aObuProducetInfo);
        return true;
    }

    /**
     * No null check on either value; both first steps call this with empty strings.
     */
    protected boolean setupHandSet(@NonNull final String handSetUserName, @NonNull final String handSetCode){
        HRObuInstallSDK.username = handSetUserName;
        HRObuInstallSDK.pass = handSetCode;
        return true;
    }

    /**
     * Must be called before the first step, since setupIssueImgesCode and every request read the
     * stored code.
     */
    protected boolean setupInstructionCode(@NonNull final String mInstructionCode){
        HRObuInstallSDK.mInstructionCode = ObjectUtil.checkNotNull(mInstructionCode);
        return true;
    }
}
