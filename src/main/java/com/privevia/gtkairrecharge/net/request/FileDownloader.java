/*
 * Builds a new OkHttp client and Retrofit instance for each download, with the folder URL,
 * rewritten to the server address, as base URL, then enqueues ApiService.download for the file
 * name. A network interceptor wraps each response body in ProgressBody, which counts bytes as they
 * are read and posts done and total to the handler. Since the body is streamed, progress messages
 * arrive only while the callback reads it.
 */
package com.privevia.gtkairrecharge.net.request;

import android.os.Handler;
import android.os.Message;

import com.privevia.gtkairrecharge.net.api.ServerConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import retrofit2.Callback;

/**
 * Downloads a file from a folder URL on the server. While the body is read, the handler gets
 * messages whose obj is a map of "done" and "total" bytes.
 */
public class FileDownloader {
    private final Handler progressHandler;
    private final String folderUrl;

    public FileDownloader(Handler progressHandler, String folderUrl) {
        this.progressHandler = progressHandler;
        // Retrofit rejects a base URL without a trailing slash, so ".../files" becomes
        // ".../files/"; a null folderUrl throws here.
        this.folderUrl = folderUrl.endsWith("/") ? folderUrl : folderUrl + "/";
    }

    public void download(String fileName, Callback<ResponseBody> callback) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(chain -> {
                    okhttp3.Response response = chain.proceed(chain.request());
                    return response.newBuilder().body(new ProgressBody(response.body())).build();
                })
                .build();
        new retrofit2.Retrofit.Builder()
                .baseUrl(ServerConfig.rewrite(folderUrl))
                .client(client)
                .build()
                .create(com.privevia.gtkairrecharge.net.api.ApiService.class)
                .download(fileName)
                .enqueue(callback);
    }

    private final class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        /**
         * Created on first call and cached, so repeated source() calls share one counting stream
         * and one running total.
         */
        private BufferedSource source;

        ProgressBody(ResponseBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    // Bytes read so far across every read of this stream.
                    private long done;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        // read is -1 at end of stream, so no message is sent then.
                        if (read > 0) {
                            done += read;
                            Map<String, Long> info = new HashMap<>();
                            info.put("done", done);
                            // OkHttp reports -1 when the length is unknown, so total can be -1.
                            info.put("total", contentLength());
                            Message message = progressHandler.obtainMessage();
                            // A new map each read, so a message already posted never changes
                            // afterwards.
                            message.obj = info;
                            progressHandler.sendMessage(message);
                        }
                        return read;
                    }
                });
            }
            return source;
        }
    }
}
