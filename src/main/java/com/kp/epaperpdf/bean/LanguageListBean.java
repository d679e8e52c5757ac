/*
 * Holds a language code and display name that are fixed at construction, plus a selection flag
 * that starts false and is the only state that can change, through setSelected.
 */
package com.kp.epaperpdf.bean;

public class LanguageListBean {
    private String languagecode,languageName;

    private boolean isSelected = false;
    public LanguageListBean(String languagecode, String languageName) {
        this.languagecode = languagecode;
        this.languageName = languageName;
    }

    public String getLanguagecode() {
        return languagecode;
    }

    public String getLanguageName() {
        return languageName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
