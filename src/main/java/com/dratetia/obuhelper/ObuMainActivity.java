/*
 * Hosts the device screens: onCreate stores the login token passed in the intent, sets up
 * StateController and the shared BluetoothObuHandler, and shows LoginHelpFragment in the
 * container. Only on devices with Bluetooth LE does it keep the handler and register a receiver
 * for the deactivate broadcast and one for adapter state changes; otherwise it shows a message and
 * finishes. Fragments reach it through ObuCallbacks to ask for Bluetooth to be enabled, open a
 * network settings dialog, or read the handler and token. Pressing back and destroying the
 * activity both tear down the device link.
 */
package com.dratetia.obuhelper;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.dratetia.common.log.Logger;
import com.dratetia.common.network.request.NetworkRequests;
import com.dratetia.common.network.response.callback.ResponseCallback;
import com.dratetia.common.network.response.bean.BaseIResponse;
import com.dratetia.common.util.NetworkUtil;
import com.dratetia.newbluetoothapi.BluetoothObuHandler;
import com.dratetia.newbluetoothapi.Receiver;
import com.dratetia.obuhelper.api.ResourceLookup;
import com.dratetia.obuhelper.navigation.FragmentNavigator;
import com.dratetia.obuhelper.navigation.ObuRequests;
import com.dratetia.obuhelper.obustate.StateController;
import com.dratetia.obuhelper.prefs.PreferenceStore;
import com.dratetia.obuhelper.ui.activity.BaseActivity;
import com.dratetia.obuhelper.ui.dialog.ConfirmCallback;
import com.dratetia.obuhelper.ui.dialog.ConfirmDialog;
import com.dratetia.obuhelper.ui.dialog.ConfirmDialogBuilder;
import com.dratetia.obuhelper.ui.fragment.ObuCallbacks;
import com.dratetia.obuhelper.ui.fragment.grant.LoginHelpFragment;

public class ObuMainActivity extends BaseActivity implements ObuCallbacks{

    private static final String TAG = "MainActivity";

    /**
     * Handles the buttons of the network settings dialog built in requestNetworkSettings.
     */
    private final ConfirmCallback dialogListener = new WifiSettingsDialogListener(this);
    private BluetoothObuHandler obuHandler;
    private IntentFilter bluetoothStateFilter;
    private BluetoothStateReceiver bluetoothStateReceiver;

    private ConfirmDialog networkDialog;
    private String loginToken;

    @Override
    public final void requestBluetooth() {
        requestOpenBluetooth();
    }

    @Override
    public final void requestNetworkSettings() {
        Logger.info(TAG, "requestOpenNetwork");
        // The dialog is built on first use and the same instance is shown on later calls.
        if (networkDialog == null) {
            networkDialog = new ConfirmDialogBuilder(this)
                    .setMessage("设置网络")
                    .setCancelText("退出")
                    .setOkText("设置")
                    .setTitle("设置网络")
                    .setCallback(dialogListener)
                    .build();
        }
        networkDialog.show();
    }

    @Override
    public final BluetoothObuHandler getObuHandler() {
        return obuHandler;
    }

    @Override
    public final String getLoginToken() {
        return loginToken;
    }

    /**
     * Receives the result of the request sent by requestDeactivate.
     */
    final ResponseCallback<BaseIResponse> responseCallback = new DeactivateResponseCallback(this);

    private BroadcastReceiver deactiveObuReceiver = new DeactivateReceiver(this);

    // Sends the request only when the network is available
    static void requestDeactivate(ObuMainActivity activity) {
        if (NetworkUtil.isNetworkAvailable(activity)) {
            // Failure or success is delivered to responseCallback rather than returned here.
            ObuRequests.sendRequest(activity, 2, activity.responseCallback);
        }
    }

    protected final synchronized void requestOpenBluetooth() {
        Logger.info(TAG, "requestOpenBluetooth");
        Intent openBluetoothIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // Asks the system to show its enable-Bluetooth prompt; the result comes back under request
        // code 256.
        startActivityForResult(openBluetoothIntent, 256);
    }

    @Override
    public void onBackPressed() {
        Logger.info(TAG, "count = " + getSupportFragmentManager().getBackStackEntryCount());
        // Both branches clear the StateController receiver and disconnect before leaving, so the
        // device link is closed whether the activity finishes or only the top fragment is popped.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            StateController.getInstance().setReceiver((Receiver) null);
            StateController.getInstance().disconnect();
            this.finish();
        } else {
            StateController.getInstance().setReceiver((Receiver) null);
            StateController.getInstance().disconnect();
            FragmentNavigator.navigateBack(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLookup.getResourceId(getApplication(), "layout", "activity_main_obu"));
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        Intent intent = getIntent();
        if (intent == null) {
            System.out.print("registrationId 为空");
            finish();
        } else {
            // Null when the caller did not put the extra, and that null is stored as the token.
            loginToken = intent.getStringExtra("user_login_token_key");
            PreferenceStore.getInstance(this).putValue("user_login_token_key", (Object) loginToken);
            PreferenceStore.getInstance(this).putValue("jpush_key", (Object) "YOUR_JPUSH_APP_KEY");
        }
        //电子标签控制器初始化
        StateController.getInstance();
        //蓝牙工具初始化
        BluetoothObuHandler.getInstance()
                .initializeObu(this, null);

        FragmentNavigator.addFragment(this, ResourceLookup.getResourceId(getApplication(), "id", "container"), LoginHelpFragment.newInstance());

        // obuHandler is assigned only here, so it stays null on devices without Bluetooth LE,
        // which is what onDestroy checks before unregistering.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            obuHandler = BluetoothObuHandler.getInstance();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.dratetia.obuhelper.deactiveobu");
            // From API level 33 a receiver for a custom action must declare whether it is
            // exported; not exported limits it to broadcasts sent by this app.
            if (Build.VERSION.SDK_INT >= 33) {
                this.registerReceiver(deactiveObuReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                this.registerReceiver(deactiveObuReceiver, filter);
            }
            Logger.info(TAG, "register registerBluetoothHintReceiver");
            bluetoothStateFilter = new IntentFilter();
            bluetoothStateFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            bluetoothStateReceiver = new BluetoothStateReceiver(this);
            this.registerReceiver(bluetoothStateReceiver, bluetoothStateFilter);
        } else {
            Toast.makeText(this.getApplication(), "手机不支持BLE", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        NetworkRequests.cancelAll();
        // receivers are registered only on devices with BLE
        if (obuHandler == null) {
            return;
        }
        unregisterReceiver(deactiveObuReceiver);
        // 断开obu
        if (obuHandler.isObuConnected()) {
            obuHandler.disconnectObu();
        }
        // Unregistered last so adapter state changes are still received while the disconnect runs.
        this.unregisterReceiver(bluetoothStateReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.debug(TAG, ">>>>onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, ">>>>onResume");
    }
}
