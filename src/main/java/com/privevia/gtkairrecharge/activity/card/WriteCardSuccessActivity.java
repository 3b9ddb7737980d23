/*
 * Shows the result screen after money is loaded onto a card, or after a type "2" operation.
 * onCreate binds the views and sets the title and back action. It then reads the card number,
 * amounts and result type from the launching Intent and fills in the result views. The reads must
 * come before the display step, because the display step parses those values. onResume queries the
 * account balance each time the screen returns to the front. Back navigation goes through
 * AppManager to MainActivity, while the image button restarts MainActivity in a cleared task.
 */
package com.privevia.gtkairrecharge.activity.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.cards.BaseUtil;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.MainActivity;
import com.privevia.gtkairrecharge.app.AppManager;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.util.CardNoFormatter;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.http.bean.BalanceBean;

import network.HttpResponse;

/**
 * 圈存成功界面
 */
public class WriteCardSuccessActivity extends BaseActivity {

    /**
     * Card number as received in the Intent; it is used both for the balance query and, with a
     * fixed prefix, for display.
     */
    private String cardNo;
    private String balance;
    private String rechargeMoney;
    private String cardBalance;
    /**
     * bindTitleViews overwrites this with the Intent extra, so the "1" default never reaches the
     * check. A missing extra gives null, which "2".equals treats like any other non-"2" value.
     */
    private String successType = "1";//	"2" 表示处理成功，其他表示圈存成功

    @BindView(R.id.tv_card_number)
    TextView mTvCardNumber;//卡号
    @BindView(R.id.tv_recharge_money)
    TextView mTvRechargeMoney;//圈存金额
    @BindView(R.id.tv_card_balance)
    TextView mTvCardBalance;//卡内金额
    @BindView(R.id.tv_balance)
    TextView mTvBalance;//余额

    /**
     * 查询账户余额
     */
    private void resetDownloadButton(){


        // Runs from onResume, so the balance is fetched again every time the screen resumes.
        // hideProgress is called in each of the three callback paths.
        showProgress("正在请求账户余额...");
        ApiClient.getInstance().queryBalance(cardNo, new HttpCallback<BalanceBean>() {
            @Override
            public void onSuccess(HttpResponse<BalanceBean> response) {
                // The balance string is parsed with Long.valueOf, converted by
                // BaseUtil.fenToYuanStr and inserted into the R.string.rmb template. A non-numeric
                // string makes Long.valueOf throw NumberFormatException.
                balance = response.body().getBalance();
                mTvBalance.setText(getString(R.string.rmb, BaseUtil.fenToYuanStr(Long.valueOf(balance))));
                hideProgress();

            }

            @Override
            public void onFailure(HttpResponse<BalanceBean> response, String statusCode, String error) {
                // Both failure paths toast the message they receive and replace the balance with a
                // fixed failure text.
                ToastUtil.showToast(WriteCardSuccessActivity.this,error);
                hideProgress();
                mTvBalance.setText("获取失败");
            }

            @Override
            public void onError(int statusCode, String content) {
                ToastUtil.showToast(WriteCardSuccessActivity.this,content);
                hideProgress();
                mTvBalance.setText("获取失败");
            }
        });

    }

    /**
     * 读取传入的卡号和金额
     */
    private void bindTitleViews() {

        // Must run before showCertDownloadSuccess parses rechargeMoney and cardBalance. A missing
        // amount extra is null, and parsing it as a Long throws NumberFormatException.
        cardNo = getIntent().getStringExtra("cardNo");
        rechargeMoney = getIntent().getStringExtra("rechargeMoney");
        cardBalance = getIntent().getStringExtra("cardBalance");
        successType = getIntent().getStringExtra("successType");
        getIntent().getStringExtra("cardBalancePre");

    }

    /**
     * 设置标题和返回事件
     */
    private void showDefaultErrorTips() {

        setTitleText(getString(R.string.title_write_card));
        setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same target as the hardware back key in onBackPressed.
                AppManager.getInstance().backToActivity(MainActivity.class);
            }
        });

    }

    /**
     * 显示圈存结果
     */
    private void showCertDownloadSuccess() {


        // Only the exact string "2" selects the "处理成功" result, with the fix title resource and
        // relabelled fields. Every other value keeps the layout labels, sets white text and uses
        // the plain "圈存" title.
        if("2".equals(successType)){

            mTvSuccessTip.setText("处理成功");
            mTvSuccessTip.setBackground(getResources().getDrawable(R.drawable.fixdone_pic_top));
            setTitleText(getString(R.string.title_write_card_fix));
            mTvCardBalanceTip.setText("卡内金额");
            mTvRechargeMoneyTip.setText("圈存金额");
        }else{

            mTvSuccessTip.setText("圈存成功");
            mTvSuccessTip.setTextColor(getResources().getColor(R.color.white));
            mTvSuccessTip.setBackground(getResources().getDrawable(R.drawable.transdone_pic_top));
            setTitleText("圈存");
        }

        // A fixed four-character prefix is added in front of the stored card number before
        // CardNoFormatter formats it.
        mTvCardNumber.setText(CardNoFormatter.format("3601"+cardNo));
        // Amount extras must be whole-number strings, because they go through Long parsing before
        // BaseUtil.fenToYuanStr and the R.string.rmb template.
        mTvRechargeMoney.setText(getString(R.string.rmb,BaseUtil.fenToYuanStr(Long.parseLong(rechargeMoney))));

        mTvCardBalance.setText(getString(R.string.rmb, BaseUtil.fenToYuanStr(Long.valueOf(cardBalance))));

        mIvGoTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(WriteCardSuccessActivity.this, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK finishes every activity in the task, so
                // MainActivity becomes its only activity. This differs from the back paths, which
                // go through AppManager.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }
        });

    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never simply finishes this screen; it always asks
        // AppManager to return to MainActivity.
        AppManager.getInstance().backToActivity(MainActivity.class);
    }

    @BindView(R.id.tv_card_balance_pre)
    TextView mTvCardBalancePre;
    @BindView(R.id.tv_recharge_money_tip)
    TextView mTvRechargeMoneyTip;
    @BindView(R.id.tv_card_balance_tip)
    TextView mTvCardBalanceTip;
    @BindView(R.id.rl_user_balance)
    RelativeLayout mRlUserBalance;

    @BindView(R.id.tv_success_tip)
    TextView mTvSuccessTip;
    @BindView(R.id.iv_go_trans)
    ImageView mIvGoTrans;
    @BindView(R.id.rl_pre_card_balance)
    RelativeLayout mRlPreCardBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_success);
        // 设置状态栏颜色为白色
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Binding has to follow setContentView and precede showCertDownloadSuccess, which writes
        // to the bound views.
        ButterKnife.bind(this);

        // 设置标题和返回事件
        showDefaultErrorTips();

        // 读取传入数据
        bindTitleViews();

        // 显示圈存结果
        showCertDownloadSuccess();

    }


    @Override
    protected void onResume() {
        super.onResume();
        resetDownloadButton();
    }

}
