/*
 * A LinearLayout with an optional collapsible header, inflated from a styled attribute and
 * inserted as the first child. Touches below the header drag its height between 0 and the height
 * it was first measured at, and on release the header animates fully open or fully closed. Above
 * the header, children receive touch events normally; below it, they get moves and releases only
 * when the header is fully open or fully closed.
 */
package com.privevia.gtkairrecharge.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.privevia.gtkairrecharge.R;

public class MyLayout extends LinearLayout {

    /**
     * Null when no header layout attribute is given; in that case touches pass through unchanged.
     */
    View headerView;
    private int headerLayoutRes;
    /**
     * The header's full, expanded height, cached at the first dispatch where it is still 0; later
     * drags are clamped to it.
     */
    private int headerHeight;

    private boolean readyDown = true;
    private float lastTouchY;

    public MyLayout(Context context) {
        super(context);
        initAttributes(null,0);

    }
    public MyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs,0);
    }

    public MyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs,defStyleAttr);
    }

    //初始化属性
    private void initAttributes(AttributeSet attrs, int defStyleAttr){
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MyLayout, defStyleAttr, 0);
        // Index 0 is the first attribute of the MyLayout styleable, and -1 marks it as absent.
        headerLayoutRes = typedArray.getResourceId(0, -1);
        typedArray.recycle();
        if(headerLayoutRes!=-1){
            headerView = LayoutInflater.from(getContext()).inflate(headerLayoutRes,this,false);
            addView(headerView,0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    //触摸点位于头部视图下方时，拖动改变头部视图的高度，抬起时展开或收起头部视图
    @Override
    public boolean dispatchTouchEvent(MotionEvent event){
        boolean consume = false;
        if(headerView==null){
            return super.dispatchTouchEvent(event);
        }
        if(headerHeight==0){
            headerHeight = headerView.getHeight();
        }
        int action = event.getAction();
        // This local shadows the field: it holds the header's current height, while
        // this.headerHeight stays the full height.
        int headerHeight = this.headerView.getHeight();
        // The test uses the current height, so the region handed straight to children shrinks as
        // the header collapses.
        if(event.getY()<=headerHeight){
            consume = super.dispatchTouchEvent(event);
        }else {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchY = event.getY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    int dy = (int) (event.getY() - lastTouchY);
                    // While readyDown is false, a downward drag goes to the children untouched and
                    // lastTouchY is not updated.
                    if (dy > 0 && !isReadyDown()) {
                        return super.dispatchTouchEvent(event);
                    }
                    lastTouchY = event.getY();
                    // The target is clamped to 0..full height: with a full height of 300 and a
                    // current height of 120, dy -40 gives 80 and dy +250 gives 300.
                    int target = headerHeight + dy;
                    if (target < 0) {
                        target = 0;
                    } else if (target > this.headerHeight) {
                        target = this.headerHeight;
                    }
                    LayoutParams ll = new LayoutParams(LayoutParams.MATCH_PARENT, target);
                    this.headerView.setLayoutParams(ll);
                    // Children get the move only if the header was already fully closed or fully
                    // open before this resize.
                    if (headerHeight == 0 || headerHeight == this.headerHeight) {
                        consume = super.dispatchTouchEvent(event);
                    }
                    return consume;

                case MotionEvent.ACTION_UP:
                    // The header snaps to the nearer end: with a full height of 300, a current
                    // height of 151 expands and 150 collapses.
                    if (headerHeight > this.headerHeight / 2) {
                        animateHeight(headerHeight, this.headerHeight);
                    } else {
                        animateHeight(headerHeight, 0);
                    }
                    if (headerHeight == 0 || headerHeight == this.headerHeight) {
                        consume = super.dispatchTouchEvent(event);
                    }
                    return consume;
            }
            consume = super.dispatchTouchEvent(event);
        }
        return consume;
    }
    private synchronized boolean animateHeight(int start, int end){
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int)animation.getAnimatedValue();
                headerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,height));
            }
        });
        animator.start();
        // True when the animation closes the header.
        return end==0;
    }
    public boolean isReadyDown() {
        return readyDown;
    }

    public void setReadyDown(boolean readyDown) {
        this.readyDown = readyDown;
    }
}
