/*
 * Shows a six-page image walkthrough in a ViewPager and reports progress to the host through
 * OnFragmentInteractionListener. onAttach captures the host as the listener. onViewCreated builds
 * one ImageView per drawable and installs the adapter and the page listener. Each page change
 * stores its index in currentPage and switches which navigation buttons show. Clicks read
 * currentPage to move one page, or call onGuideStep(2, null) on skip or on the last page's next
 * button, and every resume calls onGuideStep(1, null).
 */
package com.privevia.gtkairrecharge.fragment.cardrecharge.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.adapter.ImagePagerAdapter;
import com.privevia.gtkairrecharge.base.BaseFragment2;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 写卡引导页
 */
public class CardRechargeGuideFragment extends BaseFragment2 {

    /**
     * Bound by the generated CardRechargeGuideFragment_ViewBinding, so these are null before
     * onCreateView binds and after onDestroyView unbinds.
     */
    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    Unbinder unbinder;
    @BindView(R.id.btn_skip)
    Button btnSkip;
    @BindView(R.id.btn_next_one)
    Button btnNextOne;
    @BindView(R.id.btn_last)
    Button btnLast;
    @BindView(R.id.btn_next_two)
    Button btnNextTwo;
    /**
     * The host context, set in onAttach; onResume and the click handlers use it without a null
     * check.
     */
    private OnFragmentInteractionListener listener;

    private List<View> guideViews;
    private int[] guideImages;
    /**
     * Index of the selected page, written only by onPageSelected; the next and back buttons
     * compute their target from it, so it starts at 0 to match the pager's first item.
     */
    private int currentPage = 0;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            // Pages 0 and 1 show only the single next button; pages 2 to 5 show back plus the
            // second next button. Until a page is selected, the buttons keep whatever visibility
            // the inflated layout gives them.
            switch (position) {
                case 0:
                case 1:
                    btnNextOne.setVisibility(View.VISIBLE);
                    btnLast.setVisibility(View.GONE);
                    btnNextTwo.setVisibility(View.GONE);
                    break;
                case 2:
                case 3:
                case 4:
                    btnNextOne.setVisibility(View.GONE);
                    btnLast.setVisibility(View.VISIBLE);
                    btnNextTwo.setVisibility(View.VISIBLE);
                case 5:
                    btnNextOne.setVisibility(View.GONE);
                    btnLast.setVisibility(View.VISIBLE);
                    btnNextTwo.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other context fails here rather than at the
        // first onGuideStep call.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    public static CardRechargeGuideFragment newInstance(Bundle param) {
        CardRechargeGuideFragment fragment = new CardRechargeGuideFragment();
        fragment.setArguments(param);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragmentView = inflater.inflate(R.layout.fragment_recharge_guide, container, false);

        Bundle arg = new Bundle();

        unbinder = ButterKnife.bind(this, fragmentView);

        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports step 1 on every resume, including a return from the background, not only on
        // first display.
        listener.onGuideStep(1, null);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Six drawables make six pages, indexes 0 to 5; the visibility switch in onPageSelected
        // and the page-5 check in onViewClicked both assume this count.
        guideImages = new int[]{R.drawable.card_recharge_one, R.drawable.card_recharge_one_two, R.drawable.card_recharge_two, R.drawable.card_recharge_three, R.drawable.card_recharge_four, R.drawable.card_recharge_five};
        guideViews = new ArrayList<>();
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < guideImages.length; i++) {
            ImageView iv = new ImageView(getActivity());
            iv.setLayoutParams(mParams);
            Glide.with(this).load(guideImages[i]).into(iv);
            guideViews.add(iv);
        }
        // Keeps up to three pages on each side of the current one instead of the default one, so
        // nearby pages are not rebuilt on each swipe.
        vpGuide.setOffscreenPageLimit(3);
        vpGuide.setAdapter(new ImagePagerAdapter(guideViews));
        vpGuide.addOnPageChangeListener(pageChangeListener);
    }

    @OnClick({R.id.btn_skip, R.id.btn_next_one, R.id.btn_last, R.id.btn_next_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_skip:
                listener.onGuideStep(2, null);
                break;
            case R.id.btn_next_one:
                vpGuide.setCurrentItem(currentPage + 1);
                break;
            case R.id.btn_next_two:
                // Index 5 is the last page, where this button finishes the guide. For example, on
                // page 4 a tap selects page 5 and updates currentPage, and the next tap reports
                // step 2.
                if (currentPage == 5) {
                    listener.onGuideStep(2, null);
                } else {
                    vpGuide.setCurrentItem(currentPage + 1);
                }
                break;
            case R.id.btn_last:
                // onPageSelected hides back on pages 0 and 1, so once a page has been selected
                // this target is at least 1.
                vpGuide.setCurrentItem(currentPage - 1);
                break;
            default:
                break;
        }
    }

    public interface OnFragmentInteractionListener {
        void onGuideStep(int step, Bundle bundle);
    }

}
