package com.privevia.gtkairrecharge.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The photo frames of the card forms (id card, licence): a picture scaled to fill its box.
 */
public class ImageViewPlus extends AppCompatImageView {

    public ImageViewPlus(Context context) {
        this(context, null);
    }

    public ImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
