/*
 * Host callbacks for fragments: interaction data by fragment number, network or Bluetooth loss,
 * the Bluetooth handler and token.
 */
package com.dratetia.obuhelper.ui.fragment;

import com.dratetia.newbluetoothapi.BluetoothObuHandler;

public interface BaseFragmentOptionsIpml {

    void onFragmentInteraction(int fragmentNumber, Object data);

    void onNetWorkOff();

    void onBluetoothOff();

    BluetoothObuHandler getBle();

    String getToken();


}
