/*
 * Pairs an edition's display name with a file name and orders instances alphabetically by edition
 * name, ignoring case, so that a list of them can be sorted with Collections.sort.
 */
package com.kp.epaperpdf.bean;

import android.support.annotation.NonNull;

public class FixEPaperEditionListBean implements Comparable<FixEPaperEditionListBean> {

    private  String editionname;
    private String filename;

    public FixEPaperEditionListBean(String filename,String editionname)
    {
        this.filename=filename;
        this.editionname=editionname;
    }

    public String getEditionname() {
        return editionname;
    }

    public void setEditionname(String editionname) {
        this.editionname = editionname;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    /**
     * Compares only the edition names, so "Delhi" and "delhi" compare as 0 whatever their file
     * names are; a null edition name on either side throws NullPointerException.
     */
    @Override
    public int compareTo(@NonNull FixEPaperEditionListBean fixEPaperEditionListBean) {
        return editionname.compareToIgnoreCase(fixEPaperEditionListBean.editionname);
    }
}
