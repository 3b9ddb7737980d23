// Stand-in for AndroidAutoLayout (com.zhy:autolayout), which no registry serves: the px sizes a view's
// layout attributes give, to be scaled from the design size to the screen.
package com.zhy.autolayout;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class AutoLayoutInfo {
    /**
     * Only these eleven attributes are read. Unlike AndroidAutoLayout, which also scales px values
     * given in the shorthand android:padding and android:layout_margin and in the min and max
     * sizes, this stub reads none of those, so they keep their raw px.
     */
    public static final String[] ATTRS = {"layout_width", "layout_height", "textSize",
            "paddingLeft", "paddingTop", "paddingRight", "paddingBottom",
            "layout_marginLeft", "layout_marginTop", "layout_marginRight", "layout_marginBottom"};

    /** attribute name → its value in design px */
    private final Map<String, Integer> pxValues = new LinkedHashMap<>();

    public void addAttr(String name, int px) {
        pxValues.put(name, px);
    }

    public boolean isEmpty() {
        return pxValues.isEmpty();
    }

    /** Sets the view's sizes, paddings, margins and text size to the scaled values. */
    public void fillAttrs(View view) {
        AutoUtils.init(view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        for (Map.Entry<String, Integer> e : pxValues.entrySet()) {
            String name = e.getKey();
            int px = e.getValue();
            int w = AutoUtils.getPercentWidthSize(px);
            int h = AutoUtils.getPercentHeightSize(px);
            switch (name) {
                case "layout_width": if (lp != null) lp.width = w; break;
                case "layout_height": if (lp != null) lp.height = h; break;
                case "textSize":
                    if (view instanceof TextView) ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, h);
                    break;
                case "paddingLeft": view.setPadding(w, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()); break;
                case "paddingTop": view.setPadding(view.getPaddingLeft(), h, view.getPaddingRight(), view.getPaddingBottom()); break;
                case "paddingRight": view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), w, view.getPaddingBottom()); break;
                case "paddingBottom": view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), h); break;
                default:
                    if (lp instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
                        if (name.endsWith("Left")) m.leftMargin = w;
                        else if (name.endsWith("Top")) m.topMargin = h;
                        else if (name.endsWith("Right")) m.rightMargin = w;
                        else m.bottomMargin = h;
                    }
                    break;
            }
        }
    }
}
