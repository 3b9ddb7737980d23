/*
 * Handles taps on the index screen's menu grid, where the tapped position picks the destination.
 * Positions 0 to 3 open an activity through the host's openActivity. Position 4 starts
 * ObuMainActivity with the JPush registration ID, position 5 only shows a toast, and any other
 * position does nothing.
 */
package com.privevia.gtkairrecharge.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.jpush.android.api.JPushInterface;

import com.dratetia.obuhelper.ObuMainActivity;
import com.privevia.gtkairrecharge.activity.CardQueryActivityV1_3;
import com.privevia.gtkairrecharge.activity.CardRechargeListActivity;
import com.privevia.gtkairrecharge.activity.FeeQueryActivity;
import com.privevia.gtkairrecharge.activity.MyCardsActivity;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;
import com.privevia.gtkairrecharge.util.ToastUtil;

class IndexFragmentItemClickListener implements AdapterView.OnItemClickListener {

    final IndexFragment fragment;

    IndexFragmentItemClickListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        new Intent();
        // The cases are tied to the order of items in the grid, so reordering the menu means
        // renumbering these cases to match.
        switch (position)
         {
                // Cases 0 to 3 cast the host to BaseSubActivity, so any other host activity makes
                // this tap throw ClassCastException.
                case 0:
                    ((BaseSubActivity)fragment.getActivity()).openActivity(CardRechargeListActivity.class);
                    break;
                case 1:
                    ((BaseSubActivity)fragment.getActivity()).openActivity(CardQueryActivityV1_3.class);
                    break;
                case 2:
                    ((BaseSubActivity)fragment.getActivity()).openActivity(MyCardsActivity.class);
                    break;
                case 3:
                    ((BaseSubActivity)fragment.getActivity()).openActivity(FeeQueryActivity.class);
                    break;
          // This case builds an explicit Intent instead of using openActivity, because it needs to
          // attach an extra.
          case 4:
              Intent intent1 = new Intent();
              intent1
                      .setClass(fragment.getActivity(),  ObuMainActivity.class);
              // The registration ID is passed under the extra key "JpushKey", so the receiving
              // activity must read that same key.
              intent1.putExtra("JpushKey", JPushInterface.getRegistrationID(fragment.getActivity()));
              fragment.startActivity(intent1);
              break;
          case 5:
               // Shows a fixed toast message and opens nothing for this entry.
               ToastUtil.show(fragment.getActivity(), "敬请期待");
                break;
          default:
                break;
        }
    }

}
