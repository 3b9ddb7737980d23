/*
 * Draws a vertical dashed line down the left edge with a fixed color and a 3 px stroke; the dash
 * pattern is built once and reapplied after each paint reset.
 */
package com.privevia.gtkairrecharge.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.autolayout.utils.AutoUtils;

public class DashLine extends View{

    private PathEffect dashEffect;
    private int dashLength = 8;

    private Paint paint;
    private Path path;

    public DashLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        path = new Path();
        // Equal dashes and gaps of 8, starting at phase 1: 8 on, 8 off, repeating.
        dashEffect= new DashPathEffect(new float[]{dashLength,dashLength,dashLength,dashLength}, 1);
        AutoUtils.auto(this);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The reset also clears the path effect, which is why setPathEffect is called after it.
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#18D298"));
        paint.setStrokeWidth(3);
        path.reset();//清除路径，防止保留之前绘制的路径
        // The line runs from the origin down to y 1024, whatever the view's height.
        path.lineTo(0,1024);
        paint.setPathEffect(dashEffect);
        canvas.drawPath(path,paint);
    }
}
