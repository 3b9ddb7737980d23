/*
 * Builds form-parameter POST requests for the card consume flow and hands each one to
 * OkHttpManager with an integer code that the shared HttpCallback receives back, so one callback
 * can tell the replies apart. A caller gets an instance from create. It then runs the handshake
 * steps 20001 to 20003, fetches card instructions (30004), places an order (30001), sends the
 * consume steps 30005 to 30007 and, when needed, a check (30002) or repair (30003). Every value
 * becomes a string through +"", so a null argument is sent as the text "null".
 */
package com.privevia.gtkairrecharge.network;

import com.privevia.gtkairrecharge.app.GTKAirrechargeApp;
import com.privevia.gtkairrecharge.bean.LocalProduct;
import com.privevia.gtkairrecharge.bean.LocalProductBillNoBean;
import com.privevia.gtkairrecharge.callback.HttpCallback;
import com.privevia.gtkairrecharge.http.OkHttpManager;
import com.privevia.gtkairrecharge.http.base.okhttp.OkHttpRequest;
import com.privevia.gtkairrecharge.rsa.model.LoadReq;
import com.privevia.util.DeviceUtil;

import java.util.HashMap;
import java.util.List;

public class ConsumeApi {
    /**
     * Root shared by every endpoint below; each method appends a path under /mp.
     */
    private static String baseUrl = "http://203.0.113.10:8020/arsapp-jx";/*应用接口*/

    /**
     * Receives every reply; the what code given to send is how it tells which request answered.
     */
    private HttpCallback callback;

    private ConsumeApi(HttpCallback callback) {
        this.callback = callback;
    }

    public static ConsumeApi create(HttpCallback callback) {
        return new ConsumeApi(callback);
    }

    /**
     * Wraps the URL, method, body and headers in one OkHttpRequest and posts it, passing the what
     * code through unchanged.
     */
    private void send(String url, int what, String type, HashMap<String, String> params, HashMap<String, String> header) {
        OkHttpRequest request = new OkHttpRequest(url, type, params, header);
        OkHttpManager.post(request, what, callback);
    }

    /**
     * Overload for requests that carry no extra headers.
     */
    private void send(String url, int what, String type, HashMap<String, String> params) {
        send(url, what, type, params, null);
    }

    /**
     * Maps the handshake step code to its endpoint and fields, and reuses the same code as the
     * reply code, so 20002 both picks handshake2 and tags its answer.
     */
    public void requestHandshake(int step,LoadReq loadReq) {
        String finalPath = baseUrl+"/mp";
        try {
            HashMap params = new HashMap<>();
            // A step outside 20001 to 20003 adds no path and no fields, so an empty POST still
            // goes to the bare /mp path.
            switch (step) {
                case 20001:
                    finalPath = finalPath +"/consume/handshake1";
                    params.put("random", loadReq.getRandom1()+"");
                    break;
                case 20002:
                    finalPath = finalPath +"/consume/handshake2";
                    params.put("sessionId", loadReq.getSessionId()+"");
                    params.put("clientCertificate", loadReq.getClientCertificate() + "");
                    params.put("masterKey", loadReq.getMasterkey()+"");
                    params.put("signRandom", loadReq.getSignRandom()+"");
                    break;
                case 20003:
                    finalPath = finalPath +"/consume/handshake3";
                    params.put("sessionId", loadReq.getSessionId()+"");
                    params.put("clientHMAC", loadReq.getClientHMAC() + "");


                    break;
            }

            send(finalPath, step, "POST", params);
        }catch (Exception e){

        }
    }

    /**
     * 终端操作
     */
    public void requestCardInstructions(String sessionId ) {
        // Asks for the card instructions of a session that has finished the handshake; the reply
        // is tagged 30004.
        String finalPath = baseUrl+"/mp/consume/cardInstructions";
        HashMap params = new HashMap<>();
        params.put("sessionId", sessionId+"");
        send(finalPath, 30004, "POST", params);
    }

    /**
     * 下单
     */
    public void createOrder(long amount,long payment,String cardType,String cardNo,String file0015,long balance,List<LocalProduct> pro) {
        String finalPath = baseUrl+"/mp/consume/order";
        HashMap params = new HashMap<>();
        params.put("money", amount+"");
        params.put("payMoney",payment+"");
        params.put("cardArea", cardType + "");
        // A 20-character card number loses its first four characters: indices 4 to 19 are kept,
        // which gives 16 characters. Any other length, or null, is sent as given.
        if(cardNo!=null&&cardNo.length()==20){
            cardNo=cardNo.substring(4,cardNo.length());
        }
        params.put("cardno", cardNo+"");
        params.put("file0015", file0015+"");
        params.put("balance", balance+"");
        // The device id is read from the application context on each call.
        params.put("deviceno", DeviceUtil.getDeviceId2(GTKAirrechargeApp.getContext())+"");
        // The bean is built from the shortened card number, so the order JSON and the cardno field
        // carry the same value.
        LocalProductBillNoBean localProductBillNoBean=new LocalProductBillNoBean(cardNo,amount,pro);
        params.put("orderJson", localProductBillNoBean.getJson()+"");
        send(finalPath, 30001, "POST", params);
    }

    /**
     * 生成消费报文下一步
     */
    public void sendConsumeStep(int step, String sessionId,String billno, String instructionResps) {
        // Unlike requestHandshake, the path starts at the root itself, so an unknown step posts
        // empty fields to the bare root.
        String finalPath = baseUrl;
        try {
            HashMap params = new HashMap<>();
            // The three steps send the same fields and differ only in endpoint and reply code.
            switch (step) {
                case 30005:
                    finalPath = finalPath + "/mp/consume/initializeInstructions";
                    params.clear();
                    params.put("billno", billno + "");
                    params.put("sessionId", sessionId + "");
                    params.put("instructionResps", instructionResps+"");
                    break;
                case 30006:
                    finalPath = finalPath + "/mp/consume/consumeInstructions";
                    params.clear();
                    params.put("billno", billno + "");
                    params.put("sessionId", sessionId + "");
                    params.put("instructionResps", instructionResps+"");
                    break;
                case 30007:
                    finalPath = finalPath + "/mp/consume/consumeConfirmation";
                    params.clear();
                    params.put("billno", billno + "");
                    params.put("sessionId", sessionId + "");
                    params.put("instructionResps", instructionResps+"");
                    break;
            }

            send(finalPath, step, "POST", params);
        }catch (Exception e){

        }
    }

    /**
     * Posts billno and sessionId, and adds instructionResps only when it is non-null.
     */
    public void sendCheckOrRepair(int type, String billno, String sessionId, String instructionRespso) {
        String path=baseUrl+"/mp/consume/";

        HashMap params = new HashMap<>();
        params.put("billno", billno + "");
        params.put("sessionId", sessionId + "");
        if(instructionRespso!=null) {
            params.put("instructionResps", instructionRespso + "");
        }
        // Only 30003 selects repair. 30002 and any other code select check, but the given code is
        // still used as the reply code.
        switch (type){
            case 30002:
                path=path+"check";
                break;
            case 30003:
                path=path+"repair";
                break;
            default:
                path=path+"check";
                break;
        }
        send(path, type, "POST", params);
    }
}
