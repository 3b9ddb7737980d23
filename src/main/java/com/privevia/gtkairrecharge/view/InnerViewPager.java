/*
 * A ViewPager meant to sit inside another scrolling parent. While it holds more than one child it
 * asks the parent not to intercept its touch stream, and it reports taps to an optional listener.
 * The down point saved on ACTION_DOWN is what ACTION_UP measures against.
 */
package com.privevia.gtkairrecharge.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

//阻止父控件拦截事件的viewpager,用作嵌套viewpager的内层viewpager
public class InnerViewPager extends ViewPager {

    PointF downPoint = new PointF();
    OnSingleTouchListener touchListener;
    public InnerViewPager(Context context) {
        super(context);
    }
    public InnerViewPager(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downPoint.x = event.getX();
                downPoint.y = event.getY();
                // With one child or none, the parent keeps its normal interception, so a swipe can
                // move the outer container instead.
                if (getChildCount() > 1) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (getChildCount() > 1) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // This is the straight-line distance between the down and up points. A move of 3
                // px across and 4 px down gives 5, which is not below the threshold, so it does
                // not count as a tap.
                float len = PointF.length(event.getX() - downPoint.x, event.getY() - downPoint.y);
                // A lift within 5 px of the down point counts as a tap. The listener is told and
                // the up is consumed here, after ViewPager has also seen it.
                if(len<5f){
                    notifySingleTouch(this);
                    super.onTouchEvent(event);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Does nothing while no listener is set.
     */
    public void notifySingleTouch(View view){
        if(touchListener!=null){
            touchListener.onSingleTouch(view);
        }
    }

    public void setOnSingleTouchListener(OnSingleTouchListener listener){
        this.touchListener = listener;
    }
    public interface OnSingleTouchListener{
        public void onSingleTouch(View view);
    }
}
