/*
 * Builds the app's dialogs: a loading dialog, a progress dialog with five bars sweeping across the
 * screen, a dialog that wraps any view, alert dialogs with one or two buttons, an NFC prompt and a
 * date picker. Each factory returns its dialog unshown, except showNfcDialog, which builds one and
 * shows it at once. Widths come from ScreenUtils in pixels. The progress bars are moved by
 * startShimmer, with LoadingInterpolator setting the timing.
 */
package com.privevia.gtkairrecharge.util;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.view.DatePickerHelperDialog;

import java.util.Calendar;

public class DialogUtils {


    /**
     * 创建加载数据的dialog
     */
    public static Dialog createLoadingDialog(Context context, String loadingValue) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated with a null parent, so its root layout attributes are not
        // applied; the width is set by hand below.
        LinearLayout v = (LinearLayout) inflater.inflate(R.layout.dialog_base_loading, null);// 得到加载view
        // The real screen width needs an Activity, so any other context keeps the layout's own
        // sizing.
        if(context != null && context instanceof Activity){
            LinearLayout lyLoading = (LinearLayout)v.findViewById(R.id.ly_loading);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)lyLoading.getLayoutParams();
            if(layoutParams != null){
                // Leaves 100 px in total: a 1080 px wide screen gives a 980 px box. The adjusted
                // params are then applied to the inflated root.
                layoutParams.width = ScreenUtils.getRealScreenWidth((Activity)context) - 100;
                v.setLayoutParams(layoutParams);
            }
        }

        TextView tvLoadingValue = (TextView) v.findViewById(R.id.tv_message);// 提示文字
        if(tvLoadingValue!=null){
            tvLoadingValue.setText(loadingValue);
        }
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.setContentView(v);
        return loadingDialog;
    }

    /**
     * 创建进度条dialog
     */
    public static Dialog createProgressDialog(Context context, String loadingValue) {
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout v = (LinearLayout) inflater.inflate(R.layout.dialog_progress_obu, null);// 得到加载view
        if(context != null && context instanceof Activity){
            LinearLayout lyLoading = (LinearLayout)v.findViewById(R.id.ly_loading);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)lyLoading.getLayoutParams();
            if(layoutParams != null){
                // Unlike the loading dialog, this layout spans the full real screen width.
                layoutParams.width = ScreenUtils.getRealScreenWidth((Activity)context);
                v.setLayoutParams(layoutParams);
            }
        }

        v.findViewById(R.id.progress_0);
        View view1 = v.findViewById(R.id.progress_1);
        View view2 = v.findViewById(R.id.progress_2);
        View view3 = v.findViewById(R.id.progress_3);
        View view4 = v.findViewById(R.id.progress_4);
        View view5 = v.findViewById(R.id.progress_5);

        TextView tvLoadingValue = (TextView) v.findViewById(R.id.dialog_message);// 提示文字
        if(tvLoadingValue!=null){
            tvLoadingValue.setText(loadingValue);
        }
        // This cast runs for any context, so createProgressDialog needs an Activity context.
        float screenWidth = ScreenUtils.getRealScreenWidth((Activity) context);
        // Converts about 1.2 dp to pixels and truncates: at density 2 this is 2 px, how far left
        // of the screen edge each bar starts.
        float startOffset = (int) ScreenUtils.dipToPx(context,1.2f);

        // The bars take indexes 0 to 4, so their first passes start 0, 120, 240, 360 and 480 ms
        // apart and they move as a staggered train.
        startShimmer(view1,screenWidth,startOffset,0);
        startShimmer(view2,screenWidth,startOffset,1);
        startShimmer(view3,screenWidth,startOffset,2);
        startShimmer(view4,screenWidth,startOffset,3);
        startShimmer(view5,screenWidth,startOffset,4);

        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.setContentView(v);
        return loadingDialog;
    }
    private static void startShimmer(View view,float screenWidth,float startOffset,int endTime) {
        // 从屏幕左侧外移动到屏幕宽度处，按序号错开启动
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "x", -startOffset, screenWidth);
        // Each pass lasts 2000 ms and repeats without end; nothing in this class stops it.
        objectAnimator.setDuration(2000);
        objectAnimator.setInterpolator(new LoadingInterpolator());
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        // endTime is the bar's index, turned into a start delay in 120 ms steps; the delay applies
        // only before the first pass, not to repeats.
        objectAnimator.setStartDelay(endTime*120);
        objectAnimator.start();
    }

    /**
     * Maps animation progress v in 0..1 to a position fraction. The curve is squeezed into the
     * first 70% of each pass and then holds at 1, so a bar rests at the right edge for about 600
     * of its 2000 ms.
     */
    static class LoadingInterpolator implements TimeInterpolator {

        @Override
        public float getInterpolation(float v) {
            float t = 0.70f;
            float x = v / t;
            if (x > 1) {
                return 1;
            } else {
                // A quartic in x that gives 0 at x = 0 and 1 at x = 1, so it joins the flat part
                // without a jump. At x = 0.5 (v = 0.35) it gives 0.125 + 0.15 + 0.125 + 0.0625 =
                // 0.4625. The zero-weighted term adds nothing.
                return 2 * x * x * (1 - x) * (1 - x)
                                + 2.4f * (1 - x) * (1 - x) * (1 - x) * (x)
                                + 0 * (1 - x) * (1 - x) * (1 - x) * (1 - x)
                                + 2 * (1 - x) * x * x * x
                                + 1 * x * x * x * x;
            }
        }
    }

    public static Dialog createViewDialog(Context context, View view) {
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        LinearLayout.LayoutParams lp = null;
        // The width is the display width less 40 dp and the height wraps the content: 1080 px at
        // density 3 gives 1080 - 120 = 960 px.
        lp = new LinearLayout.LayoutParams(w - (int) ScreenUtils.dipToPx(context, 40), LinearLayout.LayoutParams.WRAP_CONTENT);

        loadingDialog.setContentView(view, lp);
        return loadingDialog;
    }

    //功能：创建只有确定按钮的弹出框
    public static Dialog createMessageDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        // With a null listener the button does nothing beyond the dismissal AlertDialog performs
        // after a click.
        builder.setMessage(message).setPositiveButton("确定", null);
        return builder.create();
    }

    //功能：创建只有确定按钮、带点击回调的弹出框
    public static Dialog createConfirmDialog(Context context, String title, String message, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message).setPositiveButton("确定", onClickListener);
        return builder.create();
    }

    public static Dialog createTwoButtonDialog(Context context, String title, String message, String confirmName, String cancelName, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickListener1) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Concatenating with an empty string turns each argument into text, so a null title or
        // message shows as the word null rather than being left out.
        builder.setTitle("" + title);
        builder.setMessage("" + message);
        builder.setPositiveButton("" + confirmName, onClickListener);
        // The cancel button is added only with a non-empty label and a listener; otherwise the
        // dialog has the confirm button alone.
        if (cancelName != null && !cancelName.equals("") && onClickListener1 != null)
            builder.setNegativeButton("" + cancelName, onClickListener1);
        return builder.create();
    }

    //功能：创建只有确定、取消按钮的弹出框
    public static Dialog createConfirmCancelDialog(Context context, String title, String message, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message).setPositiveButton("确定", onClickListener);
        // The cancel button has no listener, so it only closes the dialog.
        builder.setNegativeButton("取消", null);
        return builder.create();
    }


    public static void showNfcDialog(Context context) {
        // The confirm button opens NFC or general settings through NfcSettingsClickListener, and
        // the cancel button only dismisses.
        DialogUtils.createTwoButtonDialog(context, "提示", "本设备nfc功能没有启用,请检查!", "去打开NFC", "取消",
                new NfcSettingsClickListener(context), new DismissClickListener()).show();
    }

    public static DatePickerDialog createDatePicker(Context context, Calendar calendar, DatePickerDialog.OnDateSetListener onDateSetListener) {
        // Calendar months run 0 to 11, the range DatePickerDialog expects, so the month passes
        // through unchanged. The dialog is a DatePickerHelperDialog returned as the platform type.
        DatePickerDialog dialog = new DatePickerHelperDialog(context, onDateSetListener, calendar.get(Calendar.YEAR), //初始化年
                calendar.get(Calendar.MONTH), //初始化月
                calendar.get(Calendar.DAY_OF_MONTH));

        //阻止日期选择器内的子控件获取焦点
        dialog.getDatePicker().setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        return dialog;

    }

}
