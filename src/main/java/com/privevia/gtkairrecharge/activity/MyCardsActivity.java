/*
 * Shows the user's bound cards, opens the add-card screen, and unbinds a card after a long press
 * and a confirmation. onResume sends request 10305 each time the screen is shown, and
 * responseSuccess posts a non-empty list to the UI thread. refreshCards turns such a list into
 * CardInfoShow entries, syncs the recharge selections kept in AppPrefs, and lets initDialogs
 * create or update the list adapter. A confirmed unbind sends request 10304 and keeps the number
 * in unbindCardNo, which the success branch uses to clear local records before reloading.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemLongClick;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;
import com.privevia.gtkairrecharge.adapter.MyCardListAdapter;
import com.privevia.gtkairrecharge.bean.CardInfoShow;
import com.privevia.gtkairrecharge.d.DbManager;
import com.privevia.gtkairrecharge.network.RequestManager;
import com.privevia.gtkairrecharge.util.AppPrefs;
import com.privevia.gtkairrecharge.util.AppUtil;
import com.privevia.gtkairrecharge.util.DeviceInfo;
import com.privevia.gtkairrecharge.util.DialogUtils;
import com.privevia.gtkairrecharge.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyCardsActivity extends BaseSubActivity {

  @InjectView(R.id.ll_network_error) protected LinearLayout mLlNetworkError;
  @InjectView(R.id.lv_my_cards) protected ListView mLvMyCards;
  @InjectView(R.id.btn_add_card) protected Button mBtnAddCard;
  @InjectView(R.id.tv_add_card) protected TextView mTvAddCard;
  @InjectView(R.id.iv_add) protected ImageView mIvAddCard;
  @InjectView(R.id.ll_add_card) protected LinearLayout mLlAddCard;
  /**
   * Number sent with the pending unbind request, in its unprefixed form; reset to an empty string
   * once the unbind succeeds.
   */
  protected String unbindCardNo;

  protected List<CardInfoShow> cards;

  private BaseAdapter cardAdapter;

  protected List<CardInfoShow> selectedCards;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_card_manager);
    ButterKnife.inject(this);
    initTitleBar2();
  }

  private void initTitleBar2() {
    setBarTitle(getString(R.string.card_management));
    setBarRightImage(R.drawable.add, R.drawable.add);
    setRightBarVisible(View.VISIBLE);
    // The title-bar right button reaches the same add-card screen as btn_add_card, through
    // initTitleBar.
    setBarRightOnClick(new MyCardsClickListener());
  }

  class MyCardsClickListener implements View.OnClickListener{
    @Override public void onClick(View v) {
      initTitleBar();
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // Reloading here refreshes the list whenever the screen comes back to the front, including on
    // return from the add-card screen.
    loadMyCards();
  }

  private void loadMyCards() {
    String imei = DeviceInfo.getImei(this);
    showLoadingDialogProgress("正在加载,请稍候...");
    RequestManager.newInstance(this).bindCard(10305, null, -1, null, null, null, 0, imei);
  }

  void unbindCard(String card2unbind) {
    // refreshCards adds 3601 to every number from the server, so a 20-character number starting
    // with it is cut back to its last 16 characters before sending; other numbers pass through
    // unchanged.
    if (card2unbind.startsWith("3601") && card2unbind.length() == 20) {
      card2unbind = card2unbind.substring(4, card2unbind.length());
    }
    unbindCardNo = card2unbind;
    String imei = DeviceInfo.getImei(this);
    showLoadingDialogProgress("正在解绑,请稍候...");
    RequestManager.newInstance(this).bindCard2(10304, card2unbind, -1, null, null, null, imei);
  }

  @OnClick(R.id.btn_add_card) public void btnBindCardAction() {
      initTitleBar();
  }

  @OnClick(R.id.btn_retry) public void btnRetry() {
    loadMyCards();
  }

  protected void initTitleBar(){
    // 添加新卡
    openActivity(AddCardActivity.class);
  }

  @OnItemLongClick(R.id.lv_my_cards) public boolean OnItemLongClick(int position) {
    CardInfoShow card2bUnBind = (CardInfoShow) cardAdapter.getItem(position);
    String cardNo = card2bUnBind.getCardNo();

    // The masked form keeps the first and last four characters: a number starting 3601 and ending
    // 5678 shows as "3601 **** **** **** 5678". Returning true consumes the long press.
    String cardNo2show = cardNo.substring(0, 4) + " **** **** **** " + cardNo.substring(cardNo.length() - 4, cardNo.length());

    DialogUtils.createConfirmCancelDialog(MyCardsActivity.this, "卡解绑", "确定要解绑该卡(" + cardNo2show + ")吗?", new MyCardsUnbindDialogListener(card2bUnBind))
            .show();
    return true;
  }

  class MyCardsUnbindDialogListener implements DialogInterface.OnClickListener{

    private CardInfoShow card2bUnBind;

    public MyCardsUnbindDialogListener(CardInfoShow card2bUnBind) {
      this.card2bUnBind = card2bUnBind;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
      unbindCard(card2bUnBind.getCardNo());
    }
  }

  /**
   * Each entry must hold exactly three comma-separated fields (card number, plate, balance);
   * entries with any other count are skipped. A null result leaves the current list and adapter
   * untouched.
   */
  void refreshCards(List<String> result) {
    if (null != result) {
      cards = new ArrayList<CardInfoShow>();
      selectedCards = new ArrayList<CardInfoShow>();
      for (String ele : result) {
        String[] attrs = ele.split(",");
        if (null != attrs) {
          if (attrs.length == 3) {
            CardInfoShow card = new CardInfoShow();
            // Because the 3601 prefix is added first, characters 8 and 9 of the stored number are
            // the 5th and 6th of the server value. "22" gives the stored-value type, "23" the
            // accounting type, and anything else the other type.
            card.setCardNo("3601" + attrs[0]);
            String cardTypeFlagStr = card.getCardNo().substring(8, 10);
            if (null != cardTypeFlagStr && cardTypeFlagStr.equals("22")) {
              card.setCardType("储值卡");
            } else if (null != cardTypeFlagStr && cardTypeFlagStr.equals("23")) {
              card.setCardType("记账卡");
            } else {
              card.setCardType("其他卡");
            }
            String plate = attrs[1];
            // Drops the first character of the plate; an empty plate stays empty.
            if(null != plate && plate.length() >= 1){
              plate = plate.substring(1,plate.length());
            }
            card.setVehPlate(""+plate);
            try {
              // The balance is truncated to an int ("12.9" becomes 12) and a negative value
              // becomes 0. An unparsable balance leaves money unset, but the card is still added.
              double money = Double.parseDouble(""+attrs[2]);
              if(money >= 0){
                card.setMoney((int)money);
              }else{
                card.setMoney(0);
              }
            }catch (Exception e){
            }
            cards.add(card);
          }
        }
      }
      // local cards
      List<String> savedCardNos = AppPrefs.getRechargeCardNos();

      List<String> cardNos = new ArrayList<String>();
      for (CardInfoShow card : cards) {
        String realCardNo = card.getCardNo();
        // Saved numbers are compared in the unprefixed form, the same form unbindCard stores in
        // unbindCardNo.
        if (null != realCardNo && realCardNo.length() == 20 && realCardNo.startsWith("3601")) {
          realCardNo = realCardNo.substring(4, realCardNo.length());
        }
        cardNos.add(realCardNo);
        if (null != savedCardNos && savedCardNos.contains(realCardNo)) {
          selectedCards.add(card);
          card.setSelectedForRecharge(true);
        }
      }
      // Saved recharge numbers that the server no longer lists are removed, keeping the saved set
      // within the bound cards.
      for (String savedCardNo : savedCardNos) {
        if (!cardNos.contains(savedCardNo)) {
          AppPrefs.removeRechargeCardNo(savedCardNo);
        }
      }
      initDialogs();
    }
  }

  protected void initDialogs() {
    // The adapter is created on the first load only; later loads pass the new list to that same
    // adapter.
    if (null == cardAdapter) {
      cardAdapter = new MyCardListAdapter(this, cards);
      mLvMyCards.setAdapter(cardAdapter);
    } else {
      ((MyCardListAdapter) cardAdapter).updateCards(cards);
    }
  }

  @Override
  public void responseSuccess(int what, String json) {
    try{
      dismissLoadingDialog();
      switch (what) {
        case 10305: {
          List<String> card = AppUtil.fromJsonType(json, new MyCardsCardNoTypeToken(this));
          if(null != card && card.size() > 0) {
            runOnUiThread(new MyCardsLoadSuccessRunnable(this, card));
          }else{
            // 直接默认为没有卡
            runOnUiThread(new MyCardsShowAddCardRunnable(this));
          }
          break;
        }
        case 10304:
          Map<String, Object> map = AppUtil.parseJsonToMap(json);
          String status = map.get("status").toString();
          // A numeric status may arrive as a decimal such as "0.0". It is turned into an integer
          // string, so "0.0" becomes "0" and counts as success.
          if(null != status && status.matches("[0-9.]+")){
            try {
              status = "" + Double.valueOf(Double.parseDouble(status)).intValue();
            }catch (Exception e){}
          }
          if(null != status && status.equals("0")){
            // Prefs and database entries are removed only for the number this activity sent; the
            // list is then reloaded to match the server.
            if (null != unbindCardNo && !unbindCardNo.equals("")) {
              AppPrefs.removeRechargeCardNo(unbindCardNo);
              DbManager.getInstance(this).deleteCard(unbindCardNo);
              unbindCardNo = "";
            }
            loadMyCards();
            ToastUtil.show(MyCardsActivity.this, "卡解绑成功.");
          }else {
            String msg = null;
            if(map.get("msg") != null) {
              msg = "解绑失败."+(String) map.get("msg");
            }else{
              msg = "解绑失败.";
            }
            ToastUtil.show(MyCardsActivity.this,msg);
          }
          break;
      }
    }catch (Exception e) {
      responseError(what,"服务器信息解析失败,请稍候重试!");
    }
  }



  @Override public void responseError(int what, String msg) {
    // Only a failed list load dismisses the loading dialog here and posts
    // MyCardsShowNetErrorRunnable; other request codes go to the base handling.
    switch (what) {
      case 10305:
        dismissLoadingDialog();
        runOnUiThread(new MyCardsShowNetErrorRunnable(this));
        break;
      default:
        super.responseError(what,msg);
    }
  }

}
