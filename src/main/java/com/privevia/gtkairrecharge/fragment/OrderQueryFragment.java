/*
 * Lets the user start an order lookup in one of two modes, chosen by the tabIndex argument. In
 * mode 0 the user picks a certificate type from a popup and types an ID number, which is checked
 * before ObuOrderDetailActivity opens. In mode 1 loadData asks the server for the cards bound to
 * this device, onSuccess fills cardNumbers, and the chosen card opens LocalGoodsOrderActivity.
 * selectedIndex is shared state: initViews, onSuccess and the popup set it, and queryObuOrder
 * reads it. Network errors end in a single reused notice dialog.
 */
package com.privevia.gtkairrecharge.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.LocalGoodsOrderActivity;
import com.privevia.gtkairrecharge.activity.ObuOrderDetailActivity;
import com.privevia.gtkairrecharge.c.AppConstants;
import com.privevia.gtkairrecharge.http.OkHttpManager;
import com.privevia.gtkairrecharge.http.base.okhttp.OkHttpRequest;
import com.privevia.gtkairrecharge.util.AppKeyboardUtils;
import com.privevia.gtkairrecharge.util.AppUtil;
import com.privevia.gtkairrecharge.util.DeviceInfo;
import com.privevia.gtkairrecharge.util.IdCardValidator;
import com.privevia.gtkairrecharge.util.PopupUtils;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.util.dialog.NoteDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderQueryFragment extends BaseSubFragment {

	@InjectView(R.id.tv_id_type)
	TextView tvIdType;
	@InjectView(R.id.iv_select_id_type)
	ImageView ivSelectIdType;
	@InjectView(R.id.ll_select_id_type)
	LinearLayout llSelectIdType;
	@InjectView(R.id.et_id_number)
	EditText etIdNumber;
	@InjectView(R.id.btn_query)
	Button btnQuery;
	@InjectView(R.id.ll_parent)
	LinearLayout llParent;

	/**
	 * -1 means nothing is chosen yet. Mode 0 stores a value taken from AppConstants.indexes, and
	 * mode 1 stores a position in cardNumbers.
	 */
	int selectedIndex = -1;
	/**
	 * These offsets place the popup at (xOffset, yOffset + yOffsetExtra) relative to llParent in
	 * selectIdType.
	 */
	int yOffsetExtra = 0;
	int yOffset = 0;
	int xOffset = 0;

	PopupWindow idTypePopup;
	@InjectView(R.id.iv_card_type)
	ImageView ivCardType;

    /**
     * Holds the card numbers parsed from the binding response; it stays empty until a successful
     * load in mode 1.
     */
    private List<String> cardNumbers = new ArrayList<String>();
    @InjectView(R.id.ll_card_no)
    LinearLayout llCardNo;
    @InjectView(R.id.tv_card_type_label)
    TextView tvCardTypeLabel;

	@InjectView(R.id.iv_order_icon)
	ImageView ivOrderIcon;

	int tabIndex;

	/**
	 * The tab index travels in the arguments bundle, which onViewCreated reads. The fragment must
	 * therefore be built here, because getArguments() would otherwise return null.
	 */
	public static OrderQueryFragment newInstance(int tabIndex) {
		OrderQueryFragment fragment = new OrderQueryFragment();

		Bundle bundle = new Bundle();
		bundle.putInt("tabIndex", tabIndex);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_obu_order_query;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		tabIndex = getArguments().getInt("tabIndex");
		initViews();
	}

	@Override
	protected void loadData() {
		// Only the card tab needs remote data; the request code passed here is the one onSuccess
		// switches on.
		if (tabIndex == 1){
			String imei = DeviceInfo.getImei(baseActivity);

			showMessage("正在加载,请稍候...");
			Map<String,String> params = new HashMap<>();
			params.put("deviceNo",imei);
			OkHttpRequest request = new OkHttpRequest("http://203.0.113.10:8020/arsapp-jx/card/binding","GET",params);
			OkHttpManager.postOnActivity(baseActivity, request, 0x2841, this);
		}
	}

	private void initViews(){
		AppUtil.limitInputChars(etIdNumber);
		llSelectIdType.addOnLayoutChangeListener(new OrderQueryLayoutChangeListener(this));

		// Mode 1 restyles the selector as a card picker and hides the card-type icon and
		// card-number row. Mode 0 preselects the first certificate type, so a query can run
		// without opening the popup.
		if (tabIndex == 1){
			ivOrderIcon.setImageResource(R.drawable.local_goods_order_icon);
			ivCardType.setVisibility(View.GONE);
			tvCardTypeLabel.setText("赣通卡号");
			tvCardTypeLabel.setTextColor(getResources().getColor(R.color.black_54));
			tvIdType.setHint("请选择赣通卡卡号");
			llCardNo.setVisibility(View.GONE);
			ivSelectIdType.setImageResource(R.drawable.arrow_down_green);
		}else{
			tvIdType.setText(AppConstants.certificateTypes.get(0));
			selectedIndex = AppConstants.indexes[0];
		}
	}

	@OnClick(R.id.btn_query)
	public void queryObuOrder() {
		if (tabIndex == 0){
			String id = etIdNumber.getText().toString();

			if (selectedIndex < 0) {
				ToastUtil.show(baseActivity, "请选择证件类型！");
			} else if (TextUtils.isEmpty(id)) {
				ToastUtil.show(baseActivity, "请输入证件号码！");
			} else {
				// Indexes 0 and 4 count as identity-card types and are checked by IdCardValidator;
				// any other type skips validation. For example, selectedIndex 2 with any non-empty
				// text opens the detail screen directly.
				boolean isIdCard = (selectedIndex == 0 || selectedIndex == 4) ;

				if(!isIdCard || new IdCardValidator().validate(id)) {
					Intent intent = new Intent(baseActivity, ObuOrderDetailActivity.class);
					Bundle bundle = new Bundle();
					// These key names must match the ones ObuOrderDetailActivity reads.
					bundle.putInt("idTye", selectedIndex);
					bundle.putString("id", id);
					intent.putExtras(bundle);
					baseActivity.startActivity(intent);
				}else{
					ToastUtil.show(getActivity(), "请输入正确的身份证号码");
				}
			}
		}else{
			// A card must be picked first; the chosen position then indexes into cardNumbers.
			if (selectedIndex < 0) {
				ToastUtil.show(baseActivity, "请选择赣通卡卡号！");
			}else{
				Intent intent = new Intent(baseActivity, LocalGoodsOrderActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("cardno", cardNumbers.get(selectedIndex));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	}

	Dialog networkDialog;

	@OnClick(R.id.ll_select_id_type)
	public void selectIdType() {
		AppKeyboardUtils.hideKeyboard(etIdNumber);

		int[] indexes = AppConstants.indexes;
		String[] data = new String[]{};
		// Mode 0 lists the certificate types and mode 1 lists the loaded card numbers. If no cards
		// are loaded yet, data stays empty and the method returns without showing a popup.
		if (tabIndex == 0){
			data = new String[indexes.length];
			AppConstants.certificateTypes.toArray(data);
		} else if (cardNumbers != null && cardNumbers.size() > 0) {
			data = new String[cardNumbers.size()];
			cardNumbers.toArray(data);
		}
		if (data == null || data.length == 0) {
			return;
		}

		LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(baseActivity).inflate(R.layout.list_view, null);
		// The list is sized to the selector row's current width.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(llSelectIdType.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
		ListView listView = (ListView) linearLayout.findViewById(R.id.list_view);
		listView.setLayoutParams(layoutParams);

		listView.setAdapter(new ArrayAdapter<String>(baseActivity, R.layout.list_item_text_view, data));
		// One PopupWindow is kept, and later opens only replace its content.
		if (idTypePopup == null) {
			idTypePopup = PopupUtils.createWrapContentPopup(baseActivity, linearLayout);
		} else {
			idTypePopup.setContentView(linearLayout);
		}
		idTypePopup.showAtLocation(llParent, Gravity.NO_GRAVITY, xOffset, yOffset + yOffsetExtra);
		// The item listener receives the same data array and indexes that were used to build the
		// list.
		listView.setOnItemClickListener(new OrderQueryIdTypeItemClickListener(this, data, indexes));
	}

    @Override
    public void onSuccess(int requestCode, int statusCode, String response, com.squareup.okhttp.Response okHttpResponse) {
		dismissLoading();
        switch (requestCode) {
            case 0x2841:
                // Any status other than 200 only dismisses the loading indicator.
                if (statusCode == 200) {
                // A non-null empty list means no card is bound, and a prompt dialog is shown. A
                // null result leaves cardNumbers unchanged.
                List<String> cards = AppUtil.fromJsonType(response,new OrderQueryStringListTypeToken(this));
				if (cards != null){
					if (cards.size() == 0){
						NoteDialog.showNoteDialog(baseActivity, "尚未查询到您已绑卡，请先去绑卡",new OrderQueryAddCardClickListener(this)).show();
					}else{
						// Replaces any earlier load instead of appending to it.
						cardNumbers.clear();
						for (String card : cards) {
							// Only entries with exactly three comma-separated parts are kept, and
							// only their first part is stored: "A,B,C" adds "A", while "A,B" is
							// skipped.
							String[] cardInfos = card.split(",");
							if (cardInfos!= null && cardInfos.length == 3){
								cardNumbers.add(cardInfos[0]);
							}
						}
					}
				}
				// Preselects the first card so the query button works without opening the popup.
				if (cardNumbers != null && cardNumbers.size() > 0) {
					tvIdType.setText(cardNumbers.get(0));
					selectedIndex = 0;
				}
                }
				break;
        }
    }

    @Override
    public void onHttpError(int requestCode, int statusCode, String response, com.squareup.okhttp.Response okHttpResponse) {
		dismissLoading();
		showNetworkError();

    }

    @Override
    public void onFailure(int requestCode, String errMsg, com.squareup.okhttp.Request okHttpRequest, IOException e) {
		dismissLoading();
		showNetworkError();
    }

	/**
	 * The dialog is created once and reused. It is shown only if it is not already visible, so
	 * repeated failures do not stack dialogs.
	 */
	private void showNetworkError(){
		if(networkDialog == null){
			networkDialog = NoteDialog.showUncancelableNoteDialog(baseActivity
					, "提示", "网络异常，请稍候重试！","我知道了"
					,new OrderQueryDismissClickListener(this));
		}
		if(!networkDialog.isShowing()){
			networkDialog.show();
		}
	}

    /**
     * Only hides the error layout; it does not reissue the card request.
     */
    public void refresh() {
		hideErrorLayout();
	}
}
