/*
 * Base for fragments whose content sits inside a shared frame with a network-error panel and a
 * retry button. onCreateView inflates the frame, places the subclass layout from getLayoutId into
 * it, and binds fields against that inner view. The HTTP callbacks hide the loading dialog, then
 * hide the error panel on success or show it on an HTTP error or failure. Becoming visible after
 * the view exists goes through hideErrorLayout, which hides the panel and calls loadData.
 */
package com.privevia.gtkairrecharge.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;
import com.privevia.gtkairrecharge.callback.HttpCallback;

import java.io.IOException;

public abstract class BaseSubFragment extends BaseFragment implements HttpCallback {

    private FrameLayout contentContainer;
    protected Button retryButton;
    protected LinearLayout errorLayout;

    protected BaseSubActivity baseActivity;

    /**
     * Set in onViewCreated so that setUserVisibleHint, which can arrive before any view exists,
     * only touches views and reloads once they are built.
     */
    private boolean viewCreated = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.d(getClass().getSimpleName(), "isVisibleToUser = " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && viewCreated) {
            hideErrorLayout();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(getClass().getSimpleName(), "onCreateView");
        View view = inflater.inflate(R.layout.activity_base_contain_eror_tips, container, false);
        contentContainer = (FrameLayout) view.findViewById(R.id.container);
        errorLayout = (LinearLayout) view.findViewById(R.id.ll_network_error);

        retryButton = (Button) view.findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(new BaseSubFragmentClickListener(this));

        int resId = getLayoutId();
        View contentView = inflater.inflate(resId, null);
        contentContainer.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Binding targets the inner content, so subclass @InjectView ids must be in the
        // getLayoutId layout, not in the frame.
        ButterKnife.inject(this, contentView);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseSubActivity, or this cast throws ClassCastException.
        baseActivity = (BaseSubActivity) activity;
    }

    protected void hideErrorLayout() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
        // Every call reloads, so each time the tab is shown a fresh request starts.
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * 返回布局的resId,必须返回.
     */
    protected abstract int getLayoutId();

    /**
     * 加载请求.
     */
    protected abstract void loadData();

    @Override
    public void onSuccess(int taskId, int httpCode, String rawResponse, Response response) {
        dismissLoading();
        // errorLayout is set in onCreateView, so these callbacks assume the view still exists.
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void onHttpError(int taskId, int httpCode, String rawResponse, Response response) {
        dismissLoading();
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(int taskId, String rawMessage, Request request, IOException exception) {
        dismissLoading();
        errorLayout.setVisibility(View.VISIBLE);
    }
}
