/*
 * Shows the card-reading layout as one tab of the AddCardActivity flow. Each time it resumes while
 * visible, it resets the activity's obuReader. If the activity's selected tab is the first
 * add-card tab, it also asks the activity to rebuild its card views and check the adapter.
 */
package com.privevia.gtkairrecharge.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.AddCardActivity;

public class AddCardTypeOneFragment extends BaseFragment {

    private AddCardActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_obu_read_card, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // activity stays null until this runs, so onResume checks it before use.
        activity = ((AddCardActivity) getActivity());
    }

    @Override
    public void onResume() {
        // Only the visible tab does this work, so a hidden page that resumes alongside it leaves
        // the reader and views alone.
        if (getUserVisibleHint()){
            System.out.println("初始化设备");
            if (activity != null){
                if (activity.obuReader != null)
                    activity.obuReader.reset();
                if (activity.selectedTab != null && activity.selectedTab.getId() == R.id.tv_add_card_type_1) {
                    activity.initCardViews();
                    activity.checkAdapterEnabled();
                }
            }
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
    }

}
