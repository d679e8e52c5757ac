/*
 * Static helpers shared across the app: blank-string checks, today's date in fixed formats, the
 * documents folder path and the storage permission check. It also holds background cleanup of old
 * downloads, Base64 decoding of a bundled text asset and small read and write helpers for private
 * files. deleteOldFiles builds on getRecentDates and getDocumentsDirPath. It keeps a folder only
 * when its name matches the yyyy-MM-dd form that getFormattedDate(0) produces.
 */
package com.kp.epaperpdf.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.format.DateUtils;
import android.util.Base64;

import com.kp.epaperpdf3.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CommonUtils {

    /**
     * Whitespace-only input counts as empty: both "  " and null give true.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().equals("");
    }

    /**
     * Type 0 gives yyyy-MM-dd, 1 gives dd MMM and 2 gives dd-MM-yyyy; Locale.ENGLISH keeps month
     * names and digits in English whatever the device language.
     */
    public static String getFormattedDate(int type) {
        SimpleDateFormat df = null;
        Calendar c = Calendar.getInstance();
        switch (type) {
            case 0:
                df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                break;
            case 1:
                df = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
                break;
            case 2:
                df = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                break;
        }
        return (df.format(c.getTime()));
    }

    /**
     * Appends a slash so callers can add folder or file names directly onto the result.
     */
    public static String getDocumentsDirPath() {
        return MainApplication.getInstance().getDocumentsPath() + "/";
    }

    public static boolean hasStoragePermission(Activity activity) {
        // Runtime permissions start at API 23; on API 22 and below the permission is granted at
        // install, so only newer devices are checked.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs on a new thread and returns at once. Each subfolder under the documents folder is
     * checked against the last days+1 dates. A folder whose name is not among them has its files
     * older than days removed, and is then removed itself if left empty. For days = 3, a folder
     * named after a date a week back loses files last modified more than three days ago. Today's
     * folder is skipped whatever its contents.
     */
    public static void deleteOldFiles(final int days) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> names = getRecentDates(days);
                File[] fileList = new File(getDocumentsDirPath()).listFiles();
                if (fileList != null) {
                    try {
                        for (File file : fileList) {
                            if (file.isDirectory() && !names.contains(file.getName())) {
                                File[] folderList = file.listFiles();

                                if (folderList != null) {
                                    for (int i = 0; i < folderList.length; i++) {
                                        // DAY_IN_MILLIS is a long, so the product cannot overflow int.
                                        // For days = 30, 30 * 86400000 = 2,592,000,000, which is
                                        // above Integer.MAX_VALUE.
                                        if ((folderList[i].lastModified() + days * DateUtils.DAY_IN_MILLIS) < System.currentTimeMillis())
                                            folderList[i].delete();
                                    }
                                }

                                // The folder is listed again because the loop above may have
                                // emptied it.
                                folderList = file.listFiles();
                                if (folderList != null && folderList.length == 0)
                                    file.delete();
                            }
                        }
                    } catch (Exception e) {
                        Logger.logError("Error in deleteOldFiles ", e);
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Returns days + 1 entries, newest first: days = 2 gives today, yesterday and the day before,
     * each as yyyy-MM-dd.
     */
    public static ArrayList<String> getRecentDates(int days) {
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar cal = Calendar.getInstance();
        ArrayList<String> list = new ArrayList<String>();
        // Today comes from getFormattedDate(0), which uses the same pattern as sdf, so every entry
        // compares alike against folder names.
        String curDate = getFormattedDate(0);
        list.add(curDate);
        for (int i = 0; i < days; i++) {
            cal.add(Calendar.DATE, -1);
            list.add(sdf.format(cal.getTime()));
        }
        return list;
    }

    /**
     * Joins the asset's lines with no separators and returns null if the asset cannot be opened or
     * read.
     */
    public static String readAssetText(Context c) {
        StringBuilder buf = new StringBuilder();
        InputStream json = null;
        try {
            json = c.getAssets().open("epaperurlenc1.txt");
            BufferedReader in = new BufferedReader(new InputStreamReader(json, "UTF-8"));
            String str;
            while ((str = in.readLine()) != null) {
                buf.append(str);
            }
        } catch (IOException e) {
            return null;
        }

        return buf.toString();
    }

    /**
     * With a null argument the bundled asset text is decoded instead; the decoded bytes become a
     * String in the platform default charset.
     */
    public static String decodeBase64(String res, Context c) {
        if (res == null)
            res = readAssetText(c);
        byte[] data = Base64.decode(res, Base64.DEFAULT);
        String text = new String(data);
        return text;
    }

    /**
     * MODE_PRIVATE writes into the app's private files directory and replaces any existing file of
     * that name; on an IOException the stream is only closed.
     */
    public static void writeFile(Context context, byte[] data, String filename) {
        FileOutputStream outputStream = null;
        try {
            outputStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
            outputStream.write(data);
            outputStream.close();
        } catch (IOException e) {
            try {
                if (outputStream != null)
                    outputStream.close();
            } catch (IOException closeError) {
            }
        }
    }

    /**
     * Lines are joined without line breaks. A read error returns whatever was read so far, which
     * is an empty string when the file does not exist.
     */
    public static String readFile(Context context, String filename) {
        BufferedReader reader = null;
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        StringBuilder builder = new StringBuilder();
        try {
            inputStream = context.openFileInput(filename);
            inputStreamReader = new InputStreamReader(inputStream, "utf-8");
            reader = new BufferedReader(inputStreamReader);
            String readString = null;
            while ((readString = reader.readLine()) != null) {
                builder.append(readString);
            }
            reader.close();
            inputStreamReader.close();
            inputStream.close();
        } catch (Exception e) {
            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (IOException closeError) {
            }
        }

        return builder.toString();
    }

    /**
     * From API 24 a separate drawable is used as the small icon; older versions use the launcher
     * icon.
     */
    public static int getNotificationIcon() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
            return R.drawable.ic_tansperent;
        else
            return R.mipmap.ic_launcher;
    }
}
