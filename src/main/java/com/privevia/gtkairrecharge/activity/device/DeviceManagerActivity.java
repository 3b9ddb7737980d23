/*
 * Shows the devices the server reports as bound, lets the user unbind one by long-pressing it, and
 * opens DeviceBindActivity from both the title-bar right icon and the add button. The list is
 * fetched again in each onResume, so coming back from the bind screen shows the new device. Each
 * fetch merges the devices' physical numbers into a list stored under "ble_devices" and marks as
 * default the device whose number matches that list's first entry. deviceList is the data that the
 * long-press dialog and unbindDevice index by position.
 */
package com.privevia.gtkairrecharge.activity.device;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.adapter.DeviceAdapter;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.gtkairrecharge.bean.DeviceInfo;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.http.model.BaseModel;
import com.privevia.gtkairrecharge.http.model.DataListModel;
import com.privevia.log.LogUtil;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备管理
 */
public class DeviceManagerActivity extends BaseActivity {
    @BindView(R.id.btn_add)
    ImageView mBtnAdd;
    @BindView(R.id.ll_no_device)
    LinearLayout mLlNoDevice;
    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerList;

    /**
     * Created in initRecyclerView together with deviceList, which is passed to its constructor.
     */
    private DeviceAdapter deviceAdapter;
    /**
     * Created as an ArrayList, so the cast when building the adapter holds. It is refilled on
     * every successful fetch.
     */
    private List<DeviceInfo> deviceList;

    /**
     * 绑定设备列表
     */
    private void resetDownloadButton() {
        // Runs on every onResume. The success branch reads response.body() without a null check.
        ApiClient.getInstance().requestDeviceList(new HttpCallback<DataListModel<DeviceInfo>>() {
            @Override
            public void onSuccess(Response<DataListModel<DeviceInfo>> response) {
                List<DeviceInfo> deviceInfoList = response.body().getObject();
                // A null or empty list shows the empty placeholder and hides the list, and leaves
                // deviceList and the stored list unchanged.
                if (deviceInfoList == null || deviceInfoList.size() < 1) {
                    mLlNoDevice.setVisibility(View.VISIBLE);
                    mRecyclerList.setVisibility(View.GONE);
                } else {
                    // 第一个设备默认为默认地设备
                    List<String> listDevice = (List<String>) com.privevia.bluetothlibrary.BleDeviceStore.getObject(context, "ble_devices");
                    if (listDevice == null) {
                        listDevice = new ArrayList<>();
                    }
                    // New numbers are appended and existing ones keep their place, so the stored
                    // first entry stays first. Example: stored [A], server returns B, A → [A, B],
                    // and A is default. With nothing stored, server returns B, A → [B, A], and B
                    // is default.
                    for (DeviceInfo deviceInfo : deviceInfoList) {
                        if (!listDevice.contains(deviceInfo.getDevicePhysicalNum())) {
                            listDevice.add(deviceInfo.getDevicePhysicalNum());
                        }
                    }

                    // listDevice has at least one entry here, because every returned number has
                    // just been added if absent. The match ignores case, while the contains check
                    // above does not. If the first stored number is no longer among the returned
                    // devices, no device is marked default.
                    for (DeviceInfo deviceInfo : deviceInfoList) {
                        if (listDevice.get(0).equalsIgnoreCase(deviceInfo.getDevicePhysicalNum())) {
                            deviceInfo.setDefaultDevice(true);
                        }
                    }

                    // 所有设备地址存入本地
                    com.privevia.bluetothlibrary.BleDeviceStore.putObject(context, "ble_devices", listDevice);

                    mRecyclerList.setVisibility(View.VISIBLE);
                    mLlNoDevice.setVisibility(View.GONE);
                    // deviceList is refilled with the same data given to the adapter, so the
                    // positions used by the long-press dialog and unbindDevice refer to these
                    // entries.
                    deviceList.clear();
                    deviceList.addAll(deviceInfoList);
                    deviceAdapter.setData(deviceInfoList);
                }
            }

            @Override
            public void onFailure(Response<DataListModel<DeviceInfo>> response, String errCode, String errMsg) {
                ToastUtil.show(DeviceManagerActivity.this.context, errMsg);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.show(DeviceManagerActivity.this.context, msg);
            }
        });
    }

    /**
     * 初始化设备列表
     */
    private void initRecyclerView() {
        // Must run after ButterKnife.bind and before the first onResume fetch, which uses
        // deviceList and deviceAdapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerList.setLayoutManager(linearLayoutManager);

        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        mRecyclerList.setItemAnimator(defaultItemAnimator);
        deviceList = new ArrayList<>();
        deviceAdapter = new DeviceAdapter(context, (ArrayList<DeviceInfo>) deviceList);
        mRecyclerList.setAdapter(deviceAdapter);

        deviceAdapter.setOnItemClickListener(new DeviceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // A short click only logs the position.
                LogUtil.i("DeviceManagerActivity", "OnItemClick: " + position);
            }

            @Override
            public void onItemLongClick(View view, final int position) {// 长按
                LogUtil.i("DeviceManagerActivity", "OnLongClick: ");
                // Reads deviceList at the pressed position to show the device's face number in the
                // confirmation dialog.
                showTipDialog("是否解绑设备:" + deviceList.get(position).getDeviceFaceNum(), "确定", "取消",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissProgressDialog();

                                // 解绑设备
                                unbindDevice(position);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissProgressDialog();
                            }
                        });
            }
        });
    }

    /**
     * 初始化标题栏
     */
    private void showDefaultErrorTips() {
        // Sets the title and a right icon that, like the add button, opens the bind screen.
        setTitleText(getString(R.string.title_device_manager));
        showRightText();
        setRightIcon(R.drawable.home_ico_idcardinfo);
        // 点击之后去设备绑定页面
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateTo(DeviceBindActivity.class);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_manager);

        StatusBarCompat.setStatusBarColor(DeviceManagerActivity.this, getResources().getColor(R.color.white));

        // Must come before showDefaultErrorTips and initRecyclerView, which use the bound views.
        ButterKnife.bind(this);

        showDefaultErrorTips();

        initRecyclerView();

    }

    @OnClick(R.id.btn_add)
    public void onViewClicked() {
        //点击后去到绑定页面
        navigateTo(DeviceBindActivity.class);
    }

    // 解绑设备
    private void unbindDevice(final int position) {
        showWaitDialog("正在解绑");
        // The device is read before the request, so the face number, physical number and type sent
        // are those at this position.
        DeviceInfo deviceInfo = deviceList.get(position);

        ApiClient.getInstance().requestUnbindDevice(deviceInfo.getDeviceFaceNum(), deviceInfo.getDevicePhysicalNum(), deviceInfo.getDeviceType(), new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                dismissTipDialog();
                ToastUtil.show(DeviceManagerActivity.this.context, "解绑成功");
                // The adapter removes the row at the same position.
                deviceAdapter.removeItem(position);

                // This check reads deviceList, so it shows the placeholder only when removeItem
                // has shrunk that same list to empty.
                if (deviceList.size() == 0) {
                    mLlNoDevice.setVisibility(View.VISIBLE);
                    mRecyclerList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Response<BaseModel> response, String errCode, String errMsg) {
                dismissTipDialog();
                ToastUtil.show(DeviceManagerActivity.this.context, errMsg);
            }

            @Override
            public void onError(int code, String msg) {
                dismissTipDialog();
                ToastUtil.show(DeviceManagerActivity.this.context, msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching on each resume, rather than once in onCreate, is what picks up a device bound
        // on DeviceBindActivity after returning.
        resetDownloadButton();
    }
}
