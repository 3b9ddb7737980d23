/*
 * Shows the result of a finished recharge: the card number, the amount recharged, and the balance
 * before and after. The values are read from the arguments when the fragment is created and
 * written into the bound text views once the view exists. The host activity receives navigation
 * events through OnRechargeSuccessListener when the user taps the write-card button and when the
 * view is destroyed.
 */
package com.privevia.gtkairrecharge.fragment.nocardrecharge.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.privevia.cards.BaseUtil;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.base.BaseFragment2;
import com.privevia.gtkairrecharge.util.CardNoFormatter;

public class ShowRechargeSuccessFragment extends BaseFragment2 {

    @BindView(R.id.tv_recharge_money)
    TextView tvRechargeMoney;
    @BindView(R.id.tv_card_no)
    TextView tvCardNo;
    @BindView(R.id.tv_recharge_before_money)
    TextView tvRechargeBeforeMoney;
    @BindView(R.id.tv_recharge_rear_money)
    TextView tvRechargeRearMoney;
    @BindView(R.id.btn_to_write_card)
    Button btnToWriteCard;
    Unbinder butterKnifeUnbinder;

    /**
     * The host activity, set in onAttach; attaching throws if the host does not implement the
     * interface.
     */
    private OnRechargeSuccessListener listener;
    private Bundle navBundle;

    // 数据
    private String cardNo;
    /**
     * These amounts are ints that are passed to BaseUtil.fenToYuanStr for display.
     */
    private int rechargeMoney;
    private int accountMoney;

    public interface OnRechargeSuccessListener{
        /**
         * 导航2-页面销毁
         * 导航3-去写卡
         * @param navType
         */
        void navigate2(int navType, Bundle bundle);
    }

    public ShowRechargeSuccessFragment() {
        // Required empty public constructor
    }

    public static ShowRechargeSuccessFragment newInstance(Bundle bundle) {
        ShowRechargeSuccessFragment fragment = new ShowRechargeSuccessFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnRechargeSuccessListener) {
            listener = (OnRechargeSuccessListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The values sit in a nested Bundle under the key bundle, not directly in the arguments,
        // and an absent int key reads as 0.
        if (getArguments() != null) {
            Bundle bundle = getArguments().getBundle("bundle");
            cardNo = bundle.getString("cardNo");
            accountMoney = bundle.getInt("accountMoney");
            rechargeMoney = bundle.getInt("rechargeMoney");
            bundle.getString("orderNo");
            bundle.getInt("payType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_recharge_success, container, false);
        navBundle = new Bundle();
        butterKnifeUnbinder = ButterKnife.bind(this,root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The after-recharge figure is the sum of the two ints before formatting. For example,
        // accountMoney 1500 and rechargeMoney 5000 give 6500, which is then formatted and suffixed
        // with 元.
        tvRechargeMoney.setText(String.format("%s元", BaseUtil.fenToYuanStr(rechargeMoney)));
        // The fixed prefix 3601 is added in front of cardNo before formatting.
        tvCardNo.setText(CardNoFormatter.formatCardNo("3601"+cardNo));
        tvRechargeBeforeMoney.setText(String.format("%s元", BaseUtil.fenToYuanStr(accountMoney)));
        tvRechargeRearMoney.setText(String.format("%s元", BaseUtil.fenToYuanStr(accountMoney+rechargeMoney)));
    }

    @OnClick(R.id.btn_to_write_card)
    public void toWirteCard(){
        // Sends event 3 with the empty navBundle.
        listener.navigate2(3,navBundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound before the host receives event 2.
        butterKnifeUnbinder.unbind();
        listener.navigate2(2, navBundle);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
