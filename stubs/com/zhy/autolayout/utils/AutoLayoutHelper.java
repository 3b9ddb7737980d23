// Stand-in for AndroidAutoLayout (com.zhy:autolayout), which no registry serves: scales the px
// attributes of a layout's children from the design size to the screen.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.autolayout.AutoLayoutInfo;

public class AutoLayoutHelper {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public interface AutoLayoutParams {
        AutoLayoutInfo getAutoLayoutInfo();
    }

    private final ViewGroup host;

    public AutoLayoutHelper(ViewGroup host) {
        this.host = host;
    }

    public void adjustChildren() {
        for (int i = 0; i < host.getChildCount(); i++) {
            View child = host.getChildAt(i);
            Object lp = child.getLayoutParams();
            if (lp instanceof AutoLayoutParams && ((AutoLayoutParams) lp).getAutoLayoutInfo() != null) {
                ((AutoLayoutParams) lp).getAutoLayoutInfo().fillAttrs(child);
            }
        }
    }

    /** Collects the attributes given in px (e.g. android:layout_width="200px"). */
    public static AutoLayoutInfo getAutoLayoutInfo(Context context, AttributeSet attrs) {
        AutoLayoutInfo info = new AutoLayoutInfo();
        if (attrs == null) {
            return info;
        }
        for (String name : AutoLayoutInfo.ATTRS) {
            String value = attrs.getAttributeValue(ANDROID_NS, name);
            if (value != null && value.endsWith("px")) {
                try {
                    info.addAttr(name, (int) Float.parseFloat(value.substring(0, value.length() - 2)));
                } catch (NumberFormatException ignored) {
                    // not a plain px number
                }
            }
        }
        return info;
    }
}
