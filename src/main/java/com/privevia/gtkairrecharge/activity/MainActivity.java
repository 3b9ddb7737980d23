package com.privevia.gtkairrecharge.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;
import com.privevia.gtkairrecharge.fragment.BaseFragment;
import com.privevia.gtkairrecharge.fragment.IndexFragment;
import com.privevia.gtkairrecharge.fragment.MallFragment;
import com.privevia.gtkairrecharge.fragment.PersonalFragment;
import com.privevia.gtkairrecharge.service.ApkDownloadService;
import com.privevia.gtkairrecharge.util.AppPrefs;
import com.privevia.gtkairrecharge.util.DeviceInfo;
import com.privevia.gtkairrecharge.util.ScreenUtils;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.view.CountBadgeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面（底部 Tab 导航）
 */
public class MainActivity extends BaseSubActivity implements View.OnClickListener {

    // ==================== 标题栏 ====================
    private RelativeLayout barLayout; // 顶部标题栏
    private TextView barTitle; // 标题文字
    private TextView barLeftText; // 左侧文字
    private TextView barRightText; // 右侧文字
    private LinearLayout barLeftLayout;// 左侧按钮布局
    private LinearLayout barRightLayout;// 右侧按钮布局
    private CountBadgeView badgeView; // 消息红点徽标

    // ==================== 消息接收 ====================
    private BroadcastReceiver pushReceiver;// 推送消息广播接收器

    // ==================== Service ====================
    ApkDownloadService apkService; // APK 下载服务
    private ServiceConnection apkServiceConnection = new MainActivityServiceConnection(
            this);

    /**
     * 启动 APK 下载
     */
    public void downloadApk(String downloadUrl, String md5) {
        apkService.startDownload(downloadUrl, md5);
    }

    /**
     * APK 是否正在下载
     */
    public boolean initTitleBar() {
        return apkService.isDownloading();
    }

    // ==================== 界面 ====================
    private ViewPager viewPager; // 切换 Fragment 的容器
    private FragmentPagerAdapter pagerAdapter; // 适配器
    BaseFragment currentFragment; // 当前 Fragment

    RelativeLayout bottomTabBar; // 底部导航容器
    private LinearLayout indexTab; // 首页 Tab
    private LinearLayout queryTab; // 查询 Tab
    private LinearLayout personalTab; // 个人 Tab
    private ImageView indexIcon; // 首页图标
    private ImageView queryIcon; // 查询图标
    private ImageView personalIcon; // 个人图标
    private TextView indexLabel; // 首页文字
    private TextView queryLabel; // 查询文字
    private TextView personalLabel; // 个人文字

    List<BaseFragment> fragments = new ArrayList<>();

    // ==================== 标志位 ====================
    long lastBackPressTime = 0; // 上次点击"退出"的时间戳，用于双击退出
    private long placeholderTime = 0;

    // ==================== Activity 生命周期 ====================

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        handleCrashIntent();
        Log.i("MainActivity", "onCreate");

        System.out.println("IMEI:" + DeviceInfo.getImei(this));

        setContentView(R.layout.activity_main);

        initBar();
        initTabs();
        initTabClicks();
        initViewPager();
        selectTab(0); // 默认首页
        registerPushReceiver();

        bindService(new Intent(this, ApkDownloadService.class),
                apkServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 处理崩溃日志
     */
    private void handleCrashIntent() {
        Throwable e = (Throwable) getIntent().getSerializableExtra("throwable");
        if (e != null) {
            new Thread(new MainCrashReportRunnable(this, e)).start();
        }
    }

    /**
     * 初始化标题栏和消息徽标
     */
    private void initBar() {
        barLayout = (RelativeLayout) findViewById(R.id.rl_bar);
        barTitle = (TextView) findViewById(R.id.tv_bar_title);
        barLeftText = (TextView) findViewById(R.id.tv_bar_left);
        barRightText = (TextView) findViewById(R.id.tv_bar_right);
        barLeftLayout = (LinearLayout) findViewById(R.id.ll_bar_left);
        barRightLayout = (LinearLayout) findViewById(R.id.ll_bar_right);

        // 初始化消息 badge
        badgeView = new CountBadgeView(this, barLeftLayout);
        badgeView.setBadgePosition(2);
    }

    /**
     * 初始化底部 Tab 和 ViewPager
     */
    private void initTabs() {
        viewPager = (ViewPager) findViewById(R.id.vp_main);
        bottomTabBar = (RelativeLayout) findViewById(R.id.ly_main_tab_bottom);
        indexTab = (LinearLayout) findViewById(R.id.ll_tab_index);
        queryTab = (LinearLayout) findViewById(R.id.ll_tab_query);
        personalTab = (LinearLayout) findViewById(R.id.ll_tab_personal);
        indexIcon = (ImageView) findViewById(R.id.ib_tab_index);
        queryIcon = (ImageView) findViewById(R.id.ib_tab_query);
        personalIcon = (ImageView) findViewById(R.id.ib_tab_personal);
        indexLabel = (TextView) findViewById(R.id.tv_tab_index);
        queryLabel = (TextView) findViewById(R.id.tv_tab_query);
        personalLabel = (TextView) findViewById(R.id.tv_tab_personal);
        int mainTabsize = ScreenUtils.getScreenHeight(this);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, mainTabsize / 12);
        bottomTabBar.setLayoutParams(param);
    }

    /**
     * 绑定 Tab 点击事件
     */
    private void initTabClicks() {
        indexTab.setOnClickListener(this);
        queryTab.setOnClickListener(this);
        personalTab.setOnClickListener(this);
    }

    /**
     * 初始化 ViewPager 和 Fragment 列表
     */
    private void initViewPager() {
        fragments.add(new IndexFragment());
        fragments.add(new MallFragment());
        fragments.add(new PersonalFragment());
        currentFragment = fragments.get(0); // 默认首页

        pagerAdapter = new MainFragmentPagerAdapter(this,
                getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
    }

    /**
     * 重置 Tab 样式（选中状态 → 未选中）
     */
    final void resetTabs() {
        indexIcon.setImageResource(R.drawable.menu1);
        queryIcon.setImageResource(R.drawable.menu2);
        personalIcon.setImageResource(R.drawable.menu3);
        indexLabel.setTextColor(getResources().getColor(R.color.gray_middle));
        queryLabel.setTextColor(getResources().getColor(R.color.gray_middle));
        personalLabel.setTextColor(getResources().getColor(R.color.gray_middle));

        indexTab.setBackgroundColor(getResources().getColor(R.color.white));
        personalTab.setBackgroundColor(getResources().getColor(R.color.white));
        queryTab.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * 切换 Tab — 更新图标颜色和标题栏内容
     *
     * @param index Tab 索引
     */
    @SuppressLint({"NewApi", "ResourceAsColor"})
    final void updateTabBar(int index) {
        switch (index) {
            case 0:
                indexIcon.setImageResource(R.drawable.menu1a);
                barTitle.setText(getResources().getString(
                        R.string.tab_item_index));
                indexLabel.setTextColor(getResources().getColor(
                        R.color.hint_bar_one));
                setLeftBarVisible(View.VISIBLE);
                setBarLeftImage(R.drawable.bell, R.drawable.bell);
                setBarLeftOnClick(new MainMsgCenterButtonClickListener(this));
                setRightBarVisible(View.GONE);

                indexTab.setBackgroundColor(getResources().getColor(
                        R.color.bar_bg_select));
                break;
            case 1:
                queryIcon.setImageResource(R.drawable.menu2a);
                barTitle.setText(getResources().getString(
                        R.string.tab_item_query));
                queryLabel.setTextColor(getResources().getColor(
                        R.color.hint_bar_two));
                setBarRightImage(R.drawable.list, R.drawable.list);
                setBarLeftImage(R.drawable.bell, R.drawable.bell);
                setBarLeftOnClick(new MainMsgCenterEntryClickListener(this));
                setRightBarVisible(View.VISIBLE);
                setBarRightOnClick(new MainOrderQueryClickListener(this));

                queryTab.setBackgroundColor(getResources().getColor(
                        R.color.bar_bg_select));
                break;
            case 2:
                personalIcon.setImageResource(R.drawable.menu3a);
                barTitle.setText(getResources().getString(
                        R.string.tab_item_personal));
                personalLabel.setTextColor(getResources().getColor(
                        R.color.hint_bar_three));
                // 左侧——消息
                setLeftBarVisible(View.VISIBLE);
                setBarLeftImage(R.drawable.bell, R.drawable.bell);
                setBarLeftOnClick(new MainMsgCenterIconClickListener(MainActivity.this));
                // 右侧分享按钮隐藏
                setBarRightImage(R.drawable.share, R.drawable.share);
                setRightBarVisible(View.GONE);
                personalTab.setBackgroundColor(getResources().getColor(
                        R.color.bar_bg_select));
                setBarRightOnClick(new MainSharePopupClickListener(MainActivity.this));
                break;
        }
    }

    /**
     * 根据未读消息数量刷新徽标
     */
    public void initDialogs() {
        int unreadCount = AppPrefs.getMsgCount();

        if (unreadCount > 0) {
            badgeView.setText(String.valueOf(unreadCount));
            badgeView.show();
        } else {
            badgeView.hide();
        }
    }

    /**
     * 切换 Tab
     *
     * @param index Tab 索引
     */
    public void selectTab(int index) {
        viewPager.setCurrentItem(index);
        updateTabBar(index);
    }

    /**
     * 底部 Tab 点击处理
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tab_index:
                if (viewPager.getCurrentItem() != 0) {
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.ll_tab_query:
                if (viewPager.getCurrentItem() != 1) {
                    viewPager.setCurrentItem(1);
                }
                break;
            case R.id.ll_tab_personal:
                if (viewPager.getCurrentItem() != 2) {
                    viewPager.setCurrentItem(2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 注册推送消息接收器
     */
    public void registerPushReceiver() {
        pushReceiver = new MainPushReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.privevia.gtkairrecharge.push.MESSAGE_RECEIVED_ACTION");
        filter.addAction("com.privevia.gtkairrecharge.service");
        registerReceiver(pushReceiver, filter);
    }

    /**
     * 按返回键退出
     * 2 秒内连续按两次退出应用
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtil.show(this, "再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            System.gc();
            System.exit(0);
        }
    }

    // ==================== 生命周期回调 ====================

    @Override
    protected void onPause() {
        Log.i("MainActivity", "----->onPause");
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("MainActivity", "----->onResume");
        lastBackPressTime = 0;
        JPushInterface.onResume(this);
        initDialogs(); // 刷新 badge
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(pushReceiver);
        unbindService(apkServiceConnection);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("MainActivity", "requestCode is " + requestCode
                + " resultCode is " + resultCode);
        if (resultCode == Activity.RESULT_OK) {
            selectTab(data.getIntExtra("index", 0));
        }
    }

    // ==================== 网络响应回调 ====================

    @Override
    public void responseSuccess(int requestCode, String resultStr) {
        super.responseSuccess(requestCode, resultStr);
        Log.d("MainActivity", resultStr);
        currentFragment.responseSuccess(requestCode, resultStr);
    }

    @Override
    public void responseError(int requestCode, String resultStr) {
        super.responseError(requestCode, resultStr);
        Log.d("MainActivity", resultStr);
        currentFragment.responseError(requestCode, resultStr);
    }
}
