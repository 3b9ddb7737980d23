/*
 * Handles the agree button of the purchase agreement dialog. With the box ticked it opens
 * InputInfoActivity for a result and closes the dialog; otherwise it only asks the user to tick
 * the box.
 */
package com.privevia.gtkairrecharge.activity.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.privevia.gtkairrecharge.activity.InputInfoActivity;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;
import com.privevia.gtkairrecharge.bean.OBUProduct;
import com.privevia.gtkairrecharge.util.ToastUtil;

final class AgreeClickListener implements View.OnClickListener {
    final CheckBox cb;
    final OBUProduct goods;
    final BaseSubActivity act;
    final Dialog alertDialog;

    AgreeClickListener(CheckBox cb, OBUProduct goods, BaseSubActivity act, Dialog alertDialog) {
        this.cb = cb;
        this.goods = goods;
        this.act = act;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        if (cb.isChecked()) {
            Bundle bundle = new Bundle();
            // The product is passed under the key "goods", and the result comes back with request
            // code 2001.
            bundle.putSerializable("goods", goods);
            act.openActivityForResult(InputInfoActivity.class, bundle,2001);
            alertDialog.dismiss();
        } else {
            ToastUtil.show(act, "请先勾选并同意协议");
        }
    }
}
