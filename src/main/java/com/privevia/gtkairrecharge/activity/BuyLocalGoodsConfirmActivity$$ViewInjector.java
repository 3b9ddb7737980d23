/*
 * Binds the confirm screen's views to the activity's fields and clears them again: inject looks up
 * each of thirteen view ids in the given source and casts the result into the matching field of
 * the target, and reset sets those same thirteen fields to null. BuyLocalGoodsConfirmActivity
 * reaches inject through ButterKnife.inject(this) in its onCreate, and its product and card-list
 * code relies on these fields being set first.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.view.AddOrDecreaseView;

/**
 * The type bound T extends the activity, so the same injector also serves any subclass that
 * inherits these fields.
 */
public class BuyLocalGoodsConfirmActivity$$ViewInjector<T extends BuyLocalGoodsConfirmActivity>
    implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup is required: if the layout lacks one of these ids, findRequiredView fails
        // and names the field from its description string, so no field is left silently null.
        // castView then casts to the field's declared type and uses the same id and description in
        // its error.
        target.ivPicture = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_picture, "field 'ivPicture'"), R.id.iv_picture, "field 'ivPicture'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvDes = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'"), R.id.tv_des, "field 'tvDes'");
        target.tvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        target.advNumber = (AddOrDecreaseView) finder.castView((View) finder.findRequiredView(source, R.id.adv_number, "field 'advNumber'"), R.id.adv_number, "field 'advNumber'");
        target.rlPickupPoint = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_pickup_point, "field 'rlPickupPoint'"), R.id.rl_pickup_point, "field 'rlPickupPoint'");
        target.ivAdd = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'"), R.id.iv_add, "field 'ivAdd'");
        target.tvAddCard = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_add_card, "field 'tvAddCard'"), R.id.tv_add_card, "field 'tvAddCard'");
        target.llAddCard = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_add_card, "field 'llAddCard'"), R.id.ll_add_card, "field 'llAddCard'");
        target.lvBindCards = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_bind_cards, "field 'lvBindCards'"), R.id.lv_bind_cards, "field 'lvBindCards'");
        target.tvConfirm = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'"), R.id.tv_confirm, "field 'tvConfirm'");
        target.tvTotalNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total_number, "field 'tvTotalNumber'"), R.id.tv_total_number, "field 'tvTotalNumber'");
        target.tvTotalPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'"), R.id.tv_total_price, "field 'tvTotalPrice'");
    }

    @Override
    public void reset(T target) {
        // Clearing every reference lets the views be released along with their hierarchy, and any
        // code that touches these fields after reset sees null.
        target.ivPicture = null;
        target.tvName = null;
        target.tvDes = null;
        target.tvPrice = null;
        target.advNumber = null;
        target.rlPickupPoint = null;
        target.ivAdd = null;
        target.tvAddCard = null;
        target.llAddCard = null;
        target.lvBindCards = null;
        target.tvConfirm = null;
        target.tvTotalNumber = null;
        target.tvTotalPrice = null;
    }
}
