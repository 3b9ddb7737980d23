/*
 * Builds and shows the purchase agreement dialog for a product on the given screen, widened to the
 * full screen width. The cancel icon closes it, the checkbox swaps its image when ticked, and the
 * agree button passes the product on through AgreeClickListener.
 */
package com.privevia.gtkairrecharge.activity.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;
import com.privevia.gtkairrecharge.bean.OBUProduct;
import com.privevia.gtkairrecharge.util.ScreenUtils;

public class BuyProtocolDialog {

    public static void showBuyProtocol(OBUProduct goods, BaseSubActivity act) {
        LinearLayout buyprotocol = (LinearLayout) LayoutInflater.from(act).inflate(R.layout.popwin_buyprotocol, null);
        ImageView ivcancel = (ImageView) buyprotocol.findViewById(R.id.iv_cancel);
        TextView wbbuyprotocol = (TextView) buyprotocol.findViewById(R.id.wb_protocol);
        Button btnbuyprotocol = (Button) buyprotocol.findViewById(R.id.btn_agree_buy);

        AlertDialog.Builder dialog = new AlertDialog.Builder(act);
        Dialog alertDialog = dialog.setView(buyprotocol).create();
        alertDialog.show();
        // The window width is changed after show(), when the dialog's window is in use, and set to
        // ScreenUtils.getRealScreenWidth.
        WindowManager.LayoutParams m = alertDialog.getWindow().getAttributes();
        m.width = ScreenUtils.getRealScreenWidth(act);
        alertDialog.getWindow().setAttributes(m);
        // Both the back key and a touch outside close the dialog.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        // Looked up through the shown dialog, because the checkbox sits in the dialog's content
        // view.
        CheckBox cb = (CheckBox) alertDialog.findViewById(R.id.cb_agree);
        cb.setOnCheckedChangeListener(new CheckBoxStateListener(cb));

        ivcancel.setOnClickListener(new DialogDismissListener(alertDialog));
        btnbuyprotocol.setOnClickListener(new AgreeClickListener(cb, goods, act, alertDialog));
    }
}
