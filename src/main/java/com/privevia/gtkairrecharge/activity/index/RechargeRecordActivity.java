/*
 * Shows a screen of card transaction records: it loads the user's cards from the server, lets the
 * user pick a card from a filterable popup list and a start and end date, and hosts two record
 * fragments switched by tabs. An intent flag chooses between the bound-card list and a no-card
 * list from a second endpoint; in no-card mode the title changes and the bind button and tabs are
 * hidden. The selected card number and date range live in fields that public getters return.
 * Picking a card, or picking an end date that passes the range check, asks the visible fragment to
 * refresh. A resumed flag and a reload flag make the card list load again after returning from the
 * bind screen, or when a reply arrived while paused.
 */
package com.privevia.gtkairrecharge.activity.index;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.card.CardBindingActivity;
import com.privevia.gtkairrecharge.adapter.CardSpinnerAdapter;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.gtkairrecharge.bean.CardManagerInfo;
import com.privevia.gtkairrecharge.bean.QueryRecordCardInfo;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.util.CardNoFormatter;
import com.privevia.gtkairrecharge.util.DateUtil;
import com.privevia.gtkairrecharge.util.PopupUtil;
import com.privevia.gtkairrecharge.util.PreferenceUtil;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.fragment.record.CreditRecordFragment;
import com.privevia.gtkairrecharge.fragment.record.RechargreRecordFragment;
import com.privevia.gtkairrecharge.http.bean.CardList;
import com.privevia.gtkairrecharge.http.bean.EtcRechargeCardInfo;
import com.privevia.gtkairrecharge.http.model.DataList;
import com.privevia.log.LogUtil;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RechargeRecordActivity extends BaseActivity {
    @BindView(R.id.btn_bind_card)
    Button btnBindCard;
    @BindView(R.id.ll_select_table)
    LinearLayout llSelectTable;
    @BindView(R.id.btn_back)
    ImageView mBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_recharge)
    TextView mTabRecharge;
    @BindView(R.id.tab_credit)
    TextView mTabCredit;
    @BindView(R.id.record_fragment)
    FrameLayout recordFragment;
    /**
     * Holds the recharge fragment at index 0 and the credit fragment at index 1; the tab indexes
     * passed to switchTab index straight into this array.
     */
    private Fragment[] fragments;
    /**
     * Index of the fragment currently shown; it starts at 0, which matches the fragment the card
     * loaders add first.
     */
    private int currentTab;
    @BindView(R.id.tv_recharge_bg)
    TextView mTvRechargeBg;
    @BindView(R.id.tv_credit_bg)
    TextView mTvCreditBg;
    @BindView(R.id.et_start_date)
    TextView mEtStartDate;
    @BindView(R.id.et_end_start)
    TextView mEtEndStart;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoeny;

    private String startDate; // 开始日期，格式 yyyy-MM-dd
    private String endDate; // 结束日期，格式 yyyy-MM-dd

    /**
     * Number of the selected card, set from the first card after each load and from each popup
     * pick, and saved under the "x16" preference key each time.
     */
    private String cardNo;

    /**
     * Returns the selected card number rather than a type; it stays null until a card list has
     * loaded.
     */
    public String getQueryType() {
        return cardNo;
    }

    public String getEndDate(){
        return endDate;
    }

    public String getStartDate(){
        return startDate;
    }

    /**
     * Cleared in onPause and set in onResume; loadCardList checks it before touching the lists or
     * views.
     */
    private boolean resumed = true;
    /**
     * Set when the card list must load again on the next onResume: after opening the bind screen,
     * after an empty list, or after a reply arrives while paused.
     */
    private boolean needReloadCards = false;
    /**
     * Becomes true after the first popup pick, so later picks keep a start date the user has
     * chosen.
     */
    private boolean startDateSet = false;



    @BindView(R.id.et_card_number)
    EditText mEtCardNumber;
    @BindView(R.id.tv_card_number)
    TextView mTvCardNumber;
    @BindView(R.id.iv_spinner)
    ImageView mIvSpinner;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.ll_et)
    LinearLayout mLlEt;
    @BindView(R.id.ll_spinner)
    LinearLayout mLlSpinner;

    PopupWindow cardPopup;
    CardSpinnerAdapter cardAdapter;
    /**
     * Display entries for the popup, kept in the same order as cardNos; each loader clears both
     * lists and refills them together.
     */
    private List<QueryRecordCardInfo> cardList;
    private List<String> cardNos;

    private RechargreRecordFragment rechargeFragment;
    private CreditRecordFragment creditFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record);
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.recharge_record_bg));
        ButterKnife.bind(this);
        needReloadCards = false;
        // ButterKnife must bind before handleIntent, because handleIntent attaches a watcher to
        // the card number field; it also sets the mode flag and the dates that initViews reads, so
        // it must run before initViews.
        handleIntent(getIntent());
        initViews();
    }

    @Override
    protected void onDestroy() {
        needReloadCards = false;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the screen as paused so that a card list reply arriving now is deferred instead of
        // updating hidden views.
        resumed = false;
        dismissTipDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (needReloadCards) {
            // The flag is cleared before loading, so each resume starts at most one load even if a
            // reply comes while paused and sets the flag again.
            needReloadCards = false;
            loadCardList();
        }
    }

    private void initViews() {
        hideTitleBar();
        rechargeFragment = new RechargreRecordFragment();
        creditFragment = new CreditRecordFragment();

        // In no-card mode there is no bind action and no tab row, so only the recharge fragment
        // can be reached; it gets record type 2.
        if(noCardRecharge){
            tvTitle.setText("无卡充值记录");
            btnBindCard.setVisibility(View.GONE);
            llSelectTable.setVisibility(View.GONE);
            rechargeFragment.setRecordType(2);
        }else {
            tvTitle.setText("交易记录");
        }

        fragments = new Fragment[]{rechargeFragment, creditFragment};
        // Copies the defaults set in handleIntent into the date fields, which checkDateRange later
        // tests for emptiness.
        mEtStartDate.setText(startDate);
        mEtEndStart.setText(endDate);
    }

    @OnClick({2131296367, 2131296528, 2131296519, 2131296769, 2131296369, 2131297094, 2131297093})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_bind_card:
                // Opening the bind screen flags a reload, so a newly bound card shows up when this
                // screen resumes.
                needReloadCards = true;
                startActivity(new Intent(context, CardBindingActivity.class));
                break;
            case R.id.tab_recharge:
                switchTab(0);
                break;
            case R.id.tab_credit:
                switchTab(1);
                break;
            case R.id.et_start_date:
                // The start field opens the picker in start mode and the end field in end mode;
                // only an end pick validates the range and refreshes.
                showDatePicker(false);
                break;
            case R.id.et_end_start:
                showDatePicker(true);
                break;
        }
    }

    private boolean noCardRecharge = false;
    private void handleIntent(Intent intent) {
        noCardRecharge = intent.getBooleanExtra("no_card_recharge", false);
        bindCardNumberWatcher();
        cardList = new ArrayList<>();
        cardNos = new ArrayList<>();
        if (noCardRecharge){
            loadEtcCards();
        }else {
            loadCardList();
        }
        // The default range ends today and starts at DateUtil.shiftDate with an offset of 6.
        startDate = DateUtil.shiftDate(6, DateUtil.DATE_PATTERN);
        endDate = DateUtil.formatDate(new Date());
    }

    //加载卡列表
    private void loadCardList(){
        showWaitDialog("正在获取卡片列表");
        ApiClient.getInstance().queryCardList("0", new HttpCallback<CardList>() {
            @Override
            public void onSuccess(Response<CardList> response) {
                // resumed starts true, so a reply before the first onResume is still handled. A
                // reply arriving while paused is dropped with the lists unchanged, and onResume
                // loads the list again.
                if (!resumed) {
                    needReloadCards = true;
                    return;
                }
                cardNos.clear();
                cardList.clear();
                // body() and its object are used without null checks, so a success reply must
                // carry a card list.
                List<CardManagerInfo> infos = response.body().getObject().getCardInfoList();
                dismissTipDialog();
                showContent();
                // With no bound cards the screen hands over to the bind screen and closes itself.
                if (infos.size() == 0) {
                    needReloadCards = true;
                    ToastUtil.show(context, "未绑定卡号，请先绑卡");
                    navigateTo(CardBindingActivity.class);
                    finish();
                }else {
                    // The card list's numbers already start with the network number.
                    for (CardManagerInfo info : infos) {
                        cardNos.add(info.getCardNo());
                        cardList.add(new QueryRecordCardInfo(
                                info.getCardNo(),
                                info.getVehiclePlate(),
                                info.getVehiclePlate() + "  "+ CardNoFormatter.format(info.getCardNo()) ));
                    }
                    // The first card becomes the selection. The fragment is added only if it is
                    // not yet added, so a reload does not add it twice, and switchTab(0) then sets
                    // the tab indicators.
                    mTvCardNumber.setText(cardList.get(0).getInfo());
                    cardNo = infos.get(0).getCardNo();
                    PreferenceUtil.save("x16",cardNo);
                    if (!fragments[0].isAdded()) {
                        getSupportFragmentManager().beginTransaction().add(R.id.record_fragment, fragments[0]).commit();
                    }
                    switchTab(0);
                }
            }

            @Override
            public void onFailure(Response<CardList> response, String statusCode, String message) {
                // Both failure paths offer a retry dialog and close the wait dialog; the lists
                // keep whatever they held before.
                showLoadError(message);
                dismissTipDialog();
            }

            @Override
            public void onError(int code, String message) {
                showLoadError(message);
                dismissTipDialog();
            }
        });
    }

    public void loadEtcCards(){
        showWaitDialog("正在获取卡片列表");
        ApiClient.getInstance().queryEtcCards(new HttpCallback<DataList<EtcRechargeCardInfo>>() {
            @Override
            public void onSuccess(Response<DataList<EtcRechargeCardInfo>> response) {
                // Unlike loadCardList this callback has no paused check, so it updates the lists
                // and views whenever the reply arrives.
                dismissTipDialog();
                cardNos.clear();
                cardList.clear();
                List<EtcRechargeCardInfo> list = response.body().getObject();
                // A null or empty list goes to the dialog branch instead of selecting a card.
                if (list!=null && list.size()>0){
                    for (EtcRechargeCardInfo info : list){
                        cardNos.add(info.getCardNo());
                        cardList.add(new QueryRecordCardInfo(
                                info.getCardNo(),
                                info.getVpc(),
                                info.getVpc()+"  "+CardNoFormatter.format("3601"+info.getCardNo())));
                    }
                    mTvCardNumber.setText(cardList.get(0).getInfo());
                    cardNo = list.get(0).getCardNo();
                    PreferenceUtil.save("x16", cardNo);
                    // The reply may come after the screen has stopped.
                    if (!fragments[0].isAdded()) {
                        getSupportFragmentManager().beginTransaction().add(R.id.record_fragment, fragments[0]).commitAllowingStateLoss();
                    }
                    switchTab(0);
                }else {
                    // With no cards, the dialog's OK button finishes the activity.
                    MessageDialog.show((AppCompatActivity) context, "没有找到无卡充值相关卡", "", "知道了")
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    finish();
                                    return false;
                                }
                            });
                }
            }

            @Override
            public void onFailure(Response<DataList<EtcRechargeCardInfo>> response, String statusCode, String message) {
                LogUtil.i("RechargeRecordActivity","statusCode:"+statusCode+",message:"+message);
                showLoadError(message);
                dismissTipDialog();
            }

            @Override
            public void onError(int code, String message) {
                LogUtil.i("RechargeRecordActivity","message:"+message);
                showLoadError(message);
                dismissTipDialog();
            }
        });
    }

    private void showLoadError(String message) {
        // Retry runs the loader that matches the current mode again, which shows the wait dialog
        // again; cancel closes the screen.
        MessageDialog.show((AppCompatActivity) context, "请求卡列表失败", message, "重试", "取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        if (noCardRecharge){
                            loadEtcCards();
                        }else {
                            loadCardList();
                        }
                        return false;
                    }
                })
                .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        finish();
                        return false;
                    }
                });
    }

    /**
     * The indicators are set before the early return, so switchTab(0) right after a load still
     * highlights the recharge tab even though currentTab is already 0. Example: with currentTab 0
     * and newTab 1, fragment 0 is hidden, fragment 1 is added on first use or shown otherwise, and
     * currentTab becomes 1.
     */
    private void switchTab(int newTab) {
        if (newTab == 0) {
            mTvRechargeBg.setVisibility(View.VISIBLE);
            mTvCreditBg.setVisibility(View.INVISIBLE);
        }
        if (newTab == 1) {
            mTvRechargeBg.setVisibility(View.INVISIBLE);
            mTvCreditBg.setVisibility(View.VISIBLE);
        }
        if (currentTab == newTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(fragments[currentTab]);
        if(!fragments[newTab].isAdded()){
            transaction.add(R.id.record_fragment, fragments[newTab]).show(fragments[newTab]);
        }else {
            transaction.show(fragments[newTab]);
        }
        transaction.commit();
        currentTab = newTab;
    }

    private void refreshCurrentFragment() {
        // Asks the visible fragment to reload with the current card and dates; any other index
        // does nothing.
        switch (currentTab) {
            case 0:
                rechargeFragment.refresh();
                break;
            case 1:
                creditFragment.refresh();
                break;
        }
    }

    private void bindCardNumberWatcher() {
        mEtCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Surrounding spaces are trimmed, so a filter of only spaces acts like an empty
                // one.
                String filter = s.toString().trim();
                filterCards(filter);
            }
        });
    }

    /**
     * Filtering runs only while the popup is open. An empty filter matches every card, because
     * every string contains the empty string, so clearing the field lists all cards again.
     * Example: the filter 12 keeps cards whose number or vehicle text contains 12.
     */
    private void filterCards(String filter) {
        List<QueryRecordCardInfo> filtered = new ArrayList<>();
        if (cardPopup != null && cardPopup.isShowing() && cardAdapter != null) {
            for (QueryRecordCardInfo info : cardList) {
                if (info.getCardNo().contains(filter) || info.getVhicle().contains(filter)) {
                    filtered.add(info);
                }
            }
            cardAdapter.updateDatas(filtered);
        }
    }



    private void showDatePicker(final boolean isEndDate) {
        // The picker always opens at today rather than at the date in the field, and the callback
        // reuses this same Calendar.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(year, month, dayOfMonth);
                // An end pick that fails the check is replaced by today's date. A start pick is
                // stored without a check or refresh, so the range is only checked at the next end
                // pick.
                if (isEndDate) {
                    endDate = DateFormat.format("yyyy-MM-dd", calendar).toString();
                    mEtEndStart.setText(endDate);
                    LogUtil.i("RechargeRecordActivity", "onDateSet: "+endDate.compareTo(startDate));
                    if(checkDateRange()){
                        refreshCurrentFragment();
                    }else {
                        calendar.setTime(new Date());
                        endDate = DateFormat.format("yyyy-MM-dd", calendar).toString();
                        mEtEndStart.setText(endDate);
                    }
                } else {
                    startDate = DateFormat.format("yyyy-MM-dd", calendar).toString();
                    mEtStartDate.setText(startDate);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        DatePicker picker = dialog.getDatePicker();
        picker.setCalendarViewShown(false);
        // Limits the picker to today and earlier, so neither date can lie in the future.
        picker.setMaxDate(System.currentTimeMillis());
        dialog.show();

    }

    /**
     * 校验起始日期范围
     *
     * @return true：没有问题，false：有问题
     */
    private boolean checkDateRange() {
        if (TextUtils.isEmpty(mEtStartDate.getText())) {
            ToastUtil.show(context, "请选择查询开始时间");
            return false;
        }

        if (TextUtils.isEmpty(mEtEndStart.getText())) {
            ToastUtil.show(context, "请选择查询结束时间");
            return false;
        }

        // Dates compare as zero-padded year-month-day strings, so string order matches calendar
        // order: month 09 sorts before month 10 because the character 0 is less than 1.
        if (endDate.compareTo(startDate) < 0) {
            ToastUtil.show(context, "结束时间不能小于开始时间");
            return false;
        }
        LogUtil.i("RechargeRecordActivity","checkTime:搜索数据 ");
        // Reads both dates back from the text fields, which the picker has just written, so the
        // stored values match what the user sees.
        startDate = mEtStartDate.getText().toString().trim();
        endDate = mEtEndStart.getText().toString().trim();
        return true;
    }

    @OnClick({2131297210, 2131296777})
    public void onClick() {
        // A tap while the popup is open only closes it; otherwise a new popup is built.
        PopupWindow popupWindow = cardPopup;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        } else {

            // An empty card list shows a toast and opens no popup.
            if (cardList.size() == 0) {
                ToastUtil.show(context, "没有更多的卡片了");
                return;
            }
            mIvSpinner.setBackgroundResource(R.drawable.record_topup_icon_shrink);
            RelativeLayout inflate = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.list_spiner, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mLlSpinner.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
            RecyclerView rv_card_info_view = inflate.findViewById(R.id.rv_card_info_view);
            rv_card_info_view.setLayoutManager(new LinearLayoutManager(context));
            // A new adapter is created each time the popup opens, and filterCards works on
            // whichever adapter is current.
            cardAdapter = new CardSpinnerAdapter(context);
            rv_card_info_view.setAdapter(cardAdapter);
            // More than seven cards get a fixed height of 600 passed to PopupUtil.showPopup, and
            // fewer get wrap content; for example, eight cards use 600 and seven use wrap content.
            if (cardList.size() > 7) {
                cardPopup = PopupUtil.showPopup(this, inflate, 600);
            } else {
                cardPopup = PopupUtil.showPopup(this, inflate, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            PopupUtil.showPopupAt(cardPopup, mLlSpinner);
            // While the popup is open, the filter field replaces the card text and takes focus, so
            // typing filters the list right away.
            mEtCardNumber.setVisibility(View.VISIBLE);
            mTvCardNumber.setVisibility(View.GONE);

            mLlSpinner.setBackgroundResource(R.drawable.bg_corner_up);
            cardAdapter.updateDatas(cardList);
            mEtCardNumber.requestFocusFromTouch();

            cardAdapter.setOnItemClickListener((object, info) -> {
                    mTvCardNumber.setText(info.getInfo());
                    // Assigns cardNo and saves it in one step; the end date is reset to today on
                    // every pick.
                    PreferenceUtil.save("x16", cardNo = info.getCardNo());
                    endDate = DateUtil.formatDate(new Date());
                    mEtEndStart.setText(endDate);
                    // 仅在第一次选择卡片时重置开始日期
                    if (!startDateSet) {
                        startDate = DateUtil.shiftDate(6, DateUtil.DATE_PATTERN);
                        mEtStartDate.setText(startDate);
                        startDateSet = true;
                    }
                    // Refreshes with the new card and dates before the popup closes.
                    refreshCurrentFragment();
                    cardPopup.dismiss();
            });
            // Closing the popup swaps the card text back in, clears the filter field, and restores
            // the spinner background and icon.
            cardPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mEtCardNumber.setVisibility(View.GONE);
                    mTvCardNumber.setVisibility(View.VISIBLE);
                    mEtCardNumber.setText("");
                    mLlSpinner.setBackgroundResource(R.drawable.bg_rechargerecord_card);
                    mIvSpinner.setBackgroundResource(R.drawable.record_topup_icon_expand);
                }
            });

        }
    }

    /**
     * Shows the total amount text passed in by the caller.
     */
    public void showTotalAmount(String s) {
        tvAllMoeny.setText(s);
    }

}
