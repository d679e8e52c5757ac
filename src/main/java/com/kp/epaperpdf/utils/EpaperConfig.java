/*
 * Holds the app's static edition settings and builds per-page download URLs from a paper code, a
 * page number and a URL pattern. Fifteen static date strings are filled by initDates when the
 * class loads and can be refilled for another day by setDate. Both route every value through
 * formatDate, whose cases 1 and 8 move the calendar back one day, and that fixes the order and
 * grouping of those calls. buildPageUrl takes no date argument and reads the shared date fields,
 * so it uses whichever day was last set; for one paper it also signs the URL with md5Hex.
 * getNewsPaperList and getEpaperList return fresh sorted catalogues of papers keyed by the same
 * codes the URL builder switches on.
 */
package com.kp.epaperpdf.utils;

import com.kp.epaperpdf.bean.NewsPaperListBean;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

/**
 * Every member is static, so the date fields are one process-wide state: a setDate call changes
 * the URL that every later buildPageUrl call produces, for every caller.
 */
public class EpaperConfig {

    public static String adUnitId = "ca-app-pub-0000000000000000/0000000000";

    public static String editionFileName = "edition.json";
    // Where SplashActivity fetches the edition list; the edition server's stand-in serves it here.
    public static String editionListUrl = "http://localhost:8000/epaperurlenc1.txt";
    /**
     * The fifteen date fields are null until the static initializer runs initDates, and only
     * initDates and setDate write them. Each holds the chosen day in one format, except
     * yesterdayDay and yesterdayDayPadded, which hold the previous day's day of month.
     */
    public static String dateDdMMyyyy;
    /**
     * Unpadded day of the previous day. Calendar.add rolls across months, so on the 1st it holds
     * the last day of the prior month, such as 30 or 31.
     */
    public static String yesterdayDay;
    public static String monthNumber;
    public static String dayNumber;
    public static String dateYyyyMmDd;
    public static String dateDashedDmy;
    public static String shortDate;
    public static String usDate;
    public static String yesterdayDayPadded;
    public static String dateNoPadding;
    public static String dateMonthName;
    public static String isoDate;
    public static String monthDayLowercase;
    public static String dateUnderscore;
    public static String yearString;

    /**
     * Arrays.asList() with no arguments gives an empty list, so this starts empty. final fixes
     * only the reference, not the contents, so entries can still be added at run time.
     */
    public static final ArrayList<Integer> unusedCodes = new ArrayList<>(Arrays.asList());
    /**
     * Same shape as unusedCodes: starts empty and stays mutable.
     */
    public static final ArrayList<Integer> blockedCodes = new ArrayList<>(Arrays.asList());
    /**
     * Holds only 807, which buildPageUrl formats as dateDdMMyyyy then N, and which appears in
     * getEpaperList.
     */
    public static final ArrayList<Integer> dainikJugasankhaCodes = new ArrayList<>(Arrays.asList(807));
    /**
     * Every code in this list also has an explicit case in buildPageUrl, so none of them falls
     * through to the default isoDate pattern.
     */
    public static final ArrayList<Integer> specialCodes = new ArrayList<>(Arrays.asList(
            900, 901,
            111,
            802, 854,
            855, 602,
            751,
            202,
            205, 212, 213, 214, 215, 404,
            406, 407
    ));

    static {
        // Java runs static initializers in textual order, so the four code lists above exist
        // before this call and offsetDays is assigned after it. initDates reads none of them, so
        // the dates are ready before any method of the class is called.
        initDates();
    }

    public static final int[] offsetDays = {1, 2, 3, 7, 14, 20, 0};

    /**
     * month is zero-based, as Calendar.set expects, so March is 2. Calendar is lenient by default,
     * so an out-of-range day such as 32 rolls into the next month instead of failing. Only the
     * date part is set; the time of day stays at the moment of Calendar.getInstance, and none of
     * the formats print it.
     */
    public static void setDate(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);

        // formatDate(0) must run before formatDate(1), because case 1 moves c back one day;
        // swapping them would store the previous day in dateDdMMyyyy.
        dateDdMMyyyy = formatDate(0, c);
        yesterdayDay = formatDate(1, c);

        // A fresh Calendar is needed because case 1 left c one day early; without it every field
        // in this group would be off by a day.
        c = Calendar.getInstance();
        c.set(year, month, day);
        monthNumber = formatDate(2, c);
        dayNumber = formatDate(3, c);
        dateYyyyMmDd = formatDate(4, c);
        dateDashedDmy = formatDate(5, c);
        shortDate = formatDate(6, c);
        usDate = formatDate(7, c);
        // Case 8 also moves c back a day, which is why it comes last in this group and a new
        // Calendar follows. monthNumber through usDate were already formatted from the unshifted
        // date.
        yesterdayDayPadded = formatDate(8, c);

        c = Calendar.getInstance();
        c.set(year, month, day);
        dateNoPadding = formatDate(9, c);
        dateMonthName = formatDate(10, c);
        isoDate = formatDate(11, c);
        monthDayLowercase = formatDate(12, c);
        dateUnderscore = formatDate(13, c);
        yearString = formatDate(14, c);
    }

    /**
     * Runs the same three-group sequence as setDate, using the current date in the default time
     * zone. Each group gets its own Calendar.getInstance for the same reason: cases 1 and 8 move
     * the calendar back a day. Calling this after setDate reverts every field to today.
     */
    public static void initDates() {
        Calendar c = Calendar.getInstance();

        dateDdMMyyyy = formatDate(0, c);
        yesterdayDay = formatDate(1, c);

        // Reset after case 1 moved c back one day.
        c = Calendar.getInstance();
        monthNumber = formatDate(2, c);
        dayNumber = formatDate(3, c);
        dateYyyyMmDd = formatDate(4, c);
        dateDashedDmy = formatDate(5, c);
        shortDate = formatDate(6, c);
        usDate = formatDate(7, c);
        yesterdayDayPadded = formatDate(8, c);

        // Reset after case 8 moved c back one day.
        c = Calendar.getInstance();
        dateNoPadding = formatDate(9, c);
        dateMonthName = formatDate(10, c);
        isoDate = formatDate(11, c);
        monthDayLowercase = formatDate(12, c);
        dateUnderscore = formatDate(13, c);
        yearString = formatDate(14, c);
    }

    /**
     * Returns c's date in the format chosen by formatType, which must be 0 to 14. Locale.ENGLISH
     * is always used, so month names stay English whatever the device locale. Cases 1 and 8 shift
     * the caller's Calendar back one day before formatting, so the caller owns the call order. Any
     * other formatType leaves sdf null, and the final format call then throws
     * NullPointerException.
     */
    public static String formatDate(int formatType, Calendar c) {
        SimpleDateFormat sdf = null;
        switch (formatType) {
            // Day 5 of month 3 gives 0503 followed by the four-digit year.
            case 0: sdf = new SimpleDateFormat("ddMMyyyy", Locale.ENGLISH); break;
            // Pattern d has no padding: the day before the 10th gives 9, and the day before the
            // 1st gives the prior month's last day.
            case 1: c.add(Calendar.DATE, -1); sdf = new SimpleDateFormat("d", Locale.ENGLISH); break;
            case 2: sdf = new SimpleDateFormat("MM", Locale.ENGLISH); break;
            case 3: sdf = new SimpleDateFormat("dd", Locale.ENGLISH); break;
            case 4: sdf = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH); break;
            case 5: sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH); break;
            // Single-letter fields drop padding and yy keeps the last two year digits, so day 5 of
            // month 3 in a year ending in 17 gives 5-3-17.
            case 6: sdf = new SimpleDateFormat("d-M-yy", Locale.ENGLISH); break;
            case 7: sdf = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH); break;
            // Same one-day shift as case 1, but padded, so the day before the 10th gives 09.
            case 8: c.add(Calendar.DATE, -1); sdf = new SimpleDateFormat("dd", Locale.ENGLISH); break;
            // No padding and no separators, so day 5 of month 3 gives 53 followed by the year.
            case 9: sdf = new SimpleDateFormat("dMyyyy", Locale.ENGLISH); break;
            // MMM with Locale.ENGLISH gives a three-letter English month, so day 5 of March gives
            // 05-Mar- followed by the year.
            case 10: sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH); break;
            case 11: sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH); break;
            // Returns early because it lowercases the result: MMMd turns day 5 of March into Mar5,
            // which is returned as mar5.
            case 12: return new SimpleDateFormat("MMMd", Locale.ENGLISH).format(c.getTime()).toLowerCase();
            case 13: sdf = new SimpleDateFormat("dd_MM_yyyy", Locale.ENGLISH); break;
            case 14: sdf = new SimpleDateFormat("yyyy", Locale.ENGLISH); break;
        }
        // Formats c as it stands, including any one-day shift made above. A new SimpleDateFormat
        // is built on each call, so no formatter instance is shared between calls.
        return sdf.format(c.getTime());
    }

    // Date vars: dateDdMMyyyy, yesterdayDay, monthNumber, dayNumber, dateYyyyMmDd,
    //   dateDashedDmy, shortDate, usDate, yesterdayDayPadded, dateNoPadding,
    //   dateMonthName, isoDate, monthDayLowercase, dateUnderscore, yearString
    public static String buildPageUrl(int N, int paperCode, String baseUrl, int variantJ, int variantK) {
        // Fills baseUrl's placeholders with the date fields in the order each case lists them.
        // String.format ignores surplus arguments but throws MissingFormatArgumentException when
        // the pattern has more placeholders than arguments. So each URL pattern must match its
        // case's argument count and order. N is the page number and is only used by the cases that
        // pass it. No case reads variantJ and variantK, the URL variant of a retried page.
        String url;
        // Every branch reads the static date fields as they stand, so setDate or initDates must
        // already hold the wanted day. paperCode only picks which arguments are passed; where each
        // one lands in the URL depends on baseUrl.
        switch (paperCode) {
            // === dateDdMMyyyy, yesterdayDay, N ===
            case 101:       // Divya Bhaskar
            case 402:       // Dainik Bhaskar
            case 753:       // Divya Marathi
                // For page 3 the arguments are the ddMMyyyy date, the previous day's unpadded day
                // number, and 3.
                url = String.format(baseUrl, dateDdMMyyyy, yesterdayDay, N);
                break;

            // === monthNumber, dayNumber, dateYyyyMmDd, N ===
            case 102:
            case 223:
            case 228:
            case 424:
            case 425:
            case 600:
            case 601:
            case 750:
                // Month and day come padded as MM and dd, then the yyyyMMdd date, then the page
                // number.
                url = String.format(baseUrl, monthNumber, dayNumber, dateYyyyMmDd, N);
                break;

            // === dateDdMMyyyy, dateDdMMyyyy, 2-digit N ===
            case 227:       // Telangana Today
            case 406:       // Hindustan
                // Padding is done by hand: N 7 becomes the string 07, while N 12 stays the integer
                // 12. Any N below 10 gets the prefix, so 0 becomes 00 and -1 becomes 0-1.
                url = N < 10
                    ? String.format(baseUrl, dateDdMMyyyy, dateDdMMyyyy, "0" + N)
                    : String.format(baseUrl, dateDdMMyyyy, dateDdMMyyyy, N);
                break;

            // === dateDdMMyyyy, dateDdMMyyyy, N ===
            case 104:
            case 115:
            case 206:
            case 226:
            case 401:       // Hari Bhoomi
            case 506:       // Daily Punjabi
            case 755:       // Saamana
            case 852:       // Prameya
                url = String.format(baseUrl, dateDdMMyyyy, dateDdMMyyyy, N);
                break;

            // === dateDdMMyyyy, yesterdayDayPadded, N ===
            case 403:
                // Unlike the 101 group, the previous day's number here is two-digit, so the day
                // before the 9th gives 08.
                url = String.format(baseUrl, dateDdMMyyyy, yesterdayDayPadded, N);
                break;

            // === dayNumber only ===
            case 103:       // Western Times Gujarati
            case 201:       // Western Times English
                // Only the padded day number is passed and N is ignored, so every page number
                // yields the same URL.
                url = String.format(baseUrl, dayNumber);
                break;

            // === Forward slash date paths ===
            case 105:       // Avadh Times: monthNumber/shortDate
                // monthNumber is padded while shortDate is not, so day 5 of month 3 gives 03 and
                // 5-3- followed by the two-digit year.
                url = String.format(baseUrl, monthNumber, shortDate);
                break;

            case 106:       // Gujarat Guardian: usDate
                // usDate is passed twice so the pattern can place it in two spots; no page number
                // is passed.
                url = String.format(baseUrl, usDate, usDate);
                break;

            case 109:       // Gujarat Today: monthNumber/dateMonthName (dd-MMM-yyyy)
                url = String.format(baseUrl, monthNumber, dateMonthName);
                break;

            case 119:       // Kutch Uday: monthNumber/dashedDmy
                url = String.format(baseUrl, monthNumber, dateDashedDmy);
                break;

            case 107:       // Akila: isoDate/(N-1), N=1 → no suffix
                // Page numbers shift down by one. N 1 passes an empty string, so the first page
                // has no suffix; N 3 passes 2; N 0 would pass -1.
                int akilaN = N - 1;
                url = akilaN == 0
                    ? String.format(baseUrl, isoDate, "")
                    : String.format(baseUrl, isoDate, akilaN);
                break;

            // === dateDdMMyyyy, N ===
            case 111: // Kutch Mitra
            case 116: // Phulchab
            case 428:
            case 807: // Dainik Jugasankha
                // Two-argument pattern; N goes in unpadded.
                url = String.format(baseUrl, dateDdMMyyyy, N);
                break;

            // === isoDate, dateDdMMyyyy, 2-digit N — Gujarat Mitra ===
            case 117:
                // Pads by hand into a String in both branches, unlike the 227/406 group, which
                // passes an int once N reaches 10. So N 4 gives 04 and N 11 gives 11.
                String paddedN = N < 10 ? "0" + N : "" + N;
                url = String.format(baseUrl, isoDate, dateDdMMyyyy, paddedN);
                break;

            // === isoDate, isoDate, N ===
            case 211:       // Deccan Chronicle
            case 219:       // Asian Age
                url = String.format(baseUrl, isoDate, isoDate, N);
                break;

            // === dateYyyyMmDd, N — Times of India ===
            case 202:
                // Passes exactly the same arguments as the 205 group below.
                url = String.format(baseUrl, dateYyyyMmDd, N);
                break;

            // === dateYyyyMmDd, N ===
            case 205:       // Economics Times
            case 212:       // Ahmedabad Mirror
            case 213:       // Mumbai Mirror
            case 214:       // Bangalore Mirror
            case 215:       // Pune Mirror
            case 404:       // Navbharat Times
            case 751:       // Maharastha Times
            case 854:       // Samaya
                url = String.format(baseUrl, dateYyyyMmDd, N);
                break;

            // === isoDate, dateDashedDmy ===
            case 650:
            case 651:
            case 652:
            case 653:
            case 654:
            case 655:
            case 656:
            case 657:
            case 659:
            case 660:
            case 661:
            case 662:
                // No page number is passed, so every page of these codes yields one URL. The ISO
                // date and the dashed dd-MM-yyyy date fill the two slots.
                url = String.format(baseUrl, isoDate, dateDashedDmy);
                break;

            // === isoDate only — Mangalam ===
            case 703:
                url = String.format(baseUrl, isoDate);
                break;

            // === monthDayLowercase twice, once if formatting fails ===
            case 706:       // Kaumudi
                try {
                    // The fallback runs only if the first call throws. An exception from the
                    // second call propagates to the caller of buildPageUrl.
                    url = String.format(baseUrl, monthDayLowercase, monthDayLowercase);
                } catch (Exception e) {
                    url = String.format(baseUrl, monthDayLowercase);
                }
                break;

            // === yearString, monthNumber, shortDate ===
            case 707:
                // Four-digit year, padded month and the unpadded d-M-yy date; no page number.
                url = String.format(baseUrl, yearString, monthNumber, shortDate);
                break;

            // === dateDdMMyyyy, dateNoPadding, N — Anand Bazar, Ebela ===
            case 800:
            case 806:
                // The padded ddMMyyyy date comes before the unpadded dMyyyy form, so day 5 of
                // month 3 gives 0503 and 53, each followed by the year.
                url = String.format(baseUrl, dateDdMMyyyy, dateNoPadding, N);
                break;

            // === Vijay Karnataka / Ei Samay: dateNoPadding, dateNoPadding, N ===
            case 602:
            case 802:
                // Both date slots take the unpadded dMyyyy form, followed by the page number.
                url = String.format(baseUrl, dateNoPadding, dateNoPadding, N);
                break;

            // === N, isoDate — Samaja ===
            case 850:
                // N is the first argument here, before the date.
                url = String.format(baseUrl, N, isoDate);
                break;

            // === dateDdMMyyyy, dayNumber, N — Sambad ===
            case 851:
                url = String.format(baseUrl, dateDdMMyyyy, dayNumber, N);
                break;

            // === monthNumber, dayNumber, N ===
            case 427:
                // Same arguments as the 408/855 group, but N is never padded.
                url = String.format(baseUrl, monthNumber, dayNumber, N);
                break;

            // === monthNumber, dayNumber, 2-digit N ===
            case 408:       // Punjab Kesari
            case 855:
                url = N < 10
                    ? String.format(baseUrl, monthNumber, dayNumber, "0" + N)
                    : String.format(baseUrl, monthNumber, dayNumber, N);
                break;

            // === monthNumber, dayNumber, dateUnderscore, page code, hash — Dinamalar ===
            case 550:
                // hashN maps the page to a three-digit code by range. N 7 gives 007; N 15 gives
                // 015; N 30 gives 110 (30+80); N 70 gives 260 (70+190); N 120 gives 410 (120+290).
                // Pages 10 to 20 get one leading zero, which makes them three digits.
                String hashN = "" + N;
                if (N < 10) hashN = "00" + N;
                else if (N < 21) hashN = "0" + N;
                else if (N < 61) hashN = "" + (N + 80);
                else if (N < 101) hashN = "" + (N + 190);
                else hashN = "" + (N + 290);
                // The hash is the lowercase hex MD5 of the underscored date, hashN and a fixed
                // suffix, joined by underscores. It changes with both the day and the page, so the
                // date fields must match the page's day.
                String hash = md5Hex(dateUnderscore + "_" + hashN + "_pressguess");
                // Five arguments, with hashN and the hash last. If md5Hex returns an empty string,
                // the URL is still built, just with an empty hash.
                url = String.format(baseUrl, monthNumber, dayNumber, dateUnderscore, hashN, hash);
                break;

            // === monthNumber, dayNumber, dateYyyyMmDd, 2-digit page ===
            // Dinakaran (551), Murasu (557)
            case 551:
            case 557:
                // Same manual padding as 227/406, here as the fourth argument after the full
                // yyyyMMdd date.
                url = N < 10
                    ? String.format(baseUrl, monthNumber, dayNumber, dateYyyyMmDd, "0" + N)
                    : String.format(baseUrl, monthNumber, dayNumber, dateYyyyMmDd, N);
                break;

            // === monthNumber, dayNumber, 2-digit N ===
            case 407:       // Amar Ujala
                // Identical to the 408/855 branch.
                url = N < 10
                    ? String.format(baseUrl, monthNumber, dayNumber, "0" + N)
                    : String.format(baseUrl, monthNumber, dayNumber, N);
                break;

            // === Hindustan Express / Rozana Khabrein ===
            case 900:
            case 901:
                // Only the page number is passed, so these URLs carry no date.
                url = String.format(baseUrl, N);
                break;

            // === DD-MM-YYYY dashed dates ===
            case 108:       // Sanj Samachar
            case 122:
                // One argument, the dashed dd-MM-yyyy date; no page number.
                url = String.format(baseUrl, dateDashedDmy);
                break;

            // === Default: isoDate only ===
            default:
                // Any code without a case, such as 100 or 200 from the catalogues, gets the ISO
                // date alone, so all of its pages share one URL.
                url = String.format(baseUrl, isoDate);
                break;
        }
        return url;
    }

    /**
     * File.delete returns false instead of throwing when the file is missing or cannot be removed.
     * That result is discarded, so the caller learns nothing either way.
     */
    public static void deleteFile(String filePath) {
        File file = new File(filePath);
        file.delete();
    }

    /**
     * Builds a new list on every call, so callers may change the result freely. Each bean takes a
     * display name, the paper code as a String, a site URL, and a group number that matches the
     * language comment above each block. This catalogue holds the papers' main sites, while
     * getEpaperList reuses the same codes with e-paper URLs.
     */
    public static ArrayList<NewsPaperListBean> getNewsPaperList() {

        ArrayList<NewsPaperListBean> newsPaperList = new ArrayList<>();

        // Gujarati
        newsPaperList.add(new NewsPaperListBean("Sandesh", "100", "http://sandesh.com/", "1"));
        newsPaperList.add(new NewsPaperListBean("Divya Bhaskar", "101", "http://www.divyabhaskar.co.in/", "1"));
        newsPaperList.add(new NewsPaperListBean("Gujarat Samachar", "102", "http://m.gujaratsamachar.com/", "1"));
        newsPaperList.add(new NewsPaperListBean("Nav Gujarat Samay", "104", "http://navgujaratsamay.indiatimes.com/", "1"));
        newsPaperList.add(new NewsPaperListBean("Avadh Times", "105", "http://avadhtimes.net/", "1"));
        newsPaperList.add(new NewsPaperListBean("Akila", "107", "http://www.akilanews.com/", "1"));
        newsPaperList.add(new NewsPaperListBean("Sanj Samachar", "108", "http://sanjsamachar.in/", "1"));
        newsPaperList.add(new NewsPaperListBean("Gujarat Today", "109", "http://www.gujarattoday.in/", "1"));
        newsPaperList.add(new NewsPaperListBean("Rakhewal", "110", "http://rakhewaldaily.com/", "1"));
        newsPaperList.add(new NewsPaperListBean("Kutch Mitra", "111", "http://www.kutchmitradaily.com/news_home.aspx", "1"));
        newsPaperList.add(new NewsPaperListBean("Mid Day Gujarati", "115", "http://www.gujaratimidday.com/", "1"));
        // The name Aajkal appears twice, as 118 here and as 803 in the Bengali group; codes, not
        // names, tell entries apart.
        newsPaperList.add(new NewsPaperListBean("Aajkal", "118", "http://www.aajkaaldaily.com/", "1"));
        newsPaperList.add(new NewsPaperListBean("News Gujarat", "120", "http://newsguj.com/", "1"));

        // English
        newsPaperList.add(new NewsPaperListBean("Indian Express", "200", "http://indianexpress.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("Times of India", "202", "http://m.timesofindia.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("Business Standard", "204", "http://www.business-standard.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("Economics Times", "205", "http://economictimes.indiatimes.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("DNA", "206", "http://www.dnaindia.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("Hindustan Times", "207", "http://www.hindustantimes.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("Mint", "208", "http://www.livemint.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("The Tribune", "209", "http://www.tribuneindia.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("Deccan Herald", "210", "http://www.deccanherald.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("Deccan Chronicle", "211", "http://www.deccanchronicle.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("Ahmedabad Mirror", "212", "http://ahmedabadmirror.indiatimes.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("Mumbai Mirror", "213", "http://mumbaimirror.indiatimes.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("Banglore Mirror", "214", "http://bangaloremirror.indiatimes.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("Pune Mirror", "215", "http://punemirror.indiatimes.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("Financial Times", "216", "https://www.ft.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("WS Journal", "217", "https://www.wsj.com/india", "2"));
        newsPaperList.add(new NewsPaperListBean("New Indian Exp.", "218", "http://www.newindianexpress.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("Asian Age", "219", "http://www.asianage.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("Telegraph ", "220", "https://www.telegraphindia.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("The Guardian", "221", "https://www.theguardian.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("BBC", "222", "http://www.bbc.com/news", "2"));
        newsPaperList.add(new NewsPaperListBean("Pioneer", "223", "http://www.dailypioneer.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("Financial Express", "224", "http://www.financialexpress.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("Hans India", "225", "http://www.thehansindia.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("Telangana Today", "227", "https://telanganatoday.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("Catch News", "231", "http://www.catchnews.com/", "2"));

        // Hindi
        newsPaperList.add(new NewsPaperListBean("Rajasthan Patrika", "400", "http://rajasthanpatrika.patrika.com/", "3"));
        newsPaperList.add(new NewsPaperListBean("Hari Bhoomi", "401", "http://www.haribhoomi.com/", "3"));
        newsPaperList.add(new NewsPaperListBean("Dainik Bhaskar", "402", "http://www.bhaskar.com/", "3"));
        newsPaperList.add(new NewsPaperListBean("Navbharat Times", "404", "http://navbharattimes.indiatimes.com/", "3"));
        newsPaperList.add(new NewsPaperListBean("Jansatta", "405", "http://www.jansatta.com/", "3"));
        newsPaperList.add(new NewsPaperListBean("Hindustan", "406", "http://www.livehindustan.com/", "3"));
        newsPaperList.add(new NewsPaperListBean("Amar Ujala", "407", "http://www.amarujala.com/", "3"));
        newsPaperList.add(new NewsPaperListBean("Punjab Kesari", "408", "http://www.punjabkesari.in/", "3"));
        newsPaperList.add(new NewsPaperListBean("Prabhat Khabar", "409", "http://www.prabhatkhabar.com/", "3"));
        newsPaperList.add(new NewsPaperListBean("ET Hindi", "410", "http://hindi.economictimes.indiatimes.com/", "3"));
        newsPaperList.add(new NewsPaperListBean("BBC Hindi", "411", "http://www.bbc.com/hindi", "3"));
        newsPaperList.add(new NewsPaperListBean("IBN Khabar", "412", "http://hindi.news18.com/", "3"));
        newsPaperList.add(new NewsPaperListBean("Aaj Tak", "413", "http://aajtak.intoday.in/", "3"));
        newsPaperList.add(new NewsPaperListBean("Zee News", "414", "http://zeenews.india.com/", "3"));
        newsPaperList.add(new NewsPaperListBean("ABP News", "415", "http://abpnews.abplive.in/", "3"));
        newsPaperList.add(new NewsPaperListBean("Raftaar", "416", "http://www.raftaar.in/", "3"));
        newsPaperList.add(new NewsPaperListBean("Khas Khabar", "417", "http://www.khaskhabar.com/", "3"));
        newsPaperList.add(new NewsPaperListBean("One India", "418", "http://hindi.oneindia.com/", "3"));
        newsPaperList.add(new NewsPaperListBean("Desh Bandhu", "419", "http://www.deshbandhu.co.in/", "3"));
        newsPaperList.add(new NewsPaperListBean("Nai Dunia", "420", "http://naidunia.jagran.com/", "3"));
        newsPaperList.add(new NewsPaperListBean("BT Hindi", "421", "http://hindi.business-standard.com/", "3"));
        newsPaperList.add(new NewsPaperListBean("Pratahkal", "422", "http://pratahkal.com/", "3"));
        newsPaperList.add(new NewsPaperListBean("Loktej", "423", "http://loktej.com/", "3"));
        newsPaperList.add(new NewsPaperListBean("Catch News Hindi", "426", "http://www.catchhindi.com/", "3"));

        // Punjabi
        newsPaperList.add(new NewsPaperListBean("Ajit", "500", "http://beta.ajitjalandhar.com/", "4"));
        newsPaperList.add(new NewsPaperListBean("Jag Bani", "501", "http://jagbani.punjabkesari.in/", "4"));
        newsPaperList.add(new NewsPaperListBean("Punjabi Tribune", "502", "http://punjabitribuneonline.com/", "4"));
        newsPaperList.add(new NewsPaperListBean("Nawan Zamana", "503", "http://nawanzamana.in/", "4"));
        newsPaperList.add(new NewsPaperListBean("Punjabi jagran", "504", "http://punjabi.jagran.com/", "4"));
        newsPaperList.add(new NewsPaperListBean("Rozana Spokeman", "505", "http://www.rozanaspokesman.com/home.aspx", "4"));

        // Tamil
        newsPaperList.add(new NewsPaperListBean("Dinamalar", "550", "http://www.dinamalar.com/", "5"));
        newsPaperList.add(new NewsPaperListBean("Dinakaran", "551", "http://www.dinakaran.com/", "5"));
        newsPaperList.add(new NewsPaperListBean("Dinamani", "552", "http://www.dinamani.com/", "5"));
        newsPaperList.add(new NewsPaperListBean("Dinaethal", "553", "http://dinaethal.com/", "5"));
        newsPaperList.add(new NewsPaperListBean("Dina Thanati", "554", "http://www.dailythanthi.com/", "5"));
        newsPaperList.add(new NewsPaperListBean("Malai Malar", "555", "http://www.maalaimalar.com/", "5"));
        newsPaperList.add(new NewsPaperListBean("Thina Bhoomi", "556", "http://www.thinaboomi.com/", "5"));
        newsPaperList.add(new NewsPaperListBean("Murasu", "557", "http://www.tamilmurasu.org/", "5"));

        // Kannada
        newsPaperList.add(new NewsPaperListBean("Kannada Prabha", "600", "http://www.kannadaprabha.com/", "6"));
        newsPaperList.add(new NewsPaperListBean("Udayavani", "601", "http://www.udayavani.com/karnataka", "6"));
        newsPaperList.add(new NewsPaperListBean("Vijay Karnataka", "602", "http://vijaykarnataka.indiatimes.com/", "6"));
        newsPaperList.add(new NewsPaperListBean("Vijay Vani", "603", "http://vijayavani.net/", "6"));

        // Malayalam
        newsPaperList.add(new NewsPaperListBean("Manorama", "700", "http://www.manoramaonline.com/", "8"));
        newsPaperList.add(new NewsPaperListBean("Mathrubhumi", "701", "http://www.mathrubhumi.com/", "8"));
        newsPaperList.add(new NewsPaperListBean("Madhyamam", "702", "http://www.madhyamam.com/kerala", "8"));
        newsPaperList.add(new NewsPaperListBean("Mangalam", "703", "http://www.mangalam.com/", "8"));
        newsPaperList.add(new NewsPaperListBean("Desh Bhimani", "704", "http://www.deshabhimani.com/", "8"));
        newsPaperList.add(new NewsPaperListBean("Pravasi Express", "705", "http://www.pravasiexpress.com/", "8"));
        newsPaperList.add(new NewsPaperListBean("Kaumudi", "706", "http://www.kaumudi.com/", "8"));

        // Marathi
        newsPaperList.add(new NewsPaperListBean("Lokmat", "750", "http://www.lokmat.com/", "9"));
        newsPaperList.add(new NewsPaperListBean("Maharastha Times", "751", "http://maharashtratimes.indiatimes.com/", "9"));
        newsPaperList.add(new NewsPaperListBean("Loksatta", "752", "http://www.loksatta.com/", "9"));
        newsPaperList.add(new NewsPaperListBean("Divya Marathi", "753", "http://divyamarathi.bhaskar.com/", "9"));
        newsPaperList.add(new NewsPaperListBean("Ekmat", "754", "http://news.dainikekmat.com/", "9"));
        newsPaperList.add(new NewsPaperListBean("Saamana", "755", "http://www.saamana.com/", "9"));

        // Bengali
        newsPaperList.add(new NewsPaperListBean("Anand Bazar", "800", "http://www.anandabazar.com/", "10"));
        newsPaperList.add(new NewsPaperListBean("Bartaman Patrika", "801", "http://www.bartamanpatrika.com/", "10"));
        newsPaperList.add(new NewsPaperListBean("Ei Samay", "802", "http://eisamay.indiatimes.com/", "10"));
        newsPaperList.add(new NewsPaperListBean("Aajkal", "803", "http://www.aajkaal.in/", "10"));
        newsPaperList.add(new NewsPaperListBean("Sangbad Pratidin", "804", "http://www.sangbadpratidin.in/", "10"));
        newsPaperList.add(new NewsPaperListBean("Bangla Live", "805", "http://banglalive.com/", "10"));
        newsPaperList.add(new NewsPaperListBean("Ebela", "806", "https://ebela.in/", "10"));

        // Odia
        newsPaperList.add(new NewsPaperListBean("Samaja", "850", "http://www.thesamaja.com/", "11"));
        newsPaperList.add(new NewsPaperListBean("Sambad", "851", "http://sambad.in/", "11"));
        newsPaperList.add(new NewsPaperListBean("Samaya", "854", "http://odishasamaya.com/", "11"));

        // These last two entries have no language comment and form group 12 on their own.
        newsPaperList.add(new NewsPaperListBean("Hindustan Express", "900", "http://www.dailyhindustanexpress.com/welcome.htm", "12"));
        newsPaperList.add(new NewsPaperListBean("Rozana Khabrein", "901", "www.roznamakhabrein.com", "12"));

        // Sorts by NewsPaperListBean's natural ordering, which Collections.sort requires the bean
        // to define. The sort is stable, so insertion order only decides the order of entries that
        // compare equal.
        Collections.sort(newsPaperList);
        return newsPaperList;
    }

    /**
     * Built the same way as getNewsPaperList, but the URLs point to e-paper pages and the set of
     * codes differs. For example, 103, 106 and 807 appear only here, and 118 only in the other
     * list.
     */
    public static ArrayList<NewsPaperListBean> getEpaperList() {

        ArrayList<NewsPaperListBean> newsPaperList = new ArrayList<>();

        // Gujarati
        newsPaperList.add(new NewsPaperListBean("Sandesh", "100", "http://epaper.sandesh.com/", "1"));
        newsPaperList.add(new NewsPaperListBean("Divya Bhaskar", "101", "http://epaper.divyabhaskar.co.in/", "1"));
        newsPaperList.add(new NewsPaperListBean("Gujarat Samachar", "102", "http://www.gujaratsamachar.com/index.php/page/pdfview/1", "1"));
        newsPaperList.add(new NewsPaperListBean("Western Times Gujarati", "103", "http://www.westerntimes.co.in/", "1"));
        newsPaperList.add(new NewsPaperListBean("Nav Gujarat Samay", "104", "http://epaper.navgujaratsamay.com/", "1"));
        newsPaperList.add(new NewsPaperListBean("Avadh Times", "105", "https://avadhtimes.net/?cat=14", "1"));
        newsPaperList.add(new NewsPaperListBean("Gujarat Guardian", "106", "http://gujaratguardian.in/Home", "1"));
        newsPaperList.add(new NewsPaperListBean("Akila", "107", "http://www.akilanews.com/", "1"));
        newsPaperList.add(new NewsPaperListBean("Sanj Samachar", "108", "http://sanjsamachar.in/", "1"));
        newsPaperList.add(new NewsPaperListBean("Gujarat Today", "109", "http://www.gujarattoday.in/", "1"));
        newsPaperList.add(new NewsPaperListBean("Rakhewal", "110", "http://rakhewaldaily.com/", "1"));
        newsPaperList.add(new NewsPaperListBean("Kutch Mitra", "111", "http://www.kutchmitradaily.com/epaper.aspx", "1"));
        newsPaperList.add(new NewsPaperListBean("Vartman Pravah ", "112", "https://www.readwhere.com/publisher/16451/vartman-pravah", "1"));
        newsPaperList.add(new NewsPaperListBean("Sambhav News", "113", "http://sambhaavnews.com/epaper/", "1"));
        newsPaperList.add(new NewsPaperListBean("Mumbai Samachar", "114", "http://www.bombaysamachar.com/frmEPShow.aspx", "1"));
        newsPaperList.add(new NewsPaperListBean("Mid Day", "115", "http://epaper.gujaratimidday.com/", "1"));
        newsPaperList.add(new NewsPaperListBean("Phulchab", "116", "http://phulchhab.janmabhoominewspapers.com/epaper.aspx", "1"));
        newsPaperList.add(new NewsPaperListBean("Gujarat Mitra", "117", "http://www.gujaratmitra.in/", "1"));
        newsPaperList.add(new NewsPaperListBean("Kutch Uday", "119", "http://kutchhuday.in/pdf/1.pdf", "1"));

        // English
        newsPaperList.add(new NewsPaperListBean("Indian Express", "200", "http://epaper.indianexpress.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("Western Times English", "201", "http://www.westerntimes.co.in/", "2"));
        newsPaperList.add(new NewsPaperListBean("Times of India", "202", "http://epaper.timesofindia.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("Business Standard", "204", "http://epaper.business-standard.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("Economics Times", "205", "http://epaperbeta.timesofindia.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("DNA", "206", "http://epaper2.dnaindia.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("Hindustan Times", "207", "http://paper.hindustantimes.com/epaper/viewer.aspx", "2"));
        newsPaperList.add(new NewsPaperListBean("Mint", "208", "http://epaper.livemint.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("The Tribune", "209", "http://epaper.tribuneindia.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("Deccan Herald", "210", "http://www.deccanheraldepaper.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("Deccan Chronicle", "211", "http://epaper.deccanchronicle.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("Ahmedabad Mirror", "212", "http://epaperbeta.timesofindia.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("Mumbai Mirror", "213", "http://epaperbeta.timesofindia.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("Banglore Mirror", "214", "http://epaperbeta.timesofindia.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("Pune Mirror", "215", "http://epaperbeta.timesofindia.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("Financial Times", "216", "https://ftepaper.ft.com/", "2"));
        newsPaperList.add(new NewsPaperListBean(" New Indian Exp.", "218", "http://epaper.newindianexpress.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("Asian Age", "219", "http://onlineepaper.asianage.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("Telegraph ", "220", "https://epaper.telegraphindia.com/paper/1-0-27@03@2017-1001.html", "2"));
        newsPaperList.add(new NewsPaperListBean("Pioneer", "223", "http://www.dailypioneer.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("Financial Express", "224", "http://epaper.financialexpress.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("Hans India", "225", "http://epaper.thehansindia.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("Telangana Today", "227", "https://epaper.telanganatoday.com/", "2"));
        newsPaperList.add(new NewsPaperListBean("Lokmat Times", "228", "http://epaperlokmat.in/lokmattimes/", "2"));

        // Hindi
        newsPaperList.add(new NewsPaperListBean("Rajasthan Patrika", "400", "http://epaper.patrika.com/", "3"));
        newsPaperList.add(new NewsPaperListBean("Hari Bhoomi", "401", "http://epaper.haribhoomi.com/", "3"));
        newsPaperList.add(new NewsPaperListBean("Dainik Bhaskar", "402", "http://epaper.bhaskar.com/", "3"));
        newsPaperList.add(new NewsPaperListBean("Navbharat Times", "404", "http://epaper.navbharattimes.com/", "3"));
        newsPaperList.add(new NewsPaperListBean("Jansatta", "405", "http://epaper.jansatta.com/", "3"));
        newsPaperList.add(new NewsPaperListBean("Hindustan", "406", "http://epaper.livehindustan.com/", "3"));
        newsPaperList.add(new NewsPaperListBean("Amar Ujala", "407", "http://epaper.amarujala.com/", "3"));
        newsPaperList.add(new NewsPaperListBean("Punjab Kesari", "408", "http://epaper.punjabkesari.in/", "3"));
        newsPaperList.add(new NewsPaperListBean("Prabhat Khabar", "409", "http://epaper.prabhatkhabar.com/", "3"));
        newsPaperList.add(new NewsPaperListBean("Nai Dunia", "420", "http://naiduniaepaper.jagran.com/homepage.aspx", "3"));
        newsPaperList.add(new NewsPaperListBean("Loktej", "423", "http://epaper.loktej.com/", "3"));
        newsPaperList.add(new NewsPaperListBean("Lokmat Samachar", "425", "http://epaperlokmat.in/lokmatsamachar/", "3"));

        // Punjabi
        newsPaperList.add(new NewsPaperListBean("Ajit", "500", "http://epaper.ajitjalandhar.com/", "4"));
        newsPaperList.add(new NewsPaperListBean("Jag Bani", "501", "http://jagbani.epapr.in/", "4"));
        newsPaperList.add(new NewsPaperListBean("Punjabi Tribune", "502", "http://epaper.punjabitribuneonline.com/", "4"));
        newsPaperList.add(new NewsPaperListBean("Punjabi jagran", "504", "http://epaper.punjabijagran.com/", "4"));
        newsPaperList.add(new NewsPaperListBean("Rozana Spokeman", "505", "http://www.rozanaspokesman.com/epaper/", "4"));
        newsPaperList.add(new NewsPaperListBean("Daily Punjabi", "506", "http://epaper.dailypunjabtimes.com/", "4"));

        // Tamil
        newsPaperList.add(new NewsPaperListBean("Dinamalar", "550", "http://epaper.dinamalar.com/", "5"));
        newsPaperList.add(new NewsPaperListBean("Dinakaran", "551", "http://epaper.dinakaran.com/index.php?rt=login/loginAction", "5"));
        newsPaperList.add(new NewsPaperListBean("Dinamani", "552", "http://epaper.dinamani.com/", "5"));
        newsPaperList.add(new NewsPaperListBean("Dinaethal", "553", "http://dinaethal.epapr.in/", "5"));
        newsPaperList.add(new NewsPaperListBean("Dina Thanati", "554", "http://epaper.dailythanthi.com/", "5"));
        newsPaperList.add(new NewsPaperListBean("Malai Malar", "555", "http://epaper.maalaimalar.com", "5"));
        newsPaperList.add(new NewsPaperListBean("Murasu", "557", "http://epaper.malaimurasu.co/", "5"));

        // Kannada
        newsPaperList.add(new NewsPaperListBean("Kannada Prabha", "600", "http://epaper.kannadaprabha.in/", "6"));
        newsPaperList.add(new NewsPaperListBean("Udayavani", "601", "http://epaper.udayavani.com/", "6"));
        newsPaperList.add(new NewsPaperListBean("Vijay Karnataka", "602", "http://www.vijaykarnatakaepaper.com/", "6"));
        newsPaperList.add(new NewsPaperListBean("Vijay Vani", "603", "http://epapervijayavani.in/", "6"));

        // Malayalam
        newsPaperList.add(new NewsPaperListBean("Manorama", "700", "http://epaper.manoramaonline.com/", "8"));
        newsPaperList.add(new NewsPaperListBean("Mathrubhumi", "701", "http://epaper.mathrubhumi.com/", "8"));
        newsPaperList.add(new NewsPaperListBean("Madhyamam", "702", "http://www.madhyamam.com/kerala", "8"));
        newsPaperList.add(new NewsPaperListBean("Mangalam", "703", "http://www.madhyamam.com", "8"));
        newsPaperList.add(new NewsPaperListBean("Desh Bhimani", "704", "http://www.deshabhimani.com/epaper/", "8"));
        newsPaperList.add(new NewsPaperListBean("Pravasi Express", "705", "http://livenewspapertv.com/india/malayalam/pravasi-express/", "8"));
        newsPaperList.add(new NewsPaperListBean("Kaamudi", "706", "http://www.kaumudi.com/", "8"));

        // Marathi
        newsPaperList.add(new NewsPaperListBean("Lokmat", "750", "http://epaper.lokmat.com/", "9"));
        newsPaperList.add(new NewsPaperListBean("Maharastha Times", "751", "http://epaper.timesofindia.com/", "9"));
        newsPaperList.add(new NewsPaperListBean("Loksatta", "752", "http://epaper.loksatta.com/", "9"));
        newsPaperList.add(new NewsPaperListBean("Divya Marathi", "753", "http://epaperdivyamarathi.bhaskar.com/", "9"));
        newsPaperList.add(new NewsPaperListBean("Ekmat", "754", "http://epaper.dainikekmat.com/", "9"));
        newsPaperList.add(new NewsPaperListBean("Saamana", "755", "http://epaper.saamana.com/", "9"));

        // Bengali
        newsPaperList.add(new NewsPaperListBean("Anand Bazar", "800", "https://epaper.anandabazar.com/", "10"));
        newsPaperList.add(new NewsPaperListBean("Ei Samay", "802", "http://www.epaper.eisamay.com/", "10"));
        newsPaperList.add(new NewsPaperListBean("Sangbad Pratidin", "804", "http://epaper.sangbadpratidin.in/", "10"));
        newsPaperList.add(new NewsPaperListBean("Ebela", "806", "https://epaper.ebela.in/", "10"));
        newsPaperList.add(new NewsPaperListBean("Dainik Jugasankha", "807", "http://www.dainikjugasankha.in/", "10"));

        // Odia
        newsPaperList.add(new NewsPaperListBean("Samaja", "850", "http://samajaepaper.in/", "11"));
        newsPaperList.add(new NewsPaperListBean("Sambad", "851", "http://www.sambadepaper.com/epapermain.aspx", "11"));
        newsPaperList.add(new NewsPaperListBean("Prameya", "852", "http://epaper.prameyanews.com/", "11"));
        newsPaperList.add(new NewsPaperListBean("Dharitri", "853", "http://www.dharitri.com/", "11"));
        newsPaperList.add(new NewsPaperListBean("Samaya", "854", "http://samayaepaper.com/", "11"));

        // Sorted the same way as getNewsPaperList, so both lists come back in the same ordering.
        Collections.sort(newsPaperList);
        return newsPaperList;
    }

    /**
     * Returns the MD5 digest of input as 32 lowercase hex characters, two per byte. getBytes uses
     * the platform default charset, which matters only for non-ASCII input; the one input built in
     * buildPageUrl is digits, underscores and letters.
     */
    private static String md5Hex(String input) {
        try {
            // Every Java platform must provide MD5, so the catch below is not expected to run; if
            // it does, the method prints the stack trace and returns an empty string.
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(input.getBytes());
            byte[] digest = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0 to 255, so byte -1 gives ff
                // rather than ffffffff. The loop then pads single digits, so byte 10 gives 0a.
                String hex = Integer.toHexString(0xff & b);
                while (hex.length() < 2) {
                    hex = "0" + hex;
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

}
