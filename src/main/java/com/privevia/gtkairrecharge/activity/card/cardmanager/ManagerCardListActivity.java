/*
 * Lists the user's bound cards and lets them be searched, refreshed, bound or unbound in bulk. The
 * activity is the view for a CardListPresenterImpl: it forwards loads, filter text, selection
 * mode, select-all and unbind requests, and receives results through showCards and
 * showCardListError. Shared state is the loading flag, the selectedCards map and selectState,
 * which the card-tap listener, the all-select button and showCards keep in step. The right title
 * text records whether selection mode is on. onCreate binds views, builds the title bar, creates
 * the presenter, wires the list, then starts the presenter and requests the first load.
 */
package com.privevia.gtkairrecharge.activity.card.cardmanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.card.CardBindingActivity;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.gtkairrecharge.bean.CardManagerInfo;
import com.privevia.log.LogUtil;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 卡管理
 * 
 */

public class ManagerCardListActivity extends BaseActivity implements CardListView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.common_toolbar)
    Toolbar commonToolbar;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rl_no_card)
    RelativeLayout rlNoCard;
    @BindView(R.id.et_vehicle)
    AppCompatEditText etVehicle;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rv_card_list)
    RecyclerView rvCardList;
    @BindView(R.id.rl_card_list)
    RelativeLayout rlCardList;
    @BindView(R.id.rl_unbind_card)
    RelativeLayout rlUnbindCard;
    @BindView(R.id.btn_bind_immediately)
    Button btnBindImmediately;
    @BindView(R.id.rl_bind_card)
    RelativeLayout rlBindCard;
    @BindView(R.id.srfl_refresh)
    SwipeRefreshLayout srflRefresh;
    @BindView(R.id.tv_add_card)
    TextView tvAddCard;
    @BindView(R.id.btn_unbind_card)
    Button btnUnbindCard;
    @BindView(R.id.ibtn_all_select_unbinds)
    ImageButton ibtnAllSelectUnbinds;

    /**
     * Created in onCreate before showDefaultErrorTips, because listeners set up there call it.
     * Results come back through showCards or showCardListError.
     */
    CardListPresenter presenter;
    /**
     * Set before each loadCards call and cleared in showCards and showCardListError, so a new load
     * is ignored while a request is pending.
     */
    private boolean loading = false;
    /**
     * Holds card numbers as both key and value, so a number added twice is stored once. It is
     * created in showDefaultErrorTips and read by getSelectedCardNos.
     */
    private Map<String, String> selectedCards;

    CardListAdapter adapter;


    /**
     * Left empty, because onCreate assigns the presenter directly.
     */
    @Override
    public void bindPresenter(CardListPresenter presenter) {

    }

    @OnClick(R.id.btn_bind_immediately)
    public void bindImmediately(){
        LogUtil.i("ManagerCardListActivity","btn_bind_immediately");
        startActivity(new Intent(this,CardBindingActivity.class));

    }

    /**
     * 所有卡选择状态
     * 0 未选择
     * 1 全部选择
     * 2 未全部选择
     */

    int selectState = 0;

    /**
     * 初始化标题栏
     */
    private void resetDownloadButton() {

        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));

        commonToolbar.setNavigationIcon(R.drawable.system_ico_whitereturn);
        tvTitle.setTextColor(getResources().getColor(R.color.color_4a4a4a));
        tvTitleRight.setTextColor(getResources().getColor(R.color.color_4a4a4a));
        commonToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        tvTitle.setText("赣通卡");
        tvTitleRight.setText("解绑");

        //返回
        commonToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right title text doubles as the mode flag: "解绑" means normal mode and "完成"
                // means selection mode. Each toggle clears the selection and the all-select button
                // before switching.
                selectState = 0;
                selectedCards.clear();
                ibtnAllSelectUnbinds.setSelected(false);
                if ("解绑".equals(tvTitleRight.getText().toString().trim())) {
                    tvTitleRight.setText("完成");
                    rlBindCard.setVisibility(View.GONE);
                    rlUnbindCard.setVisibility(View.VISIBLE);
                    //开启选择状态
                    presenter.setSelectMode(true);
                } else {
                    tvTitleRight.setText("解绑");
                    rlBindCard.setVisibility(View.VISIBLE);
                    rlUnbindCard.setVisibility(View.GONE);
                    //关闭选择状态
                    presenter.setSelectMode(false);
                }
            }
        });

    }

    /**
     * 初始化下拉刷新
     */
    private void bindTitleViews() {

        //设置刷新圈背景色
        srflRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        //设置刷新圈颜色
        srflRefresh.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // Puts the refresh spinner 24dp from the top, converted to pixels for the current display
        // density.
        srflRefresh.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));

        // 下拉刷新
        srflRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull made during a pending load is dropped, and the spinner keeps turning
                // until that load reports back.
                if (!loading) {
                    loading = true;
                    //请求卡列表
                    presenter.loadCards("0");
                }
            }
        });

    }

    /**
     * 初始化卡列表
     */
    private void showDefaultErrorTips() {

        rlBindCard.setVisibility(View.VISIBLE);
        rlUnbindCard.setVisibility(View.GONE);
        // Must exist before any listener fires, because both the title toggle and card taps write
        // to it.
        selectedCards = new HashMap<>();

        // 搜索框
        showCertDownloadSuccess();

        // 下拉刷新
        bindTitleViews();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        rvCardList.setLayoutManager(mLayoutManager);

        adapter = new CardListAdapter(context);
        rvCardList.setAdapter(adapter);

        adapter.setOnCardSelectListener(new CardListAdapter.OnCardSelectListener() {
            @Override
            public void onCardSelected(int pos, CardManagerInfo cardManagerInfo) {

                // A tap flips the card's own flag and its entry in selectedCards together, keeping
                // the two in step.
                if (cardManagerInfo.isSelectCardInfo()) {

                    selectedCards.remove(cardManagerInfo.getCardNo());
                    cardManagerInfo.setSelectCardInfo(false);

                } else {
                    selectedCards.put(cardManagerInfo.getCardNo(), cardManagerInfo.getCardNo());
                    cardManagerInfo.setSelectCardInfo(true);
                }

                adapter.refreshItem(pos);

                // Only equal and smaller counts are handled, so a tap always ends in state 1 or 2.
                // For example, with 3 items, selecting the third gives 3 == 3 and state 1;
                // deselecting one then gives 2 < 3 and state 2.
                if (selectedCards.size() == adapter.getItemCount()) {

                    selectState = 1;
                    ibtnAllSelectUnbinds.setSelected(true);

                }

                if (selectedCards.size() < adapter.getItemCount()) {
                    selectState = 2;
                    ibtnAllSelectUnbinds.setSelected(false);

                }
            }
        });

    }

    /**
     * 搜索框输入变化时过滤卡列表
     */
    private void showCertDownloadSuccess() {

        etVehicle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit with the trimmed text, including an empty string once the
                // box is cleared.
                String key = s.toString().trim();
                presenter.filterCards(key);
            }
        });
    }

    /**
     * 加载卡列表
     */
    private void downloadCert() {

        // Restores the list layout, which an earlier empty result may have hidden. It also shows
        // the spinner by hand, because this load does not start from a pull gesture.
        if (!loading) {
            //获取卡列表时候，隐藏无数据提示，显示卡列表
            rlNoCard.setVisibility(View.GONE);
            rvCardList.setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.VISIBLE);
            tvTitleRight.setVisibility(View.VISIBLE);
            rlUnbindCard.setVisibility(View.GONE);
            rlBindCard.setVisibility(View.VISIBLE);
            loading = true;
            presenter.loadCards("0");
            //下拉刷新圆圈
            srflRefresh.setRefreshing(true);

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_manager);
        ButterKnife.bind(this);
        hideTitleBar();
        // 初始化标题栏
        resetDownloadButton();

        presenter = new CardListPresenterImpl(this);

        // 初始化卡列表
        showDefaultErrorTips();

        // onResume also calls start, so on first launch start runs twice; onStop pairs it with
        // stop.
        presenter.start();

        downloadCert();
    }



    @OnClick({R.id.tv_add_card, R.id.ibtn_all_select_unbinds, R.id.btn_unbind_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.tv_add_card: //去绑卡
                startActivity(new Intent(this,CardBindingActivity.class));
                break;
            case R.id.btn_unbind_card: //批量解绑

                String nos = getSelectedCardNos();
                // An empty string means nothing is selected: the error tip stays for 3000 ms and
                // selection mode is kept.
                if (TextUtils.isEmpty(nos)) {

                    TipDialog.show((AppCompatActivity) context, "请至少选择一张卡", TipDialog.TYPE.ERROR)
                            .setTipTime(3000);
                    return;
                }

                //解绑后恢复状态
                tvTitleRight.setText("解绑");
                rlBindCard.setVisibility(View.VISIBLE);
                rlUnbindCard.setVisibility(View.GONE);
                //关闭选择状态
                presenter.setSelectMode(false);
                // selectedCards keeps its entries here; they are cleared the next time the title
                // toggle is tapped.
                selectState = 0;
                presenter.unbindCards(nos);
                break;
            case R.id.ibtn_all_select_unbinds:

                // From no or partial selection the button selects everything; from full selection
                // it deselects all and records state 2, not 0. selectedCards is not changed here:
                // showCards refills it while the state is 1 and empties it while it is 2.
                if (selectState == 0 || selectState == 2) {
                    selectState = 1;
                    ibtnAllSelectUnbinds.setSelected(true);
                    presenter.selectAll(true);
                } else {
                    selectState = 2;
                    ibtnAllSelectUnbinds.setSelected(false);
                    presenter.selectAll(false);
                }

                break;
        }
    }

    /**
     * 获取选中卡号，以逗号分隔
     */
    private String getSelectedCardNos() {
        // Puts commas only between entries, so A, B and C give "A,B,C" and a single entry A gives
        // "A". The order follows HashMap iteration and is unspecified. A null or empty map yields
        // "", which the unbind button treats as nothing selected.
        StringBuilder sb = new StringBuilder();

        int count = 0;
        if (selectedCards != null) {
            for (Map.Entry<String, String> entry : selectedCards.entrySet()) {
                count++;
                if (selectedCards.size() > 1) {
                    sb.append(entry.getValue());
                    if (count < selectedCards.size()) {
                        sb.append(",");
                    }
                } else {
                    sb.append(entry.getValue());
                }
            }
        }

        return sb.toString();
    }

    @Override
    public void onBackPressed() {

        //处于解绑选择状态时，返回先退出选择状态
        if ("完成".equals(tvTitleRight.getText().toString().trim())) {
            tvTitleRight.setText("解绑");
            rlBindCard.setVisibility(View.VISIBLE);
            rlUnbindCard.setVisibility(View.GONE);
            //关闭选择状态
            presenter.setSelectMode(false);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // showCards skips the adapter update once this is null.
        adapter=null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    public void showCardListError(String errorCode, String msg) {
        // Code "1" shows a tip and leaves the current list visible. Any other code switches to the
        // no-card layout, hiding the list, the search box, the title toggle and both bottom bars.
        if ("1".equals(errorCode)) {
            loading = false;
            //停止下拉刷新圆圈
            srflRefresh.setRefreshing(false);
            TipDialog.show((AppCompatActivity) context, msg, TipDialog.TYPE.ERROR)
                    .setTipTime(3000);
        } else {
            loading = false;
            //停止下拉刷新圆圈
            srflRefresh.setRefreshing(false);
            //显示无数据提示，隐藏卡列表
            rlNoCard.setVisibility(View.VISIBLE);
            rvCardList.setVisibility(View.GONE);
            llSearch.setVisibility(View.GONE);
            tvTitleRight.setVisibility(View.GONE);
            rlUnbindCard.setVisibility(View.GONE);
            rlBindCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismissWaitDialog() {
        TipDialog.dismiss();
    }

    @Override
    public void showWaitDialog() {
        WaitDialog.show((AppCompatActivity) context, "正在加载");
    }


    @Override
    public void showCards(ArrayList<CardManagerInfo> cardManagerInfos) {

        //停止下拉刷新圆圈
        srflRefresh.setRefreshing(false);
        // Clearing the flag lets pull-to-refresh and downloadCert start loads again.
        loading = false;
        rvCardList.setVisibility(View.VISIBLE);
        rlNoCard.setVisibility(View.GONE);
        llSearch.setVisibility(View.VISIBLE);
        tvTitleRight.setVisibility(View.VISIBLE);
        if (adapter != null) {
            adapter.updateDatas(cardManagerInfos);
        }

        //全部选中
        if (selectState == 1) {
            selectedCards.clear();
            for (CardManagerInfo info : cardManagerInfos) {
                selectedCards.put(info.getCardNo(), info.getCardNo());
            }
        } else if (selectState == 2) {
            //部分选中时清空
            selectedCards.clear();
        }
    }
}
