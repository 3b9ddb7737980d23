/*
 * Builds and sends the app's HTTP calls for card tokens, card binding, the recharge handshake and
 * instruction exchanges, balance lookups and supported-device queries, and reports every outcome
 * to one ResponseCallback. The public builder methods assemble parameters and then call one of the
 * async methods, which start a thread with a task object built from this manager. Many builders
 * serialize their fields to JSON, sign it through CertManager and send only the signature as
 * attachedSignResult. executeRequest runs a request and maps status codes and exceptions to
 * callbacks, and handleResponseBody parses the JSON, refreshing the token once and replaying on
 * invalid_token. fetchAccessToken and refreshAccessToken block the calling thread and store tokens
 * through DbManager, while static timeouts and the useDirectHttpClient switch decide how clients
 * are built.
 */
package com.privevia.gtkairrecharge.network;

import android.util.Log;

import com.google.gson.Gson;
import com.privevia.gtkairrecharge.app.GTKAirrechargeApp;
import com.privevia.gtkairrecharge.bean.CardInfoShow;
import com.privevia.gtkairrecharge.callback2.ResponseCallback;
import com.privevia.gtkairrecharge.net.api.ServerConfig;
import com.privevia.gtkairrecharge.cert.CertManager;
import com.privevia.gtkairrecharge.d.DbManager;
import com.privevia.gtkairrecharge.rsa.model.LoadReq;
import com.privevia.gtkairrecharge.util.AppPrefs;
import com.privevia.gtkairrecharge.util.AppUtil;
import com.privevia.gtkairrecharge.util.DeviceInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * Instances exist only through newInstance, so each manager is tied to the listener given at
 * creation, while the client settings are static and shared by all instances.
 */
public class RequestManager {

    private static String httpBaseUrl = "http://203.0.113.10:8020/arsapp-jx";
    /**
     * Every endpoint built in this class is a path appended to httpsBaseUrl.
     */
    private static String httpsBaseUrl = "https://203.0.113.10:8446/arsapp-jx";

    /**
     * When false, which is the default, executeRequest and fetchAccessToken get their client from
     * HttpClientFactory.createDefaultClient; when true they build one with createHttpClient and
     * the static timeouts. refreshAccessToken ignores this flag and always uses the factory.
     */
    static boolean useDirectHttpClient = false;
	/**
	 * 40 * 1000 = 40000 milliseconds for connecting; socketTimeout gives the same 40000 ms for
	 * reads, and both feed only the no-argument createHttpClient.
	 */
	static int connectTimeout = 40 * 1000;
	private static int socketTimeout = 40 * 1000;
	/**
	 * May be null; every callback in this class is guarded by a null check, so a manager without a
	 * listener still sends requests but reports nothing.
	 */
	ResponseCallback responseListener = null;
	/**
	 * In this class only cancelRequest reads it, aborting and clearing it.
	 */
	HttpPost currentPost = null;
	
	private RequestManager(ResponseCallback listener) {
		responseListener = listener;

	}
	
	/**
	 * Wraps the private constructor so a listener, possibly null, is always supplied when the
	 * manager is created.
	 */
	public static RequestManager newInstance(ResponseCallback listener) {
		RequestManager handler = new RequestManager(listener);
		return handler;
	}
	
	
	/**
	 * Puts the 40000 ms connect and read timeouts and a 1024 * 1024 = 1048576 byte socket buffer
	 * on a fresh DefaultHttpClient, then returns whatever ServerConfig.toServer makes of it; a new
	 * client is built on every call.
	 */
	public static HttpClient createHttpClient() {
		BasicHttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, connectTimeout);// 连接超时
		HttpConnectionParams.setSoTimeout(params, socketTimeout);
		int BUFFER_SIZE = 1024 * 1024;
		HttpConnectionParams.setSocketBufferSize(params, BUFFER_SIZE);
		HttpClient httpClient = ServerConfig.toServer(new DefaultHttpClient(params));
		return httpClient;
	}

	/**
	 * Same construction as the no-argument overload but with the caller's timeouts in
	 * milliseconds; the static timeout fields are not changed.
	 */
	public static HttpClient createHttpClient(int connectTimeOut, int socketTimeOut) {
		BasicHttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, connectTimeOut);// 连接超时
		HttpConnectionParams.setSoTimeout(params, socketTimeOut);
		int BUFFER_SIZE = 1024 * 1024;
		HttpConnectionParams.setSocketBufferSize(params, BUFFER_SIZE);
		HttpClient httpClient = ServerConfig.toServer(new DefaultHttpClient(params));
		return httpClient;
	}
	
	/**
	 * 同步请求令牌
	 */
	public String fetchAccessToken(String cardNo) {
		// Synchronous password grant against /card/token that blocks the calling thread. It
		// returns the access token, or the empty string on failure, in which case the listener
		// instead receives code 10306.
		String accessToken = "";
		try {
            // A null card number falls back to the one stored in AppPrefs; an empty string is not
            // replaced.
            if (cardNo == null){
                cardNo = AppPrefs.getRequestCardNo();
            }
			// The device IMEI is sent as the grant's password.
			String password = DeviceInfo.getImei(GTKAirrechargeApp.getContext());
			String url = httpsBaseUrl + "/card/token";
			List<NameValuePair> nps = new ArrayList<NameValuePair>();
			nps.add(new BasicNameValuePair("client_id", "YOUR_CLIENT_ID"));
			nps.add(new BasicNameValuePair("client_secret", "YOUR_CLIENT_SECRET"));
			nps.add(new BasicNameValuePair("grant_type", "password"));
			nps.add(new BasicNameValuePair("scope", "read write"));
			nps.add(new BasicNameValuePair("username", cardNo));
			nps.add(new BasicNameValuePair("password", password));
			HttpPost post = new HttpPost(url);
			// 设置编码
			if (nps != null) {
				try {
					// Form-encodes the pairs as UTF-8; if that throws, only the trace is printed
					// and the post is sent without a body.
					post.setEntity(new UrlEncodedFormEntity(nps, "UTF-8"));
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
			}

			HttpClient client = null;
			if (RequestManager.useDirectHttpClient) {
				client = RequestManager.createHttpClient();
			} else {
				client = new HttpClientFactory().createDefaultClient();
			}
			HttpResponse response = client.execute(post);
			// Bodies with status 400 and 401 are parsed like 200 so that an "error" field in them
			// is recognized; any other status reports 10306 without reading the body.
			if (response.getStatusLine().getStatusCode() == 200
					|| response.getStatusLine().getStatusCode() == 400
					|| response.getStatusLine().getStatusCode() == 401) {
				String resString = EntityUtils.toString(response.getEntity(),
						"UTF-8");
                Map res = AppUtil.parseJsonToMap(resString);
                // An "error" key takes precedence even if access_token is also present, and a body
                // with neither key is treated as a failure too.
                if (res.get("error") != null) {
					if (responseListener != null) {
						responseListener.responseError(10306, "请求卡授权失败");
					}
				} else if (res.get("access_token")!=null){
                    accessToken = res.get("access_token").toString();
                    // If refresh_token is missing, toString on null throws after accessToken is
                    // already set, so the outer catch reports 10306 but the token is still
                    // returned, unsaved.
                    String refreshToken = res.get("refresh_token").toString();
                    if(accessToken != null){
                    	// Stores both tokens under the card number; refreshAccessToken later reads
                    	// the refresh token back through queryCard.
                    	DbManager.getInstance(GTKAirrechargeApp.getContext()).saveCard(
            		    		cardNo, accessToken, refreshToken);
                    }
                } else {
                    if (responseListener != null) {
                        responseListener.responseError(10306, "请求卡授权失败");
                    }
                }
			} else {
				if (responseListener != null) {
					responseListener.responseError(10306, "请求卡授权失败");
				}
			}
		} catch (Exception e) {
			if (responseListener != null) {
				responseListener.responseError(10306, "请求卡授权失败");
			}
		}
		return accessToken;
	}

	/**
	 * 同步刷新 AccessToken
	 */
	public String refreshAccessToken(String cardNo) {
		// Synchronous refresh grant. It returns the new access token, the result of a full
		// password grant when the server answers with an error, or the empty string otherwise.
		String newToken = "";
		try {
            if (cardNo == null){
                cardNo = AppPrefs.getRequestCardNo();
            }
			// Stays empty when no card number is known or the database has no row for it; the
			// request is still sent, with an empty refresh_token.
			String refresh_token = "";
            if(cardNo != null && !cardNo.equals("")){
                CardInfoShow cardInfoShow = DbManager.getInstance(GTKAirrechargeApp.getContext()).queryCard(cardNo);
                if(cardInfoShow != null){
                	refresh_token = cardInfoShow.getCardRefreshToken();
                }
            }
			String url = httpsBaseUrl + "/card/token";
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("client_id","YOUR_CLIENT_ID");
            params.put("client_secret","YOUR_CLIENT_SECRET");
            params.put("grant_type","refresh_token");
            params.put("refresh_token", "" + refresh_token);

			// Unlike fetchAccessToken, this grant goes as a GET with the credentials in the query
			// string from buildUrl, e.g. .../card/token?grant_type=refresh_token&..., in HashMap
			// iteration order.
			String target = buildUrl(url, params);

			HttpRequestBase request = new HttpGet(target);

			HttpClient client = new HttpClientFactory().createDefaultClient();
			// The status code is not checked here, so whatever body comes back is parsed.
			HttpResponse response = client.execute(request);
			
			String resString = EntityUtils.toString(response.getEntity(), "UTF-8");
            Map res = AppUtil.parseJsonToMap(resString);
            if (res.get("error") != null) {
            	// A server-side rejection falls back to the password grant for the same card,
            	// which may itself report 10306 through the listener.
            	return  fetchAccessToken(cardNo);
            } else if (res.get("access_token") != null){
                newToken = res.get("access_token").toString();
                String newRefreshToken = res.get("refresh_token").toString();
                Log.i("newToken_cardNo:", cardNo);
                if(newToken != null){
                	// Replaces the stored pair so the next refresh uses the new refresh token.
                	DbManager.getInstance(GTKAirrechargeApp.getContext()).saveCard(
                			cardNo, newToken, newRefreshToken);
                }
            } else {
            	if (responseListener != null) {
                    responseListener.responseError(10306, "请求卡授权失败");
                }
            }
		} catch (Exception e) {
			if (responseListener != null) {
				responseListener.responseError(10306, "请求卡授权失败");
			}
		}
		
		return newToken;
	}
	
	/**
	 * Runs one prepared request on the calling thread. On 200, 400 or 401 it forwards
	 * Content-Range headers and then the body; other statuses and failures go to responseError,
	 * and abort-like IO messages go to responseCancel. The url argument is used only for logging
	 * and for the replay in handleResponseBody, so the request must already hold its target.
	 */
	void executeRequest(final int type, String url, final HttpRequestBase request){
		try {
			Log.i("RequestManager", "url=" + url);
			HttpClient client = null;
			if (useDirectHttpClient) {
				client = createHttpClient();
			} else {
				client = new HttpClientFactory().createDefaultClient();
			}
			
			HttpResponse response = client.execute(request);
			
			Log.i("RequestManager", "code:" + response.getStatusLine().getStatusCode());
			if (response.getStatusLine().getStatusCode() == 200
					|| response.getStatusLine().getStatusCode() == 400
					|| response.getStatusLine().getStatusCode() == 401) {
				String resp = EntityUtils.toString(response.getEntity(),
						"UTF-8");
				Log.i("RequestManager", "type=" + type + ",recv content" + "--->" + resp);
				
				// 响应头处理
				if (response.getAllHeaders() != null) {
					Header[] headers = response.getAllHeaders();
					for (Header header : headers) {
						// The name match is case-sensitive, so a header sent as content-range is
						// not forwarded.
						if (header.getName().toString()
								.equals("Content-Range")) {
							String rangContent = header.getValue();
							if (responseListener != null)
								responseListener.responseHeader(type,
										rangContent);
						}
					}
				}
				handleResponseBody(type, resp, url, request);
			} else {
				Log.e("RequsetManager", "服务器连接失败，请重试");
				if (responseListener != null) {
					responseListener.responseError(type, "服务器连接失败，请重试");
				}
			}
		} catch (ConnectTimeoutException e) {
			Log.e("RequsetManager", "网络超时");
			if (responseListener != null) {
				responseListener.responseError(type, "网络超时，请稍候重试");
			}
		} catch (SocketTimeoutException e) {
			Log.e("RequsetManager", "Socket超时");
			// A socket timeout passes its own exception message to the listener; only a null
			// message gets the generic timeout text.
			String msg = e.getMessage();
			Log.e("", "异常:" + e.getMessage());
			if (responseListener != null) {
				if(msg != null) {
					responseListener.responseError(type, msg);
				} else {
					responseListener.responseError(type, "网络超时，请稍候重试");
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
			Log.e("RequsetManager", "参数转换失败");
			if (responseListener != null) {
				responseListener.responseError(type, "参数转换失败");
			}
		} catch (IOException e) {
			e.printStackTrace();
			String msg = e.getMessage();
			Log.e("", "异常:" + e.getMessage());
			Log.e("RequsetManager", "网络io读写异常");
			if (responseListener != null) {
				// A message of "request aborted" or "Socket closed", in any letter case, is
				// treated as cancellation, as abort() on a running request produces, and goes to
				// responseCancel instead of an error.
				if (msg != null && (msg.equalsIgnoreCase("request aborted") || msg.equalsIgnoreCase("Socket closed"))) {
					responseListener.responseCancel(type);
				} else if (msg != null && msg.contains("The target server failed to respond")) {
					responseListener.responseError(type, "服务器没有响应,请稍后重试");
                } else {
                    responseListener.responseError(type, "网络异常,请检查手机网络设置或尝试重启手机");
                }
            }
        }
	}

	/**
	 * A null body produces no callback at all. Only an "error" value of invalid_token triggers a
	 * refresh; any other error body is still delivered through responseSuccess, so the listener
	 * must inspect the content itself.
	 */
	void handleResponseBody(final int type, final String strContent, final String url, final HttpRequestBase request) {
		if (strContent != null) {
			try {
				Map res = AppUtil.parseJsonToMap(strContent);
				if (res != null && res.get("error") != null) {
					// token.retried lives in the request's own HttpParams and limits refreshing to
					// one attempt per request. It is set before the replay, so if the replay again
					// returns invalid_token, the body goes to responseSuccess.
					if (res.get("error").equals("invalid_token")
							&& !request.getParams().getBooleanParameter("token.retried", false)) {
						// access_token过期，刷新令牌
						try {
							request.getParams().setBooleanParameter("token.retried", true);
							// Passing null makes the refresh use the card number stored in
							// AppPrefs rather than one tied to this request, and it blocks this
							// thread on the token call.
							String newToken = refreshAccessToken(null);
							// If no token comes back, nothing further is reported from here and
							// the original request gets no success callback; failures inside the
							// refresh are reported there as 10306.
							if (newToken != null && !newToken.equals("")) {
								request.setHeader("Authorization", "Bearer " + newToken);
								// The replay reuses the same request object and runs recursively
								// on this thread, so its callbacks arrive before this call
								// returns.
								executeRequest(type, url, request);
							}
						} catch (Exception e){
						}
					} else {
                        if (responseListener != null) {
                            responseListener.responseSuccess(type, strContent);
                        }
					}
					
				} else {
                    if (responseListener != null) {
                        Log.i("RequestManager", "responseListener iss" + responseListener.getClass());
                        responseListener.responseSuccess(type, strContent);
                    }
				}
			} catch (Exception e) {
                if (responseListener != null) {
                    responseListener.responseError(type, "服务器信息解析失败,请稍候重试!");
                }
			}
		}
	}
	
	/**
	 * Each async method starts one new thread per call, with no pooling or queueing, and returns
	 * at once; the task receives this manager, the url, the payload and the request type. This one
	 * runs DeleteRequestTask.
	 */
	public void postMapAsync(int requestType, Map<String, Object> map, String url) {
		new Thread(new DeleteRequestTask(this, map, url, requestType)).start();
	}

	public void postPairsAsync(int requestType, List<NameValuePair> kvs, String url) {
		new Thread(new PostRequestTask(this, url, kvs, requestType)).start();
	}
	
	public void postPairsWithHeadersAsync(int requestType, List<NameValuePair> kvs, String url, Map<String, String> headers) {
		new Thread(new PostWithHeadersTask(this, url, kvs, headers, requestType)).start();
	}
	
	public void getMapAsync(int requestType, Map<String, Object> map, String url) {
		new Thread(new GetRequestTask(this, url, map, requestType)).start();
	}
	
	/**
	 * GetRangeRequestTask receives topcount before toppage, the reverse of this method's parameter
	 * order.
	 */
	public void postMapWithRangeAsync(int requestType, Map<String, Object> map, String url, int toppage, int topcount) {
		new Thread(new GetRangeRequestTask(this, url, map, topcount, toppage, requestType)).start();
	}
	
	public void postMapWithHeadersAsync(int requestType, Map<String, Object> map, String url, Map<String, String> headers) {
		new Thread(new GetWithHeadersTask(this, url, map, headers, requestType)).start();
	}
	
	String buildUrl(final String url, final Map<String, Object> params) {
		StringBuilder sb = new StringBuilder(url);
		if (params != null) {
			// A url ending in '/' gets no '?'. An entry with an empty key, whose bare encoded
			// value is appended, then extends the path: a/ with {""=x} gives a/x.
			if(!url.endsWith("/"))
				sb.append("?");
			for (HashMap.Entry<String, Object> entry : params.entrySet()) {
				try {
					if (entry.getKey().equals("")) {   // empty key: append the bare value
						// Values are cast to String, so every map value must be a String; keys are
						// appended without encoding.
						sb.append(URLEncoder.encode(((String) entry.getValue()).toString(), "utf-8")).append("&");
					} else {
						sb.append(entry.getKey()).append("=")
								.append(URLEncoder.encode(((String) entry.getValue()).toString(), "utf-8")).append("&");
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			sb.deleteCharAt(sb.length() - 1); // drop the last '&'
		}
		Log.i("RequestManager", "url----:" + url);
		return sb.toString();
	}
	
	/**
	 * Sends a prebuilt entity through RequestTask on a new thread.
	 */
	public void postEntityAsync(int requestType, HttpEntity entity, String url) {
		new Thread(new RequestTask(this, url, entity, requestType)).start();
	}

	/**
	 * A second call, or a call with nothing pending, does nothing, because the field is cleared
	 * after abort.
	 */
	public void cancelRequest() {
		if (currentPost != null) {
			currentPost.abort();
			currentPost = null;
		}
	}

	/**
	 * 握手请求，签名失败时回调错误
	 */
	public void sendHandshake(final int requestType, String accessToken, LoadReq loadReq) {
		// The type picks the step: 10201 posts random1 to .../recharge/handshake1Attach, 10202
		// posts session, certificate, master key and signed random to handshake2Attach, and 10203
		// posts session and client HMAC to handshake3Attach. Any other type keeps the bare
		// handshake url and signs an empty map.
		String url = httpsBaseUrl + "/recharge/handshake";
		try {
            Map<String, Object> map = new HashMap<String, Object>();
            switch (requestType) {
            case 10201:
                url += "1Attach";
                map.put("random1", loadReq.getRandom1());
                break;
			case 10202:
				url += "2Attach";

				// Appending "" makes each value a string, so a null field is sent as the text
				// null.
				map.put("sessionId", loadReq.getSessionId() + "");
				map.put("clientCertificate",loadReq.getClientCertificate() + "");
				map.put("masterKey",loadReq.getMasterkey() + "");
				map.put("signRandom", loadReq.getSignRandom() + "");
				break;
			case 10203:
				url += "3Attach";
				map.put("sessionId", loadReq.getSessionId() + "");
				map.put("clientHMAC", loadReq.getClientHMAC() + "");
				break;

            default:
                break;
            }
            // The Authorization header is added only for a non-null, non-empty token.
            Map<String, String> headers = new HashMap<String, String>();
            if(accessToken != null && !accessToken.equals("")){
            	  headers.put("Authorization", "Bearer "+ accessToken);
            }
            
            // The Gson JSON text is what gets signed; only the signature is posted, as the single
            // attachedSignResult pair.
            Gson gson = new Gson();
            String json = gson.toJson(map);
            Log.d("json",json);
            final String certPIN = "YOUR_CERT_PIN";
            String sign = CertManager.signData(json, certPIN);
            // Signing success is read from CertManager.getLastError after the call. Any value
            // other than "00000000" reports a signing failure for this type, and no request is
            // sent.
            if (!CertManager.getLastError().equals("00000000")) {
                if (responseListener != null){
                	responseListener.responseError(requestType,
                			"证书签名失败，请尝试更新证书");
                }
                return;
            }
            List<NameValuePair> nps = new ArrayList<NameValuePair>();
            nps.add(new BasicNameValuePair("attachedSignResult",sign));
            Log.d("sign", sign);
            postPairsWithHeadersAsync(requestType, nps, url, headers);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * 支付确认
	 * @param orderno 订单号，追加在路径末尾
	 */
    public void confirmPayment(String orderno) {
        try {
            // A null order number leaves the url ending in '/'; no parameters are sent, and the
            // request type is 10212.
            String url = httpsBaseUrl + "/payment/confirmation/";
            if (orderno != null) {
            	url += orderno;
            } 
            	
        	getMapAsync(10212, null, url);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
    /**
     * The arguments are renamed on the wire: cardNo goes as cardArea, powerCardNo as cardNo,
     * randomCode as balance and tac as bindingUid. The signed JSON is sent as attachedSignResult
     * with type 10204.
     */
    public void sendRestrictionAttach(String accessToken, String cardNo, String powerCardNo, long randomCode, String tac) {
        String url = httpsBaseUrl + "/recharge/restrictionAttach";
        try {
			Map<String, String> map = new HashMap<String, String>();
			map.put("cardArea", cardNo + "");
			map.put("cardNo", powerCardNo + "");
			map.put("balance", randomCode + "");
			map.put("bindingUid", tac);
	
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("Authorization", "Bearer " + accessToken);
	
			Map<String, Object> jsonMap = new HashMap<String, Object>();
			String json = AppUtil.toJson(map);
			Log.d("json", json);
			String sign = CertManager.signData(json, "YOUR_CERT_PIN");
			jsonMap.put("attachedSignResult", sign);
			postMapWithHeadersAsync(10204, jsonMap,
					url, headers);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	/**
	 * Signs orderNo, sessionId and instructionResps. Type 10210 goes to checkInstructionAttach and
	 * 10211 to checkInstructionResultAttach under /recharge/; any other type signs but sends
	 * nothing.
	 */
	public void sendInstructionCheck(final int requestType, String accessToken, String orderno, String sessionId, String date) {
		String url = httpsBaseUrl + "/recharge/";
		try {
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("Authorization", "Bearer "+ accessToken);
            
            final String certPIN = "YOUR_CERT_PIN";
            Map<String, String> map = new HashMap<String, String>();
            map.put("orderNo", orderno);
			map.put("sessionId", sessionId);
			// The date argument travels as instructionResps, and a null becomes the text null.
			map.put("instructionResps", date + "");

            Map<String, Object> jsonMap = new HashMap<String, Object>();
			String json = AppUtil.toJson(map);
			Log.d("json", json);
			String sign = CertManager.signData(json, certPIN);
            jsonMap.put("attachedSignResult", sign);
			switch (requestType) {
			case 10210:
				url += "checkInstructionAttach";

				postMapWithHeadersAsync(10210, jsonMap,
						url, headers);
				break;
			case 10211:
				url += "checkInstructionResultAttach";
				postMapWithHeadersAsync(10211, jsonMap,
						url, headers);
				break;

			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 充值卡验证报送接口（mf0015Attach）
	 * @param sessionId 会话标识
	 * @param token access_token
	 */
	public void sendMf0015Attach(String sessionId, String token) {
		// Signing happens before the try block, so an exception from AppUtil.toJson or
		// CertManager.signData reaches the caller instead of being printed; the request goes out
		// with type 10205.
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Authorization", "Bearer " + token);

		final String certPIN = "YOUR_CERT_PIN";
		Map<String, String> map = new HashMap<String, String>();
		map.put("sessionId", sessionId);

		Map<String, Object> jsonMap = new HashMap<String, Object>();
		String json = AppUtil.toJson(map);
		Log.d("json", json);
		String sign = CertManager.signData(json, certPIN);
		jsonMap.put("attachedSignResult", sign);
		String url = httpsBaseUrl + "/recharge/mf0015Attach";
		try {
			postMapWithHeadersAsync(10205, jsonMap,
					url, headers);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Type 10207 goes to instructionsets/initializeAttach and 10208 to
	 * instructionsets/transactionAttach, while 10209 replaces the url with
	 * /recharge/confirmationAttach; other types sign and send nothing. ttcAsn travels as loadType.
	 */
	public void sendInstructionSet(final int requestType, String accessToken, String orderno, String sessionId, String ttcAsn,
			String date) {
		String url = httpsBaseUrl + "/recharge/instructionsets/";
		try {
			final String certPIN = "YOUR_CERT_PIN";

            Map<String, String> headers = new HashMap<String, String>();
            headers.put("Authorization", "Bearer "+ accessToken);

            Map<String, String> map = new HashMap<String, String>();
            map.put("orderNo", orderno);
			map.put("sessionId", sessionId);
			map.put("loadType", ttcAsn + "");
			map.put("instructionResps", date + "");

            Map<String, Object> jsonMap = new HashMap<String, Object>();
			String json = AppUtil.toJson(map);
			Log.d("json", json);
			String sign = CertManager.signData(json, certPIN);

			jsonMap.put("attachedSignResult", sign);
			switch (requestType) {
			case 10207:
				url += "initializeAttach";
				postMapWithHeadersAsync(10207,
						jsonMap, url,  headers);
				break;
			case 10208:
				url += "transactionAttach";
				postMapWithHeadersAsync(10208, jsonMap,
						url, headers);
				break;
			
			case 10209:
				url = httpsBaseUrl + "/recharge/confirmationAttach";
				postMapWithHeadersAsync(10209, jsonMap,
						url, headers);
				break;

			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 绑卡
	 */
	public void bindCard(int requestType, String cardNo, int idType,
                         String idNum, String securityCode, String phonenumber, int cardArea,
                         String deviceNo) {
        // The type picks the operation: 10301 posts form pairs to binding/{cardNo}, 10302 sends a
        // map to binding/verify, 10303 posts no body to binding/verify/phoneNumber/{phone}, 10304
        // gives binding/{cardNo} with deviceNo to postMapAsync, and 10305 sends deviceNo to the
        // bare binding url. Other types do nothing.
        String url = httpsBaseUrl + "/card/binding";
        try {
            switch (requestType) {
            case 10301:
                url = url + "/" + cardNo;
                List<NameValuePair> nps = new ArrayList<NameValuePair>();
                nps.add(new BasicNameValuePair("cardNo", cardNo + ""));
                nps.add(new BasicNameValuePair("securityCode", securityCode + ""));
                nps.add(new BasicNameValuePair("phoneNumber", phonenumber + ""));
                // cardArea is sent under the key "send".
                nps.add(new BasicNameValuePair("send", cardArea + ""));
                nps.add(new BasicNameValuePair("deviceId", deviceNo + ""));
                postPairsAsync(10301, nps, url);
                break;
            case 10302:
                url = url + "/verify";
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("cardNo", cardNo);
                map.put("deviceId", deviceNo);
                // The ID fields are included only when idType is zero or more and idNum is
                // non-null, so a negative idType leaves them out.
                if (idType >= 0 && idNum != null) {
                    map.put("idType", idType + "");
                    map.put("idNum", idNum + "");
                }

                getMapAsync(10302, map, url);
                break;
            case 10303:
                url = url + "/verify/phoneNumber/" + phonenumber;
                postPairsAsync(10303, null, url);
            	break;
            case 10304:
                url = url + "/" + cardNo;
               Map<String, Object> unbindNumberMap = new HashMap<String, Object>();
       	        unbindNumberMap.put("deviceNo", deviceNo);
            	postMapAsync(10304, unbindNumberMap, url);
            	break;
            case 10305:
            	Map<String, Object> phoneNumberMap = new HashMap<String, Object>();
       	        phoneNumberMap.put("deviceNo", deviceNo);
            	getMapAsync(10305, phoneNumberMap, url);
            	break;
            default:
                break;
            }

            return;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	

	// 绑卡（binding2 接口）
		public void bindCard2(int requestType, String cardNo, int idType,
	                         String idNum, String securityCode, String phonenumber,
	                         String deviceNo) {
	        // Same request types as bindCard, against binding2. In 10301, cardNo is not in the
	        // body and the phone number is sent as both phoneNum and tel; 10302 always adds isObu,
	        // and 10304 targets unbinding2/{cardNo} with no parameters.
	        String url = httpsBaseUrl + "/card/binding2";
	        try {
	            switch (requestType) {
	            case 10301:
	                url = url + "/" + cardNo;
	                List<NameValuePair> nps = new ArrayList<NameValuePair>();
	                nps.add(new BasicNameValuePair("securityCode", securityCode + ""));
	                nps.add(new BasicNameValuePair("deviceId", deviceNo + ""));
	                nps.add(new BasicNameValuePair("phoneNum", phonenumber + ""));
	                nps.add(new BasicNameValuePair("tel", phonenumber + ""));
	                postPairsAsync(10301, nps, url);
	                break;
	            case 10302:
	                url = url + "/verify";
	                Map<String, Object> map = new HashMap<String, Object>();
	                map.put("cardNo", cardNo);
	                map.put("deviceId", deviceNo);
	                // isObu is "0" when ID data goes with the request and "1" otherwise.
	                if (idType >= 0 && idNum != null) {
	                	map.put("idType", idType + "");
	                	map.put("idNum", idNum + "");
	                	map.put("isObu", "0");
	                } else {
	                	map.put("isObu", "1");
	                }
	                getMapAsync(10302, map, url);
	                break;
	            case 10303:
	                url = url + "/verify/phoneNumber/" + phonenumber;
	                postPairsAsync(10303, null, url);
	            	break;
	            case 10304:
	            	url = httpsBaseUrl + "/card/unbinding2";
	                url = url + "/" + cardNo;
	            	postMapAsync(10304, null, url);
	            	break;
	            case 10305:
	            	Map<String, Object> phoneNumberMap = new HashMap<String, Object>();
	       	        phoneNumberMap.put("deviceNo", deviceNo);
	            	getMapAsync(10305, phoneNumberMap, url);
	            	break;
	            default:
	                break;
	            }

	            return;
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	
	/**
	 * 用户登录获取票据
	 */
    public void requestCardAuthorization(String cardNo, String imei) {
        // Asynchronous form of the password grant in fetchAccessToken, with type 10306. The caller
        // supplies the IMEI, and this method does not store the token.
        List<NameValuePair> nps = new ArrayList<NameValuePair>();
        nps.add(new BasicNameValuePair("client_id", "YOUR_CLIENT_ID"));
        nps.add(new BasicNameValuePair("client_secret", "YOUR_CLIENT_SECRET"));
        nps.add(new BasicNameValuePair("grant_type", "password"));
        nps.add(new BasicNameValuePair("scope", "read write"));
        nps.add(new BasicNameValuePair("username", cardNo));
        nps.add(new BasicNameValuePair("password", imei));

        String url = httpsBaseUrl + "/card/token";
        try {
            postPairsAsync(10306, nps, url);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询卡余额信息
     */
    public void queryCardAmount(String cardNo) {
        // Sends the card number through getMapAsync with type 10401.
        String url = httpsBaseUrl + "/card/amount";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        try {
            paramMap.put("cardNo", cardNo);
            getMapAsync(10401, paramMap, url);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 条件查询客户端支持的机型
     */
    public void querySupportDevice(int requestType, int toppage, String brand,
			String model, String osVersion, boolean isNFC, boolean isOBU) {
    	// Type 10117 requests page toppage through the range task with topcount fixed at 12. Type
    	// 10118 sends brand, model and osVersion to supportDevice/support. Type 10119 posts them
    	// to supportDevice and adds nfc=1 or obu=1 only when the flag is true, so a false flag
    	// means the key is absent rather than 0.
    	String url = httpsBaseUrl + "/information/supportDevice";
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			switch (requestType) {
			case 10117:
				postMapWithRangeAsync(requestType, null, url, toppage, 12);
				break;
			case 10118:
				url += "/support";
				map.put("brand", brand);
				map.put("model",model);
				map.put("osVersion",osVersion);
				getMapAsync(requestType, map,
						url);
				break;
			case 10119:
				List<NameValuePair> nps = new ArrayList<NameValuePair>();
				nps.add(new BasicNameValuePair("brand", brand));
				nps.add(new BasicNameValuePair("model", model));
				nps.add(new BasicNameValuePair("osVersion", osVersion));
				if (isNFC) {
					nps.add(new BasicNameValuePair("nfc", "1"));
				}
				if (isOBU) {
					nps.add(new BasicNameValuePair("obu", "1"));
				}
				postPairsAsync(requestType, nps, url);
				break;
			default:
				break;
			}

			return;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
