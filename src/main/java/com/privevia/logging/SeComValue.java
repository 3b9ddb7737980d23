/*
 * Holds one card command for ObuManager.runCommands: the bytes to send, an ok flag that lets any
 * reply status pass, and the reply payload runCommands stores after dropping its first three
 * bytes. The back flag is kept alongside; toString shows data and back but not ok or response.
 */
package com.privevia.logging;

import java.util.Arrays;

public class SeComValue {
    private byte[] data;
    private boolean back;
    private boolean ok;
    private byte[] response;

    public SeComValue() {}

    public SeComValue(byte[] data, boolean back, boolean ok) {
        this.data = data;
        this.back = back;
        this.ok = ok;
    }

    public byte[] getResponse() {
        return response;
    }

    public void setResponse(byte[] response) {
        this.response = response;
    }

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public boolean isBack() {
        return back;
    }

    public void setBack(boolean back) {
        this.back = back;
    }

    @Override
    public String toString() {
        return "SeComVal{" +
                "data=" + Arrays.toString(data) +
                ", back=" + back +
                '}';
    }
}
