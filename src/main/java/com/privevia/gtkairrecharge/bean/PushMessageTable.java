/*
 * Row object for the push message store, filled either field by field through the setters or by
 * the six-argument constructor when a message arrives.
 */
package com.privevia.gtkairrecharge.bean;

/**
 * One row of the push_message table: a received push message, its notification, and whether it
 * was read (1) or not (0).
 */
public class PushMessageTable {
    /**
     * Neither constructor sets this field, so it stays 0 until setId is called.
     */
    private int id;
    private long notificationId;
    private long msgId;
    private String title;
    private String message;
    private long createTime;
    /**
     * The no-argument constructor leaves this at 0, the unread value, and the six-argument
     * constructor takes it from its caller.
     */
    private int isRead;

    public PushMessageTable() {
    }

    /**
     * The two ids arrive as Long and are unboxed into long fields, so passing null for either
     * throws a NullPointerException. The id field is not set here.
     */
    public PushMessageTable(Long notificationId, Long msgId, String title, String message, long createTime, int isRead) {
        this.notificationId = notificationId;
        this.msgId = msgId;
        this.title = title;
        this.message = message;
        this.createTime = createTime;
        this.isRead = isRead;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
