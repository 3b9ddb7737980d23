/*
 * Pairs a push message with an open flag, for example whether an entry is expanded.
 */
package com.privevia.gtkairrecharge.bean;

public class MsgShow {
    private PushMessageTable pushMessageTable;
    private boolean isOpen;

    public MsgShow(PushMessageTable pushMessageTable, boolean isOpen) {
        this.pushMessageTable = pushMessageTable;
        this.isOpen = isOpen;
    }

    public PushMessageTable getPushMessageTable() {
        return pushMessageTable;
    }

    public void setPushMessageTable(PushMessageTable pushMessageTable) {
        this.pushMessageTable = pushMessageTable;
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * The setter is setIsOpen while the getter is isOpen(), so bean tools that expect setOpen will
     * not find it.
     */
    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    @Override
    public String toString() {
        // Embeds whatever PushMessageTable.toString returns, and prints null if no message is set.
        return "MsgShow{" +
                "pushMessageTable=" + pushMessageTable +
                ", isOpen=" + isOpen +
                '}';
    }
}
