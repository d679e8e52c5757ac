/*
 * Pairs a newspaper ID with a download ID as two package-private strings, each null until its
 * setter runs; nothing checks or links the two values.
 */
package com.kp.epaperpdf.bean;

public class DownloadsBean {
    String newsPaperID,downloadID;

    public String getNewsPaperID() {
        return newsPaperID;
    }

    public void setNewsPaperID(String newsPaperID) {
        this.newsPaperID = newsPaperID;
    }

    public String getDownloadID() {
        return downloadID;
    }

    public void setDownloadID(String downloadID) {
        this.downloadID = downloadID;
    }
}
