/*
 * Binds AmountTransferActivity's views. The constructor finds eleven views in the source view,
 * checks each against its declared type and stores it in the activity's fields. Five of them also
 * get debounced click listeners: the read and transfer buttons reach onViewClicked(View), the
 * delete icon reaches deleteImage, the photo frame reaches previewImage, and the photo container
 * reaches the no-argument onViewClicked(). unbind clears every field and listener and may run only
 * once.
 */
package com.privevia.gtkairrecharge.activity.card;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.view.ImageViewPlus;

public class AmountTransferActivity_ViewBinding implements Unbinder {
    private AmountTransferActivity target;

    /**
     * These five views carry click listeners. They are kept here so unbind can still detach them
     * after the activity's own fields are nulled.
     */
    private View btnReadNewView;
    private View ivDeletePhoto1View;
    private View rlPhoto1View;
    private View llPhoto1View;
    private View btnTransferView;

    @UiThread
    public AmountTransferActivity_ViewBinding(final AmountTransferActivity target, View source) {
        this.target = target;

        View view;
        target.mTvNewCardnum = Utils.findRequiredViewAsType(source, R.id.tv_new_cardnum, "field 'mTvNewCardnum'", TextView.class);
        // A view that is both a field and a click source is fetched once and then cast; castView
        // fails with the given description if the view is not a Button.
        view = Utils.findRequiredView(source, R.id.btn_read_new, "field 'mBtnReadNew' and method 'onViewClicked'");
        target.mBtnReadNew = Utils.castView(view, R.id.btn_read_new, "field 'mBtnReadNew'", Button.class);
        btnReadNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view, so this button and the transfer button share one
                // handler and can be told apart by that view.
                target.onViewClicked(p0);
            }
        });
        target.mTvNewAmount = Utils.findRequiredViewAsType(source, R.id.tv_new_amount, "field 'mTvNewAmount'", TextView.class);
        target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerList'", RecyclerView.class);
        // The photo view must be the custom ImageViewPlus type, or the lookup fails.
        target.mIvPhoto1 = Utils.findRequiredViewAsType(source, R.id.iv_photo1, "field 'mIvPhoto1'", ImageViewPlus.class);
        target.mTvPhoto1 = Utils.findRequiredViewAsType(source, R.id.tv_photo1, "field 'mTvPhoto1'", TextView.class);
        // The delete icon and the photo frame get separate handlers, deleteImage and previewImage,
        // and each is given the clicked view.
        view = Utils.findRequiredView(source, R.id.iv_delete_photo1, "field 'mIvDeletePhoto1' and method 'deleteImage'");
        target.mIvDeletePhoto1 = Utils.castView(view, R.id.iv_delete_photo1, "field 'mIvDeletePhoto1'", ImageView.class);
        ivDeletePhoto1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteImage(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_photo1, "field 'mRlPhoto1' and method 'previewImage'");
        target.mRlPhoto1 = Utils.castView(view, R.id.rl_photo1, "field 'mRlPhoto1'", RelativeLayout.class);
        rlPhoto1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.previewImage(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_photo1, "field 'mLlPhoto1' and method 'onViewClicked'");
        target.mLlPhoto1 = Utils.castView(view, R.id.ll_photo1, "field 'mLlPhoto1'", LinearLayout.class);
        llPhoto1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the no-argument onViewClicked overload, unlike the two buttons, so the
                // container's view is not passed on.
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_transfer, "field 'mBtnTransfer' and method 'onViewClicked'");
        target.mBtnTransfer = Utils.castView(view, R.id.btn_transfer, "field 'mBtnTransfer'", Button.class);
        btnTransferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a TextView only; it gets no click listener.
        target.mViewMatch = Utils.findRequiredViewAsType(source, R.id.view_match, "field 'mViewMatch'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AmountTransferActivity target = this.target;
        // The target doubles as the bound flag: after the first unbind it is null, and a repeat
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields leaves the activity holding no views once unbound.
        target.mTvNewCardnum = null;
        target.mBtnReadNew = null;
        target.mTvNewAmount = null;
        target.mRecyclerList = null;
        target.mIvPhoto1 = null;
        target.mTvPhoto1 = null;
        target.mIvDeletePhoto1 = null;
        target.mRlPhoto1 = null;
        target.mLlPhoto1 = null;
        target.mBtnTransfer = null;
        target.mViewMatch = null;

        // Each anonymous listener captures the activity, so removing it from its view ends the
        // view's hold on the activity; the saved view is then dropped too.
        btnReadNewView.setOnClickListener(null);
        btnReadNewView = null;
        ivDeletePhoto1View.setOnClickListener(null);
        ivDeletePhoto1View = null;
        rlPhoto1View.setOnClickListener(null);
        rlPhoto1View = null;
        llPhoto1View.setOnClickListener(null);
        llPhoto1View = null;
        btnTransferView.setOnClickListener(null);
        btnTransferView = null;
    }
}
