/*
 * Builder that collects image paths and a threshold in KB; compress then walks the paths in order.
 * Files at or under the threshold are returned as they are, while larger ones are decoded at a
 * reduced sample size and written as JPEG to the cache directory. The path list is kept, so
 * calling compress again processes every path again.
 */
package com.privevia.rechargesdk.utils.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片压缩：大于阈值（KB）的图片按 2 的倍数缩小后以 JPEG 存入缓存目录，不大于阈值的原样返回。
 * 用法：ImageCompressor.with(context).addPath(path).setThreshold(200).compress()
 */
public class ImageCompressor {
    private final Context context;
    private final List<String> paths = new ArrayList<>();
    private int thresholdKb = 100;

    private ImageCompressor(Context context) {
        this.context = context;
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    public ImageCompressor addPath(String path) {
        paths.add(path);
        return this;
    }

    public ImageCompressor setThreshold(int thresholdKb) {
        this.thresholdKb = thresholdKb;
        return this;
    }

    /** The compressed files, one per path, in order. */
    public List<File> compress() throws IOException {
        List<File> out = new ArrayList<>();
        for (String path : paths) {
            File source = new File(path);
            if (!source.isFile()) {
                // The exception discards the whole result, and files already written for earlier
                // paths stay in the cache.
                throw new IOException("图片不存在: " + path);
            }
            if (source.length() <= thresholdKb * 1024L) {
                out.add(source);
                continue;
            }
            // Each halving of the sides quarters the pixels, and roughly the file size.
            int sample = 1;
            long size = source.length();
            // Doubles sample until size divided by sample squared fits. For example, a
            // 1,024,000-byte file with threshold 200 (204,800 bytes) gives 1,024,000, then
            // 256,000, both too big, then 64,000 at sample 4.
            while (size / ((long) sample * sample) > thresholdKb * 1024L) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("图片无法解码: " + path);
            }
            // nanoTime in the name keeps two sources with the same file name from overwriting each
            // other's output.
            File target = new File(context.getCacheDir(), "compress_" + System.nanoTime() + "_" + source.getName());
            try (FileOutputStream stream = new FileOutputStream(target)) {
                // Written at JPEG quality 80; the result is not checked against the threshold
                // again.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            } finally {
                bitmap.recycle();
            }
            out.add(target);
        }
        return out;
    }
}
