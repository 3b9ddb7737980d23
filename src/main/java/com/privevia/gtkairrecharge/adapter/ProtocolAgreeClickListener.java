/*
 * Click handler for the protocol dialog's agree button. It closes the dialog first, then opens the
 * recharge input screen with the card found at the owner's fixed position, passed as a
 * Serializable extra under cardInfo.
 */
package com.privevia.gtkairrecharge.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.privevia.gtkairrecharge.activity.CardRechargeInputActivity;

import java.io.Serializable;

class ProtocolAgreeClickListener implements View.OnClickListener {
    final CardRechargeProtocolClickListener owner;
    final Dialog dialog;

    ProtocolAgreeClickListener(CardRechargeProtocolClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        Intent intent = new Intent(this.owner.adapter.context, CardRechargeInputActivity.class);
        intent.putExtra("cardInfo", (Serializable) this.owner.adapter.cards.get(this.owner.position));
        this.owner.adapter.context.startActivity(intent);
    }
}
