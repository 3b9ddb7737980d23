/*
 * Manual-entry screen where the user types a 16-digit card number and a plate number and picks a
 * plate colour from a bottom-sheet wheel, then hands them to the presenter for checking. The
 * presenter is injected through setPresenter, started in onResume and stopped in onStop. When the
 * check passes it calls submitCardInfo, which packs the values captured at the last button press
 * into a Parcelable and asks the host activity to navigate to page 1. Destroying the view tells
 * the host to navigate to page 2.
 */
package com.privevia.gtkairrecharge.fragment.nocardrecharge.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.mvp.nocardrecharge.contract.AddCardNoPresenter;
import com.privevia.gtkairrecharge.mvp.nocardrecharge.contract.AddCardNoView;
import com.privevia.gtkairrecharge.base.BaseFragment2;
import com.privevia.gtkairrecharge.util.CardNoFormatter;
import com.privevia.gtkairrecharge.http.bean.EtcRechargeCardInfo;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 手动输入卡号和车牌
 */
public class AddCardNoFragment extends BaseFragment2 implements AddCardNoView {
	@BindView(R.id.ed_card_no)
	AppCompatEditText edCardNo;
	@BindView(R.id.tv_plate_color)
	TextView tvPlateColor;
	@BindView(R.id.ed_card_plate)
	AppCompatEditText edCardPlate;
	@BindView(R.id.btn_to_recharge)
	Button btnToRecharge;
	/**
	 * Custom keyboard attached in initKeyboard and dropped in onDestroyView.
	 */
	private top.yinxueqin.dialogkeyboardlibrary.b_2 keyboard;
	
	Unbinder unbinder;
	private OnFragmentInteractionListener listener;
	/**
	 * Created in onCreateView and reused by every submitCardInfo call under the key "cardInfo".
	 */
	private Bundle  bundle;
	private AddCardNoPresenter presenter;
	/**
	 * Captured in onViewClicked with all spaces removed, and read later by submitCardInfo.
	 */
	String cardNo;
	String cardPlate;
	/**
	 * 底部弹出选择车牌颜色
	 */
	BottomSheetDialog colorDialog;
	/**
	 * 颜色对应的索引，从0开始
	 */
	int colorIndex = 0;
	/**
	 * 车牌颜色名称
	 */
	String colorName = "蓝色";
	/**
	 * 车牌颜色代码
	 */
	int colorCode = 0;
	public AddCardNoFragment() {
	}


	/**
	 * Must run after ButterKnife binding, because it uses edCardNo and edCardPlate; onViewCreated
	 * provides that order.
	 */
	private void initKeyboard() {
		//创建键盘对象
		keyboard = new top.yinxueqin.dialogkeyboardlibrary.b_2(getActivity());
		//绑定edittext
		keyboard.a(new EditText[]{edCardNo});
		//设置空的键盘回调
		keyboard.a(new EmptyNumberKeyListener());

		keyboard.a(new EmptyKeyboardDoneListener());
		// The plate field gets only a touch listener built around the same keyboard object, while
		// the card field is passed in the bound-field array above.
		edCardPlate.setOnTouchListener(new top.yinxueqin.dialogkeyboardlibrary.a_2(keyboard, 9, -1));
	}


	@OnClick(R.id.tv_plate_color)
	public void selectColor() {
		showColorDialog();
	}

	/**
	 * Fires while the wheel scrolls, so it only stages a choice; colorCode does not change until
	 * OK runs confirmColor.
	 */
	WheelPicker.OnItemSelectedListener colorSelectedListener = (picker, data, position) -> {
		colorIndex = position;
		colorName = (String) data;
	};

	/**
	 * 确认所选车牌颜色
	 */
	private void confirmColor() {
		// The code is the wheel position, so picking "黄色" at position 1 gives colorCode 1, which
		// is later sent as vlpc.
		colorCode = colorIndex;
		tvPlateColor.setText(colorName);
	}

	/**
	 * 弹出车牌颜色选择器
	 */
	private void showColorDialog() {
		colorDialog = new BottomSheetDialog(getActivity());
		View dialog = View.inflate(getActivity(), R.layout.dialog_wheel_vhicle_color, null);
		Button btnOk = (Button) dialog.findViewById(R.id.btn_dialog_bottom_sheet_ok);
		Button btnCancel = (Button) dialog.findViewById(R.id.btn_dialog_bottom_sheet_cancel);
		WheelPicker colorPicker = (WheelPicker) dialog.findViewById(R.id.whp_veh_color);
		colorDialog.setContentView(dialog);
		colorDialog.setTitle("选择车牌颜色");

		List<String> colorData = new ArrayList<>();
		colorData.add("蓝色");
		colorData.add("黄色");
		colorData.add("黑色");
		colorData.add("白色");
		colorData.add("渐变绿色");
		colorData.add("黄绿双拼色");
		colorData.add("蓝白渐变色");
		// The staged choice is reset to the first entry on every opening, so pressing OK without
		// any selection event confirms "蓝色" with code 0.
		colorIndex = 0;
		colorName = colorData.get(0);
		colorPicker.setData(colorData);
		colorPicker.setOnItemSelectedListener(colorSelectedListener);

		btnOk.setOnClickListener(view -> {
			// OK both closes the sheet and commits the staged choice; Cancel only closes it,
			// leaving colorCode and the label unchanged.
			colorDialog.dismiss();
			confirmColor();
		});

		btnCancel.setOnClickListener(view -> colorDialog.dismiss());

		colorDialog.show();
	}


	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host activity must implement the callback interface; otherwise attaching fails with
		// a RuntimeException.
		if (context instanceof OnFragmentInteractionListener) {
			listener = (OnFragmentInteractionListener) context;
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
		View view = inflater.inflate(R.layout.fragment_add_card_no_recharge, container, false);
		unbinder = ButterKnife.bind(this, view);
		bundle = new Bundle();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (keyboard != null) {
			keyboard = null;
		}
		// After unbinding, the bound view fields are null, which is why the focus listener checks
		// edCardNo for null.
		unbinder.unbind();
		listener.navigate4(2,null);
	}

	@Override
	public void onResume() {
		super.onResume();
		// presenter must already be set through setPresenter by this point, or this call throws a
		// NullPointerException.
		presenter.start();
	}

	@Override
	public void onStop() {
		super.onStop();
		presenter.stop();
		// Dismissing and clearing the sheet here means no colour dialog stays open after the
		// fragment stops.
		if (colorDialog != null){
			colorDialog.dismiss();
			colorDialog = null;
		}
	}

	@OnClick(R.id.btn_to_recharge)
	public void onViewClicked() {
		// For example, "1234 5678 9012 3456" becomes a 16-character string and passes the length
		// check; the plate is only trimmed.
		cardNo = edCardNo.getText().toString().trim().replaceAll(" ", "");
		cardPlate = edCardPlate.getText().toString().trim();
		if (!TextUtils.isEmpty(cardNo) && !TextUtils.isEmpty(cardPlate)){
			if (cardNo.length() == 16){
				presenter.checkCardInfo(cardNo,colorCode,cardPlate);
			}else {
				TipDialog.show((AppCompatActivity) getActivity(),"请输入正确卡号",TipDialog.TYPE.WARNING).setTipTime(3000);
			}
		}else {
			// An empty card number or an empty plate gets this prompt before the length check is
			// reached.
			TipDialog.show((AppCompatActivity) getActivity(),"请输入卡号和车牌号码",TipDialog.TYPE.WARNING).setTipTime(3000);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initKeyboard();
		tvPlateColor.setText("蓝色");
		//卡号输入框获取焦点时去掉空格，失去焦点时格式化卡号
		edCardNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (edCardNo != null) {
					if (hasFocus) {
						/*获取焦点，去掉所有空格*/
						edCardNo.setText(edCardNo.getText().toString().trim().replaceAll(" ", ""));
					} else {
						edCardNo.setText(CardNoFormatter.formatCardNo(edCardNo.getText().toString().trim()));
					}
				}
			}
		});
	}

	public interface OnFragmentInteractionListener {
		void navigate4(int page,Bundle bundle);
	}

	public static AddCardNoFragment newInstance(Bundle bundle) {
		AddCardNoFragment fragment = new AddCardNoFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void showLoading() {
		WaitDialog.show((AppCompatActivity) getActivity(), "加载中");
	}

	@Override
	public void submitCardInfo(int type) {
		// The type argument is not used; bandCardInd is always 2 on this manual-entry path.
		EtcRechargeCardInfo cardInfo = new EtcRechargeCardInfo();
		cardInfo.setBandCardInd(2);
		cardInfo.setCardNo(cardNo);
		cardInfo.setVlpc(colorCode);
		cardInfo.setVpc(cardPlate);
		bundle.putParcelable("cardInfo",cardInfo);
		listener.navigate4(1,bundle);
	}

	@Override
	public void dismissTip() {
		TipDialog.dismiss();
	}

	@Override
	public void showMessage(String cardNo, String msg) {
		// Only msg is shown; the cardNo parameter is ignored.
		TipDialog.show((AppCompatActivity) getActivity(), msg, TipDialog.TYPE.WARNING).setTipTime(3000);
	}

	@Override
	public void setPresenter(AddCardNoPresenter presenter) {
		this.presenter = presenter;
	}

	/**
	 * No-op callback handed to the keyboard in initKeyboard.
	 */
	class EmptyNumberKeyListener implements top.yinxueqin.dialogkeyboardlibrary.b_2.g{

		@Override
		public void a(int i, EditText editText) {

		}
	}

	/**
	 * No-op callback handed to the keyboard in initKeyboard.
	 */
	class EmptyKeyboardDoneListener implements top.yinxueqin.dialogkeyboardlibrary.b_2.f_2{

		@Override
		public void a(int i, EditText editText) {

		}
	}

}
