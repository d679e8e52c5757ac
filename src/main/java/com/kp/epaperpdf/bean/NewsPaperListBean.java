/*
 * Describes one newspaper by name, code, URL and language code, and sorts by name ignoring case.
 * The fragments filter lists of these beans by matching the language code exactly against the
 * user's saved language preference.
 */
package com.kp.epaperpdf.bean;

public class NewsPaperListBean implements Comparable<NewsPaperListBean> {
    private String newspapername,url,newspapercode,languagecode;

    /**
     * The parameters run name, code, URL, language, which differs from both the field declaration
     * order and FixEPaperListBean's constructor; positional callers must follow this list.
     */
    public NewsPaperListBean(String newspapername, String newspapercode, String url,String languagecode) {
        this.newspapername = newspapername;
        this.url = url;

        this.newspapercode = newspapercode;
        this.languagecode=languagecode;
    }

    public String getLanguagecode() {
        return languagecode;
    }

    public void setLanguagecode(String languagecode) {
        this.languagecode = languagecode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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
     * Ignores code, URL and language, so names that differ only in case compare as 0; a null name
     * on either side throws NullPointerException.
     */
    @Override
    public int compareTo(NewsPaperListBean gridViewItem) {
        return newspapername.compareToIgnoreCase(gridViewItem.getNewspapername());
    }
}
