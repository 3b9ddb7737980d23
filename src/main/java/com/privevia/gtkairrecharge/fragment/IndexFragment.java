/*
 * Builds the home screen: a grid of six menu entries, a banner pager that advances on a timer, and
 * a one-time version check. Banners are shown from the database cache first. Request 10403 then
 * fetches fresh ones, which are sorted, shown and written back to the cache, and bannerLoaded
 * stops further fetches. The auto-scroll Timer runs only while the fragment is visible and is
 * cancelled when it is hidden or its view is destroyed. Request 10111 is sent once per instance;
 * it compares the server build with the installed versionCode, records the result in AppPrefs and
 * can show an update dialog.
 */
package com.privevia.gtkairrecharge.fragment;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.MainActivity;
import com.privevia.gtkairrecharge.adapter.BannerImageAdapter;
import com.privevia.gtkairrecharge.adapter.GridAdapter;
import com.privevia.gtkairrecharge.bean.BannerModel;
import com.privevia.gtkairrecharge.bean.Version;
import com.privevia.gtkairrecharge.d.DbManager;
import com.privevia.gtkairrecharge.network.RequestManager;
import com.privevia.gtkairrecharge.util.AppPrefs;
import com.privevia.gtkairrecharge.util.AppUtil;
import com.privevia.gtkairrecharge.util.NetworkUtil;
import com.privevia.gtkairrecharge.util.ScreenUtils;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.view.InnerViewPager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class IndexFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    int pageIndex = 0;
    /**
     * The four injected fields are filled in onCreateView and set back to null in onDestroyView.
     */
    @InjectView(R.id.ll_dots)
    LinearLayout mLlDots;
    @InjectView(R.id.iv_default_ad)
    ImageView mIvDefaultAd;
    @InjectView(R.id.adv_pager)
    InnerViewPager mAdvPager;
    @InjectView(R.id.gvItems)
    GridView mGvItems;
    private GridAdapter menuAdapter;
    private List<String> menuTitles;

    /**
     * The same list instance is given to bannerAdapter in initBanner.
     */
    List<BannerModel> banners;
    BannerImageAdapter bannerAdapter;
    /**
     * -1 means no page has been selected yet. updateDots uses this value to restore the highlight
     * after it rebuilds the dots.
     */
    int selectedPage = -1;

    /**
     * Both fields are null whenever auto-scroll is stopped. startAutoScroll and stopAutoScroll
     * rely on this.
     */
    private Timer timer;
    private TimerTask timerTask;

    /**
     * Becomes true after the first successful banner response, so later visibility changes no
     * longer re-request banners.
     */
    private boolean bannerLoaded = false;
    private boolean versionCheckPending = false;
    /**
     * Makes sure the version request in createLoadingDialog is sent only once per fragment
     * instance.
     */
    private boolean versionRequested = false;

    @SuppressLint("HandlerLeak")
    final Handler handler = new IndexFragmentHandler(this);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            requestBanners();
            if(banners != null
                    && banners.size() > 0) {
                startAutoScroll();
            }
        } else {
            stopAutoScroll();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("IndexFragment", "onCreateView");
        View view = inflater.inflate(R.layout.fragment_index, container, false);
        // Must run before onViewCreated, because initMenu and initBanner use the injected mGvItems
        // and mAdvPager.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d("IndexFragment", "Index->onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        // initBanner must come before loadBanners so the pager adapter exists when banners arrive.
        // createLoadingDialog sends the version request.
        pageIndex = 0;
        initMenu();
        initBanner();
        loadBanners();
        createLoadingDialog();
    }

    private void loadBanners() {
        // 加载广告栏
        loadCachedBanners();
        requestBanners();
    }

    private void loadCachedBanners() {
        DbManager dbManager = DbManager.getInstance(getActivity());
        List<BannerModel> models = dbManager.queryBanners();
        showBanners(models);
    }

    private void initMenu() {
        menuTitles = new ArrayList<>();
        menuTitles.add("卡充值");
        menuTitles.add("卡查询");
        menuTitles.add("卡管理");
        menuTitles.add("费率查询");
        menuTitles.add("激活OBU");
        menuTitles.add("更多");
        // The drawables line up with menuTitles by index, six of each.
        int[] imgIds = new int[] {R.drawable.main1, R.drawable.main2,
                R.drawable.main3, R.drawable.main4, R.drawable.main5, R.drawable.index_005};
        menuAdapter = new GridAdapter(getActivity(), menuTitles, imgIds, mGvItems);
        mGvItems.setAdapter(menuAdapter);
        mGvItems.setOnItemClickListener(new IndexFragmentMenuClickListener(this));
    }

    private void initBanner() {
        banners = new ArrayList<>();
        bannerAdapter = new BannerImageAdapter(getActivity(), banners);
        mAdvPager.setAdapter(bannerAdapter);
        mAdvPager.setOnPageChangeListener(this);
    }

    final void startAutoScroll() {
        // Safe to call repeatedly: a task is scheduled only when none is active. The first switch
        // comes after 10 s and then every 10 s.
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new IndexFragmentBannerTimerTask(this);
            // 10s一次换图
            timer.schedule(timerTask, 10*1000, 10*1000);
        }
    }

    private void stopAutoScroll() {
        // A cancelled Timer cannot schedule again, so it is nulled and the next start creates a
        // new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer before the views are released, so it cannot fire against a destroyed
        // layout.
        stopAutoScroll();
        ButterKnife.reset(this);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        // Remembers the page so rebuilt dots keep the highlight. Dot i is marked selected and
        // every other dot plain.
        selectedPage = i;
        if(mLlDots != null) {
            for (int j = 0; j < mLlDots.getChildCount(); j++) {
                if (i == j) {
                    ((ImageView) mLlDots.getChildAt(i)).setImageResource(R.drawable.radio_adpoint_selected);
                } else {
                    ((ImageView) mLlDots.getChildAt(j)).setImageResource(R.drawable.radio_adpoint);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onClick(View v) {

    }

    private void showBanners(List<BannerModel> bannerModels) {
        // Does nothing when detached or when the list is null or empty, so an empty result never
        // replaces banners already on screen.
        if(getActivity() == null) return;
        if (bannerModels == null || bannerModels.size() == 0) return;
        // Rendering is posted to the UI thread.
        getActivity().runOnUiThread(new IndexFragmentRefreshRunnable(this, bannerModels));
    }

    private void cacheBanners(List<BannerModel> bannerModels) {
        DbManager dbManager = DbManager.getInstance(getActivity());
        // Overwrites the cached banners with the latest server list.
        dbManager.replaceBanners(bannerModels);
    }

    /**
     * Rebuilds one dot per banner, each padded by 5 dp converted to pixels. The old selection is
     * re-marked only if it still exists; for example, with 3 banners and selectedPage 4 no dot is
     * highlighted.
     */
    final void updateDots(List<BannerModel> bannerModels) {
        if(bannerModels == null || bannerModels.size() == 0) return;
        mLlDots.removeAllViews();
        int padding = (int)ScreenUtils.dipToPx(getActivity(), 5.0F);
        for (int i = 0; i < bannerModels.size(); i++) {
            ImageView ivMarker = new ImageView(getActivity());
            ivMarker.setImageResource(R.drawable.radio_adpoint);
            ivMarker.setPadding(padding, padding, padding, padding);
            mLlDots.addView(ivMarker);
        }
        if (selectedPage != -1 && selectedPage < mLlDots.getChildCount()) {
            ((ImageView)mLlDots.getChildAt(selectedPage)).setImageResource(R.drawable.radio_adpoint_selected);
        }
    }

    private void requestBanners() {
        // Skipped once banners have loaded or when there is no network. Each time the fragment is
        // shown again it retries until a request succeeds.
        if (!bannerLoaded && NetworkUtil.isNetworkAvailable(getActivity())) {
            RequestManager.newInstance(this).getMapAsync(10403, null, "http://203.0.113.10:8020/arsapp-jx/information/header");
        }
    }

    @Override
    public void responseSuccess(int requestId, String responseJson) {
        super.responseSuccess(requestId, responseJson);
        dismissLoading();
        switch (requestId) {
            case 10403:
                Type type = new IndexFragmentBannerTypeToken(this).getType();
                List<BannerModel> bannerModels = AppUtil.fromJsonList(responseJson, type);
                // BannerModelComparator decides the display order, and the cache stores that
                // sorted order.
                Collections.sort(bannerModels, new BannerModel.BannerModelComparator());
                showBanners(bannerModels);
                cacheBanners(bannerModels);
                bannerLoaded = true;
                break;
            case 10111:
                //版本更新
                Gson gson = new Gson();
                Version version = gson.fromJson(responseJson, Version.class);
                // The update is offered only when the server build is strictly greater. For
                // example, build 12 against installed 11 shows the dialog and stores false; 11
                // against 11 stores true. Because getVersionCode returns 0 on failure, any
                // positive build then counts as newer.
                if (version != null && version.getBuild() > getVersionCode()){
                    showNewVersion(version);
                    AppPrefs.setLastVersion(false);
                } else {
                    AppPrefs.setLastVersion(true);
                }
                break;
        }
    }

    @Override
    public void responseError(int requestId, String error) {
        super.responseError(requestId, error);
    }

    //检测版本更新逻辑
    public void createLoadingDialog() {
        // Sends the version-check request; the result is handled under id 10111 in
        // responseSuccess.
        if (!versionRequested) {
            versionRequested = true;
            RequestManager.newInstance(this).getMapAsync(10111, null, "http://203.0.113.10:8020/arsapp-jx/update/client/android-client/latest");
        }
    }

    private void showNewVersion(final Version version) {
        // Needs an attached activity, since getActivity is used without a null check.
        getActivity().runOnUiThread(new IndexFragmentUpdateDialogRunnable(this, version));
    }

    public int getVersionCode () {
        // Returns 0 when the fragment is detached or the package lookup throws.
        int versionCode = 0;
        if(getActivity() == null) return versionCode;
        try {
            PackageInfo pi = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionCode;
    }

   private void downloadVersion(Version version) {
       // Works only when external storage is mounted; otherwise a storage-error toast is shown.
       if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
           String sdRoot = Environment.getExternalStorageDirectory()
                   .getPath();
           StringBuilder apkPath = new StringBuilder(sdRoot);
           apkPath = apkPath.append("/privevia/Download/APK/");
           // The target is <sdRoot>/privevia/Download/APK/<version>.apk. For example, version
           // "2.1" gives ".../APK/2.1.apk".
           apkPath = apkPath.append(version.getVersion()).append(".apk");
           // A version string such as one containing ".." can resolve outside the APK folder. Such
           // paths get a format-error toast and nothing is downloaded.
           if (!isInsideFolder(new File(sdRoot, "privevia/Download/APK"), new File(apkPath.toString()))) {
               ToastUtil.show(getActivity(), getString(R.string.error_format));
               return;
           }
           String url = version.getUrl();
           // When initTitleBar returns true, a "task already running" toast is shown and
           // downloadApk is not called.
           if (((MainActivity)getActivity()).initTitleBar()) {
               ToastUtil.show(getActivity(), "更新任务正在执行");
           } else {
               ((MainActivity)getActivity()).downloadApk(apkPath.toString(), url);
           }
       } else
           ToastUtil.show(getActivity(), getString(R.string.sdk_card_error));

    }

    /**
     * Canonical paths resolve ".." and symbolic links. Appending the separator keeps a sibling
     * folder such as "APK2" from matching the "APK" prefix. An IOException is treated as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String folderPath = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            Log.e("VersionInfo", "Exception", e);
            return false;
        }
    }
}
