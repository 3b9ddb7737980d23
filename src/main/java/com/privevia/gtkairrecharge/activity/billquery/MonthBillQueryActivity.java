/*
 * Shows a yearly bill for one of the user's cards. On creation it fetches the card list, picks the
 * first card and requests that card's bill for the current calendar year. The year response fills
 * the totals, feeds per-month totals to the line chart and stores each month's summary in
 * monthSummaryMap, keyed by month number. Selecting a chart point looks that month up and redraws
 * the pie chart and fee labels; clicking a point or the detail text opens
 * MonthBillDetailsActivity. Bottom-sheet pickers change the card or year and request the bill
 * again, and failed requests show a dialog that retries or leaves.
 */
package com.privevia.gtkairrecharge.activity.billquery;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bralanex.lincechatsupport.LineChatView;
import com.privevia.cards.BaseUtil;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.card.CardBindingActivity;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.gtkairrecharge.bean.CardManagerInfo;
import com.privevia.gtkairrecharge.bean.MonthSummaryInfo;
import com.privevia.gtkairrecharge.bean.YearBillInfo;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.util.CardNoFormatter;
import com.privevia.gtkairrecharge.util.DateUtil;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.http.bean.CardList;
import com.privevia.gtkairrecharge.http.model.DataObjectModel;
import com.privevia.gtkairrecharge.view.VerticalScrollView;
import com.privevia.log.LogUtil;
import com.zhy.autolayout.utils.AutoUtils;
import com.zyyoona7.picker.ex.YearWheelView;
import com.zyyoona7.wheel.WheelView;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class MonthBillQueryActivity extends BaseActivity {

    /**
     * Month number (January is 1) mapped to that month's summary, filled by bindYearBill and read
     * when a chart point is selected; the TreeMap keeps keys in ascending month order.
     */
    private Map<Integer, MonthSummaryInfo> monthSummaryMap = new TreeMap<>();
    private LineChatView lineChatView;
    /**
     * year is the four-digit year as text, used both for the request and to preset the year wheel;
     * rate is the last chart index as text and is sent as the "month" extra; cardNo is set by
     * bindCard.
     */
    private String year, cardNo, rate;
    /**
     * Summary of the month last selected on the line chart; it stays null until a point is
     * selected, and openMonthDetails passes it as it is.
     */
    private MonthSummaryInfo monthSummary;
    private CardManagerInfo selectedCard;
    private List<CardManagerInfo> cardList;
    /**
     * Wheel position in the card picker, reset to 0 each time the picker opens, so confirming
     * without scrolling picks the first card.
     */
    private int selectedCardIndex;
    PieChart pieChart;
    @BindView(R.id.tv_card_no)
    AppCompatTextView tvCardNo;
    @BindView(R.id.iv_select_card)
    AppCompatImageView ivSelectCard;
    @BindView(R.id.tv_bind_card)
    AppCompatTextView tvBindCard;
    @BindView(R.id.tv_select_year)
    AppCompatTextView tvSelectYear;
    @BindView(R.id.ll_select_card_head)
    LinearLayout llSelectCardHead;
    @BindView(R.id.tv_vehicle_plate_color)
    AppCompatTextView tvVehiclePlateColor;
    @BindView(R.id.tv_all_money)
    AppCompatTextView tvAllMoney;
    @BindView(R.id.tv_all_number)
    AppCompatTextView tvAllNumber;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.tv_line_one)
    TextView tvLineOne;
    @BindView(R.id.tv_consumption_category)
    AppCompatTextView tvConsumptionCategory;
    @BindView(R.id.tv_consumption_info)
    AppCompatTextView tvConsumptionInfo;
    @BindView(R.id.extend_money)
    AppCompatTextView extendMoney;
    @BindView(R.id.extend_money_number)
    AppCompatTextView extendMoneyNumber;
    @BindView(R.id.ll_info_one)
    LinearLayout llInfoOne;
    @BindView(R.id.pass_money)
    AppCompatTextView passMoney;
    @BindView(R.id.pass_money_number)
    AppCompatTextView passMoneyNumber;
    @BindView(R.id.ll_info_two)
    LinearLayout llInfoTwo;
    @BindView(R.id.sc_chart)
    VerticalScrollView mVerticalScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initViews writes to tvSelectYear, and both charts must exist
        // before loadInitialData, whose callbacks draw into them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_bill_query);
        ButterKnife.bind(this);
        com.githang.statusbar.StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        setTitleText("");
        initViews();
        loadInitialData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 取消未完成的请求
        ApiClient.getInstance().cancelRequest(16);
        ApiClient.getInstance().cancelRequest(83);
    }

    private void loadInitialData() {
        loadCards();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Default year is the device's current calendar year.
        year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        tvSelectYear.setText(String.format("", year));
        initLineChart();
        initPieChart();
    }

    private void initLineChart() {
        lineChatView = findViewById(R.id.line_chat);
        lineChatView.setLineChatBorkenLineThicknessDp(4);
        lineChatView.setLineChatBorkenLinePointCircleRadiusDp(4);
        lineChatView.setLineChatBorkenLinePointThicknessDp(2);
        lineChatView.setLineChatBorkenLineSelectPointCircleRadiusDp(5);
        lineChatView.setLineChatXAxisWidthDp(1);
        lineChatView.setLineChatXAxisDataTextSizeSp(12);
        lineChatView.setLineChatYLineIntervalDp(35);
        lineChatView.setLineChatYLineThicknessDp(1);
        lineChatView.setLineChatMoveHintViewTextSizeSp(13);
        lineChatView.setLineChatMoveXLineThicknessDp(2);
        lineChatView.setHintSizeDp(102, 52);

        // Selecting a point only updates the pie chart and labels; clicking opens the details
        // screen. A click does not refresh monthSummary, so details receive the summary of the
        // last selected point.
        lineChatView.setOnSelectRateClickListener(new LineChatView.OnRateSelectListener() {
            @Override
            public void onRateClick(int index) {
                rate = String.valueOf(index);
                openMonthDetails();
            }

            @Override
            public void onRateSelected(int index) {
                rate = String.valueOf(index);
                tvConsumptionCategory.setText(String.format("", rate));
                // The chart index is used directly as the month key, so a month missing from the
                // response gives null here and leaves the previous pie and labels on screen.
                monthSummary = monthSummaryMap.get(index);
                if (monthSummary != null) {
                    bindMonthSummary(monthSummary);
                }
            }
        });
        AutoUtils.auto(lineChatView);
    }

    private void initPieChart() {
        pieChart = findViewById(R.id.pc_chat);
        // Slices show each fee's share of the total rather than the raw amount, so fees of 300 and
        // 100 show as 75% and 25%.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false); // 是否显示描述
        pieChart.setDragDecelerationFrictionCoef(0.95f);  //摩擦系数，越大，惯性越大

        pieChart.setExtraOffsets(30, 5, 30, 20); //偏移量
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        pieChart.setTransparentCircleColor(Color.WHITE);

        pieChart.setTransparentCircleAlpha(110);

        // Hole and transparent circle share one radius, so only a ring of the pie is drawn.
        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(58f);

        pieChart.setDrawCenterText(false);

        pieChart.setRotationAngle(30);
        pieChart.setRotationEnabled(false); //是否可以旋转
        pieChart.setHighlightPerTapEnabled(true); //是否高亮当前的模块

        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        });
        // 动画效果
        pieChart.animateY(1400, Easing.EaseInOutQuad);
        Legend l = pieChart.getLegend(); //获取图标， 注意：这个地方是获取图表，而不是创建图表
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);  //水平和垂直排列方式
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL); //垂直还是水平
        l.setDrawInside(false);
        l.setEnabled(false);
        AutoUtils.auto(pieChart);
    }

    /**
     * 刷新饼状图表
     */
    @SuppressLint("DefaultLocale")
    private void bindMonthSummary(MonthSummaryInfo summaryInfo) {
        // Two slices in fixed order, expand fee then pass fee; the colors list below uses the same
        // order, so orange is the expand fee and blue the pass fee. Both fee strings must parse as
        // numbers or a NumberFormatException is thrown.
        List<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(Float.parseFloat(summaryInfo.getExpandFee()), ""));
        entries.add(new PieEntry(Float.parseFloat(summaryInfo.getPassFee()), ""));

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        List<Integer> colors = new ArrayList<>();
        colors.add(ColorTemplate.rgb("#FB8C00"));
        colors.add(ColorTemplate.rgb("#1E88E5"));
        dataSet.setColors(colors);
        dataSet.setSelectionShift(0f);
        dataSet.setValueLineColor(101);
        dataSet.setValueLinePart1Length(0.4f);
        dataSet.setValueLinePart2Length(0.8f);
        dataSet.setValueLineWidth(2f);
        dataSet.setUsingSliceColorAsValueLineColor(true);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter(pieChart));
        data.setValueTextSize(15f);
        // Each percent label takes its slice's color, because the text colors reuse the slice
        // color list.
        data.setValueTextColors(colors);
        pieChart.setData(data);
        // Clears any slice highlight left over from the previously shown month.
        pieChart.highlightValues(null);
        pieChart.setDrawEntryLabels(false);
        pieChart.invalidate();
        // The label parses the fee with Long.parseLong before BaseUtil.fenToYuanStr, so a fee with
        // a decimal point throws NumberFormatException here even though the float parse above
        // accepted it.
        extendMoney.setText(String.format("", BaseUtil.fenToYuanStr(Long.parseLong(summaryInfo.getExpandFee()))));
        extendMoneyNumber.setText(String.format(Locale.SIMPLIFIED_CHINESE, "", summaryInfo.getExpandCount()));
        passMoney.setText(String.format("", BaseUtil.fenToYuanStr(Long.parseLong(summaryInfo.getPassFee()))));
        passMoneyNumber.setText(String.format(Locale.SIMPLIFIED_CHINESE, "", summaryInfo.getPassCount()));
    }

    @OnClick({R.id.iv_select_card, R.id.tv_bind_card, R.id.tv_select_year, R.id.tv_consumption_info})
    public void onClick(View view) {
        // The card and year ids share one case; the inner check splits them into the two pickers.
        switch (view.getId()) {
            case R.id.iv_select_card:
            case R.id.tv_select_year:
                if (view.getId() == R.id.iv_select_card) {
                    showCardPicker();
                } else {
                    showYearPicker();
                }
                break;
            case R.id.tv_bind_card:
                startActivity(new Intent(this, CardBindingActivity.class));
                break;
            case R.id.tv_consumption_info:
                openMonthDetails();
                break;
        }
    }

    /**
     * Shows a wait dialog and requests the card list; on a non-empty list it selects the first
     * card, binds it and loads its year bill, and on an empty or null list it sends the user to
     * card binding and closes this screen.
     */
    private void loadCards() {
        showWaitDialog("");
        ApiClient.getInstance().queryCardList("", new HttpCallback<CardList>() {
            @Override
            public void onSuccess(Response<CardList> response) {
                dismissProgressDialog();
                // Replaces the list the card picker shows, so the picker always reflects the
                // latest response.
                cardList = response.body().getObject().getCardInfoList();
                if (cardList != null && cardList.size() > 0) {
                    // bindCard must run before loadYearBill because it sets cardNo and the request
                    // reads selectedCard.
                    selectedCard = cardList.get(0);
                    bindCard(selectedCard);
                    loadYearBill(cardNo, year);
                } else {
                    ToastUtil.showToast(context, "");
                    navigateTo(CardBindingActivity.class);
                    finish();
                }
            }

            @Override
            public void onFailure(Response<CardList> response, String resultCode, String retMessage) {
                dismissProgressDialog();
                // Type 1 makes the dialog retry loadCards or finish the activity.
                showErrorDialog(retMessage, 1);
            }

            @Override
            public void onError(int requestId, String message) {
                dismissProgressDialog();
                showErrorDialog("", 1);
            }
        });
    }

    /**
     * 加载所选年份的账单
     */
    private void loadYearBill(String cardNo, String year) {
        showWaitDialog("");
        // The request is keyed by year plus the selected card's vehicle color and plate, so
        // selectedCard must be set before this runs.
        ApiClient.getInstance().queryYearBill(year, selectedCard.getVehicleColor(), selectedCard.getVehiclePlate(), new HttpCallback<DataObjectModel<YearBillInfo>>() {
            @Override
            public void onSuccess(Response<DataObjectModel<YearBillInfo>> response) {
                dismissProgressDialog();
                // An empty YearBillInfo stands in when the body is null, so the totals and chart
                // still update instead of keeping the previous card's figures.
                YearBillInfo yearBillInfo = new YearBillInfo();
                if (response.body() != null) {
                    yearBillInfo = response.body().getModule();
                }
                tvAllMoney.setText(String.format("", BaseUtil.fenToYuanStr(yearBillInfo.getAllTotalFee())));
                tvAllNumber.setText(String.format(Locale.SIMPLIFIED_CHINESE, "", yearBillInfo.getAllTotalCount()));
                bindYearBill(yearBillInfo);
            }

            @Override
            public void onFailure(Response<DataObjectModel<YearBillInfo>> response, String resultCode, String retMessage) {
                dismissProgressDialog();
                // Type 2 makes the dialog retry this year request; declining only closes the
                // dialog and keeps the screen.
                showErrorDialog(retMessage, 2);
            }

            @Override
            public void onError(int requestId, String message) {
                dismissProgressDialog();
                showErrorDialog("", 2);
            }
        });
    }

    /**
     * 绑定卡片信息
     */
    private void bindCard(CardManagerInfo selectedCard) {
        // Stored so later year reloads from the pickers and error dialog have the current card
        // number.
        cardNo = selectedCard.getCardNo();
        tvCardNo.setText(CardNoFormatter.formatCardNo(cardNo));
        // The vehicle color must be an integer string, since it is parsed before being turned into
        // a color name.
        tvVehiclePlateColor.setText(String.format("", selectedCard.getVehiclePlate(), CardNoFormatter.getPlateColorName(Integer.parseInt(selectedCard.getVehicleColor()))));
    }

    /**
     * 绑定年账单
     */
    private void bindYearBill(YearBillInfo yearBillInfo) {
        // Month number to that month's total in yuan for the line chart. For example, a bill month
        // in March gives Calendar.MONTH 2, plus 1 gives key 3.
        Map<Integer, Double> yearBillMap = new TreeMap<>();
        List<MonthSummaryInfo> months = yearBillInfo.getMonths();
        if (months != null && months.size() > 0) {
            // The chart area is hidden when the year has no months; the line chart still receives
            // the empty map.
            mVerticalScrollView.setVisibility(View.VISIBLE);
            for (MonthSummaryInfo month : months) {
                String billMonth = month.getBillMonth();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(DateUtil.parseDate(billMonth, DateUtil.MONTH_FORMAT));
                int curMonth = calendar.get(Calendar.MONTH) + 1;
                yearBillMap.put(curMonth, Double.valueOf(BaseUtil.fenToYuanStr(Long.parseLong(month.getTotalFee()))));
                monthSummaryMap.put(curMonth, month);
            }
        } else {
            mVerticalScrollView.setVisibility(View.GONE);
        }
        lineChatView.setBrokenLineData(yearBillMap);
        lineChatView.invalidate();
    }

    /**
     * 选择卡片
     */
    private void showCardPicker() {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(MonthBillQueryActivity.this);
        View view = View.inflate(MonthBillQueryActivity.this, R.layout.dialog_select_card_no, null);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        WheelView wvCardNo = (WheelView) view.findViewById(R.id.wv_card_no);
        //将布局设置给Dialog
        mBottomSheetDialog.setContentView(view);

        tvCancel.setOnClickListener(v -> mBottomSheetDialog.dismiss());

        tvConfirm.setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
            // Reads the index the wheel last reported, then rebinds the card and reloads the bill
            // for the year already chosen.
            selectedCard = cardList.get(selectedCardIndex);
            bindCard(selectedCard);
            loadYearBill(cardNo, year);
        });
        wvCardNo.setData(cardList);
        wvCardNo.setOnItemSelectedListener((parent, item, position) -> {
            LogUtil.i("" + item.toString());
            selectedCardIndex = position;
        });
        // Reset after setData so every opening starts from the first card.
        selectedCardIndex = 0;
        mBottomSheetDialog.show();
    }

    /**
     * 选择年份
     */
    private void showYearPicker() {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(MonthBillQueryActivity.this);
        View view = View.inflate(MonthBillQueryActivity.this, R.layout.dialog_select_year, null);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        YearWheelView yearWheelView = (YearWheelView) view.findViewById(R.id.wv_year);
        //将布局设置给Dialog
        mBottomSheetDialog.setContentView(view);

        tvCancel.setOnClickListener(v -> mBottomSheetDialog.dismiss());
        // The wheel's pick becomes the year only on confirm; cancel keeps the year shown.
        final String[] pickedYear = {year};

        tvConfirm.setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
            year = pickedYear[0];

            // The chosen year is also handed to the line chart before the new bill arrives.
            lineChatView.setExtraData(year + "");

            tvSelectYear.setText(String.format("", year));
            loadYearBill(cardNo, year);
        });
        // The wheel opens on the year currently shown, which must be numeric text.
        yearWheelView.setSelectedYear(Integer.parseInt(year));
        yearWheelView.setOnItemSelectedListener((wheelView, selectedYear, position) -> pickedYear[0] = String.valueOf(selectedYear));
        mBottomSheetDialog.show();
    }

    /**
     * 查看账单详情
     */
    private void openMonthDetails() {
        // rate and monthSummary stay null until a chart point is selected, so the details screen
        // can receive null for "month" and "monthSummaryInfo".
        Intent billDetails = new Intent(this, MonthBillDetailsActivity.class);
        billDetails.putExtra("cardInfo", selectedCard);
        billDetails.putExtra("year", year);
        billDetails.putExtra("month", rate);
        billDetails.putExtra("monthSummaryInfo", monthSummary);
        startActivity(billDetails);
    }

    /**
     * 显示通用错误弹框
     */
    private void showErrorDialog(String message, final int type) {
        // type 1 (card list failed): positive retries loadCards, negative or Back finishes the
        // activity. type 2 (year bill failed): positive retries loadYearBill, negative or Back
        // only closes the dialog. Any other type just closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle("");
        builder.setPositiveButton("", (dialog, which) -> {
            dialog.dismiss();
            if (type == 1) {
                loadCards();
            } else if (type == 2) {
                loadYearBill(cardNo, year);
            }
        });
        builder.setNegativeButton("", (dialog, which) -> {
            dialog.dismiss();
            if (type == 1) {
                finish();
            }
        });
        Dialog dialog = builder.create();
        // Touching outside does not close the dialog, so the user has to pick an action or press
        // Back.
        dialog.setCanceledOnTouchOutside(false);
        // Back is consumed here so it follows the same type rules as the negative button instead
        // of closing the dialog without them.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog1.dismiss();
                if (type == 1) {
                    finish();
                }
                return true;
            }
            return false;
        });
        dialog.show();
    }
}
