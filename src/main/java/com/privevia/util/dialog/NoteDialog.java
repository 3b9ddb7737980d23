package com.privevia.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privevia.util.DensityUtil;
import com.privevia.util.R;

/**
 * Builds note dialogs with up to two buttons. The dialogs are returned unshown, so callers must
 * call show().
 */
public class NoteDialog {
	
	/**
	 * <div>
	 * <p>创建影子Dialog（用于提供Show在同一个Activity中有覆盖的效果）</p>
	 * </div>
	 * 
	 * @param context 上下文
	 * @param view 需要Show的view
	 * @return 影子Dialog
	 */
	private static Dialog createDialog(Context context, View view) {
		Dialog dialog = new Dialog(context, R.style.loading_dialog);
		DisplayMetrics disMetrics = context.getResources().getDisplayMetrics();
		// The content is the screen width minus 40 dp, as in DialogFactory.
		int paddingWidth  = (int) DensityUtil.dpToPx(context, 40);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				disMetrics.widthPixels - paddingWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.setContentView(view, layoutParams);
		return dialog;
	}

	/**
	 * <div>
	 * <p>Show提示的覆盖式窗口（覆盖的效果影子Dialog提供）</p>
	 * </div>
	 * 
	 * @param context 上下文
	 * @param title Dialog标题
	 * @param note 文本
	 * @param btnLeftNote 左侧按钮文本（为null或为空字符串时NoteDialog会自动处理）
	 * @param btnRightNote 右侧按钮文本（为null或为空字符串时NoteDialog会自动处理）
	 * @param btnLeftListener 左侧按钮事件（若传入null，点击取消将直接关闭Dialog）
	 * @param btnRightListener 右侧按钮事件（若传入null，点击确定将直接关闭Dialog）
	 * @param isCancelable 是否可取消（true：可取消，false：不可取消）
	 * @return Show的影子Dialog
	 */
	public static Dialog showNoteDialog(Context context, String title,
			String note, String btnLeftNote, String btnRightNote,
			OnClickListener btnLeftListener, OnClickListener btnRightListener, boolean isCancelable) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_white_note, null);
		Dialog dialog = createDialog(context, view);
		LinearLayout llDialog = (LinearLayout) view.findViewById(R.id.ll_dialog);
		LayoutParams params = llDialog.getLayoutParams();
		// The panel is five sevenths of the screen width, dividing first: 1080 / 7 = 154, then 154
		// * 5 = 770 px.
		params.width = context.getResources().getDisplayMetrics().widthPixels / 7 * 5;
		llDialog.setLayoutParams(params);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
		TextView tvNote = (TextView) view.findViewById(R.id.tv_note);
		Button btnLeft = (Button) view.findViewById(R.id.btn_cancle);
		Button btnRight = (Button) view.findViewById(R.id.btn_ok);
		View viewSplit = view.findViewById(R.id.view_split);
		// A null title or note keeps the text from the layout.
		if (title != null) {
			tvTitle.setText("" + title);
		}
		if (note != null) {
			tvNote.setText("" + note);
		}
		// Hiding the left button also hides the divider, and the right button gets the full-width
		// background.
		if (btnLeftNote == null || btnLeftNote.equals("")) {
			btnLeft.setVisibility(View.GONE);
			viewSplit.setVisibility(View.GONE);
			btnRight.setBackgroundResource(R.drawable.dialog_white_note_btn_left_right_click);
		} else {
			btnLeft.setText("" + btnLeftNote);
		}
		// If both button texts are null or empty, both buttons are hidden.
		if (btnRightNote == null || btnRightNote.equals("")) {
			btnRight.setVisibility(View.GONE);
			viewSplit.setVisibility(View.GONE);
			btnLeft.setBackgroundResource(R.drawable.dialog_white_note_btn_left_right_click);
		} else {
			btnRight.setText("" + btnRightNote);
		}
		// Without a listener, a button just cancels the dialog, which also runs any registered
		// cancel listener.
		if (btnLeftListener != null) {
			btnLeft.setOnClickListener(btnLeftListener);
		} else {
			btnLeft.setOnClickListener(new CancelButtonListener(dialog));
		}
		if (btnRightListener != null) {
			btnRight.setOnClickListener(btnRightListener);
		} else {
			btnRight.setOnClickListener(new ConfirmButtonListener(dialog));
		}
		// Only false changes anything. true keeps the Dialog defaults.
		if (!isCancelable) {
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
		}
		return dialog;
	}
	
	/**
	 * <div>
	 * <p>Show提示的不可取消式窗口</p>
	 * </div>
	 * 
	 * @param context 上下文
	 * @param title Dialog标题
	 * @param note 文本
	 * @param btnLeftNote 左侧按钮文本（为null或为空字符串时NoteDialog会自动处理）
	 * @param btnRightNote 右侧按钮文本（为null或为空字符串时NoteDialog会自动处理）
	 * @param btnLeftListener 左侧按钮事件（若传入null，点击取消将直接关闭Dialog）
	 * @param btnRightListener 右侧按钮事件（若传入null，点击确定将直接关闭Dialog）
	 * @return Show的影子Dialog
	 */
	public static Dialog showNoteDialog(Context context, String title,
			String note, String btnLeftNote, String btnRightNote,
			OnClickListener btnLeftListener, OnClickListener btnRightListener) {
		// This overload always passes false, so neither back nor an outside touch closes the
		// dialog.
		return showNoteDialog(context, title, note, btnLeftNote, btnRightNote, btnLeftListener, btnRightListener, false);
	}
	
	/**
	 * <div>
	 * <p>显示带取消按钮和自定义右侧按钮的NoteDialog</p>
	 * </div>
	 * 
	 * @param context 上下文
	 * @param title Dialog标题
	 * @param note 文本
	 * @param btnRightNote 右侧按钮文本
	 * @param btnRightListener 右侧按钮事件（若传入null，点击确定将直接关闭Dialog）
	 * @return Show的影子Dialog
	 */
	public static Dialog showNoteDialog(Context context, String title,
			String note, String btnRightNote, OnClickListener btnRightListener) {
		// The left button is labeled 取消 and only cancels the dialog.
		return showNoteDialog(context, title, note, "取消", btnRightNote, null, btnRightListener);
	}
	
	/**
	 * <div>
	 * <p>显示带取消和确定按钮的简单NoteDialog</p>
	 * </div>
	 * 
	 * @param context 上下文
	 * @param note 文本
	 * @param btnRightListener 右侧按钮事件（若传入null，点击确定将直接关闭Dialog）
	 * @return Show的影子Dialog
	 */
	public static Dialog showNoteDialog(Context context, String note, OnClickListener btnRightListener) {
		return showNoteDialog(context, "提示", note, "取消", "确定", null, btnRightListener);
	}
	
	/**
	 * <div>
	 * <p>显示不可取消的NoteDialog</p>
	 * </div>
	 * 
	 * @param context 上下文
	 * @param title Dialog标题
	 * @param note 文本
	 * @param btnRightNote 右侧按钮文本
	 * @param btnRightListener 右侧按钮事件（若传入null，点击确定将直接关闭Dialog）
	 * @return Show的影子Dialog
	 */
	public static Dialog showUncancelableNoteDialog(Context context, String title,
			String note, String btnRightNote, OnClickListener btnRightListener) {
		// A null left text hides the left button, so only the right button remains.
		Dialog dialog = showNoteDialog(context, title, note, null, btnRightNote, null, btnRightListener);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
}
