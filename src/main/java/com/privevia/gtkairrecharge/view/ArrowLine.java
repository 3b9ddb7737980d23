/*
 * Draws a two-stroke chevron that points up or down, chosen by the toUp flag. toggleDirection
 * flips the flag and invalidates, so onDraw calls the matching drawing method. Both drawing
 * methods reset and reuse one Path and span the full view width. A side set to wrap_content falls
 * back to 20 px in onMeasure.
 */
package com.privevia.gtkairrecharge.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.autolayout.utils.AutoUtils;

public class ArrowLine extends View{
    private boolean toUp = false;
    private int strokeWidth = 16;
    private Paint paint;
    private Path path;

    public ArrowLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        path = new Path();
        AutoUtils.auto(this);
    }

    /**
     * 绘制上箭头
     * @param canvas
     */
    private void drawUpArrow(Canvas canvas){
        int width = getWidth();
        int height =getHeight();
        // The apex is at the top center, and two separate segments run to the left and right edges
        // at half height; for example, a 40x20 view draws from (20,0) to (0,10) and to (40,10).
        int x = width / 2;
        path.reset();
        path.moveTo(x, 0);// 此点为多边形的起点
        path.lineTo(0, height / 2);
        path.moveTo(x, 0);
        path.lineTo(width, height / 2);
        canvas.drawPath(path, paint);
    }

    /**
     * 绘制下箭头
     * @param canvas
     */
    private void drawDownArrow(Canvas canvas){
        int width = getWidth();
        int height =getHeight();
        int x = width / 2;
        // The apex is at the center point, and the segments rise to the top corners, so the lower
        // half stays empty; for example, a 40x20 view draws from (20,10) to (0,0) and to (40,0).
        int y = height / 2;
        path.reset();
        path.moveTo(x, y);// 此点为多边形的起点
        path.lineTo(0, 0);
        path.moveTo(x, y);
        path.lineTo(width, 0);
        canvas.drawPath(path, paint);
    }

    public boolean  toggleDirection(){
        // Returns the new direction to the caller; invalidate schedules the redraw that uses it.
        toUp = !toUp;
        String str = "isToUp: isToUp" + toUp;
        invalidate();
        return toUp;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Color and stroke width are set on every draw, before the direction is chosen.
        paint.setColor(Color.parseColor("#18D298"));
        paint.setStrokeWidth(3);
        if (toUp){
            drawUpArrow(canvas);
        }else{
            drawDownArrow(canvas);
        }
    }

    @Override

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // Only sides set to wrap_content are replaced with 20 px, and the other side takes the
        // spec size; if neither side is wrap_content, the size measured by super stays.
        if ((getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT)
                && (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT)) {
            setMeasuredDimension(20, 20);
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(20, heightSpecSize);
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {  
            setMeasuredDimension(widthSpecSize, 20);  
        }
    }

    // 不旋转View
    @Override
    public void setRotation(float rotation) {
    }
}
