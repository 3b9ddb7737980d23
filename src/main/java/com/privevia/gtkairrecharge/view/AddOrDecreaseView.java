/*
 * A quantity stepper: the inflated layout puts a number label between a minus button and a plus
 * button, and clicks step the number while keeping it within 1..10000. The displayed text is the
 * only state, and every click and every getText call parses it. The listener hears only changes
 * made by clicks, not changes made through setText.
 */
package com.privevia.gtkairrecharge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privevia.gtkairrecharge.R;

/**
 * 数量调节控件
 */

public class AddOrDecreaseView extends LinearLayout implements View.OnClickListener {

    private Context context;
    private TextView numberText;
    private TextView decreaseButton;
    private TextView addButton;

    private OnNumberChangedListener listener;

    public AddOrDecreaseView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public AddOrDecreaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public AddOrDecreaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    //初始化控件
    private void initViews(){
        //加载布局文件
        LayoutInflater.from(context).inflate(R.layout.view_add_or_decrease, this, true);

        //减少按钮
        decreaseButton = (TextView)findViewById(R.id.tv_decrease);
        decreaseButton.setOnClickListener(this);

        //增加按钮
        addButton = (TextView)findViewById(R.id.tv_add);
        addButton.setOnClickListener(this);

        //数量显示
        numberText = (TextView)findViewById(R.id.tv_number);
    }

    //按钮的点击响应事件
    @Override
    public void onClick(View v) {
        // The current value is read back from the label on each click, so the label must hold a
        // plain integer; any other text makes parseInt throw NumberFormatException.
        int num = Integer.parseInt(numberText.getText().toString());
        switch(v.getId()){
            case R.id.tv_decrease:
                // The value never goes below 1, and stepping from 2 to 1 also grays the minus
                // button to show that the floor has been reached.
                if(num>1){
                    numberText.setText(""+--num);
                    if(listener!=null)
                        listener.onNumberChanged(num);
                    if(num==1){
                        decreaseButton.setTextColor(getResources().getColor(R.color.gray_small));
                    }
                }
                break;
            case R.id.tv_add:
                // The check runs before the increment, so 9999 can still step to 10000, and 10000
                // is the ceiling.
                if(num<=9999){
                    numberText.setText(""+ ++num);
                    if(listener!=null)
                        listener.onNumberChanged(num);
                    // Any increase leaves the number above 1, so the minus button gets its normal
                    // color back.
                    if(num>1){
                        decreaseButton.setTextColor(getResources().getColor(R.color.black_54));
                    }
                }
                break;
        }
    }
    //获取显示的数字
    public int getText(){
        return Integer.parseInt(numberText.getText().toString());
    }
    //设置显示的字符串
    public void setText(String text){
        // Only the label changes here: the listener is not called and the minus button's color is
        // not updated.
        numberText.setText(text);
    }
    /**
     * 注册数字改变的监听器
     */
    public void setOnNumberChangedListener(OnNumberChangedListener listener){
        this.listener = listener;
    }
    /**
     * 数字变化的监听器
     */
    public interface OnNumberChangedListener{
        public void onNumberChanged(int newNumber);
    }
}
