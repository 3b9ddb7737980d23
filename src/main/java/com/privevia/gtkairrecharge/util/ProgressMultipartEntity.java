/*
 * Counts every byte written while the multipart body is sent and hands the running total to the
 * listener after each write.
 */
package com.privevia.gtkairrecharge.util;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * A multipart upload body that reports how many bytes have been written so far.
 */
@SuppressWarnings("deprecation")
public class ProgressMultipartEntity extends MultipartEntity {

    public interface ProgressListener {
        void onProgress(long bytesWritten);
    }

    private final ProgressListener listener;

    public ProgressMultipartEntity(HttpMultipartMode mode, String boundary, Charset charset,
                                   ProgressListener listener) {
        super(mode, boundary, charset);
        this.listener = listener;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        // Both write methods go straight to the wrapped stream, so each byte is counted once and
        // arrays are not split into single-byte writes.
        super.writeTo(new FilterOutputStream(out) {
            // Starts at zero on each writeTo call, so a repeated send counts from zero.
            private long written;

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                out.write(b, off, len);
                written += len;
                // Runs on the thread writing the body, once per write call.
                listener.onProgress(written);
            }

            @Override
            public void write(int b) throws IOException {
                out.write(b);
                written++;
                listener.onProgress(written);
            }
        });
    }
}
