/*
 * Downloads an image over HTTP on a background thread, decodes it at a reduced sample size and
 * hands the result to a callback on the main thread. Callers pass two strings to execute: the URL,
 * then the sample size. doInBackground forwards them to loadBitmap, which parses the size and
 * calls fetchBitmap. onPostExecute then passes the bitmap, or null after any failure, through
 * deliverBitmap to the callback.
 */
package com.privevia.gtkairrecharge.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapLoadTask extends AsyncTask{
    private BitmapLoadCallback callback;
    private String url;
    private int sampleSize;
    public BitmapLoadTask(BitmapLoadCallback callback){
        this.callback = callback;
    }
    @Override
    protected Object doInBackground(Object[] params) {
       return loadBitmap((String) params[0], (String) params[1]);
    }
    @Override
    protected void onPostExecute(Object bitmap) {
        deliverBitmap((Bitmap) bitmap);
    }
    protected Bitmap loadBitmap(String...params){
        url = params[0];
        // A size string that is not an integer throws NumberFormatException here, outside
        // fetchBitmap's catch and before any network work.
        sampleSize = Integer.parseInt(params[1]);
        return fetchBitmap(url,sampleSize);
    }
    protected void deliverBitmap(Bitmap bitmap){
        super.onPostExecute(bitmap);
        // Receives null when the connection, the read or the decode failed.
        callback.onBitmapLoaded(bitmap);
    }
    private Bitmap fetchBitmap(String url,int sampleSize) {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Waits up to 5 s to connect and up to 10 s between reads; a timeout lands in the
            // catch and yields null.
            connection.setConnectTimeout(5 * 1000);
            connection.setReadTimeout(10 * 1000);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            // A sample size of 2 halves the width and the height, so a 2000x1000 image decodes to
            // 1000x500.
            options.inSampleSize = sampleSize;
            // RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha, which halves the
            // memory used.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream,null,options);
        }  catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(connection != null) {
                connection.disconnect();
            }
        }
        return bitmap;
    }
    public interface BitmapLoadCallback{
        void onBitmapLoaded(Bitmap bitmap);
    }
}
