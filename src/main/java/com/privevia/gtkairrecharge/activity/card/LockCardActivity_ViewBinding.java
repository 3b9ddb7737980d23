/*
 * Binds sixteen view fields of LockCardActivity from the source view and attaches debounced click
 * listeners to nine of them. Five click views (the old-card, new-card and submit buttons and the
 * two ll_photo layouts) go to onViewClicked. The two delete icons go to deleteImage and the two
 * rl_photo layouts go to previewImage. Each handler receives the clicked view, so the activity
 * tells the views apart by the view passed in. unbind nulls all sixteen fields, then removes the
 * nine listeners through the views kept here. It must be called exactly once.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.view.ImageViewPlus;

public class LockCardActivity_ViewBinding implements Unbinder {
    private LockCardActivity target;

    /**
     * This and the following eight fields keep every clickable view so unbind can remove its
     * listener without relying on the target's fields.
     */
    private View readOldView;

    private View readNewView;

    private View submitView;

    private View deletePhoto1View;

    private View photo1PreviewView;

    private View photo1View;

    private View deletePhoto2View;

    private View photo2PreviewView;

    private View photo2View;

    @UiThread
    public LockCardActivity_ViewBinding(final LockCardActivity target, View source) {
        this.target = target;

        // Reused for each of the nine views that need both a field and a listener.
        View view;
        target.mTvOldCardnum = Utils.findRequiredViewAsType(source, R.id.tv_old_cardnum, "field 'mTvOldCardnum'", TextView.class);
        target.mTvNewCardnum = Utils.findRequiredViewAsType(source, R.id.tv_new_cardnum, "field 'mTvNewCardnum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_read_old, "field 'mBtnReadOld' and method 'onViewClicked'");
        target.mBtnReadOld = Utils.castView(view, R.id.btn_read_old, "field 'mBtnReadOld'", Button.class);
        readOldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on, because onViewClicked serves five different views
                // and must branch on which one fired.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_read_new, "field 'mBtnReadNew' and method 'onViewClicked'");
        target.mBtnReadNew = Utils.castView(view, R.id.btn_read_new, "field 'mBtnReadNew'", Button.class);
        readNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Same handler as the old-card button; only the view passed in differs.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Submit also goes through onViewClicked, and the debounce means a double tap
                // submits only once.
                target.onViewClicked(v);
            }
        });
        target.mTvOldAmount = Utils.findRequiredViewAsType(source, R.id.tv_old_amount, "field 'mTvOldAmount'", TextView.class);
        target.mTvNewAmount = Utils.findRequiredViewAsType(source, R.id.tv_new_amount, "field 'mTvNewAmount'", TextView.class);
        // The layout element must be an ImageViewPlus or a subclass, or castView throws at bind
        // time.
        target.mIvPhoto1 = Utils.findRequiredViewAsType(source, R.id.iv_photo1, "field 'mIvPhoto1'", ImageViewPlus.class);
        target.mTvPhoto1 = Utils.findRequiredViewAsType(source, R.id.tv_photo1, "field 'mTvPhoto1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_delete_photo1, "field 'mIvDeletePhoto1' and method 'deleteImage'");
        target.mIvDeletePhoto1 = Utils.castView(view, R.id.iv_delete_photo1, "field 'mIvDeletePhoto1'", ImageView.class);
        deletePhoto1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // deleteImage is shared by both photo slots, so the passed view identifies which
                // slot to clear.
                target.deleteImage(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_photo1, "field 'mRlPhoto1' and method 'previewImage'");
        target.mRlPhoto1 = Utils.castView(view, R.id.rl_photo1, "field 'mRlPhoto1'", RelativeLayout.class);
        photo1PreviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // previewImage likewise serves both rl_photo layouts and receives the clicked
                // container.
                target.previewImage(v);
            }
        });
        // Clicks on ll_photo1 go to onViewClicked, the button handler, not to previewImage.
        view = Utils.findRequiredView(source, R.id.ll_photo1, "field 'mLlPhoto1' and method 'onViewClicked'");
        target.mLlPhoto1 = Utils.castView(view, R.id.ll_photo1, "field 'mLlPhoto1'", LinearLayout.class);
        photo1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The second slot is bound like the first, with its own ImageViewPlus, delete icon and two
        // click layouts.
        target.mIvPhoto2 = Utils.findRequiredViewAsType(source, R.id.iv_photo2, "field 'mIvPhoto2'", ImageViewPlus.class);
        view = Utils.findRequiredView(source, R.id.iv_delete_photo2, "field 'mIvDeletePhoto2' and method 'deleteImage'");
        target.mIvDeletePhoto2 = Utils.castView(view, R.id.iv_delete_photo2, "field 'mIvDeletePhoto2'", ImageView.class);
        deletePhoto2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteImage(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_photo2, "field 'mRlPhoto2' and method 'previewImage'");
        target.mRlPhoto2 = Utils.castView(view, R.id.rl_photo2, "field 'mRlPhoto2'", RelativeLayout.class);
        photo2PreviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.previewImage(v);
            }
        });
        // The last click view shares onViewClicked with the buttons and the first slot's layout.
        view = Utils.findRequiredView(source, R.id.ll_photo2, "field 'mLlPhoto2' and method 'onViewClicked'");
        target.mLlPhoto2 = Utils.castView(view, R.id.ll_photo2, "field 'mLlPhoto2'", LinearLayout.class);
        photo2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LockCardActivity target = this.target;
        // Calling unbind again throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so a failure below still leaves the binding marked as
        // cleared.
        this.target = null;

        target.mTvOldCardnum = null;
        target.mTvNewCardnum = null;
        target.mBtnReadOld = null;
        target.mBtnReadNew = null;
        target.mBtnSubmit = null;
        target.mTvOldAmount = null;
        target.mTvNewAmount = null;
        target.mIvPhoto1 = null;
        target.mTvPhoto1 = null;
        target.mIvDeletePhoto1 = null;
        target.mRlPhoto1 = null;
        target.mLlPhoto1 = null;
        target.mIvPhoto2 = null;
        target.mIvDeletePhoto2 = null;
        target.mRlPhoto2 = null;
        target.mLlPhoto2 = null;

        // The target's fields are already null here, so these kept views are the only way left to
        // reach the listeners holding the activity.
        readOldView.setOnClickListener(null);
        readOldView = null;
        readNewView.setOnClickListener(null);
        readNewView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        deletePhoto1View.setOnClickListener(null);
        deletePhoto1View = null;
        photo1PreviewView.setOnClickListener(null);
        photo1PreviewView = null;
        photo1View.setOnClickListener(null);
        photo1View = null;
        deletePhoto2View.setOnClickListener(null);
        deletePhoto2View = null;
        photo2PreviewView.setOnClickListener(null);
        photo2PreviewView = null;
        photo2View.setOnClickListener(null);
        // After this every reference the binding held is gone, and the binding cannot be reused.
        photo2View = null;
    }
}
