/*
 * Camera helpers that choose a preview size and turn a touch point into a focus rectangle in the
 * Camera.Area space of -1000 to 1000.
 */
package com.dratetia.common.recorder;

import android.graphics.Rect;
import android.hardware.Camera;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraHelper {

    public static Camera.Size getOptimalPreviewSize(Camera camera, int targetWidth,
            int targetHeight) {
        Camera.Parameters params = camera.getParameters();
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        // Sorting by height, then width, makes the median fallback below a middle-sized preview.
        Collections.sort(sizes, new SizeComparator());
        Camera.Size optimalSize = null;
        // Look for a size that exactly matches the target size
        if (sizes != null && sizes.size() > 0) {
            boolean isFind = false;
            for (Camera.Size size : sizes) {
                String logInfo = "当前手机支持的分辨率：" + size.width + "*" + size.height;
                if (null != size && size.width == targetWidth && size.height == targetHeight) {
                    optimalSize = size;
                    isFind = true;
                    break;
                }
            }
            if (!isFind) {
                // With five supported sizes and no exact match, index 5 / 2 = 2 is chosen, the
                // third smallest.
                optimalSize = sizes.get(sizes.size() / 2); //use the median
            }
        }
        return optimalSize;
    }

    // Orders sizes by height, then by width
    private static class SizeComparator implements Comparator<Camera.Size> {
        @Override
        public int compare(Camera.Size firstSize, Camera.Size secondSize) {
            if (firstSize.height != secondSize.height) {
                return firstSize.height - secondSize.height;
            } else {
                return firstSize.width - secondSize.width;
            }
        }
    }

    /**
     * Convert touch position x:y to {@link Camera.Area} position -1000:-1000 to 1000:1000.
     */
    public static Rect getFocusArea(int x, int y, int width, int height, int focusAreaSize) {
        // Maps pixels onto -1000..1000, for example x = 540 with width = 1080 gives 540 * 2000 /
        // 1080 - 1000 = 0.
        int left = x * 2000 / width - 1000;
        int top = y * 2000 / height - 1000;

        int widthOffset = focusAreaSize / 2;
        int heightOffset = widthOffset;
        // The right and bottom edges come from the already clamped left and top edges. With size
        // 200, a touch at x = 0 gives left = -1000 and right = -800, a full-size area. A touch at
        // the far right gives left = 900 and right = 1000, clamped from 1100, so the area is
        // narrower.
        int left1 = clamp(left - widthOffset, -1000, 1000);
        int right1 = clamp(left1 + focusAreaSize, -1000, 1000);
        int top1 = clamp(top - heightOffset, -1000, 1000);
        int bottom1 = clamp(top1 + focusAreaSize, -1000, 1000);

        return new Rect(left1, top1, right1, bottom1);
    }

    /**
     * Returns max above the range, min below it, and x unchanged inside it.
     */
    public static int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }
}
