/*
 * Shows one month's bill detail for a card. onCreate reads the card, year, month and month summary
 * from the intent and fills the header. It then requests the bill detail using the summary's bill
 * number and the vehicle plate. On success, bindBillInfo writes the fee totals and counts and
 * fills two RecyclerViews, one for pass consumption and one for expand consumption. On failure, a
 * dialog offers retry, which repeats the request, or cancel, which closes the screen. The arrow
 * icons collapse and expand each list, and onPause dismisses the wait dialog and cancels a
 * request.
 */
package com.privevia.gtkairrecharge.activity.billquery;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.cards.BaseUtil;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.adapter.ExpandConsumeAdapter;
import com.privevia.gtkairrecharge.adapter.PassConsumeAdapter;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.gtkairrecharge.bean.CardManagerInfo;
import com.privevia.gtkairrecharge.bean.ExpandTollInfo;
import com.privevia.gtkairrecharge.bean.HighwayTollInfo;
import com.privevia.gtkairrecharge.bean.MonthBillInfo;
import com.privevia.gtkairrecharge.bean.MonthSummaryInfo;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.util.CardNoFormatter;
import com.privevia.gtkairrecharge.http.model.DataList;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MonthBillDetailsActivity extends BaseActivity {


    @BindView(R.id.vv_head_line)
    View vvHeadLine;
    @BindView(R.id.tv_vehicle_plate_color)
    AppCompatTextView tvVehiclePlateColor;
    @BindView(R.id.tv_card_no_hint)
    AppCompatTextView tvCardNoHint;
    @BindView(R.id.tv_card_no)
    AppCompatTextView tvCardNo;
    @BindView(R.id.tv_select_month)
    AppCompatTextView tvSelectMonth;
    @BindView(R.id.all_money)
    AppCompatTextView allMoney;
    @BindView(R.id.all_money_number)
    AppCompatTextView allMoneyNumber;
    @BindView(R.id.ll_info_one)
    LinearLayout llInfoOne;
    @BindView(R.id.pass_money)
    AppCompatTextView passMoney;
    @BindView(R.id.pass_money_number)
    AppCompatTextView passMoneyNumber;
    @BindView(R.id.ll_info_two)
    LinearLayout llInfoTwo;
    @BindView(R.id.expand_money)
    AppCompatTextView expandMoney;
    @BindView(R.id.expand_money_number)
    AppCompatTextView expandMoneyNumber;
    @BindView(R.id.ll_info_three)
    LinearLayout llInfoThree;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.pass_hint_money)
    AppCompatTextView passHintMoney;
    @BindView(R.id.pass_hint_money_number)
    AppCompatTextView passHintMoneyNumber;
    @BindView(R.id.rl_info_hint_one)
    RelativeLayout rlInfoHintOne;
    @BindView(R.id.rl_pass_info)
    RecyclerView rlPassInfo;
    @BindView(R.id.tv_line_one)
    TextView tvLineOne;
    @BindView(R.id.expand_hint_money)
    AppCompatTextView expandHintMoney;
    @BindView(R.id.expand_hint_money_number)
    AppCompatTextView expandHintMoneyNumber;
    @BindView(R.id.rl_info_hint_two)
    RelativeLayout rlInfoHintTwo;
    @BindView(R.id.rl_expand_info)
    RecyclerView rlExpandInfo;
    @BindView(R.id.iv_pass_expand)
    AppCompatImageView ivPassExpand;
    @BindView(R.id.iv_expand_expand)
    AppCompatImageView ivExpandExpand;
    /**
     * Read from the intent without a null check; bindTitleViews and the detail request both
     * dereference it, so the caller must always supply it.
     */
    private CardManagerInfo cardInfo;
    /**
     * Year and month are used only for the header, inserted unchanged into the "%s年%s月" pattern.
     */
    private String year;
    private String month;
    /**
     * Supplies the bill number passed to getMonthBillDetail.
     */
    private MonthSummaryInfo monthSummaryInfo;
    /**
     * Empty fallback lists given to the adapters when a section of the response has no records, so
     * an adapter is never built on null.
     */
    List<ExpandTollInfo> expandTolls;
    List<HighwayTollInfo> passTolls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_bill_details);
        // Binding must precede bindTitleViews, which writes to the bound text views.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        setTitleText("ETC月结单");
        // Extras are read before bindTitleViews and the request, both of which depend on them.
        cardInfo = (CardManagerInfo) getIntent().getSerializableExtra("cardInfo");
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");
        monthSummaryInfo = (MonthSummaryInfo) getIntent().getSerializableExtra("monthSummaryInfo");
        bindTitleViews();
        resetDownloadButton();
    }

    // Requests the bill details and prepares the empty lists used when a section has no records
    private void resetDownloadButton() {
        showDefaultErrorTips();
        // bindBillInfo reads these lists when a section is empty, so they must be non-null before
        // a response is bound.
        expandTolls = new ArrayList<>();
        passTolls = new ArrayList<>();
    }

    /**
     * getVehicleColor must hold an integer string, otherwise Integer.parseInt throws
     * NumberFormatException and the screen fails to open.
     */
    private void bindTitleViews() {
        tvCardNo.setText(CardNoFormatter.formatCardNo(cardInfo.getCardNo()));
        tvVehiclePlateColor.setText(String.format("%s %s", cardInfo.getVehiclePlate(), CardNoFormatter.getVehicleColorName(Integer.parseInt(cardInfo.getVehicleColor()))));
        tvSelectMonth.setText(String.format("%s年%s月", year, month));
    }

    /**
     * Shows a wait dialog and issues the detail request; showErrorDialog's retry button calls this
     * again, so each retry sends a fresh request.
     */
    private void showDefaultErrorTips() {
        showWaitDialog("获取详细信息中");
        ApiClient.getInstance().getMonthBillDetail(monthSummaryInfo.getBillSn(), cardInfo.getVehiclePlate(), new HttpCallback<DataList<MonthBillInfo>>() {
            @Override
            public void onSuccess(Response<DataList<MonthBillInfo>> response) {
                dismissTipDialog();
                // Only the first MonthBillInfo in the returned list is bound; the body and its
                // list must be non-null and non-empty, or this line throws.
                bindBillInfo(response.body().getObject().get(0));
            }


            @Override
            public void onFailure(Response<DataList<MonthBillInfo>> response, String code, String msg) {
                dismissTipDialog();
                showErrorDialog(msg, 0);
            }

            @Override
            public void onError(int rs, String msg) {
                dismissTipDialog();
                showErrorDialog("获取消费详细失败", 0);
            }
        });
    }

    @OnClick(R.id.tv_select_month)
    public void onClick() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissTipDialog();
        // Besides closing the wait dialog, asks ApiClient to cancel the request identified by 84.
        ApiClient.getInstance().cancelRequest(84);
    }

    /**
     * Fills the three summary rows and the two section header rows, then gives each RecyclerView
     * its own adapter over the response's records or the empty fallback list.
     */
    private void bindBillInfo(MonthBillInfo m) {
        // Fees are added before conversion: a pass fee of 1250 and an expand fee of 300 send 1550
        // to fenToYuanStr.
        allMoney.setText(String.format("￥%s元", BaseUtil.fenToYuanStr((m.getPassConsumeFee() + m.getExpandConsumeFee()))));
        // Counts are summed the same way: 3 pass and 2 expand records print 5. The fixed locale
        // keeps the %d formatting independent of the device locale.
        allMoneyNumber.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d笔", m.getPassConsumeCount() + m.getExpandConsumeCount()));
        expandMoney.setText(String.format("￥%s元", BaseUtil.fenToYuanStr((m.getExpandConsumeFee()))));
        expandMoneyNumber.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d笔", m.getExpandConsumeCount()));
        passMoney.setText(String.format("￥%s元", BaseUtil.fenToYuanStr((m.getPassConsumeFee()))));
        passMoneyNumber.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d笔", m.getPassConsumeCount()));
        // The section header rows repeat the same expand and pass values as the summary rows
        // above.
        expandHintMoney.setText(String.format("￥%s元", BaseUtil.fenToYuanStr((m.getExpandConsumeFee()))));
        expandHintMoneyNumber.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d笔", m.getExpandConsumeCount()));
        passHintMoney.setText(String.format("￥%s元", BaseUtil.fenToYuanStr((m.getPassConsumeFee()))));
        passHintMoneyNumber.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d笔", m.getPassConsumeCount()));
        // Each list gets its own LinearLayoutManager because RecyclerView rejects a layout manager
        // that is already attached to another RecyclerView.
        LinearLayoutManager passLayoutManager = new LinearLayoutManager(this);
        rlPassInfo.setLayoutManager(passLayoutManager);
        // A null or empty record list falls back to passTolls, so the adapter always receives a
        // non-null list.
        if (m.getPassConsumeObj() != null && m.getPassConsumeObj().size() > 0) {
            PassConsumeAdapter passAdapter = new PassConsumeAdapter(m.getPassConsumeObj());

            rlPassInfo.setAdapter(passAdapter);
        } else {
            PassConsumeAdapter passAdapter = new PassConsumeAdapter(passTolls);
            rlPassInfo.setAdapter(passAdapter);
        }
        LinearLayoutManager expandLayoutManager = new LinearLayoutManager(this);
        rlExpandInfo.setLayoutManager(expandLayoutManager);
        // Same fallback for expand records, using expandTolls.
        if (m.getExpandConsumeObj() != null && m.getExpandConsumeObj().size() > 0) {
            ExpandConsumeAdapter expandAdapter = new ExpandConsumeAdapter(m.getExpandConsumeObj());
            rlExpandInfo.setAdapter(expandAdapter);
        } else {
            ExpandConsumeAdapter expandAdapter = new ExpandConsumeAdapter(expandTolls);
            rlExpandInfo.setAdapter(expandAdapter);

        }

    }

    private void showErrorDialog(String errorMsg, int code) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(errorMsg);
        builder.setTitle("错误");
        // Retry re-runs the whole request through showDefaultErrorTips; cancel closes the screen.
        builder.setPositiveButton("重试", (dialog, which) -> {
            dialog.dismiss();
            showDefaultErrorTips();
        });
        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
            finish();
        });
        Dialog alertDialog = builder.create();
        // Outside touches cannot dismiss the dialog, so the user has to choose retry, cancel or
        // back.
        alertDialog.setCanceledOnTouchOutside(false);
        // Back behaves like cancel and closes the activity; returning true consumes the key, while
        // other keys return false and keep default handling.
        alertDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
                finish();
                return true;
            }
            return false;
        });
        alertDialog.show();
    }

    /**
     * Each arrow toggles its own list: a GONE list is shown with the arrow at 0 degrees, and any
     * other visibility hides it with the arrow turned to 180 degrees.
     */
    @OnClick({R.id.iv_pass_expand, R.id.iv_expand_expand})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pass_expand:
                if (rlPassInfo.getVisibility() == View.GONE) {
                    ivPassExpand.animate().rotation(0);
                    rlPassInfo.setVisibility(View.VISIBLE);
                } else {
                    ivPassExpand.animate().rotation(180);
                    rlPassInfo.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_expand_expand:
                if (rlExpandInfo.getVisibility() == View.GONE) {
                    ivExpandExpand.animate().rotation(0);
                    rlExpandInfo.setVisibility(View.VISIBLE);
                } else {
                    ivExpandExpand.animate().rotation(180);
                    rlExpandInfo.setVisibility(View.GONE);
                }
                break;
        }
    }
}
