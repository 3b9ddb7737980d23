/*
 * Lists phone models from the server a page at a time, and can check the current device. Each
 * onResume with a working network empties the list, resets pageNumber to 1 and sends request 10117
 * for that page. responseHeader reads the page and item counts from the reply header.
 * responseSuccess parses the JSON body and passes the rows to the list through runnables posted to
 * the UI thread. Pulling the list asks for the next page until pageCount is reached. checkMyPhone
 * sends request 10118 with this device's brand, model and Android version, stores the NFC and OBU
 * flags in AppPrefs, and shows that single model.
 */
package com.privevia.gtkairrecharge.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;
import com.privevia.gtkairrecharge.adapter.PhoneModelAdapter;
import com.privevia.gtkairrecharge.bean.PhoneModel;
import com.privevia.gtkairrecharge.network.RequestManager;
import com.privevia.gtkairrecharge.util.AppPrefs;
import com.privevia.gtkairrecharge.util.AppUtil;
import com.privevia.gtkairrecharge.util.DeviceInfo;
import com.privevia.gtkairrecharge.util.NetworkUtil;
import com.privevia.gtkairrecharge.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PhoneModelActivity extends BaseSubActivity {

    @InjectView(R.id.lv_phone_models)
    protected PullToRefreshListView mLvPhoneModels;
    @InjectView(R.id.tv_total)
    protected TextView mTvTotal;
    @InjectView(R.id.tv_tip)
    protected TextView mTvTip;

    List<PhoneModel> phoneModels = new ArrayList<PhoneModel>();
    BaseAdapter adapter;

    /**
     * pageCount stays 0 until a header is parsed, so a pull before that sends no request.
     */
    int pageNumber = 1;
    int totalCount;
    int pageCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_model);
        setBarTitle(R.string.title_activity_support_phones);
        ButterKnife.inject(this);

        initDialogs();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no network the list keeps what it showed and no request is sent.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.show(this, "网络异常,请检查手机网络设置或尝试重启手机");
            return;
        }

        //再次初始化分页信息
        if (adapter != null && phoneModels != null) {
            // The adapter exists from onCreate on, so every resume empties the list and restarts
            // from page 1.
            phoneModels.clear();
            adapter.notifyDataSetChanged();
            pageNumber = 1;
        }
        initTitleBar();
    }

    public void initTitleBar() {
        mTvTip.setText("\t\t赣通宝支持读卡设备NFC和OBU的手机型号，如下:");
        mTvTotal.setVisibility(View.VISIBLE);
        // responseSuccess dismisses this dialog when the reply arrives.
        showLoadingDialogProgress("正在加载,请稍候...");
        RequestManager.newInstance(this).querySupportDevice(
                10117, pageNumber, null, null, null, false, false);
    }

    public void initDialogs() {
        // The null check stops the adapter and refresh listener from being set a second time.
        if (adapter == null) {
            adapter = new PhoneModelAdapter(this, phoneModels);
            mLvPhoneModels.setAdapter(adapter);
            mLvPhoneModels.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Stops at the last page. With pageCount 5 and pageNumber 5, the refresh ends
                    // with no request; with pageNumber 3, it becomes 4 and page 4 is requested.
                    if (pageNumber >= pageCount) {
                        pageNumber = pageCount;
                        refreshView.onRefreshComplete();
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    pageNumber++;
                    RequestManager.newInstance(PhoneModelActivity.this).querySupportDevice(
                            10117, pageNumber, null, null, null,
                            false, false);
                }
            });
        }
    }

    final void startWorkerThread() {
        new Thread(new PhoneModelRefresher(this)).start();
    }

    //检查我的手机
    public void checkMyPhone(View view) {
        String brand = DeviceInfo.getBrand();
        String model = DeviceInfo.getModel();
        String version = DeviceInfo.getAndroidVersion();
        showLoadingDialogProgress("正在检查,请稍候...");
        RequestManager.newInstance(this).querySupportDevice(
                10118, 0, brand, model, version, false, false);
    }

    @Override
    public void responseHeader(int requestId, String header) {
        super.responseHeader(requestId, header);
        switch (requestId) {
            case 10117:
                try {
                    // The header is read as two comma-separated "a/b" pairs. For "1/5,3/42",
                    // pageInfo is {"1","5"}, so pageCount is 5 and totalCount is 42.
                    String[] countInfo = header.split(",");
                    String[] pageInfo = countInfo[0].split("/");
                    totalCount = Integer.valueOf(countInfo[1].split("/")[1]);
                    pageCount = Integer.valueOf(pageInfo[1]);
                    runOnUiThread(new PhoneModelTotalRunnable(this));
                } catch (Exception e) {
                    // Any parse failure, such as a header with no comma, sets pageCount to 0,
                    // which blocks further paging in onRefresh.
                    try {
                        pageCount = 0;
                    } catch (Exception ex2) {

                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void responseSuccess(int requestId, String responseInfo) {
        try {
            dismissLoadingDialog();
            switch (requestId) {
                case 10117:
                    // The worker thread starts before the body is parsed, so it starts even when
                    // parsing then fails.
                    startWorkerThread();
                    List<PhoneModel> list = AppUtil.fromJsonType(responseInfo,
                            new PhoneModelTypeToken(this));
                    // A null list means the body gave no rows, and the toast reports that there is
                    // no more data.
                    if (list != null) {
                        PhoneModelAddAllRunnable run = new PhoneModelAddAllRunnable(this, list);
                        runOnUiThread(run);
                    } else {
                        ToastUtil.show(this, "无其他数据");
                    }
                    break;
                case 10118:
                    // A null or empty body means the server has no record for this device.
                    if (responseInfo == null || responseInfo.equals("")) {
                        ToastUtil.show(this, "您的手机暂时未经过我们的APP测试");
                        break;
                    }

                    PhoneModel pm = AppUtil.fromJson2(responseInfo, PhoneModel.class);
                    if (pm != null) {
                        // Only a value of exactly 1 counts as supported; any other value stores
                        // false.
                        if (pm.getNfc() == 1) {
                            AppPrefs.setSupportNFC(true);
                        } else {
                            AppPrefs.setSupportNFC(false);
                        }
                        if (pm.getObu() == 1) {
                            AppPrefs.setSupportOBU(true);
                        } else {
                            AppPrefs.setSupportOBU(false);
                        }

                        //显示到列表里
                        pageNumber = 0;
                        // pageNumber was just set to 0, so the next pull, when pageCount is above
                        // 0, raises it to 1 and requests the first page again.
                        List<PhoneModel> mList = new ArrayList<PhoneModel>();
                        mList.add(pm);
                        PhoneModelResultRunnable run2 = new PhoneModelResultRunnable(this, mList);
                        runOnUiThread(run2);
                    } else {
                        ToastUtil.show(this, "您的手机暂时未经过我们的APP测试");
                    }

                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception while parsing or dispatching goes to responseError with a generic
            // message; the loading dialog was already dismissed.
            responseError(requestId, "服务器信息解析失败,请稍候重试!");
        }
    }
}
