/*
 * Generic result of one OBU issue or activation step: a success flag, an int result code, a
 * message, a next-step hint and a typed payload. One instance can be reused across steps by
 * calling cleanData between them.
 */
package com.privevia.rechargesdk.model;

/**
 * OBU发行/激活一个步骤的结果：是否成功、结果码（0 成功）、说明、数据，以及下一步提示
 */
public class HRBusinessResultModel<T> {
    private boolean status;
    private int code;
    private String message;
    private String next;
    private T data;

    /** 清空上一次的结果 */
    public void cleanData() {
        status = false;
        code = 0;
        message = null;
        next = null;
        data = null;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HRBusinessResultModel{status=" + status + ", code=" + code + ", message=" + message
                + ", next=" + next + ", data=" + data + "}";
    }
}
