// Stand-in for the push service client (cn.com.privevia.pushcore, not in the tree): the outcome of a
// register / unregister / alias command.
package cn.com.privevia.pushcore.entity;

import java.io.Serializable;

public class PriveviaPushCommand implements Serializable {
    private final int type;
    private final int resultCode;
    private final String token;
    private final String extraMsg;

    public PriveviaPushCommand(int type, int resultCode, String token, String extraMsg) {
        this.type = type;
        this.resultCode = resultCode;
        this.token = token;
        this.extraMsg = extraMsg;
    }

    public int getType() {
        return type;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getToken() {
        return token;
    }

    public String getExtraMsg() {
        return extraMsg;
    }

    @Override
    public String toString() {
        return "PriveviaPushCommand{type=" + type + ", resultCode=" + resultCode + ", token=" + token
                + ", extraMsg=" + extraMsg + "}";
    }
}
