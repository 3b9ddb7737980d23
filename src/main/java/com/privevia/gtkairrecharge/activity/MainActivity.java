/*
 * Hosts four tab fragments in one container and switches between them by hiding and showing, so
 * each added fragment stays alive with its state. After the activity is recreated, fragments that
 * the FragmentManager restored under the tags "tab0" to "tab3" are reused instead of new ones. APK
 * downloads go through ApkDownloadService, which is bound from onCreate until onDestroy.
 * IndexFragment reports through onCardStatusChanged whether cards exist, and this shows or hides
 * the add-card entry on the first tab. A result carrying an "index" extra selects that tab, and
 * two back presses within 2 seconds end the process.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.card.CardBindingActivity;
import com.privevia.gtkairrecharge.activity.index.MessageInfoActivity;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.gtkairrecharge.constant.AppConstants;
import com.privevia.gtkairrecharge.fragment.index.FoundFragment;
import com.privevia.gtkairrecharge.fragment.index.IndexFragment;
import com.privevia.gtkairrecharge.fragment.index.MineFragment;
import com.privevia.gtkairrecharge.fragment.index.ShopFragment;
import com.privevia.gtkairrecharge.service.ApkDownloadService;
import com.privevia.gtkairrecharge.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面（底部 Tab 导航）: 首页、商城、发现、我的, shown in fl_content and switched by the radio
 * buttons that MainActivity_ViewBinding binds.
 */
public class MainActivity extends BaseActivity implements IndexFragment.OnCardStatusListener {

    // ==================== 标题栏 ====================
    RelativeLayout mLlMainTop; // 顶部标题栏
    TextView mTvMainTitle; // 标题文字
    LinearLayout llAddCard; // 添加卡片
    TextView tvBlueRight;
    TextView titleDevide;
    ImageButton ibMessageInfo; // 消息入口

    // ==================== 底部 Tab ====================
    FrameLayout mFlContent; // 切换 Fragment 的容器
    RadioButton mRbIndex;
    public RadioButton mRbShop;
    RadioButton mRbFound;
    RadioButton mRbMine;

    // ==================== Service ====================
    ApkDownloadService apkService; // APK 下载服务
    /**
     * onCreate passes this instance to bindService and onDestroy passes it to unbindService, so
     * the same object must be used for both calls.
     */
    private ServiceConnection apkServiceConnection = new MainActivityServiceConnection(
            this);

    /**
     * 启动 APK 下载
     */
    public void downloadApk(String downloadUrl, String md5) {
        // Hands the URL and the expected MD5 straight to the bound service.
        apkService.startDownload(downloadUrl, md5);
    }

    /**
     * APK 是否正在下载
     */
    public boolean initTitleBar() {
        // Returns the bound service's isDownloading result directly.
        return apkService.isDownloading();
    }

    // ==================== 界面 ====================
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Stays null until the first selectTab, unless findTab restored a fragment that was visible.
     */
    Fragment currentFragment; // 当前 Fragment
    private boolean hasCards; // 用户已绑定卡片

    // ==================== 标志位 ====================
    long lastBackPressTime = 0; // 上次点击"退出"的时间戳，用于双击退出

    // ==================== Activity 生命周期 ====================

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        handleCrashIntent();
        Log.i("MainActivity", "onCreate");

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        hideTitleBar();

        // findTab reuses fragments restored after recreation, so no second copy is added to
        // fl_content under the same tag.
        fragments.add(findTab(0, new IndexFragment()));
        fragments.add(findTab(1, new ShopFragment()));
        fragments.add(findTab(2, new FoundFragment()));
        fragments.add(findTab(3, new MineFragment()));
        // Runs on every create, so a recreated activity also returns to the first tab.
        selectTab(0); // 默认首页

        // BIND_AUTO_CREATE starts the service if it is not already running.
        bindService(new Intent(this, ApkDownloadService.class),
                apkServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 取回重建前已添加的 Tab Fragment，没有则使用新建的
     */
    private Fragment findTab(int index, Fragment created) {
        // Uses the same tag that selectTab gives to add, e.g. "tab2" for the found tab.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + index);
        if (restored == null) {
            return created;
        }
        // A restored fragment that is not hidden was the one on screen, so it is recorded here for
        // selectTab to hide.
        if (!restored.isHidden()) {
            currentFragment = restored;
        }
        return restored;
    }

    /**
     * 处理崩溃日志
     */
    private void handleCrashIntent() {
        Throwable e = (Throwable) getIntent().getSerializableExtra("throwable");
        if (e != null) {
            // The crash report runs on a new thread, off the main thread.
            new Thread(new MainCrashReportRunnable(this, e)).start();
        }
    }

    /**
     * 切换 Tab
     *
     * @param index Tab 索引
     */
    public void selectTab(int index) {
        Fragment target = fragments.get(index);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Selecting the tab that is already shown skips the hide and only shows it again.
        if (currentFragment != null && currentFragment != target) {
            transaction.hide(currentFragment);
        }
        // Each fragment is added once with its tag and is only shown or hidden after that.
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(R.id.fl_content, target, "tab" + index);
        }
        // commitNow applies the change synchronously, so isAdded is already true for the next
        // selectTab.
        transaction.commitNow();
        currentFragment = target;
        updateTabBar(index);
    }

    /**
     * 切换 Tab — 更新标题栏内容
     */
    final void updateTabBar(int index) {
        // An index outside 0..3 throws here.
        RadioButton[] tabs = {mRbIndex, mRbShop, mRbFound, mRbMine};
        tabs[index].setChecked(true);
        mTvMainTitle.setText(tabs[index].getText());
        // The add-card entry needs both the first tab and existing cards; the message entry needs
        // only the first tab.
        llAddCard.setVisibility(index == 0 && hasCards ? View.VISIBLE : View.GONE);
        ibMessageInfo.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 底部 Tab 点击处理
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_index:
                selectTab(0);
                break;
            case R.id.rb_shop:
                selectTab(1);
                break;
            case R.id.rb_found:
                selectTab(2);
                break;
            case R.id.rb_mine:
                selectTab(3);
                break;
            default:
                break;
        }
    }

    /**
     * 首页卡片列表加载后报告是否已有卡片；锁卡、解锁和余额转移据此（CertManager.hasBoundCard）判断是否已绑卡
     */
    @Override
    public void onCardStatusChanged(boolean status) {
        hasCards = status;
        AppConstants.cardBound = status;
        // Also checks the current tab, so a status arriving while another tab is shown keeps the
        // entry hidden.
        llAddCard.setVisibility(currentFragment == fragments.get(0) && hasCards ? View.VISIBLE : View.GONE);
    }

    public void addCardOnclick(View view) {
        startActivity(new Intent(this, CardBindingActivity.class));
    }

    public void toMessageInfo(View view) {
        startActivity(new Intent(this, MessageInfoActivity.class));
    }

    /**
     * 按返回键退出
     * 2 秒内连续按两次退出应用
     */
    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms stores that time. A press at 11500 ms gives 1500, which is
        // not over 2000, so the app exits. A press at 12500 ms instead shows the hint again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtil.show(this, "再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            System.gc();
            // System.exit ends the whole process, not only this activity.
            System.exit(0);
        }
    }

    // ==================== 生命周期回调 ====================

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("MainActivity", "----->onResume");
        // A single press made before leaving the page does not count toward a double press after
        // returning.
        lastBackPressTime = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(apkServiceConnection);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("MainActivity", "requestCode is " + requestCode
                + " resultCode is " + resultCode);
        // Only RESULT_OK with data switches tabs; a missing "index" extra selects tab 0.
        if (resultCode == RESULT_OK && data != null) {
            selectTab(data.getIntExtra("index", 0));
        }
    }
}
