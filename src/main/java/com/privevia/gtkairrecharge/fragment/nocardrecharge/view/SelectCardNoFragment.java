/*
 * Shows the user's cards in a pull-to-refresh list and passes user choices to the host activity as
 * numbered navigation events. A SelectCardNoPresenter, supplied through setPresenter, does the
 * loading, searching and deleting. It reports back through the SelectCardNoView callbacks, which
 * update the list or the error panels. The isLoading flag is shared by the first load,
 * pull-to-refresh and those callbacks, so a refresh starts no new load while one is outstanding.
 * The presenter must be set before onViewCreated, which starts the first load, and the host must
 * implement OnCardNoActionListener or attaching fails.
 */
package com.privevia.gtkairrecharge.fragment.nocardrecharge.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.module.card.adapter.CardListAdapter;
import com.privevia.gtkairrecharge.module.card.contract.SelectCardNoPresenter;
import com.privevia.gtkairrecharge.module.card.contract.SelectCardNoView;
import com.privevia.gtkairrecharge.base.BaseFragment2;
import com.privevia.gtkairrecharge.http.bean.EtcRechargeCardInfo;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;

public class SelectCardNoFragment extends BaseFragment2 implements SelectCardNoView {

    @BindView(R.id.ibtn_add_card)
    ImageButton ibtnAddCard;
    @BindView(R.id.ibtn_show_recharge_record)
    ImageButton ibtnShowRechargeRecord;
    @BindView(R.id.et_vehicle)
    AppCompatEditText etVehicle;
    @BindView(R.id.rv_card_list)
    RecyclerView rvCardList;
    @BindView(R.id.srfl_refresh)
    SwipeRefreshLayout srflRefresh;
    @BindView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @BindView(R.id.ll_data_error)
    LinearLayout llDataError;

    /**
     * Holds the bindings made in onCreateView; onDestroyView releases them through it.
     */
    Unbinder butterKnifeUnbinder;

    private SelectCardNoPresenter presenter;

    /**
     * Created once per view in onCreateView and sent with navigation events 1, 2 and 5. Because
     * the same bundle is reused, a cardInfo put in by an item click stays in it for later events.
     */
    private Bundle navBundle;
    private OnCardNoActionListener listener;
    /**
     * True while a card load is outstanding. It is set before each presenter.loadCards call and
     * cleared by showCardList or showError, and it gates pull-to-refresh.
     */
    private boolean isLoading = true;
    CardListAdapter cardListAdapter;

    /**
     * The given bundle becomes the fragment arguments as is; onCreate reads nothing from it.
     */
    public static SelectCardNoFragment newInstance(Bundle bundle) {
        SelectCardNoFragment fragment = new SelectCardNoFragment();
        Bundle args = bundle;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Implemented by the host activity. Events 3 and 4 are sent with a null bundle, the others
     * with navBundle.
     */
    public interface OnCardNoActionListener{
        /**
         * 导航1-选择卡片
         * 导航2-添加卡片
         * 导航3-页面销毁
         * 导航4-页面恢复
         * 导航5-切换至充值记录页
         * @param navType
         */
        void navigate5(int navType, Bundle bundle);
    }

    @Override
    public void showLoading() {
        // Shows a wait dialog on the host activity. getActivity must be an AppCompatActivity or
        // the cast fails.
        WaitDialog.show((AppCompatActivity)getActivity(),"加载中");
    }

    @Override
    public void dismissLoading() {
        TipDialog.dismiss();
    }

    @Override
    public void showError(String errCode, String errMsg) {
        // Error codes are compared as strings, so a null errCode falls to the last branch. Every
        // branch clears isLoading and stops the refresh spinner so that a new pull can load again.
        if("1".equals(errCode)) {
            isLoading = false;
            srflRefresh.setRefreshing(false);
            // Code 1 keeps the current list and shows an error tip for 3000 ms.
            TipDialog.show((AppCompatActivity) getActivity(), errMsg, TipDialog.TYPE.ERROR)
                    .setTipTime(3000);
        } else if("2".equals(errCode)) {  //跳转到添加卡界面
            isLoading = false;
            srflRefresh.setRefreshing(false);
            // Code 2 hands off to the add-card screen as event 2 instead of showing an error.
            listener.navigate5(2, navBundle);
        } else {
            isLoading = false;
            srflRefresh.setRefreshing(false);
            // Any other code replaces the list with the network error panel. Only a later
            // successful showCardList brings the list back.
            rvCardList.setVisibility(View.GONE);
            llNetworkError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCardList(ArrayList<EtcRechargeCardInfo> cardList) {
        rvCardList.setVisibility(View.VISIBLE);
        llDataError.setVisibility(View.GONE);
        llNetworkError.setVisibility(View.GONE);
        srflRefresh.setRefreshing(false);
        isLoading = false;
        // The adapter is null after onDestroyView, so a result that arrives after the view is gone
        // is dropped.
        if(cardListAdapter != null) {
            cardListAdapter.updateDatas(cardList);
        }
    }

    @Override
    public void setPresenter(SelectCardNoPresenter presenter) {
        this.presenter = presenter;
    }


    public SelectCardNoFragment() {
        // Required empty public constructor
    }

    /**
     * Handles both kinds of adapter click: a delete click first asks for confirmation, and a
     * normal click passes the card to the host.
     */
    private void setupCardList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvCardList.setLayoutManager(layoutManager);
        cardListAdapter = new CardListAdapter(getActivity());
        rvCardList.setAdapter(cardListAdapter);
        cardListAdapter.setOnCardItemClickListener(new CardListAdapter.OnCardItemClickListener() {
            @Override
            public void onDeleteClick(int pos, EtcRechargeCardInfo info) {
                MessageDialog.show((AppCompatActivity)getActivity(),"温馨提示","是否确认删除")
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                // Only the OK button triggers deletion, using the card number of
                                // the clicked row. Closing the dialog any other way deletes
                                // nothing here.
                                presenter.deleteCard(info.getCardNo());
                                return false;
                            }
                        });


            }

            @Override
            public void onItemClick(int pos, EtcRechargeCardInfo info) {
                // Event 1 carries the tapped card under the key cardInfo.
                navBundle.putParcelable("cardInfo", info);
                listener.navigate5(1, navBundle);
            }
        });
    }

    private void setupSwipeRefresh() {
        srflRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        srflRefresh.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        int start = 0;
        // 24dp becomes pixels, e.g. 72px at density 3.0.
        // The spinner moves between offset 0 and that distance.
        int end = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        srflRefresh.setProgressViewOffset(false, start, end);
        srflRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull made while a load is outstanding starts no new request. The spinner then
                // stops only when that earlier load reports back.
                if(!isLoading) {
                    isLoading = true;
                    presenter.loadCards();
                }
            }
        });
    }

    private void setupVehicleInput() {
        etVehicle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit triggers a search with the trimmed text. Clearing the field searches
                // with an empty string, and each keystroke makes a separate call.
                String carplate = s.toString().trim();
                presenter.searchCards(carplate);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the listener; otherwise attaching throws a
        // RuntimeException.
        if (context instanceof OnCardNoActionListener) {
            listener = (OnCardNoActionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_select_card_no, container, false);
        // Views must be bound before the setup helpers run, since those helpers use srflRefresh
        // and rvCardList.
        butterKnifeUnbinder = ButterKnife.bind(this, root);
        navBundle = new Bundle();
        setupSwipeRefresh();
        setupCardList();

        return root;
    }

    @OnClick({R.id.ibtn_add_card, R.id.ibtn_show_recharge_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_add_card:
                listener.navigate5(2, navBundle);
                break;
            case R.id.ibtn_show_recharge_record:
                listener.navigate5(5, navBundle);
                break;
                default:break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        llNetworkError.setVisibility(View.GONE);
        llDataError.setVisibility(View.GONE);
        setupVehicleInput();
        // The spinner is shown and isLoading is set before the first loadCards. A pull during this
        // load is ignored until showCardList or showError arrives.
        srflRefresh.setRefreshing(true);
        isLoading = true;
        presenter.loadCards();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields. The adapter is cleared as well, so late presenter
        // callbacks do not update it, and then the host receives event 3.
        butterKnifeUnbinder.unbind();
        cardListAdapter = null;
        listener.navigate5(3, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter.start runs on every resume and is paired with presenter.stop in onStop; the
        // host is then told with event 4.
        presenter.start();
        listener.navigate5(4, null);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }
}
