/*
 * Connects MineFragment to its inflated layout. The constructor looks up each view by resource id,
 * stores it in the fragment's fields, and wires fourteen clickable rows to fragment methods
 * through debounced click listeners. The clickable views are also kept in this object's own fields
 * so that unbind can later detach their listeners. Construction is marked for the UI thread and
 * needs the layout to exist already. unbind may be called only once, and after it the fragment's
 * view fields are null, so fragment code that runs later must not use them.
 */
package com.privevia.gtkairrecharge.fragment.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; a null value means the bindings were already cleared.
   */
  private MineFragment target;

  /**
   * This field and the thirteen below keep each clickable view so unbind can remove the listener
   * that was set on it.
   */
  private View viewLogo;

  private View viewCardCheck;

  private View viewMoneyMove;

  private View viewGanMoney;

  private View viewCardManager;

  private View viewDeviceInspect;

  private View viewDotQuery;

  private View viewDeviceManager;

  private View viewMessageInfo;

  private View viewQAndA;

  private View viewInvite;

  private View viewFeedBack;

  private View viewSoftInformation;

  private View viewUnlock;

  /**
   * Each required id is resolved in turn, and a missing id or a view of the wrong class stops
   * construction with an exception. Each clickable row follows the same steps: find it as a plain
   * View, cast it into the fragment field, remember it here, then attach a listener that calls one
   * no-argument fragment method.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one call; the quoted description is
    // used only in the error message when the id is missing.
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    // The description names both the field and the handler method, so an error message for this id
    // shows both uses.
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo' and method 'onClick'");
    target.mIvLogo = Utils.castView(view, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    viewLogo = view;
    // DebouncingOnClickListener passes a click to doClick but drops repeat clicks that arrive
    // before it has re-enabled itself, which keeps a double tap from opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the fragment, so the view keeps the fragment reachable
        // until unbind clears the listener.
        target.onClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_passage_message_count, "field 'mTvMessageCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_card_check, "field 'mLlCardCheck' and method 'cardCheck'");
    // castView requires the view under this id to be a RelativeLayout, whatever prefix the id has;
    // any other class makes the cast fail at bind time.
    target.mLlCardCheck = Utils.castView(view, R.id.ll_card_check, "field 'mLlCardCheck'", RelativeLayout.class);
    viewCardCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cardCheck();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_money_move, "field 'mLlMoneyMove' and method 'moveMoney'");
    target.mLlMoneyMove = Utils.castView(view, R.id.ll_money_move, "field 'mLlMoneyMove'", RelativeLayout.class);
    viewMoneyMove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moveMoney();
      }
    });
    target.mTvMoneyHint = Utils.findRequiredViewAsType(source, R.id.tv_money_hint, "field 'mTvMoneyHint'", TextView.class);
    target.mTvGanMoney = Utils.findRequiredViewAsType(source, R.id.tv_gan_money, "field 'mTvGanMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_gan_money, "field 'mRlGanMoney' and method 'moneyDetail'");
    target.mRlGanMoney = Utils.castView(view, R.id.rl_gan_money, "field 'mRlGanMoney'", RelativeLayout.class);
    viewGanMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moneyDetail();
      }
    });
    // These image views are bound for display only and get no click listener.
    target.mIvCardCheck = Utils.findRequiredViewAsType(source, R.id.iv_card_check, "field 'mIvCardCheck'", ImageView.class);
    target.mIvMoneyMove = Utils.findRequiredViewAsType(source, R.id.iv_money_move, "field 'mIvMoneyMove'", ImageView.class);
    target.mIvCardImage = Utils.findRequiredViewAsType(source, R.id.iv_card_image, "field 'mIvCardImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_card_manager, "field 'mLlCardManager' and method 'openCardManager'");
    target.mLlCardManager = Utils.castView(view, R.id.ll_card_manager, "field 'mLlCardManager'", RelativeLayout.class);
    viewCardManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openCardManager();
      }
    });
    target.mIvDeviceCheckImage = Utils.findRequiredViewAsType(source, R.id.iv_device_check_image, "field 'mIvDeviceCheckImage'", ImageView.class);
    // The handler name openDeviceInspec must match the fragment method exactly, because the
    // listener calls it directly.
    view = Utils.findRequiredView(source, R.id.ll_device_inspect, "field 'mLlDeviceInspect' and method 'openDeviceInspec'");
    target.mLlDeviceInspect = Utils.castView(view, R.id.ll_device_inspect, "field 'mLlDeviceInspect'", RelativeLayout.class);
    viewDeviceInspect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDeviceInspec();
      }
    });
    target.mIvDotImage = Utils.findRequiredViewAsType(source, R.id.iv_dot_image, "field 'mIvDotImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_dot_query, "field 'mLlDotQuery' and method 'openDotQuery'");
    target.mLlDotQuery = Utils.castView(view, R.id.ll_dot_query, "field 'mLlDotQuery'", RelativeLayout.class);
    viewDotQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDotQuery();
      }
    });
    target.mIvDeviceManageImage = Utils.findRequiredViewAsType(source, R.id.iv_device_manage_image, "field 'mIvDeviceManageImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_device_manager, "field 'mLlDeviceManager' and method 'openDeviceManager'");
    target.mLlDeviceManager = Utils.castView(view, R.id.ll_device_manager, "field 'mLlDeviceManager'", RelativeLayout.class);
    viewDeviceManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDeviceManager();
      }
    });
    target.mIvMessageInfoImage = Utils.findRequiredViewAsType(source, R.id.iv_message_info_image, "field 'mIvMessageInfoImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_message_info, "field 'mRlMessageInfo' and method 'openMessageInfo'");
    target.mRlMessageInfo = Utils.castView(view, R.id.rl_message_info, "field 'mRlMessageInfo'", RelativeLayout.class);
    viewMessageInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openMessageInfo();
      }
    });
    target.mIvCommonQuestionImage = Utils.findRequiredViewAsType(source, R.id.iv_common_question_image, "field 'mIvCommonQuestionImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_q_and_a, "field 'mLlQAndA' and method 'openQandA'");
    target.mLlQAndA = Utils.castView(view, R.id.ll_q_and_a, "field 'mLlQAndA'", RelativeLayout.class);
    viewQAndA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openQandA();
      }
    });
    target.mIvInvite = Utils.findRequiredViewAsType(source, R.id.iv_invite, "field 'mIvInvite'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_invite, "field 'mLlInvite' and method 'inVite'");
    target.mLlInvite = Utils.castView(view, R.id.ll_invite, "field 'mLlInvite'", RelativeLayout.class);
    viewInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inVite();
      }
    });
    target.mIvSuggestionImage = Utils.findRequiredViewAsType(source, R.id.iv_suggestion_image, "field 'mIvSuggestionImage'", ImageView.class);
    // mTextView4 and mImageView2 are plain display bindings with no click handling.
    target.mTextView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'mTextView4'", TextView.class);
    target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'mImageView2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_feed_back, "field 'mLlFeedBack' and method 'openFeedBack'");
    target.mLlFeedBack = Utils.castView(view, R.id.ll_feed_back, "field 'mLlFeedBack'", RelativeLayout.class);
    viewFeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openFeedBack();
      }
    });
    target.mIvSoftInfoImage = Utils.findRequiredViewAsType(source, R.id.iv_soft_info_image, "field 'mIvSoftInfoImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_soft_information, "field 'mLlSoftInformation' and method 'openSoftwareInformation'");
    target.mLlSoftInformation = Utils.castView(view, R.id.ll_soft_information, "field 'mLlSoftInformation'", RelativeLayout.class);
    viewSoftInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openSoftwareInformation();
      }
    });
    // The unlock row is wired to onViewClicked rather than to a name matching its id.
    view = Utils.findRequiredView(source, R.id.ll_unlock, "field 'mLlUnlock' and method 'onViewClicked'");
    target.mLlUnlock = Utils.castView(view, R.id.ll_unlock, "field 'mLlUnlock'", RelativeLayout.class);
    viewUnlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears everything the constructor set up. The check below makes a second call throw instead of
   * failing on null fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so the field can be nulled before the fragment's
    // fields are cleared.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each fragment view field lets the fragment drop its references to the old view
    // hierarchy.
    target.rl_top = null;
    target.mIvLogo = null;
    target.mTvTitle = null;
    target.mTvMessageCount = null;
    target.mLlCardCheck = null;
    target.mLlMoneyMove = null;
    target.mTvMoneyHint = null;
    target.mTvGanMoney = null;
    target.mRlGanMoney = null;
    target.mIvCardCheck = null;
    target.mIvMoneyMove = null;
    target.mIvCardImage = null;
    target.mLlCardManager = null;
    target.mIvDeviceCheckImage = null;
    target.mLlDeviceInspect = null;
    target.mIvDotImage = null;
    target.mLlDotQuery = null;
    target.mIvDeviceManageImage = null;
    target.mLlDeviceManager = null;
    target.mIvMessageInfoImage = null;
    target.mRlMessageInfo = null;
    target.mIvCommonQuestionImage = null;
    target.mLlQAndA = null;
    target.mIvInvite = null;
    target.mLlInvite = null;
    target.mIvSuggestionImage = null;
    target.mTextView4 = null;
    target.mImageView2 = null;
    target.mLlFeedBack = null;
    target.mIvSoftInfoImage = null;
    target.mLlSoftInformation = null;
    target.mLlUnlock = null;

    // Removing each listener breaks the link from the view to the captured fragment; the stored
    // view is then nulled as well.
    viewLogo.setOnClickListener(null);
    viewLogo = null;
    viewCardCheck.setOnClickListener(null);
    viewCardCheck = null;
    viewMoneyMove.setOnClickListener(null);
    viewMoneyMove = null;
    viewGanMoney.setOnClickListener(null);
    viewGanMoney = null;
    viewCardManager.setOnClickListener(null);
    viewCardManager = null;
    viewDeviceInspect.setOnClickListener(null);
    viewDeviceInspect = null;
    viewDotQuery.setOnClickListener(null);
    viewDotQuery = null;
    viewDeviceManager.setOnClickListener(null);
    viewDeviceManager = null;
    viewMessageInfo.setOnClickListener(null);
    viewMessageInfo = null;
    viewQAndA.setOnClickListener(null);
    viewQAndA = null;
    viewInvite.setOnClickListener(null);
    viewInvite = null;
    viewFeedBack.setOnClickListener(null);
    viewFeedBack = null;
    viewSoftInformation.setOnClickListener(null);
    viewSoftInformation = null;
    viewUnlock.setOnClickListener(null);
    viewUnlock = null;
  }
}
