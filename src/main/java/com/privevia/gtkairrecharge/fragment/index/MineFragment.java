/*
 * Shows the signed-in user's profile, points and unread-message badge, and opens other screens
 * from its menu rows. onCreateView binds the layout with ButterKnife, and onDestroyView unbinds
 * it. When the fragment resumes or is shown again, it reads the stored phone number and starts two
 * refreshes. loadUserInfo fetches the profile asynchronously, and refreshMessageBadge reads a
 * persisted count. The isVisibleToUser flag gates both the refresh and the late network reply, so
 * nothing touches views while the fragment is hidden or unbound. Each click handler starts one
 * activity; some pass a page address and title to WebViewActivity in a Bundle.
 */
package com.privevia.gtkairrecharge.fragment.index;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.SoftwareInfoActivity;
import com.privevia.gtkairrecharge.activity.UserDetailActivity;
import com.privevia.gtkairrecharge.activity.WebViewActivity;
import com.privevia.gtkairrecharge.activity.card.AmountTransferActivity;
import com.privevia.gtkairrecharge.activity.card.LockCardActivity;
import com.privevia.gtkairrecharge.activity.card.UnLockedActivity;
import com.privevia.gtkairrecharge.activity.card.cardmanager.ManagerCardListActivity;
import com.privevia.gtkairrecharge.activity.device.DeviceCheckActivity;
import com.privevia.gtkairrecharge.activity.device.DeviceManagerActivity;
import com.privevia.gtkairrecharge.activity.feedback.FeedBackActivity;
import com.privevia.gtkairrecharge.activity.index.MessageInfoActivity;
import com.privevia.gtkairrecharge.base.BaseFragment2;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.constant.AppConstants;
import com.privevia.gtkairrecharge.util.PreferenceUtil;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.http.bean.User;

import retrofit2.Response;

/**
 * 我的界面
 *
 */

public class MineFragment extends BaseFragment2 {


    /**
     * 头像url
     */
    private String photoUrl;
    /**
     * 登录的手机号
     */
    private  String phoneNumber;
    /**
     * 头像
     */
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    /**
     * 手机号
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.imageView2)
    ImageView mImageView2;
    /**
     * 积分
     */
    @BindView(R.id.tv_gan_money)
    TextView mTvGanMoney;
    /**
     * The points row: tapping it opens the points detail page through moneyDetail().
     */
    @BindView(R.id.rl_gan_money)
    RelativeLayout mRlGanMoney;
    @BindView(R.id.tv_money_hint)
    TextView mTvMoneyHint;
    @BindView(R.id.iv_invite)
    ImageView mIvInvite;
    /**
     * 卡管理
     */
    @BindView(R.id.ll_card_manager)
    RelativeLayout mLlCardManager;
    /**
     * 卡信息图标
     */
    @BindView(R.id.iv_card_image)
    ImageView mIvCardImage;
    /**
     * 卡检查图标
     */
    @BindView(R.id.iv_card_check)
    ImageView mIvCardCheck;
    /**
     * 充值点查询
     */
    @BindView(R.id.ll_dot_query)
    RelativeLayout mLlDotQuery;
    /**
     * 充值点查询图标
     */
    @BindView(R.id.iv_dot_image)
    ImageView mIvDotImage;
    /**
     * 问题图标
     */
    @BindView(R.id.iv_common_question_image)
    ImageView mIvCommonQuestionImage;
    /**
     * 设备检查
     */
    @BindView(R.id.ll_device_inspect)
    RelativeLayout mLlDeviceInspect;
    /**
     * 设备检查图标
     */
    @BindView(R.id.iv_device_check_image)
    ImageView mIvDeviceCheckImage;
    /**
     * 消息数量
     */
    @BindView(R.id.tv_passage_message_count)
    TextView mTvMessageCount;

    /**
     * 消息信息图标
     */
    @BindView(R.id.iv_message_info_image)
    ImageView mIvMessageInfoImage;
    /**
     * 消息信息
     */
    @BindView(R.id.rl_message_info)
    RelativeLayout mRlMessageInfo;

    /**
     * 设备管理
     */
    @BindView(R.id.ll_device_manager)
    RelativeLayout mLlDeviceManager;
    /**
     * 设备管理图标
     */
    @BindView(R.id.iv_device_manage_image)
    ImageView mIvDeviceManageImage;
    /**
     * 建议反馈
     */
    @BindView(R.id.ll_feed_back)
    RelativeLayout mLlFeedBack;
    /**
     * 建议图标
     */
    @BindView(R.id.iv_suggestion_image)
    ImageView mIvSuggestionImage;
    /**
     * 软件信息
     */
    @BindView(R.id.ll_soft_information)
    RelativeLayout mLlSoftInformation;
    /**
     * 软件信息图标
     */
    @BindView(R.id.iv_soft_info_image)
    ImageView mIvSoftInfoImage;
    /**
     * 常见问题
     */
    @BindView(R.id.ll_q_and_a)
    RelativeLayout mLlQAndA;


    /**
     * The money-move, unlock and card-check rows are set VISIBLE by loadUserInfo only for userKind
     * "2", and nothing in this class hides them again.
     */
    @BindView(R.id.iv_money_move)
    ImageView mIvMoneyMove;
    @BindView(R.id.ll_money_move)
    RelativeLayout mLlMoneyMove;
    @BindView(R.id.textView4)
    TextView mTextView4;
    @BindView(R.id.ll_unlock)
    RelativeLayout mLlUnlock;

    @BindView(R.id.ll_invite)
    RelativeLayout mLlInvite;
    @BindView(R.id.ll_card_check)
    RelativeLayout mLlCardCheck;

    @BindView(R.id.rl_top)
    RelativeLayout rl_top;



    /**
     * Starts true so the first onResume loads data. onDestroyView and onHiddenChanged(true) clear
     * it, a new view sets it again unless hidden, and late network replies check it before
     * touching views.
     */
    private boolean isVisibleToUser = true;

    private Unbinder        unbinder;
    private View            rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // A fragment whose view is recreated while hidden starts not visible, so onResume skips
        // loading until onHiddenChanged(false).
        isVisibleToUser = !isHidden();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before unbinding, so a profile reply arriving later returns early instead of
        // writing to views that unbind() has nulled.
        isVisibleToUser = false;

        // After this the bound fields are null, which is why refreshMessageBadge checks
        // mTvMessageCount before using it.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs for a hidden fragment when its activity resumes; the flag keeps that
        // case from loading.
        if (isVisibleToUser) {
            // This gives onClick() a phone number before the reply arrives; a successful reply
            // replaces it with the server's value.
            phoneNumber = PreferenceUtil.getString("x9","");
            loadUserInfo();
            refreshMessageBadge();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible repeats the same refresh as onResume, and becoming hidden only clears
        // the flag.
        if (!hidden) {
            isVisibleToUser = true;
            phoneNumber = PreferenceUtil.getString("x9","");
            loadUserInfo();
            refreshMessageBadge();
        } else {
            isVisibleToUser = false;
        }
    }

    /**
     * 加载用户信息
     */
    protected void loadUserInfo() {
        // The request is asynchronous, so the fragment may be hidden or its view destroyed by the
        // time a callback runs.
        ApiClient.getInstance().getUserInfo(new HttpCallback<User>() {
            @Override
            public void onSuccess(Response<User> response) {
                if (!isVisibleToUser) {
                    return;
                }
                photoUrl = response.body().getObject().getPhoto();
                // With an empty or null photo no load is started, and mIvLogo keeps whatever image
                // it already shows.
                if (!TextUtils.isEmpty(photoUrl)) {
                    // Glide.with(fragment) ties the request to the fragment's lifecycle; the
                    // avatar drawable is shown while loading and on error, and the result is
                    // cropped to a circle.
                    Glide.with(MineFragment.this)
                            .load(photoUrl)
                            .placeholder(R.drawable.me_pic_avatar)
                            .error(R.drawable.me_pic_avatar)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(mIvLogo);
                }
                // Stored for onClick(), which hands it to UserDetailActivity.
                phoneNumber = response.body().getObject().getMobilephone();
                mTvTitle.setText(phoneNumber);
                mTvGanMoney.setText(response.body().getObject().getIntegral());

                // For example, userKind "2" reveals the card-check, money-move and unlock rows,
                // while "1" or null leaves them as they are.
                String userKind = response.body().getObject().getUserKind();
                if (userKind != null) {
                    if ("2".equals(userKind)) {
                        mLlCardCheck.setVisibility(View.VISIBLE);
                        mLlMoneyMove.setVisibility(View.VISIBLE);
                        mLlUnlock.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Response<User> response, String code, String message) {
                // Failures leave the views unchanged and only show a toast, without checking
                // isVisibleToUser.
                ToastUtil.show(getActivity(), "获取账户信息失败！");
            }

            @Override
            public void onNetworkError(int errorCode, String strError) {
                ToastUtil.show(getActivity(), "网络请求失败！");
            }
        });
    }

    /**
     * Reads the persisted count (0 if absent), stores it in the shared static
     * AppConstants.pushMessageCount, and hides the badge at 0 or shows the number otherwise; for
     * example, 3 makes the badge visible with text "3". The null checks let this public method run
     * when no view is bound.
     */
    public void refreshMessageBadge() {
        AppConstants.pushMessageCount = PreferenceUtil.getInt("push_message_count",0);

        if (AppConstants.pushMessageCount == 0) {
            if (null != mTvMessageCount) {
                mTvMessageCount.setVisibility(View.GONE);
            }
        } else {
            if (null != mTvMessageCount) {
                mTvMessageCount.setVisibility(View.VISIBLE);
                mTvMessageCount.setText(String.valueOf(AppConstants.pushMessageCount));
            }
        }
    }

    @OnClick(R.id.ll_card_manager)
    public void openCardManager() {
        // requireActivity() throws if the fragment is detached, whereas getActivity() would return
        // null.
        Intent intent = new Intent(getActivity(), ManagerCardListActivity.class);
        requireActivity().startActivity(intent);
    }



    @OnClick(R.id.ll_q_and_a)
    public void openQandA() {
        // The intent is built with the application context but started from the activity, so no
        // new-task flag is needed.
        Intent intent = new Intent(requireActivity().getApplicationContext(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        // The page address goes under "url" and the heading under "title"; openDotQuery and the
        // other web rows use the same keys.
        bundle.putString("url", "https://portal.example:58032/arsapp/website/Faq.html");
        bundle.putString("title", getString(R.string.title_mine_question));
        intent.putExtras(bundle);
        requireActivity().startActivity(intent);
    }

    @OnClick(R.id.ll_dot_query)
    public void openDotQuery() {
        Bundle bundle = new Bundle();
        // Unlike the other web pages, no "title" extra is passed here.
        bundle.putString("url", "https://portal.example:58032/arsapp/website/map.html");
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtras(bundle);
        requireActivity().startActivity(intent);
    }

    @OnClick(R.id.rl_message_info)
    public void openMessageInfo() {
        // Each of these row handlers launches one screen with no extras.
        requireActivity().startActivity(new Intent(getActivity(), MessageInfoActivity.class));
    }

    @OnClick(R.id.ll_device_inspect)
    public void openDeviceInspec() {
        requireActivity().startActivity(new Intent(getActivity(), DeviceCheckActivity.class));
    }

    @OnClick(R.id.ll_device_manager)
    public void openDeviceManager() {
        requireActivity().startActivity(new Intent(getActivity(), DeviceManagerActivity.class));
    }

    @OnClick(R.id.ll_feed_back)
    public void openFeedBack() {
        requireActivity().startActivity(new Intent(getActivity(), FeedBackActivity.class));
    }

    @OnClick(R.id.ll_soft_information)
    public void openSoftwareInformation() {
        requireActivity().startActivity(new Intent(getActivity(), SoftwareInfoActivity.class));
    }


    /**
     * Before the first successful profile load, photoUrl is null and phoneNumber comes from
     * preferences.
     */
    @OnClick(R.id.iv_logo)
    public void onClick() {
        Bundle bundle = new Bundle();
        bundle.putString("userName", phoneNumber);
        bundle.putString("userPhoto", photoUrl);
        Intent intent = new Intent(getActivity(), UserDetailActivity.class);
        intent.putExtras(bundle);
        requireActivity().startActivity(intent);
    }

    /**
     * Reachable only once loadUserInfo has made its row visible for userKind "2", as are cardCheck
     * and onViewClicked below.
     */
    @OnClick(R.id.ll_money_move)
    public void moveMoney() {
        requireActivity().startActivity(new Intent(getActivity(), AmountTransferActivity.class));
    }
    @OnClick(R.id.ll_card_check)
    public void cardCheck() {
        requireActivity().startActivity(new Intent(getActivity(), LockCardActivity.class));
    }
    /**
     * Bound to the unlock row.
     */
    @OnClick(R.id.ll_unlock)
    public void onViewClicked() {
        //解锁卡
        requireActivity().startActivity(new Intent(getActivity(), UnLockedActivity.class));
    }


    /**
     * Opens the invitation page in WebViewActivity with its own title string.
     */
    @OnClick(R.id.ll_invite)
    public void inVite() {
        Intent intent = new Intent(requireActivity().getApplicationContext(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://portal.example:58032/arsapp/website/Invention.html");
        bundle.putString("title", getString(R.string.title_mine_invite));
        intent.putExtras(bundle);
        requireActivity().startActivity(intent);
    }
    /**
     * Bound to the points row and opens the points detail page with the points title.
     */
    @OnClick(R.id.rl_gan_money)
    public void moneyDetail() {
        Intent intent = new Intent(requireActivity().getApplicationContext(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://portal.example:58032/arsapp/website/CoinDetail.html");
        bundle.putString("title", getString(R.string.title_mine_money));
        intent.putExtras(bundle);
        requireActivity().startActivity(intent);
    }
}
