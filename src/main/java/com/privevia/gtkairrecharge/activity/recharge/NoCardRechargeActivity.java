/*
 * Runs the card-less recharge flow as a series of fragments swapped into fl_main_view one at a
 * time. handleIntent picks the start: a one-time guide on first use, recorded in a preference, and
 * otherwise card-number selection. The fragments report back through the navigate callbacks with
 * integer codes. The activity answers by showing another fragment, toggling full screen or
 * starting another activity. Data moves between steps in the shared fragmentArgs Bundle under the
 * key bundle. A payment result that arrives with request code 10 is rebroadcast as a success, fail
 * or cancel action.
 */
package com.privevia.gtkairrecharge.activity.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.google.android.material.appbar.AppBarLayout;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.card.cardrecharge.CardRechargeActivity;
import com.privevia.gtkairrecharge.activity.index.RechargeRecordActivity;
import com.privevia.gtkairrecharge.mvp.nocardrecharge.presenter.AddCardNoPresenter;
import com.privevia.gtkairrecharge.mvp.nocardrecharge.presenter.RechargeSelectMoneyPresenter;
import com.privevia.gtkairrecharge.mvp.nocardrecharge.presenter.SelectCardNoPresenter;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.gtkairrecharge.util.PreferenceUtil;
import com.privevia.gtkairrecharge.fragment.nocardrecharge.view.AddCardNoFragment;
import com.privevia.gtkairrecharge.fragment.nocardrecharge.view.RechargeGuideFragment;
import com.privevia.gtkairrecharge.fragment.nocardrecharge.view.RechargeSelectMoneyFragment;
import com.privevia.gtkairrecharge.fragment.nocardrecharge.view.SelectCardNoFragment;
import com.privevia.gtkairrecharge.fragment.nocardrecharge.view.ShowRechargeSuccessFragment;
import com.privevia.log.LogUtil;

public class NoCardRechargeActivity extends BaseActivity implements SelectCardNoFragment.OnCardNoActionListener,
        AddCardNoFragment.OnFragmentInteractionListener, RechargeSelectMoneyFragment.OnFragmentInteractionListener,
        ShowRechargeSuccessFragment.OnRechargeSuccessListener,
        RechargeGuideFragment.OnFragmentInteractionListener {

    @BindView(R.id.common_toolbar)
    Toolbar commonToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.abl_layout)
    AppBarLayout ablLayout;

    /**
     * One Bundle, created in onCreate and passed to every fragment's newInstance. The navigate
     * callbacks clear and refill it before switching; a null callback bundle leaves the previous
     * contents in place.
     */
    private Bundle fragmentArgs;
    /**
     * The fragment most recently shown by showFragment. Some callback codes set it to null without
     * changing what is on screen.
     */
    private Fragment currentFragment = null;

    private void handleIntent(Intent intent) {
        boolean isFirst;
        // Defaults to true, so the guide appears only on first launch. The flag is cleared before
        // the guide shows.
        isFirst = PreferenceUtil.getBoolean("show_recharge_guide", true);

        if (isFirst) {
            PreferenceUtil.putBoolean("show_recharge_guide", false);
            // The guide runs full screen without the app bar; navigate code 2 restores both.
            ablLayout.setVisibility(View.GONE);
            setFullScreen(true);
            showFragment(5);
        } else {
            //进入无卡充值选择（卡号）界面
            showFragment(1);
        }
    }

    /**
     * Codes: 1 card selection, 2 add card, 3 amount selection, 4 success screen, 5 guide. Any
     * other code shows card selection without a presenter. Codes 1 to 3 also build a presenter
     * around the new fragment, which this activity does not keep.
     */
    private void showFragment(int type) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        currentFragment = null;
        switch (type) {
            case 5: {
                //新手引导
                currentFragment = RechargeGuideFragment.newInstance(fragmentArgs);
            }
            break;
            case 1: {
                //选择卡号
                currentFragment = SelectCardNoFragment.newInstance(fragmentArgs);
                new SelectCardNoPresenter((SelectCardNoFragment) currentFragment);
            }
            break;
            case 2: {
                //添加卡号
                currentFragment = AddCardNoFragment.newInstance(fragmentArgs);
                new AddCardNoPresenter((AddCardNoFragment) currentFragment);
            }
            break;
            case 3: {
                //充值金额选择
                currentFragment = RechargeSelectMoneyFragment.newInstance(fragmentArgs);
                new RechargeSelectMoneyPresenter((RechargeSelectMoneyFragment) currentFragment);
            }
            break;
            case 4: {
                currentFragment = ShowRechargeSuccessFragment.newInstance(fragmentArgs);
            }
            break;
            default:
                currentFragment = SelectCardNoFragment.newInstance(fragmentArgs);
                break;
        }

        // replace is used without addToBackStack, so back leaves the activity rather than
        // returning to an earlier step.
        fragmentTransaction.replace(R.id.fl_main_view, currentFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void navigate3(int type, Bundle bundle) {
        // Code 1 stores the caller's bundle and shows the success screen (showFragment 4). Code 3
        // returns to card selection.
        switch (type) {
            case 1:
                if (bundle != null) {
                    fragmentArgs.clear();
                    fragmentArgs.putBundle("bundle", bundle);
                }
                showFragment(4);
                break;
            case 2:
                currentFragment = null;
                break;
            case 3:
                showFragment(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void navigate(int type, Bundle bundle) {
        // Code 1 only enters full screen. Code 2 ends the guide: it shows the app bar, leaves full
        // screen and opens card selection.
        switch (type) {
            case 1:
                setFullScreen(true);
                break;
            case 2:
                ablLayout.setVisibility(View.VISIBLE);
                setFullScreen(false);
                //选择卡号
                showFragment(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void navigate4(int type, Bundle bundle) {
        switch (type) {
            case 1: {
                // Code 1 moves on to amount selection. With a null bundle, the amount screen gets
                // whatever fragmentArgs held before.
                if (bundle != null) {
                    fragmentArgs.clear();
                    fragmentArgs.putBundle("bundle", bundle);
                }
                //充值选择金额
                showFragment(3);
            }
            break;
            case 2: {
                currentFragment = null;
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void navigate5(int type, Bundle bundle) {
        switch (type) {
            case 1: {
                if (bundle != null) {
                    fragmentArgs.clear();
                    fragmentArgs.putBundle("bundle", bundle);
                }
                showFragment(3);
            }
            break;
            case 2: {
                // Code 2 empties fragmentArgs so the add-card screen starts with no carried data.
                fragmentArgs.clear();
                //添加卡号
                showFragment(2);
            }
            break;
            case 3: {
                //取消充值
                currentFragment = null;
            }
            break;
            case 5:  {
                // Code 5 opens the recharge record screen with no_card_recharge set to true,
                // leaving this activity underneath.
                Intent intent = new Intent(this, RechargeRecordActivity.class);
                intent.putExtra("no_card_recharge", true);
                startActivity(intent);
            }
                break;
            default:
                break;
        }
    }

    @Override
    public void navigate2(int type, Bundle bundle) {
        switch (type) {
            case 2:
                currentFragment = null;
                break;
            case 3:
                // Code 3 switches to the card recharge flow and finishes this activity, so back
                // does not return here.
                Intent intent = new Intent(this, CardRechargeActivity.class);
                startActivity(intent);
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("NoCardRechargeActivity", "onActivityResult");
        switch (requestCode) {
            // Request code 10 carries the payment outcome, which handlePayResult rebroadcasts.
            case 10: {
                handlePayResult(data);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LogUtil.i("NoCardRechargeActivity", "onBackPressed");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_card_recharge);
        ButterKnife.bind(this);
        // initBaseView and the toolbar setup run right after binding, because resetDownloadButton
        // uses the bound toolbar and title views.
        initBaseView();
        resetDownloadButton();
        // fragmentArgs must exist before handleIntent, because showFragment passes it to
        // newInstance.
        fragmentArgs = new Bundle();
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Repeats the start choice. Once the guide flag has been cleared, this shows card
        // selection.
        handleIntent(intent);
    }

    public void resetDownloadButton() {
        commonToolbar.setNavigationIcon(R.drawable.system_ico_return);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        commonToolbar.setBackgroundColor(getResources().getColor(R.color.color_3C93FF));
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.color_3C93FF));
        tvTitle.setText("无卡充值");
        // The toolbar arrow takes the same path as the system back key.
        commonToolbar.setNavigationOnClickListener(v -> NoCardRechargeActivity.this.onBackPressed());
    }

    public void handlePayResult(Intent data) {
        // Missing result data is treated as a failure.
        if (data == null) {
            sendBroadcast(new Intent("uppay.broadcast.fail.action"));
            return;
        }
        String resultStr = data.getExtras().getString("pay_result");
        // Matching ignores case, so SUCCESS and success both broadcast the success action. A value
        // other than success, fail or cancel broadcasts nothing.
        if (resultStr.equalsIgnoreCase("success")) {
            sendBroadcast(new Intent("uppay.broadcast.success.action"));
        } else if (resultStr.equalsIgnoreCase("fail")) {
            sendBroadcast(new Intent("uppay.broadcast.fail.action"));
        } else if (resultStr.equalsIgnoreCase("cancel")) {
            sendBroadcast(new Intent("uppay.broadcast.cancel.action"));
        }
    }

    private void setFullScreen(boolean full) {
        // Only the FLAG_FULLSCREEN bit is set or cleared; the other window flags are kept.
        if (full) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN; // 隐藏状态栏
            getWindow().setAttributes(attrs);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN); // 显示状态栏
            getWindow().setAttributes(attrs);
        }
    }
}
