/*
 * Collects a one-line description of the device for diagnostics: SDK level, device id, model,
 * release, phone type, network type and storage figures from GetSpaceState, built once in the
 * constructor and read back through getPhoneConfig. Separate methods look up the local IP address,
 * either from the network interfaces or from the Wi-Fi connection.
 */
package com.dratetia.obuhelper.core;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.dratetia.obuhelper.constant.PhoneConfigConstant;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class PhoneConfig {
    private String phoneConfig;

    public PhoneConfig(TelephonyManager tm, Context context) {
        // Without a TelephonyManager nothing is built and getPhoneConfig returns null.
        if (tm == null)
            return;

        String deviceId;
        // getDeviceId can throw, for example a SecurityException when the phone-state permission
        // is missing, so a fixed placeholder text is used instead.
        try {
            deviceId = tm.getDeviceId();
        } catch (Exception e) {
            deviceId = "未获取成功";
        }

        String kind = "";

        kind = PhoneConfigConstant
                .getNetworkType(tm.getNetworkType());

        String phoneKind = PhoneConfigConstant.getPhonetype(tm
                .getPhoneType());

        // 获取手机基本信息
        phoneConfig = "sdk:" + Build.VERSION.SDK + ", deviceId:"
                + deviceId + ", " + "product.model:"
                + Build.MODEL + ", " + "android:"
                + Build.VERSION.RELEASE + ", " + "version.release:"
                + phoneKind + ", NETWORK:" + kind + ", sdTotal:"
                + GetSpaceState.getSdTotal(context) + ", sdAvail"
                + GetSpaceState.getSdAvail(context) + ", phoneTotal"
                + GetSpaceState.getPhoneTotal(context) + ", phoneAvail"
                + GetSpaceState.getPhoneAvail(context);
    }

    /**
     * Wi-Fi reports the address as an int with the first octet in the low byte, so bytes are read
     * from low to high; 0x0100A8C0 gives 192.168.0.1.
     */
    private String intToIp(int ip) {

        return (ip & 0xFF) + "." + (0xFF & ip >> 8) + "."
                + (0xFF & ip >> 16) + "." + (0xFF & ip >> 24);
    }

    /**
     * Returns the first non-loopback address of any interface in enumeration order, which may be
     * IPv4 or IPv6; returns null when none is found or the interface list cannot be read.
     */
    public String getLocalIpAddressForGPRS() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.toString();
        }
        return null;
    }

    /**
     * Turns Wi-Fi on if it is off before reading the connection's address.
     */
    public String getLocalIpAddressForWifi(Activity activity) {
        final WifiManager wifiManager = (WifiManager) activity
                .getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }

        return intToIp(wifiManager.getConnectionInfo().getIpAddress());
    }

    public String getPhoneConfig() {
        return phoneConfig;
    }
}
