/*
 * Serializable holder of the newest release reported by the server. It only carries these values
 * and does no version comparison itself.
 */
package com.privevia.gtkairrecharge.bean;

/**
 * The latest client version on the server: build number, version name, download url and release notes.
 */
public class Version implements java.io.Serializable {
    /**
     * The build number is an int, so it can be compared numerically, while version is free text
     * for display.
     */
    private int build;
    private String version;
    private String url;
    private String information;

    public int getBuild() {
        return build;
    }

    public void setBuild(int build) {
        this.build = build;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

}
