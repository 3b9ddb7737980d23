/*
 * Shows the result of extending a card's validity, built only from intent extras: formatted card
 * number, card type, balance, the cardVel value, and the new end date. Type 22 shows the prepaid
 * label and the balance. Type 23 shows the debit label and hides the balance. Any other type hides
 * both the type line and the balance. onCreate binds the views with ButterKnife, sets the title
 * and then fills the views. Tapping the go icon just finishes the screen.
 */
package com.privevia.gtkairrecharge.activity.card;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.cards.BaseUtil;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.gtkairrecharge.util.DateUtil;
import com.privevia.gtkairrecharge.util.CardNoFormatter;

public class ExtendCardSuccessActivity extends BaseActivity {
    @BindView(R.id.tv)
    TextView mTv;
    @BindView(R.id.tv_card_number)
    TextView mTvCardNumber;
    @BindView(R.id.tv_card_type)
    TextView mTvCardType;
    @BindView(R.id.tv_card_balance)
    TextView mTvCardBalance;
    @BindView(R.id.tv_vel)
    TextView mTvVel;
    @BindView(R.id.tv_valid_date)
    TextView mTvValidDate;
    @BindView(R.id.ll_card_info)
    LinearLayout mLlCardInfo;
    @BindView(R.id.iv_go_trans)
    ImageView mIvGoTrans;
    @BindView(R.id.tv_card_balance_hint)
    TextView tvCardBalanceHint;

    private void resetDownloadButton() {
        String cardNo = getIntent().getStringExtra("cardNo");
        int cardType = getIntent().getIntExtra("cardType", 0);
        // A missing extra yields 0, which is boxed into a Long before being passed to the
        // formatter.
        Long cardBalance = getIntent().getLongExtra("cardBalance", 0);
        String startTime = getIntent().getStringExtra("startTime");
        String endTime = getIntent().getStringExtra("endTime");
        String cardVel = getIntent().getStringExtra("cardVel");

        // The cardNo extra is the read card's number, which already starts with its network number.
        mTvCardNumber.setText(CardNoFormatter.format(cardNo));
        // A missing cardType extra defaults to 0, which falls through to the branch that hides the
        // type line.
        if (cardType == 22) {
            mTvCardType.setText(getString(R.string.card_type) + getString(R.string.prepay_card));
        } else if (cardType == 23) {
            mTvCardType.setText(getString(R.string.card_type) + getString(R.string.debit_card));
        } else {
            mTvCardType.setVisibility(View.GONE);
        }
        // The balance hint and value change visibility together, so a type-23 card shows neither
        // label nor amount.
        if (cardType == 22){
            tvCardBalanceHint.setVisibility(View.VISIBLE);
            mTvCardBalance.setVisibility(View.VISIBLE);
            // The balance passes through BaseUtil.fenToYuanStr and is then inserted into the
            // R.string.rmb format string.
            mTvCardBalance.setText(getString(R.string.rmb, BaseUtil.fenToYuanStr(cardBalance)));
        } else {
            tvCardBalanceHint.setVisibility(View.GONE);
            mTvCardBalance.setVisibility(View.GONE);
        }

        mTvVel.setText(cardVel);
        DateUtil.formatDate(startTime, DateUtil.DATE_PATTERN_RAW, DateUtil.DATE_PATTERN_START);
        // The end date is reparsed from the raw pattern into the end pattern and appended to the
        // fixed Chinese prefix that announces the new validity date.
        String formatEnd = DateUtil.formatDate(endTime, DateUtil.DATE_PATTERN_RAW, DateUtil.DATE_PATTERN_END);
        mTvValidDate.setText("卡片有效期已延长至" + formatEnd);
        mTvValidDate.setBackground(getResources().getDrawable(R.drawable.bg_card_date));
    }


    private void bindTitleViews() {
        setTitleText(getString(R.string.title_card_extend));
    }

    /**
     * ButterKnife's generated binding routes clicks on iv_go_trans here.
     */
    @OnClick(R.id.iv_go_trans)
    public void finishConfirm() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extend_success);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        ButterKnife.bind(this);

        bindTitleViews();
        // Runs after ButterKnife.bind, since it writes to the bound fields.
        resetDownloadButton();
    }
}
