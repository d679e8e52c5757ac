/*
 * Gson fills these classes by field name, so every field must match its JSON key exactly, and a
 * key missing from the JSON leaves the field null, zero or false. Data groups PaperList entries
 * under a language code, each PaperList holds its Item editions, and the Banner list sits beside
 * the data list. PaperList and Item are Serializable so they can travel in intent extras, and both
 * sort by name or title, ignoring case.
 */
package com.kp.epaperpdf.bean;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The edition list the server sends (base64 of this JSON, read by Gson): each language's papers
 * with their editions, and the banners shown between the papers.
 */
public class ServerEpaperListBean {

    private ArrayList<Data> data;
    private ArrayList<Banner> banner;

    public ArrayList<Data> getData() {
        return data;
    }

    public ArrayList<Banner> getBanner() {
        return banner;
    }

    public static class Data {
        private int languageCode;
        private ArrayList<PaperList> paperList;

        public int getLanguageCode() {
            return languageCode;
        }

        public ArrayList<PaperList> getPaperList() {
            return paperList;
        }
    }

    public static class PaperList implements Serializable, Comparable<PaperList> {
        private String newspaperName;
        private int newspaperCode;
        private boolean enabled;
        /**
         * Gson leaves this null when the JSON has no items key, so users of a paper must allow for
         * that.
         */
        private ArrayList<Item> items;

        public String getNewspaperName() {
            return newspaperName;
        }

        public int getNewspaperCode() {
            return newspaperCode;
        }

        public ArrayList<Item> getItems() {
            return items;
        }

        public boolean isEnabled() {
            return enabled;
        }

        /**
         * Ignores case, so "alpha" sorts before "Beta"; a null name on either side throws.
         */
        @Override
        public int compareTo(@NonNull PaperList paperList) {
            return newspaperName.compareToIgnoreCase(paperList.newspaperName);
        }
    }

    /**
     * One edition: its URL pattern for EpaperConfig.buildPageUrl and its page count.
     */
    public static class Item implements Serializable, Comparable<Item> {
        private String url;
        private String displayTitle;
        private int count;

        public String getUrl() {
            return url;
        }

        public String getDisplayTitle() {
            return displayTitle;
        }

        public int getCount() {
            return count;
        }

        /**
         * Lets a caller replace the server's page count; for example, a typed 30 replaces 20
         * before the item goes into an intent.
         */
        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Follows the same rule as PaperList: "Ahmedabad", "baroda" and "Surat" sort in that
         * order.
         */
        @Override
        public int compareTo(@NonNull Item item) {
            return displayTitle.compareToIgnoreCase(item.displayTitle);
        }
    }

    public static class Banner {
        private String name;
        private String imageUrl;
        private String redirectionUrl;

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getRedirectionUrl() {
            return redirectionUrl;
        }
    }
}
