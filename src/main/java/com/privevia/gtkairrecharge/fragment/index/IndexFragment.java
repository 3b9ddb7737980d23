/*
 * Home-screen fragment with three parts: a paged grid of function tiles built from typeName, a
 * carousel of the user's cards, and a notice for exception load orders. onCreateView builds the
 * grid, its page dots and an empty card pager. Each onResume re-queries the card list, which
 * rebuilds the carousel when needed. It then submits any cached confirmation, and the
 * exception-order query runs only after that finishes. Network callbacks check the shared visible
 * flag before touching views, and the host activity must implement OnCardStatusListener.
 */
package com.privevia.gtkairrecharge.fragment.index;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.MainActivity;
import com.privevia.gtkairrecharge.activity.WebViewActivity;
import com.privevia.gtkairrecharge.activity.billquery.MonthBillQueryActivity;
import com.privevia.gtkairrecharge.activity.card.CardBindingActivity;
import com.privevia.gtkairrecharge.activity.card.CardExtendActivity;
import com.privevia.gtkairrecharge.activity.card.CardInformationActivity;
import com.privevia.gtkairrecharge.activity.card.ExceptionOrderActivity;
import com.privevia.gtkairrecharge.activity.card.WriteCardFixActivity;
import com.privevia.gtkairrecharge.activity.card.cardrecharge.CardRechargeActivity;
import com.privevia.gtkairrecharge.activity.index.OperationalGuideActivity;
import com.privevia.gtkairrecharge.activity.index.RateQueryActivity;
import com.privevia.gtkairrecharge.activity.index.RechargeRecordActivity;
import com.privevia.gtkairrecharge.activity.obu.ObuActivateActivity;
import com.privevia.gtkairrecharge.activity.online.OnlineApplyActivity;
import com.privevia.gtkairrecharge.activity.recharge.NoCardRechargeActivity;
import com.privevia.gtkairrecharge.adapter.GridIconAdapter;
import com.privevia.gtkairrecharge.adapter.GridPagerAdapter;
import com.privevia.gtkairrecharge.base.BaseFragment2;
import com.privevia.gtkairrecharge.bean.CardManagerInfo;
import com.privevia.gtkairrecharge.bean.TypeModel;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.constant.AttachType;
import com.privevia.gtkairrecharge.util.DateUtil;
import com.privevia.gtkairrecharge.util.ScreenUtil;
import com.privevia.gtkairrecharge.util.DialogUtil;
import com.privevia.gtkairrecharge.util.PreferenceUtil;
import com.privevia.gtkairrecharge.util.CardNoFormatter;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.http.bean.CardInfo;
import com.privevia.gtkairrecharge.http.bean.CardList;
import com.privevia.gtkairrecharge.http.bean.LoadOrder;
import com.privevia.gtkairrecharge.http.bean.LoadResp;
import com.privevia.gtkairrecharge.http.model.DataListModel;
import com.privevia.gtkairrecharge.constant.AppConstants;
import com.privevia.gtkairrecharge.view.ScalePageTransformer;
import com.privevia.log.LogUtil;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.ScreenUtils;

import retrofit2.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页UI
 */
public class IndexFragment extends BaseFragment2 {

    /**
     * Card carousel; refreshCards gives it a new CardPagerAdapter each time it rebuilds the card
     * list.
     */
    @BindView(R.id.viewpage_card)
    ViewPager mViewPager;
    /**
     * Parent of the card pager; its touches are forwarded to the pager so swipes beside the
     * centred card still scroll it.
     */
    @BindView(R.id.viewPagerContainer)
    RelativeLayout mViewPagerContainer;
    @BindView(R.id.iv_bind_card)
    ImageView mIvBindCard;
    @BindView(R.id.ll_no_card)
    LinearLayout mLlNoCard;
    /**
     * Pager of function tiles, with one GridView page for every typePerCount entries of typeName.
     */
    @BindView(R.id.viewpage_type)
    ViewPager mViewpageType;
    /**
     * Holds one dot per tile page; setupDots fills it, so typePageCount must already be computed.
     */
    @BindView(R.id.ll_dot)
    LinearLayout mLlDot;
    /**
     * Inline exception notice, used instead of the dialog once the dialog has been closed.
     */
    @BindView(R.id.ll_exception)
    LinearLayout mLlException;
    @BindView(R.id.tv_online)
    TextView mTvOnline;

    private View rootView;
    /**
     * One inflated card view per card; refreshCards clears and refills this same list instance,
     * which is handed to each new adapter.
     */
    private List<View> cardViews;
    private CardPagerAdapter cardPagerAdapter;
    private List<View> typeGridViews;
    private List<TypeModel> typeModels;
    /**
     * Null until the first card list is applied; a null value forces refreshCards to rebuild, and
     * the card pager's page listener reads it by position.
     */
    private List<CardManagerInfo> cardInfos;
    /**
     * Last exception orders applied while visible; read by the dialog, the notice text and
     * handleExceptionOrders.
     */
    private List<LoadOrder> orders;
    private Dialog exceptionDialog;
    private Unbinder unbinder;
    /**
     * Host activity, set in onAttach and cleared in onDetach; refreshCards checks it for null
     * before reporting status.
     */
    private OnCardStatusListener listener;
    /**
     * Plate and number of the card currently shown in the carousel; the adapter sets them to the
     * first card and page changes update them.
     */
    private String vehiclePlate;
    private String cardNo;
    /**
     * Each array index is the function id passed to openFunction and the suffix of the drawable
     * ic_category_<index>, so reordering entries changes both the icon and the screen opened. The
     * 14 entries give 2 pages of 8.
     */
    private String[] typeName = {"无卡充值", "有卡充值", "交易记录", "读卡",
            "ETC通行单", "ETC月结单", "我要投诉", "投诉工单",
            "费率查询", "卡延期", "OBU发行", "OBU激活", "开票指引", "在线问答"};

    /**
     * Static, so the value is shared by every instance of this fragment in the process; 0 makes
     * onHiddenChanged refresh and makes refreshCards rebuild.
     */
    private static int cardCount;

    @BindView(R.id.rl_system_message)
    RelativeLayout rlSystemMessage;
    /**
     * Set true after a successful rebuild and false after a card-list error or failure.
     */
    boolean cardLoaded;
    @BindView(R.id.sv_layout)
    ScrollView sv_layout;
    //加载卡的过程
    boolean cardLoading;
    @BindView(R.id.tv_exception_hint)
    TextView tvExceptionHint;

    /**
     * Told on each successful card-list response whether its status field equals "1".
     */
    public interface OnCardStatusListener {
        void onCardStatusChanged(boolean status);
    }

    /**
     * While true, a non-empty exception query opens the modal dialog; closing the dialog sets it
     * false for this fragment instance, so later queries show the inline notice instead.
     */
    private boolean exceptionPopupEnabled = true;

    /**
     * Computed in setupTypeGrid, which must run before setupDots loops over it.
     */
    private int typePageCount;
    private int typePerCount = 8;//每页最多8个
    /**
     * Index of the tile page on screen; it is used to reset the previous dot and to turn a grid
     * position into a typeName index.
     */
    private int pageToShow = 0;
    /**
     * False while paused or hidden; async callbacks return early when it is false, so they do not
     * update views the user cannot see.
     */
    private boolean visible = true;
    // 卡列表加载完成后打开信息统计页
    boolean statisticsPending = false;

    /**
     * Fails fast with a RuntimeException if the host does not implement OnCardStatusListener,
     * since refreshCards reports card status through it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnCardStatusListener) {
            listener = (OnCardStatusListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Clearing the listener lets card-list responses that arrive after detach skip the status
     * report.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Views are bound first, then steps run in dependency order: loadTypeModels fills typeModels,
     * setupTypeGrid pages them and sets typePageCount, setupDots needs that count, and
     * setupCardPager creates the cardViews list that refreshCards later fills.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The system message row is hidden on every view creation; nothing in this class shows it.
        rlSystemMessage.setVisibility(View.GONE);
        loadTypeModels();
        setupTypeGrid();
        setupDots();
        setupCardPager();
        return rootView;
    }

    /**
     * The dialog is dismissed before the views are unbound so its window does not outlive the
     * fragment's view; the reference is cleared so showExceptionDialog builds a new one next time.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (exceptionDialog != null && exceptionDialog.isShowing()) {
            exceptionDialog.dismiss();
        }
        exceptionDialog = null;
        unbinder.unbind();
    }

    /**
     * Covers show and hide done by fragment transactions, where onResume does not run. When shown,
     * it refreshes only if the change flag is set or no cards are known. The flag is cleared
     * before refreshCards runs, so refreshCards sees it as false here and rebuilds only if another
     * of its conditions holds.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            visible = true;
            // 标记了需要刷新
            if (PreferenceUtil.getBoolean("card_number_change", false) || cardCount == 0) {
                PreferenceUtil.putBoolean("card_number_change", false);
                refreshCards();
            }
        } else
            visible = false;
    }

    /**
     * Marks the fragment invisible so pending callbacks skip their view updates.
     */
    @Override
    public void onPause() {
        super.onPause();
        visible = false;
    }

    /**
     * Every resume re-queries the cards; confirmCaResult then ends in a fresh exception-order
     * query.
     */
    @Override
    public void onResume() {
        super.onResume();
        visible = true;
        refreshCards();
        confirmCaResult();
    }

    /**
     * The blue-box tile switches the host to tab 1 and checks its shop button, so the cast assumes
     * the host is MainActivity; the OBU tile opens the online application screen.
     */
    @OnClick({R.id.iv_blue_box, R.id.iv_buy_obu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_blue_box:
                ((MainActivity) getActivity()).selectTab(1);
                ((MainActivity) getActivity()).mRbShop.setChecked(true);
                break;
            case R.id.iv_buy_obu:
                Intent intent = new Intent(getActivity(), OnlineApplyActivity.class);
                requireActivity().startActivity(intent);
                break;
        }
    }

    /**
     * Opens the card binding screen from the empty-state image.
     */
    @OnClick(R.id.iv_bind_card)
    public void onClick() {
        requireActivity().startActivity(new Intent(getActivity(), CardBindingActivity.class));
    }

    @OnClick(R.id.ll_exception)
    public void onViewClicked() {
        handleExceptionOrders();
    }

    /**
     * Opens the guide screen on view 2; tile 12 opens the same screen on view 1.
     */
    @OnClick({R.id.tv_card_recharge_guide})
    public void cardRechargeGuide() {
        Intent intent;
        intent = new Intent(getActivity(), OperationalGuideActivity.class);
        intent.putExtra("view", 2);
        requireActivity().startActivity(intent);
    }

    /**
     * Called by refreshCards after a successful rebuild while statisticsPending is set, so the
     * page opens only once the card list is known.
     */
    private void openStatistics() {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("title", "信息统计");
        intent.putExtra("url", "https://etc-service.example:58032/arsapp-jx/website/InfoStatistics.html");
        requireActivity().startActivity(intent);
    }

    /**
     * currentItem is an index into typeName, computed by the grid as position + page * 8. For
     * example, the third tile on the second page gives 2 + 1 * 8 = 10. Index 10, and any index
     * above 13, shows a toast instead of opening a screen.
     */
    private void openFunction(int currentItem) {
        Intent intent;
        switch (currentItem) {
            case 0://无卡充值
                intent = new Intent(getActivity(), NoCardRechargeActivity.class);
                requireActivity().startActivity(intent);
                break;
            case 1:
                // 有卡充值
                intent = new Intent(getActivity(), CardRechargeActivity.class);
                requireActivity().startActivity(intent);
                break;
            case 2:
                // 充值记录
                intent = new Intent(getActivity(), RechargeRecordActivity.class);
                requireActivity().startActivity(intent);
                break;
            case 3:
                intent = new Intent(getActivity(), CardInformationActivity.class);
                requireActivity().startActivity(intent);
                break;
            case 4://用户通行单
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "ETC通行单");
                intent.putExtra("url", "https://etc-service.example:58032/arsapp-jx/website/xzIssueWeb/etcBill.html");
                requireActivity().startActivity(intent);
                break;
            case 5://ETC通行费月结单
                intent = new Intent(getActivity(), MonthBillQueryActivity.class);
                requireActivity().startActivity(intent);
                break;
            case 6:
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "投诉");
                intent.putExtra("url", "https://etc-service.example:58032/arsapp-jx/website/camp/web/complaint/complaintOption.html");
                requireActivity().startActivity(intent);
                break;
            case 7:
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "投诉工单");
                intent.putExtra("url", "https://etc-service.example:58032/arsapp-jx/website/camp/web/complaint/complaintOrder.html");
                requireActivity().startActivity(intent);
                break;
            case 8://费率查询
                intent = new Intent(getActivity(), RateQueryActivity.class);
                requireActivity().startActivity(intent);
                break;
            case 9:
                intent = new Intent(getActivity(), CardExtendActivity.class);
                requireActivity().startActivity(intent);
                break;
            case 10:
                ToastUtil.show(getActivity(), "敬请期待");
                break;
            case 11://OBU激活
                intent = new Intent(getActivity(), ObuActivateActivity.class);
                requireActivity().startActivity(intent);
                break;
            case 12://开票指引
                intent = new Intent(getActivity(), OperationalGuideActivity.class);
                intent.putExtra("view", 1);
                requireActivity().startActivity(intent);
                break;
            case 13://在线问答
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "在线客服");
                intent.putExtra("url", "https://etc-service.example/online/");
                requireActivity().startActivity(intent);
                break;
            default:
                ToastUtil.show(getActivity(), "敬请期待");
                break;
        }
    }

    /**
     * Queries load orders with fixed string arguments. A non-empty result opens the dialog or
     * fills the notice, depending on exceptionPopupEnabled; an empty or null list, an error or a
     * failure hides the notice. When the fragment is not visible, orders is left unchanged and no
     * view is touched.
     */
    private void queryExceptionOrders() {
        ApiClient.getInstance().queryLoadOrders("", "99", "1", "20", new HttpCallback<DataListModel<LoadOrder>>() {
            @Override
            public void onSuccess(Response<DataListModel<LoadOrder>> response) {
                // The count is logged before the visibility check, so it is logged even when the
                // result is then dropped.
                LogUtil.i("IndexFragment", "doOnSuccess: " + (response.body().getObject() == null ? 0 : response.body().getObject().size()));
                if (!visible)
                    return;
                orders = response.body().getObject();
                if (orders != null && orders.size() > 0) {
                    // 首页弹窗提示
                    if (exceptionPopupEnabled) {
                        showExceptionDialog();
                    } else {
                        mLlException.setVisibility(View.VISIBLE);
                        // The order count is put into a resource template and parsed as HTML; API
                        // 24 and up use the overload with a mode flag, and older releases use the
                        // single-argument form.
                        String desc = String.format(getResources().getString(R.string.index_exception_string),
                                String.format("%s", orders.size()));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            tvExceptionHint.setText(Html.fromHtml(desc, Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            tvExceptionHint.setText(Html.fromHtml(desc));
                        }

                    }
                } else {
                    mLlException.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<DataListModel<LoadOrder>> response, String errorCode, String msg) {
                if (!visible)
                    return;
                mLlException.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!visible)
                    return;
                mLlException.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 提交缓存的确认结果，完成后查询异常订单
     */
    private void confirmCaResult() {
        // The pending result is stored under "ca_result". Every branch, including an empty value,
        // ends by calling queryExceptionOrders, so the exception list is read only after the
        // confirmation attempt has finished.
        String result = PreferenceUtil.getString("ca_result", "");
        if (!TextUtils.isEmpty(result)) {
            LogUtil.e("IndexFragment", "confirmResult: ");
            ApiClient.getInstance().confirmOrder(AttachType.ConfirmOrder, result, new HttpCallback<LoadResp>() {
                @Override
                public void onSuccess(Response<LoadResp> response) {
                    // A successful confirmation removes the cached value so it is not sent again
                    // on the next resume.
                    PreferenceUtil.putString("ca_result", "");
                    queryExceptionOrders();
                }

                @Override
                public void onError(Response<LoadResp> response, String errorCode, String msg) {
                    // Of all error codes, only "84" also drops the cached value; other errors and
                    // network failures keep it, so the next onResume sends it again.
                    if ("84".equals(errorCode)) {
                        PreferenceUtil.putString("ca_result", "");
                    }
                    queryExceptionOrders();
                }

                @Override
                public void onFailure(int code, String msg) {
                    queryExceptionOrders();
                }
            });
        } else {
            LogUtil.e("IndexFragment", "no confirm");
            queryExceptionOrders();
        }
    }

    /**
     * Does nothing when orders is null or empty. With exactly one order it opens the write-card
     * fix screen with that order's card number, amount and bill number. With several it passes the
     * whole list to the exception order screen. The Serializable cast succeeds only if the list
     * object from the API implements Serializable.
     */
    private void handleExceptionOrders() {
        if (orders != null && orders.size() > 0) {
            Intent intent;
            if (orders.size() == 1) {
                // 处理单条异常订单
                LoadOrder order = orders.get(0);

                intent = new Intent(getActivity(), WriteCardFixActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("cardNo", order.getCardNo());
                bundle.putString("money", order.getOutAmount());
                bundle.putString("billNo", order.getLoadOrderNo());

                intent.putExtras(bundle);
                requireActivity().startActivity(intent);
            } else {
                // 处理多条异常订单
                intent = new Intent();
                intent.setClass(getActivity(), ExceptionOrderActivity.class);
                intent.putExtra("orders", (Serializable) orders);
                requireActivity().startActivity(intent);
            }
        }
    }

    /**
     * Queries the card list with the fixed filter "0". Every successful response reports status to
     * the listener, whether or not the fragment is visible, before the rebuild check below.
     */
    private void refreshCards() {
        ApiClient.getInstance().queryCardList("0", new HttpCallback<CardList>() {
            @Override
            public void onSuccess(Response<CardList> response) {
                if (listener != null) {
                    // Status "1" is reported as true; any other value is reported as false.
                    listener.onCardStatusChanged("1".equals(response.body().getObject().getStatus()));
                }
                // The card pager is rebuilt only when a refresh flag is set, no cards are known
                // yet, or no list has been loaded. The flags are cleared only when visible, so a
                // later refresh still rebuilds.
                if (PreferenceUtil.getBoolean("card_number_change", false) || cardCount == 0 ||
                        cardInfos == null || AppConstants.needRefreshCards || AppConstants.needRefreshCardInfo) {
                    // Returning here, before the flags are cleared, leaves the rebuild conditions
                    // set, so the next visible success still rebuilds.
                    if (!visible)
                        return;
                    PreferenceUtil.putBoolean("card_number_change", false);
                    AppConstants.needRefreshCards = false;
                    AppConstants.needRefreshCardInfo = false;
                    cardLoading = false;
                    cardInfos = response.body().getObject().getCardInfoList();
                    // This updates the static count, which onHiddenChanged and later refreshes
                    // read.
                    cardCount = cardInfos.size();
                    cardLoaded = true;
                    if (cardCount > 0) {
                        LogUtil.i("IndexFragment", "doOnSuccess: " + cardInfos.get(0));
                        // Each rebuild inflates fresh card views, one per card, with no parent;
                        // the pager adds them when it instantiates each page.
                        cardViews.clear();
                        for (int i = 0; i < cardCount; i++) {
                            cardViews.add(requireActivity().getLayoutInflater().inflate(R.layout.index_card_item, null));
                        }
                        mLlNoCard.setVisibility(View.GONE);
                        cardPagerAdapter = new CardPagerAdapter(cardInfos, cardViews);
                        mViewPager.setAdapter(cardPagerAdapter);
                        mViewPagerContainer.setVisibility(View.GONE);
                        mViewPagerContainer.setVisibility(View.VISIBLE);
                    } else {
                        // With an empty card list the bind-card prompt replaces the carousel.
                        mLlNoCard.setVisibility(View.VISIBLE);//没有卡片
                        mViewPagerContainer.setVisibility(View.GONE);
                    }
                    // A pending statistics request is honoured only after a successful rebuild;
                    // error and failure clear it and show a toast instead.
                    if (statisticsPending) {
                        statisticsPending = false;
                        openStatistics();
                    }
                }
            }

            @Override
            public void onError(Response<CardList> response, String errorCode, String msg) {
                // On error the previous cardInfos and pager stay as they were; only the load flags
                // are reset.
                LogUtil.i("IndexFragment", "doOnError: " + msg);
                cardLoaded = false;
                cardLoading = false;
                if (statisticsPending) {
                    statisticsPending = false;
                    ToastUtil.show(getActivity(), "获取用户卡信息失败!");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.i("IndexFragment", "doOnFailure: " + msg);

                cardLoaded = false;
                cardLoading = false;
                if (statisticsPending) {
                    statisticsPending = false;
                    ToastUtil.show(getActivity(), "获取用户卡信息失败!");
                }
            }
        });
    }

    /**
     * The pages are pre-inflated views, one per card, at the same indexes as cardInfos. The
     * instantiated array records whether each position is currently attached, so async expiry
     * results update only attached views. The constructor points the fragment's cardNo and
     * vehiclePlate at the first card.
     */
    class CardPagerAdapter extends PagerAdapter {
        private List<CardManagerInfo> cardInfos;
        private List<View> views;
        private SparseArray<Boolean> instantiated;

        public CardPagerAdapter(List<CardManagerInfo> cardInfos, List<View> views) {
            this.cardInfos = cardInfos;
            this.views = views;
            instantiated = new SparseArray<>();
            if (cardInfos.size() >= 1) {
                cardNo = cardInfos.get(0).getCardNo();
                vehiclePlate = cardInfos.get(0).getVehiclePlate();
            }
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page object is its view, so an identity check is enough.
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager drop and re-create every page whenever the data set is
            // reported changed.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The position is marked detached before removal so a late expiry callback skips this
            // view.
            instantiated.put(position, false);
            ((ViewPager) container).removeView((AutoLinearLayout) object);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Marking the position attached comes before the expiry lookup below, whose callback
            // checks this entry.
            View cardView = views.get(position);
            instantiated.put(position, true);

            LinearLayout blankCardLayout = (LinearLayout) cardView.findViewById(R.id.ll_card_blank);
            // Backgrounds cycle through three drawables by position % 3; for example, position 4
            // gives 1, the second drawable.
            switch (position % 3) {
                case 0:
                    blankCardLayout.setBackgroundResource(R.drawable.home_pic_blankcardone);
                    break;
                case 1:
                    blankCardLayout.setBackgroundResource(R.drawable.home_pic_blankcardtwo);
                    break;
                case 2:
                    blankCardLayout.setBackgroundResource(R.drawable.home_pic_blankcardthree);
                    break;
                default:
                    break;
            }
            TextView carNumber = (TextView) cardView.findViewById(R.id.tv_car_number);
            TextView cardNumber = (TextView) cardView.findViewById(R.id.tv_card_number);
            TextView cardValidity = (TextView) cardView.findViewById(R.id.tv_card_validity);
            TextView cardType = (TextView) cardView.findViewById(R.id.tv_card_type);

            // Card type "1" gets the first label; any other value, including null, gets the
            // second.
            cardType.setText("1".equals(cardInfos.get(position).getCardType()) ? "储值卡" : "记账卡");
            cardNumber.setText(DateUtil.formatCardNo(cardInfos.get(position).getCardNo()));
            carNumber.setText(CardNoFormatter.formatVehiclePlate(cardInfos.get(position).getVehiclePlate()));
            // A cached expiry time is shown directly. Otherwise it is fetched per card, and the
            // result is stored back into cardInfos, so a re-created page needs no second query.
            String expiryDate = cardInfos.get(position).getExpiretime();
            if (expiryDate != null && expiryDate.length() > 0) {
                cardValidity.setText(String.format("有效期至%s", cardInfos.get(position).getExpiretime()));
            } else {
                loadExpiryDate(cardValidity, position, cardInfos.get(position).getCardNo());
            }

            container.addView(cardView);
            return cardView;
        }

        /**
         * On success the expiry time is written into the card's entry before the view is touched,
         * so the list keeps it even if the page is gone. The text is set only while that position
         * is attached. Errors and failures are only logged, and the field keeps its layout text.
         */
        private void loadExpiryDate(TextView validityDescView, int position, String cardNo) {
            ApiClient.getInstance().queryCardInfo(cardNo, new HttpCallback<CardInfo>() {
                @Override
                public void onSuccess(Response<CardInfo> response) {
                    String expiryDate = response.body().getExpiretime();
                    cardInfos.get(position).setExpiretime(expiryDate);
                    if (instantiated.get(position)) {
                        validityDescView.setText(String.format("有效期至%s", expiryDate));
                    }
                }

                @Override
                public void onError(Response<CardInfo> response, String errorCode, String msg) {
                    LogUtil.d("IndexFragment", "卡：" + cardNo + ", 获取有效期失败:" + msg);
                }

                @Override
                public void onFailure(int code, String msg) {
                    LogUtil.d("IndexFragment", "卡：" + cardNo + ", 获取有效期失败:" + msg);
                }
            });
        }
    }

    /**
     * An open dialog is dismissed and replaced. The message is built from three spans: the prefix
     * in grey at 15 dip, the order count in red at 20 dip, and the suffix in grey at 15 dip. The
     * dialog cannot be cancelled by back or an outside tap, so the user must choose close or
     * handle.
     */
    private void showExceptionDialog() {
        if (exceptionDialog != null && exceptionDialog.isShowing()) {
            exceptionDialog.dismiss();
            exceptionDialog = null;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_order_exception, null);
        exceptionDialog = DialogUtil.createDialog(getActivity(), view);

        TextView messageTextView = (TextView) view.findViewById(R.id.tv_message);
        String count = "" + orders.size();
        String message1 = "您有 ";
        String message2 = " 条圈存记录异常,请及时修复,\n以免影响资金正常圈存到赣通卡\n或发票打印！";

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(message1);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#4A4A4A")),
                0, message1.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilder.setSpan(new AbsoluteSizeSpan(15, true),
                0, message1.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        stringBuilder.append(count);
        // The count span runs from the end of the prefix to the builder's current end; with 3
        // orders the prefix has 3 characters, so the span covers [3, 4).
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")),
                message1.length(), stringBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilder.setSpan(new AbsoluteSizeSpan(20, true),
                message1.length(), stringBuilder.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        stringBuilder.append(message2);
        // The suffix spans start at prefix length plus count length, which is where the count span
        // ended, e.g. 3 + 1 = 4.
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#4A4A4A")),
                message1.length() + count.length(), stringBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilder.setSpan(new AbsoluteSizeSpan(15, true),
                message1.length() + count.length(), stringBuilder.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        messageTextView.setText(stringBuilder);

        Button handleButton = (Button) view.findViewById(R.id.btn_handle);

        ImageView closeButton = (ImageView) view.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing turns off the popup for the rest of this fragment instance and shows the
                // inline notice, parsed with the single-argument fromHtml on every API level.
                exceptionDialog.dismiss();
                exceptionPopupEnabled = false;
                mLlException.setVisibility(View.VISIBLE);

                String desc = String.format(getResources().getString(R.string.index_exception_string),
                        String.format("%s", orders.size()));
                tvExceptionHint.setText(Html.fromHtml(desc));
            }
        });
        handleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before navigating so it is not left on screen behind the
                // new activity.
                exceptionDialog.dismiss();
                handleExceptionOrders();
            }
        });

        // The dialog is created and stored either way, but it is shown only while the host
        // activity is not finishing.
        if (!requireActivity().isFinishing()) {
            exceptionDialog.setCancelable(false);
            exceptionDialog.setCanceledOnTouchOutside(false);
            exceptionDialog.show();
        }
    }

    /**
     * 设置分页点
     */
    public void setupDots() {
        // Adds one dot per tile page and marks the first as selected, which needs at least one
        // page; the 14 entries give 2. On each page change the dot at the old pageToShow is reset
        // before the new one is selected, so pageToShow must change only here.
        for (int i = 0; i < typePageCount; i++) {
            View dotView = requireActivity().getLayoutInflater().inflate(R.layout.fragmeny_index_dot, null);
            mLlDot.addView(dotView);
        }
        View dot = mLlDot.getChildAt(0).findViewById(R.id.v_dot);
        dot.setBackgroundResource(R.drawable.dot_selected);
        mViewpageType.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mLlDot.getChildAt(pageToShow).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_normal);
                mLlDot.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
                pageToShow = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 加载常用功能
     */
    private void loadTypeModels() {
        // Each icon is looked up by the name "ic_category_" + index in this app's package;
        // getIdentifier returns 0 when no such drawable exists.
        typeModels = new ArrayList<>();
        for (int i = 0; i < typeName.length; i++) {
            int resId = getResources().getIdentifier("ic_category_" + i, "drawable", requireActivity().getPackageName());
            TypeModel typeModel = new TypeModel(typeName[i], resId);
            typeModels.add(typeModel);
        }
    }

    /**
     * 初始化GridView界面
     */
    private void setupTypeGrid() {
        // Page count is ceil(14 * 1.0 / 8) = 2; the double division keeps the partial last page.
        // Each GridIconAdapter gets the whole list together with its page index and the page size.
        typePageCount = (int) Math.ceil(typeModels.size() * 1.0 / typePerCount);
        typeGridViews = new ArrayList<>();
        for (int i = 0; i < typePageCount; i++) {//初始化
            GridView gridView = (GridView) requireActivity().getLayoutInflater()
                    .inflate(R.layout.fragment_index_gridview, mViewpageType, false);
            GridIconAdapter gridAdapter = new GridIconAdapter(getActivity(), typeModels, i, typePerCount);
            gridView.setAdapter(gridAdapter);
            typeGridViews.add(gridView);

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Turns a grid position into a typeName index using the page on screen; for
                    // example, position 5 on page 1 gives 5 + 1 * 8 = 13.
                    int currentItem = position + pageToShow * typePerCount;
                    LogUtil.i("IndexFragment", "onItemClick: " + typeModels.get(currentItem).getName() + currentItem);
                    openFunction(currentItem);
                }
            });
        }

        GridPagerAdapter typeGridAdapter = new GridPagerAdapter(typeGridViews);
        mViewpageType.setAdapter(typeGridAdapter);
    }

    /**
     * 设置首页轮播图
     */
    private void setupCardPager() {
        // 获取当前屏幕分辨率
        int[] dimension = ScreenUtils.getScreenSize(getActivity(), true);
        // Sizes the card pager to 60% of screen width and 21% of screen height, or 18% when
        // height/width is above 16:9. For example, 1080x2340 gives a ratio of about 2.17, so 18%
        // is used. Turning off child clipping lets the neighbouring cards show beside the centred
        // one.
        int width = dimension[0];
        int height = dimension[1];
        // The ratio is read from the autolayout screen size, while the pager dimensions come from
        // ScreenUtil.
        float dependence = (float) height / width;
        // 后面的是View Pager 的params
        RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams((int) (ScreenUtil.getScreenWidth(getActivity()) * 0.6), (int) (ScreenUtil.getScreenHeight(getActivity()) * 0.21));
        if (dependence > 1.7777778f) {
            pagerParams = new RelativeLayout.LayoutParams((int) (ScreenUtil.getScreenWidth(getActivity()) * 0.6), (int) (ScreenUtil.getScreenHeight(getActivity()) * 0.18));
        }
        mViewPager.setClipChildren(false);//显示到界面外
        mViewPagerContainer.setClipChildren(false);//显示到界面外

        cardViews = new ArrayList<>();
        mViewPager.setLayoutParams(pagerParams);
        mViewPager.setPageTransformer(true, new ScalePageTransformer());
        // Keeps up to three pages on each side of the current one attached, so neighbouring cards
        // are not re-created while swiping.
        mViewPager.setOffscreenPageLimit(3);//设置页面的缓存数量
        mViewPager.setPageMargin(80);//设置界面的距离
        mViewPager.setCurrentItem(1);
        // Touches outside the narrow pager are forwarded to it so swiping anywhere on the strip
        // scrolls the cards.
        mViewPagerContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mViewPager.dispatchTouchEvent(event);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions match cardInfos because each adapter is built from the same list that
                // refreshCards assigns here.
                cardNo = cardInfos.get(position).getCardNo();
                vehiclePlate = cardInfos.get(position).getVehiclePlate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
