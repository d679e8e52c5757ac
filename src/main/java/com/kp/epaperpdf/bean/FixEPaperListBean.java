/*
 * Holds a newspaper's code, display name and language code, all set by the constructor and
 * changeable through setters. Instances order alphabetically by name, ignoring case, so that lists
 * of them can be sorted for display.
 */
package com.kp.epaperpdf.bean;

import android.support.annotation.NonNull;

public class FixEPaperListBean implements Comparable<FixEPaperListBean> {
    private  String newspapername;
    private String newspapercode,languagecode;


    public String getLanguagecode() {
        return languagecode;
    }

    public void setLanguagecode(String languagecode) {
        this.languagecode = languagecode;
    }

    /**
     * The arguments run code, name, language, unlike NewsPaperListBean, whose constructor takes
     * the name first; swapping them compiles silently because all three are strings.
     */
    public FixEPaperListBean(String newspapercode,String newspapername,String languagecode){
        this.newspapercode=newspapercode;
        this.newspapername=newspapername;
        this.languagecode=languagecode;
    }

    public String getNewspapercode() {
        return newspapercode;
    }

    public void setNewspapercode(String newspapercode) {
        this.newspapercode = newspapercode;
    }

    public String getNewspapername() {
        return newspapername;
    }

    public void setNewspapername(String newspapername) {
        this.newspapername = newspapername;
    }

    /**
     * Uses only the name, read through the other bean's getter, so code and language play no part;
     * "times" and "Times" compare as 0, and a null name on either side throws
     * NullPointerException.
     */
    @Override
    public int compareTo(@NonNull FixEPaperListBean fixEPaperListBean) {
        return newspapername.compareToIgnoreCase(fixEPaperListBean.getNewspapername());
    }
}
