/*
 * Runs one HTTP POST on whatever thread executes it and reports the outcome to a RequestManager.
 * The task builds a fresh HttpClient and stores the post in manager.currentPost. It passes the
 * bodies of 200, 400 and 401 replies to handleResponseBody. Any other status or failure becomes a
 * responseError, or a responseCancel when the IO error message mentions shutdown. The client's
 * connection manager is shut down when the try block ends, on success or failure.
 */
package com.privevia.gtkairrecharge.network;

import android.util.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.util.EntityUtils;

/**
 * Holds everything one request needs; the manager supplies the timeouts, the listener and the
 * response handling.
 */
class RequestTask implements Runnable{
    final RequestManager manager;
    final HttpEntity entity;
    /**
     * Echoed back to the manager and listener so they can tell replies apart.
     */
    final int requestType;
    final String url;  //http地址
    RequestTask(RequestManager manager,String url,HttpEntity entity,int type){
        this.manager=manager;
        this.url=url;
        this.entity=entity;
        this.requestType=type;
    }
    @Override
    public void run() {
        HttpClient httpClient=null;

        // The flag picks between the manager's own client builder and HttpClientFactory; both get
        // the manager's connect timeout and 100 * 1000 as the second timeout.
        if (RequestManager.useDirectHttpClient) {
            httpClient = RequestManager.createHttpClient(RequestManager.connectTimeout, 100 * 1000);
        } else {
            HttpClientFactory httpClientFactory = new HttpClientFactory();
            httpClient = httpClientFactory.createClient(RequestManager.connectTimeout, 100 * 1000);
        }

        HttpResponse response;
        // Kept on the shared manager rather than in a local, so code holding the manager can reach
        // the request in flight; each new task replaces it.
        manager.currentPost = new HttpPost(url);
        try {
            manager.currentPost.setEntity(entity);
            // 执行HTTP Post请求
            response = httpClient.execute(manager.currentPost);
            // Bodies of 400 and 401 replies are read and handled like 200 ones, so the manager
            // sees the server's error body; any other status gets a generic failure message.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK||
                    response.getStatusLine().getStatusCode() == HttpStatus.SC_BAD_REQUEST||
                    response.getStatusLine().getStatusCode() == HttpStatus.SC_UNAUTHORIZED) {
                String json = EntityUtils.toString(response.getEntity(), "UTF-8");
                Log.i("RequestManager","type="+requestType+",recv content--->"+json);
                manager.handleResponseBody(requestType,json,url,manager.currentPost);
            }else {
                Log.e("RequsetManager", "服务器连接失败，请重试");
                if(manager.responseListener!=null) {
                    manager.responseListener.responseError(requestType,"服务器连接失败，请重试");
                }
            }
        }catch (ConnectTimeoutException e) {
            Log.e("RequsetManager", "网络超时");
            if(manager.responseListener!=null) {
                manager.responseListener.responseError(requestType,"网络超时，请稍候重试");
            }
        } catch (SocketTimeoutException e) {
            Log.e("RequsetManager", "Socket超时");
            String message = e.getMessage();
            Log.e("", "异常:" + e.getMessage());
            if(manager.responseListener!=null) {
                // The socket's timeout message, when there is one, is passed on as it is;
                // otherwise a fixed text is used.
                if(message!=null){
                    manager.responseListener.responseError(requestType,message);
                }else{
                    manager.responseListener.responseError(requestType,"网络超时，请稍候重试");
                }

            }
        }catch (ParseException e) {
            e.printStackTrace();
            Log.e("RequsetManager", "参数转换失败");
            if(manager.responseListener!=null) {
                manager.responseListener.responseError(requestType,"参数转换失败");
            }
        } catch (IOException e) {
            e.printStackTrace();
            String message = e.getMessage();
            Log.e("", "异常:" + e.getMessage());
            Log.e("RequsetManager", "网络io读写异常");
            // An IO error whose message contains shutdown is reported as a cancellation, not an
            // error.
            if(message!=null&&message.contains("shutdown")){
                Log.i("RequestManager","请求取消");
                if(manager.responseListener!=null) {
                    manager.responseListener.responseCancel(requestType);
                }
            }else{

                if(manager.responseListener!=null) {
                    // A message about a server that failed to respond gets its own text; every
                    // other IO error gets the network-settings hint.
                    if(message!=null&&message.contains("The target server failed to respond")){
                        manager.responseListener.responseError(requestType,"服务器没有响应,请稍后重试");
                    }else {
                        manager.responseListener.responseError(requestType,"网络异常,请检查手机网络设置或尝试重启手机");
                    }
                }
            }
        }finally {
            if(httpClient!=null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
    }
}
