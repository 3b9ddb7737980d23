/*
 * A quantity picker built from an inflated layout. Minus and plus buttons step the amount between
 * 1 and the stock limit. Text typed in the edit box is parsed in afterTextChanged and capped at
 * that limit. Both paths share the amount field and notify the optional OnAmountChangeListener.
 * Button and edit-box widths and text sizes come from the AmountView styleable attributes at
 * construction.
 */
package com.privevia.gtkairrecharge.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.privevia.gtkairrecharge.R;
import com.zhy.autolayout.utils.AutoUtils;

public class AmountView extends LinearLayout implements View.OnClickListener,TextWatcher{

    private Button decreaseButton,increaseButton;
    private EditText amountEdit;
    /**
     * Tracks the edit box after each parsed change; the buttons change it first and then write it
     * back as text.
     */
    private int amount = 1;           // 购买数目
    /**
     * Upper bound for both the buttons and typed input, set through setGoods_storage; with the
     * default of 1 the plus button never increases the amount.
     */
    private int goodsStorage = 1;     // 商品库存数量

    private OnAmountChangeListener amountChangeListener;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        amountEdit = (EditText) findViewById(R.id.etAmount);
        decreaseButton = (Button) findViewById(R.id.btnDecrease);
        increaseButton = (Button) findViewById(R.id.btnIncrease);
        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        amountEdit.addTextChangedListener(this);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        // An unset width falls back to WRAP_CONTENT for the buttons and 80 px for the edit box; a
        // text size of 0 keeps the layout's own size.
        int onButtonWidth = typedArray.getDimensionPixelSize(R.styleable.AmountView_btnWidth, LayoutParams.WRAP_CONTENT);
        int editWidth = typedArray.getDimensionPixelSize(R.styleable.AmountView_editWidth, 80);
        int editTextSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_editTextSize, 0);// 默认是sp
        int buttonTextSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_btnTextSize, 0);
        typedArray.recycle(); // 必须调用
        // Both buttons share one LayoutParams instance and match the parent's height.
        LayoutParams btnLP = new LayoutParams(onButtonWidth, LayoutParams.MATCH_PARENT);
        decreaseButton.setLayoutParams(btnLP);
        increaseButton.setLayoutParams(btnLP);
        if (buttonTextSize != 0){
            decreaseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
            increaseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        }
        LayoutParams editLP = new LayoutParams(editWidth, LayoutParams.MATCH_PARENT);
        amountEdit.setLayoutParams(editLP);
        if (editTextSize != 0) amountEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, editTextSize);
        // AutoUtils.auto runs last, after the explicit sizes above are applied.
        AutoUtils.auto(this);
    }

    public void setGoods_storage(int goods_storage) {
        this.goodsStorage = goods_storage;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnDecrease:
                // The decrement happens inside setText's argument, so amount is already updated
                // when afterTextChanged fires; for example 3 becomes 2, the text shows 2, and the
                // listener hears 2 from afterTextChanged and again below.
                if (amount > 1){
                    amountEdit.setText( "" +(--amount));
                }
                break;
            case R.id.btnIncrease:
                if (amount < goodsStorage){
                    amountEdit.setText( "" +(++amount));
                }
                break;
        }
        // The listener is called after every click, even when the amount was already at a bound
        // and did not change.
        amountEdit.clearFocus();
        if (amountChangeListener != null){
            amountChangeListener.onAmountChanged(this, amount);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        // An empty box, for example after all digits are deleted, is ignored and leaves amount at
        // its last value.
        if (editable.toString().isEmpty()) return ;

        // The typed value becomes amount before the stock check.
        int count = Integer.valueOf(editable.toString());
        amount = count;

        // Above the limit, the text is replaced by goodsStorage; that setText re-enters
        // afterTextChanged, which stores and reports the capped value, so this pass returns
        // without notifying. For example, with stock 5, typing 9 ends at 5.
        if (amount > goodsStorage){
            amountEdit.setText(goodsStorage + "");
            return;
        }
        if (amountChangeListener != null){
            amountChangeListener.onAmountChanged(this, amount);
        }
    }

    public interface OnAmountChangeListener{
        void onAmountChanged(View view, int amount);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.amountChangeListener = onAmountChangeListener;
    }
}
