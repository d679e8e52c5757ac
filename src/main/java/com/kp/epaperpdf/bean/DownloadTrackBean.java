/*
 * A mutable record for one download. The id, j and k have setters, while i is fixed once the bean
 * is made, so a bean can keep following its page when the download is queued again under a new id
 * or a new URL variant.
 */
package com.kp.epaperpdf.bean;

/**
 * One queued page download: its DownloadManager id, the page index i, and the URL variant (j, k)
 * it was queued with; a new one starts at the first variant, j = k = 1.
 */
public class DownloadTrackBean {
    private long downloadID;
    private int i;
    private int j = 1;
    private int k = 1;

    public DownloadTrackBean(long downloadID, int i) {
        this.downloadID = downloadID;
        this.i = i;
    }

    public long getDownloadID() {
        return downloadID;
    }

    public void setDownloadID(long downloadID) {
        this.downloadID = downloadID;
    }

    public int getI() {
        return i;
    }

    public int getJ() {
        return j;
    }

    public void setJ(int j) {
        this.j = j;
    }

    public int getK() {
        return k;
    }

    public void setK(int k) {
        this.k = k;
    }
}
