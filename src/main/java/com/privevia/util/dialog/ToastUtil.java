/*
 * Shows a custom toast built from the toast_center layout. makeToast inflates and sizes the view
 * and wraps it in a Toast, ToastTask carries the context and text into a Runnable, and showToast
 * posts that task to an Activity's UI thread. A failure while building means no toast is shown,
 * and nothing is thrown.
 */
package com.privevia.util.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privevia.util.R;

public class ToastUtil {
	/**
	 * TOAST_NONE and TOAST_SHORT hold the same platform value, so they select the same duration.
	 */
	public static int TOAST_NONE = Toast.LENGTH_SHORT;
	public static int TOAST_SHORT = Toast.LENGTH_SHORT;
	public static int TOAST_LONG = Toast.LENGTH_LONG;
	public static int TOAST_ERROR = 2;
	
	/**
	 * <div>
	 * <p>依据自定义的图片以实现自定义的Toast效果（自配置提示图片）</p>
	 * </div>
	 * 
	 * @param context 上下文
	 * @param note 提示文本
	 * @param resId 提示图片的资源id
	 * @param duration 显示时间（Toast.LENGTH_SHORT或Toast.LENGTH_LONG或以int值自行标记）
	 * @return Toast（出错时为null）
	 */
	private static Toast makeToast(Context context, String note, int resId, int duration) {
		Toast result = null;
		try {
			View view = LayoutInflater.from(context).inflate(R.layout.toast_center, null);
			LinearLayout llToast = (LinearLayout) view.findViewById(R.id.ll_toast);
			ViewGroup.LayoutParams params = llToast.getLayoutParams();
			// The integer division runs first, so a 1075 px screen gives 1075 / 10 = 107, times 9
			// = 963 px.
			params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
			llToast.setLayoutParams(params);
			ImageView ivToast = (ImageView) view.findViewById(R.id.iv_toast);
			TextView tvToast = (TextView) view.findViewById(R.id.tv_toast);
			// Zero or negative ids leave the image view without a background.
			if (resId > 0) {
				ivToast.setBackgroundResource(resId);
			}
			// The concatenation shows a null note as the text null rather than failing.
			tvToast.setText("" + note);
			
			result = new Toast(context);
			result.setGravity(Gravity.TOP, 0, 0);
			result.setDuration(duration);
			result.setView(view);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}
	
	/**
	 * <div>
	 * <p>显示自定义Toast（参考makeToast方法）</p>
	 * <p>注意：必须在主线程中调用，必须保持context不为null</p>
	 * </div>
	 */
	static class ToastTask implements Runnable {
		
		private Context context;
		private int iconResId;
		private String message;
		private int duration;
		
		@Override
		public void run() {
			Toast toast = null;
			if (context != null) {
				if (duration > 0) {
					toast = makeToast(context, message, iconResId, duration);
				} else {
					toast = makeToast(context, message, iconResId, duration);
				}
			}
			
			if (toast != null) {
				toast.show();
			}
			// Clears the reference after running so the task no longer holds the context.
			context = null;
		}
		
		/**
		 * <div>
		 * <p>上下文必须保持非空</p>
		 * </div>
		 * 
		 * @param context 上下文
		 */
		public void setContext(Context context) {
			this.context = context;
		}
		
		public void setMessage(String message) {
			this.message = message;
		}
		
		public void setDuration(int duration) {
			this.duration = duration;
		}
	}
	
	/**
	 * <div>
	 * <p>在Activity的UI线程中显示长时间的自定义Toast</p>
	 * </div>
	 * 
	 * @param context 上下文（需能够转成Activity）
	 * @param note 提示文本
	 */
	public static void showToast(Context context, String note) {
		ToastTask toastTask = new ToastTask();
		toastTask.setContext(context);
		toastTask.setMessage(note);
		toastTask.setDuration(Toast.LENGTH_LONG);
		// A non-Activity or null context shows nothing, because only the Activity path posts the
		// task to a thread.
		if (context != null && context instanceof Activity) {
			((Activity) context).runOnUiThread(toastTask);
		}
	}
	

}
