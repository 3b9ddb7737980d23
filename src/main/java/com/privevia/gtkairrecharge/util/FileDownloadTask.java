/*
 * Downloads a URL to a local file on a background thread and reports start, progress, result and
 * failure to a DownloadListener. Callers set the target path and listener, then call execute with
 * the URL as the only parameter. doInBackground passes it to download, which streams the body into
 * the file and returns the path or null. onPreExecute, onProgressUpdate and onPostExecute forward
 * to the listener, and running tracks whether a download is in progress.
 */
package com.privevia.gtkairrecharge.util;

import android.os.AsyncTask;
import android.util.Log;

import com.privevia.gtkairrecharge.net.api.ServerConfig;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class FileDownloadTask extends AsyncTask {
    public static String TAG = "FileDownloadTask";
    private String filePath;
    private DownloadListener listener;
    /**
     * Refreshed from isCancelled after every chunk read from the body.
     */
    private boolean cancelled = false;
    private boolean running = false;

    @Override
    protected String doInBackground(Object[] params) {
        return download((String)params[0]);
    }

    @Override
    protected void onPostExecute(Object o) {
        notifyResult((String)o);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        // publishProgress is given an Integer[], which arrives here as that same array, so the
        // cast holds.
        notifyProgress((Integer[])values);
    }

    //get http url for download
    protected String download(String ... params) {
        String strSaveFileName = null;
        InputStream is = null;
        FileOutputStream fileOutputStream = null;
        Log.i(TAG, "doInBackground(Params... params) called");
        try {
            HttpClient client = ServerConfig.toServer(new DefaultHttpClient());
            HttpGet get = new HttpGet(params[0]);
            HttpResponse response = client.execute(get);
            // Only status 200 is saved. Any other status calls onFailure and returns null, and
            // onPostExecute then hands that null to onSuccess.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                HttpEntity entity = response.getEntity();
                is = entity.getContent();
                long length = entity.getContentLength();
                File file = new File(filePath);
                if (!file.getParentFile().exists()) {
                    FileUtils.createFolder(file.getPath());
                }
                // An existing file at the path is deleted before the new body is written.
                if (file.exists()) {
                    FileUtils.deleteFile(filePath);
                }
                fileOutputStream = new FileOutputStream(file);
                int readLength = 0;
                int countLength = 0;
                long startTime = System.currentTimeMillis();
                // Reads the body in 10 KB chunks.
                byte[] buffer = new byte[1024*10];
                while ((readLength = is.read(buffer)) != -1) {
                    // Cancellation is checked after each chunk. With a listener set, the partial
                    // file is deleted, onFailure is called and null is returned.
                    cancelled = isCancelled();
                    if (cancelled && listener != null) {
                        FileUtils.deleteFile(filePath);
                        listener.onFailure();
                        return strSaveFileName;
                    }
                    fileOutputStream.write(buffer, 0, readLength);
                    countLength = countLength + readLength;
                    // Progress is published at most once every 3 s: 5,000,000 of 20,000,000 bytes
                    // gives 25. A download that ends within 3 s publishes no progress.
                    if (System.currentTimeMillis() - startTime >= 3000L) {
                        int progress = (int)(((float)countLength / (float)length) * 100.0f);
                        publishProgress(new Integer[]{progress});
                        startTime = System.currentTimeMillis();
                    }
                }
                // Set only after the whole body has been written without an exception.
                strSaveFileName = filePath;
            } else if (listener != null) {
                listener.onFailure();
            }

        } catch (Exception e) {
            // Any exception, such as a failed connection or write, leaves the result null.
            e.printStackTrace();
            Log.e(TAG, String.valueOf(e.getMessage()));
        } finally {
            // Closes the output before the input and ignores any close error.
            closeQuietly(fileOutputStream);
            closeQuietly(is);
        }
        return strSaveFileName;
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The first run sets running. If it is already set, the task cancels itself, and onStart
        // still fires below.
        if(!running) {
            running = true;
        } else {
            cancel(true);
        }
        if (listener != null) {
            listener.onStart();
        }
    }

    protected void notifyResult(String str) {
        super.onPostExecute(str);
        running = false;
        if (listener != null) {
            // Receives the saved path, or null after a non-200 status or an exception. After a
            // cancel, AsyncTask skips onPostExecute, so this is not reached.
            listener.onSuccess(str);
        }
    }

    protected void notifyProgress(Integer... values) {
        super.onProgressUpdate(values);
        if (listener != null) {
            listener.onProgress(values[0]);
        }
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * All callbacks run on the main thread except onFailure, which download calls from the
     * background thread.
     */
    public interface DownloadListener {
        void onStart();
        void onProgress(Integer progress);
        void onSuccess(String filePath);
        void onFailure();
    }
}
