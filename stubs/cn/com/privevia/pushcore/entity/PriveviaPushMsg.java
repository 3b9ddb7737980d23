// Stand-in for the push service client (cn.com.privevia.pushcore, not in the tree): a pushed message
// (msg set) or notification (title and content set), with optional extra text and key-value pairs.
package cn.com.privevia.pushcore.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PriveviaPushMsg implements Serializable {
    private final String msg;
    private final String title;
    private final String content;
    private final String extraMsg;
    private final HashMap<String, String> keyValue;

    public PriveviaPushMsg(String msg, String title, String content, String extraMsg, Map<String, String> keyValue) {
        this.msg = msg;
        this.title = title;
        this.content = content;
        this.extraMsg = extraMsg;
        this.keyValue = keyValue == null ? null : new HashMap<>(keyValue);
    }

    public String getMsg() {
        return msg;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getExtraMsg() {
        return extraMsg;
    }

    public Map<String, String> getKeyValue() {
        return keyValue;
    }

    @Override
    public String toString() {
        return "PriveviaPushMsg{msg=" + msg + ", title=" + title + ", content=" + content + ", extraMsg="
                + extraMsg + ", keyValue=" + keyValue + "}";
    }
}
