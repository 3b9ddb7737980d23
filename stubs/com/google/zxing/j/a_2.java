// Stand-in for the app-side QR helper com.google.zxing.j (a helper beside zxing, not part of it; no registry serves it),
// on zxing core: a_2(callback, content, width, height).a() encodes the content as a QR code off the main
// thread and hands the bitmap (a_3.a(Bitmap)) or the failure (a_3.a()) to the callback on the main thread.
package com.google.zxing.j;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

public class a_2 {
    public interface a_3 {
        void a(Bitmap bitmap);

        void a();
    }

    private final a_3 callback;
    private final String content;
    private final int width;
    private final int height;

    public a_2(a_3 callback, String content, int width, int height) {
        this.callback = callback;
        this.content = content;
        this.width = width;
        this.height = height;
    }

    /** Starts the encoding. */
    public void a() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = encode();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            callback.a(bitmap);
                        } else {
                            callback.a();
                        }
                    }
                });
            }
        }, "qr-encoder").start();
    }

    private Bitmap encode() {
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }
}
