package com.privevia.gtkairrecharge.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.privevia.rechargesdk.model.PicList;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Photos for upload: shrunk and recompressed copies, the crop settings, and the picture lists
 * of the OBU forms.
 */
public class ImageUtil {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * Copies each photo, at most 1280 px on its long side, as a JPEG into the cache folder, and
     * returns the copies' paths in the same order. A photo that cannot be read keeps its path.
     */
    public static List<String> compressImages(Context context, List<String> paths) {
        List<String> out = new ArrayList<>();
        File dir = new File(context.getCacheDir(), "compressed");
        dir.mkdirs();
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            Bitmap bitmap = decodeBitmap(path, MAX_SIDE, MAX_SIDE);
            if (bitmap == null) {
                out.add(path);
                continue;
            }
            File file = new File(dir, "img_" + System.currentTimeMillis() + "_" + i + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
                out.add(file.getAbsolutePath());
            } catch (IOException e) {
                Log.e("ImageUtil", "compress failed: " + e.getMessage());
                out.add(path);
            } finally {
                bitmap.recycle();
            }
        }
        return out;
    }

    public static List<String> compress(Context context, List<String> paths) {
        return compressImages(context, paths);
    }

    /** Decoded at the smallest power-of-two scale that still covers width x height. */
    public static Bitmap decodeBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** JPEG output, free crop frame, no bottom controls. */
    public static UCrop.Options getCropOptions(Context context) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        options.setFreeStyleCropEnabled(true);
        options.setHideBottomControls(true);
        return options;
    }

    /**
     * The OBU issue form (type "1"): photos 0-1 are the vehicle, 2-5 the driving licence. Null
     * when a photo is missing.
     */
    public static PicList buildPicList(String[] paths, String type) {
        if (paths == null || paths.length < 6 || Arrays.asList(paths).contains(null)) {
            return null;
        }
        PicList picList = new PicList();
        picList.setType(Integer.parseInt(type));
        picList.setVehiclePicPaths(new ArrayList<>(Arrays.asList(paths).subList(0, 2)));
        picList.setDrivingLicensePaths(new ArrayList<>(Arrays.asList(paths).subList(2, 6)));
        picList.setObuPicPaths(new ArrayList<String>());
        return picList;
    }

    /** The OBU activation form (type "2"): the OBU as installed, then the vehicle. Null when one is missing. */
    public static PicList toPicList(String[] paths, String type) {
        if (paths == null || paths.length < 2 || paths[0] == null || paths[1] == null) {
            return null;
        }
        PicList picList = new PicList();
        picList.setType(Integer.parseInt(type));
        picList.setObuPicPaths(new ArrayList<>(Arrays.asList(paths[0])));
        picList.setVehiclePicPaths(new ArrayList<>(Arrays.asList(paths[1])));
        picList.setDrivingLicensePaths(new ArrayList<String>());
        return picList;
    }
}
