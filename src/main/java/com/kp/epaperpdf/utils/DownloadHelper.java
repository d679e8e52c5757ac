/*
 * Enqueues file downloads with the system DownloadManager and polls their status by id. One
 * instance is shared. getInstance refreshes the static DownloadManager from the context passed in
 * on every call, so it must be called before enqueueDownload or getDownloadStatus.
 */
package com.kp.epaperpdf.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class DownloadHelper {

    private static DownloadHelper instance;
    private static DownloadManager downloadManager;
    DownloadManager.Query query;
    private static DownloadManager.Request request;

    private DownloadHelper() {

    }

    public static DownloadHelper getInstance(Context c) {
        if (instance == null) {
            instance = new DownloadHelper();
        }
        downloadManager = (DownloadManager) c.getSystemService(Context.DOWNLOAD_SERVICE);
        return instance;
    }

    /**
     * Returns the DownloadManager id, or -1 if enqueuing throws. The saved name is fileNumber
     * followed by extension: 12 and ".pdf" give "12.pdf" under dir. The same path is first passed
     * to EpaperConfig.deleteFile.
     */
    public long enqueueDownload(String url, String dir, int fileNumber, Context c, String extension) {
        try {
            Uri downloadUri = Uri.parse(url);
            // The request is kept in a static field, so the last enqueued request stays referenced
            // between calls.
            request = new DownloadManager.Request(downloadUri);
            request.setVisibleInDownloadsUi(false);
            request.setTitle(fileNumber + "").setDescription("News Paper");
            String fileName = fileNumber + extension;
            EpaperConfig.deleteFile(dir + fileName);
            // The file is saved in the app's external files area under dir, at the path that was
            // cleared just before.
            request.setDestinationInExternalFilesDir(c, dir, fileName);
            request.setVisibleInDownloadsUi(true);
            request.allowScanningByMediaScanner();
            // VISIBILITY_HIDDEN suppresses the system download notification, which the platform
            // allows only with the DOWNLOAD_WITHOUT_NOTIFICATION permission.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            long downloadId = downloadManager.enqueue(request);
            return downloadId;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * Returns the COLUMN_STATUS value, one of the DownloadManager STATUS_ constants such as
     * STATUS_SUCCESSFUL. It returns 0 when no row matches the id or the query fails, and 0 equals
     * none of those constants.
     */
    public int getDownloadStatus(long id) {
        Cursor cursor = null;
        int status = 0;
        try {
            query = new DownloadManager.Query();
            query.setFilterById(id);
            cursor = downloadManager.query(query);
            if (cursor != null) {
                cursor.moveToFirst();
                if (0 == cursor.getCount())
                    return status;
                int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                status = cursor.getInt(columnIndex);
            }
        } catch (Exception e) {
            Logger.logError("getDownloadStatus :" + id, e);
        } finally {
            // Closing in finally also covers the early return for an empty cursor.
            if (cursor != null)
                cursor.close();
        }

        return status;
    }
}
