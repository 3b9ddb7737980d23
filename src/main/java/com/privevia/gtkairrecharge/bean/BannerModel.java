/*
 * Holds one home-page banner as a serializable record with plain getters and setters. The nested
 * comparator puts a list of banners in ascending uid order.
 */
package com.privevia.gtkairrecharge.bean;

/**
 * A banner of the home page (also kept in the banner table): order uid, type, times, author, title, link and picture address.
 */
public class BannerModel implements java.io.Serializable {
    /**
     * uid is the only field the comparator reads, so two banners with the same uid compare as
     * equal and keep their list order under a stable sort such as Collections.sort.
     */
    private int uid;
    private int infoType;
    /**
     * The dates are mutable java.util.Date objects, and the getters return the stored instance
     * itself. A caller that changes a returned date changes this banner.
     */
    private java.util.Date createTime;
    private String author;
    private java.util.Date readTime;
    private String title;
    private String url;
    private String content;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public java.util.Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(java.util.Date createTime) {
        this.createTime = createTime;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public java.util.Date getReadTime() {
        return readTime;
    }

    public void setReadTime(java.util.Date readTime) {
        this.readTime = readTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** Orders banners by uid, the order the server gives them. */
    public static class BannerModelComparator implements java.util.Comparator<BannerModel> {
        @Override
        public int compare(BannerModel a, BannerModel b) {
            // Integer.compare returns a negative result when a's uid is smaller. For example, uids
            // 2 and 5 put 2 first. Unlike subtraction, it cannot overflow at the int limits.
            return Integer.compare(a.getUid(), b.getUid());
        }
    }

}
