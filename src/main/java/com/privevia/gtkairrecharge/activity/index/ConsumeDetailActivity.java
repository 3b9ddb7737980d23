/*
 * Shows one consumption record on screen: its amounts, card, vehicle, entry and exit names and
 * times, and a list of stations passed that can be expanded and collapsed. onCreate binds the
 * views first. resetDownloadButton then reads the record and its detail list from the
 * "consume_record" and "detail" extras and gives the list a StationWayAdapter. Only after that
 * does bindTitleViews fill the text fields, so the record is in place before its getters are read.
 * onClick either closes the screen or toggles the station list.
 */
package com.privevia.gtkairrecharge.activity.index;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.adapter.DetailBaseAdapter;
import com.privevia.gtkairrecharge.adapter.StationWayAdapter;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.gtkairrecharge.bean.ConsumeDetailBean;
import com.privevia.gtkairrecharge.bean.ConsumeNewBean;
import com.privevia.gtkairrecharge.view.ArrowLine;
import com.privevia.gtkairrecharge.view.NonScrollListView;
import com.privevia.rechargesdk.utils.MoneyUtil;

import java.util.ArrayList;

public class ConsumeDetailActivity extends BaseActivity {

    /**
     * Starts as an empty bean so bindTitleViews has something to read when the intent carries no
     * extras. Otherwise it is replaced by whatever the "consume_record" extra holds.
     */
    ConsumeNewBean consumeRecord = new ConsumeNewBean();
    /**
     * Declared as DetailBaseAdapter but assigned a StationWayAdapter, and cast back to that type
     * when it is set on the list.
     */
    private DetailBaseAdapter adapter;
    /**
     * This same list goes to the adapter and to bindTitleViews. It becomes null when extras exist
     * but lack the "detail" key.
     */
    ArrayList<ConsumeDetailBean> details = new ArrayList<>();

    @BindView(R.id.lv_station_way)
    NonScrollListView lv_station_way;
    @BindView(R.id.al_show_way)
    ArrowLine al_show_way;
    @BindView(R.id.ll_show_station_way)
    LinearLayout ll_show_station_way;
    @BindView(R.id.tv_show_station_way)
    TextView tv_show_station_way;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.nest_station_way)
    LinearLayout nest_station_way;
    @BindView(R.id.lv_title_divide)
    LinearLayout lv_title_divide;
    @BindView(R.id.lv_title_divide_bottom)
    LinearLayout lv_title_divide_bottom;
    @BindView(R.id.ll_exit_item)
    LinearLayout ll_exit_item;

    @BindView(R.id.tv_settle_money)
    TextView tv_settle_money;//已结算金额
    @BindView(R.id.tv_unsettle_money)
    TextView tv_unsettle_money;//未结算金额
    @BindView(R.id.tv_small_sum)
    TextView tv_small_sum;//小计
    @BindView(R.id.tv_vlc_str)
    TextView tv_vlc_str;//车型
    @BindView(R.id.tv_cardid)
    TextView tv_cardid;//卡号
    @BindView(R.id.tv_cartype_str)
    TextView tv_cartype_str;//卡类型
    @BindView(R.id.tv_station_amount)
    TextView tv_station_amount;//出行站点
    @BindView(R.id.tv_enStr)
    TextView tv_enStr;//入口
    @BindView(R.id.tv_en_province)
    TextView tv_en_province;//入口省份
    @BindView(R.id.tv_exStr)
    TextView tv_exStr;//出口
    @BindView(R.id.tv_ex_province)
    TextView tv_ex_province;//出口省份
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;//出口时间
    @BindView(R.id.tv_begin_time)
    TextView tv_begin_time;//入口时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consume_detail);
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.recharge_record_bg));
        ButterKnife.bind(this);
        resetDownloadButton();
        bindTitleViews();
    }

    /**
     * With no extras it returns before creating an adapter, so the station list gets none and
     * consumeRecord keeps its empty default.
     */
    private void resetDownloadButton() {
        Bundle bundle = this.getIntent().getExtras();
        if(bundle==null)
        {
            return;
        }
        consumeRecord = bundle.getParcelable("consume_record");
        details = bundle.getParcelableArrayList("detail");
        if(details!=null&&details.size()>0) {
            String message = "bean from bundle: " + details.get(0).getBillSn().toString();
        }
        adapter = new StationWayAdapter(this,details);
        lv_station_way.setAdapter((StationWayAdapter)adapter);
    }

    private void bindTitleViews() {
        hideTitleBar();
        tvTitle.setText("消费详情");

        // Each amount is turned into a string before MoneyUtil.formatMoney formats it. The settled
        // and unsettled amounts get a label prefix, but the subtotal does not.
        String temp1 = "已结算金额："+MoneyUtil.formatMoney(String.valueOf(consumeRecord.getSettlementMoney()));
        tv_settle_money.setText(temp1);
        String temp2 = "未结算金额："+MoneyUtil.formatMoney(String.valueOf(consumeRecord.getUnSettlementMoney()));
        tv_unsettle_money.setText(temp2);
        String temp3 = MoneyUtil.formatMoney(String.valueOf(consumeRecord.getSmallSum()));
        tv_small_sum.setText(temp3);
        tv_cardid.setText(consumeRecord.getPaycardid());
        tv_vlc_str.setText(consumeRecord.getVlpcStr());
        tv_cartype_str.setText(consumeRecord.getEtcCardTypeStr());
        // The station count comes from the record's own getDeatils list, not from the separately
        // parcelled details. For example, three entries display "3个".
        String temp4 = consumeRecord.getDeatils().size()+"个";
        tv_station_amount.setText(temp4);
        tv_enStr.setText(consumeRecord.getEnStr());
        tv_exStr.setText(consumeRecord.getExStr());
        tv_begin_time.setText(consumeRecord.getEnTime());
        tv_end_time.setText(consumeRecord.getExTime());
        // The entry province comes from the first detail and the exit province from the last.
        // Both stay unset when details is null or empty. With a single entry, both fields show the
        // same province.
        if(details!=null&&details.size()>0) {
            tv_en_province.setText(details.get(0).getTollProvincename());
            tv_ex_province.setText(details.get(details.size()-1).getTollProvincename());
        }

        // A null or empty exit name hides the exit row and its bottom divider. onClick applies the
        // same test, so expanding the list does not bring that divider back.
        if(consumeRecord.getExStr()==null||consumeRecord.getExStr().equals(""))
        {
            ll_exit_item.setVisibility(View.GONE);
            lv_title_divide_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * btn_back finishes the activity, and the header row toggles the station list.
     */
    @OnClick({R.id.btn_back,R.id.ll_show_station_way})
    public void onClick(View v){
        switch(v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_show_station_way:
                // The arrow flips first, and its new state picks the branch. True expands the
                // station list and the title divider. False collapses them along with the bottom
                // divider.
                if(al_show_way.toggleDirection()){
                    tv_show_station_way.setText("收起");
                    nest_station_way.setVisibility(View.VISIBLE);
                    lv_title_divide.setVisibility(View.VISIBLE);
                    // The bottom divider returns only when an exit name exists, which matches the
                    // hiding rule in bindTitleViews.
                    if(consumeRecord.getExStr()!=null&&!consumeRecord.getExStr().equals(""))
                        lv_title_divide_bottom.setVisibility(View.VISIBLE);
                }else
                {
                    tv_show_station_way.setText("展开");
                    nest_station_way.setVisibility(View.GONE);
                    lv_title_divide.setVisibility(View.GONE);
                    lv_title_divide_bottom.setVisibility(View.GONE);
                }
                break;
        }
    }
}
