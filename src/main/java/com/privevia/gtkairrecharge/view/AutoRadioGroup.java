package com.privevia.gtkairrecharge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.zhy.autolayout.d.a_2;

public class AutoRadioGroup extends RadioGroup
{
    private a_2 autoLayoutHelper = new a_2(this);

    public AutoRadioGroup(Context context)
    {
        super(context);
    }

    public AutoRadioGroup(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs)
    {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (!isInEditMode())
            autoLayoutHelper.a();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static class LayoutParams extends RadioGroup.LayoutParams implements a_2.a_3
    {

        private com.zhy.autolayout.a_2 autoLayoutInfo;

        public LayoutParams(Context c, AttributeSet attrs)
        {
            super(c, attrs);
            autoLayoutInfo = a_2.a(c, attrs);
        }

        @Override
        public com.zhy.autolayout.a_2 a()
        {
            return autoLayoutInfo;
        }

    }
}
