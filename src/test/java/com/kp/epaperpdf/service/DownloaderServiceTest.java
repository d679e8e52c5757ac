/*
 * Runs `DownloaderService` end to end while the test plays the system `DownloadManager`.
 * `download` builds the start intent from an edition item, then waits for each page request the
 * service enqueues. It writes a generated page file at the request's destination and marks the
 * request successful, or failed for the chosen page. It then waits for the `IntentService` to stop
 * itself and idles the main looper. The tests then read the merged edition PDF, the per-edition
 * password store, the completion broadcast and the posted notification.
 */
package com.kp.epaperpdf.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.kp.epaperpdf.Pages;
import com.kp.epaperpdf.activity.PDFViewActivity;
import com.kp.epaperpdf.bean.ServerEpaperListBean;
import com.kp.epaperpdf.db.EditionStore;
import com.kp.epaperpdf.utils.CommonUtils;
import com.kp.epaperpdf.utils.EpaperConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The download service end to end: the test answers each page request as the system would. */
@RunWith(RobolectricTestRunner.class)
public class DownloaderServiceTest {

    /**
     * A fixed date keeps folder and file names predictable, such as Paper_City_2024-03-05.pdf.
     */
    private static final String DATE = "2024-03-05";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pdfPagesBecomeOneRecordedEdition() throws Exception {
        String name = "Paper_City_" + DATE + ".pdf";
        // an earlier download of the same edition left another password
        new EditionStore(app).saveEdition(name, "1234");
        final List<String> broadcasts = new ArrayList<>();
        // Records every `download_complete_fix` local broadcast, so the count can show the service
        // sent exactly one.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("download_complete_fix"));

        download("Paper", 101, "http://127.0.0.1/%1$s/%3$d.pdf", 3, 0);

        File edition = new File(CommonUtils.getDocumentsDirPath() + DATE + "/" + name);
        assertEquals(3, Pages.count(edition));
        // The Paper_City folder next to the merged file must be gone once the edition is complete.
        assertFalse(new File(CommonUtils.getDocumentsDirPath() + DATE + "/Paper_City").exists());
        // The new download replaces the earlier password "1234" with an empty one.
        assertEquals("", new EditionStore(app).getPassword(name));
        assertEquals(1, broadcasts.size());

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Download Completed - Paper", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(PDFViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(edition.getPath(), open.getStringExtra("pdfpath"));
        // The notification opens the merged file in the viewer, passing the same empty password.
        assertEquals("", open.getStringExtra("password"));
    }

    @Test
    public void imagePagesBecomeOnePdfPageEach() throws Exception {
        download("Gif", 900, "http://127.0.0.1/page%d.gif", 2, 0);
        download("Jpg", 807, "http://127.0.0.1/%1$s/%2$d.jpg", 3, 0);

        assertEquals(2, Pages.count(edition("Gif")));
        assertEquals(3, Pages.count(edition("Jpg")));
    }

    @Test
    public void aFailedPageIsLeftOutOfTheEdition() throws Exception {
        // The page whose request title is "2" fails, so 3 pages leave 2 in each merged file.
        download("Paper", 101, "http://127.0.0.1/%1$s/%3$d.pdf", 3, 2);
        download("Gif", 900, "http://127.0.0.1/page%d.gif", 3, 2);

        assertEquals(2, Pages.count(edition("Paper")));
        assertEquals(2, Pages.count(edition("Gif")));
    }

    @Test
    public void pagesTheDownloadManagerRefusesEndInAFailedDownload() throws Exception {
        // the download manager takes http and https addresses only
        download("Paper", 101, "ftp://127.0.0.1/%1$s/%3$d.pdf", 2, 0);
        download("Pair", 117, "ftp://127.0.0.1/%3$s.pdf", 2, 0);

        // Every notification posted for these refused downloads must be a failure notice, not a
        // completion.
        for (Notification posted : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            assertEquals("Download Failed", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        }
    }

    @Test
    public void aSpaceInAPageAddressOfARetriedPaperIsEscaped() throws Exception {
        // The same page address is expected to work once 101 is in `EpaperConfig.unusedCodes`,
        // with the space escaped. `unusedCodes` is static, so the finally block empties it even if
        // the download throws, keeping later tests unaffected.
        EpaperConfig.unusedCodes.add(101);
        try {
            download("Paper", 101, "http://127.0.0.1/%1$s/%3$d .pdf", 1, 0);
        } finally {
            EpaperConfig.unusedCodes.clear();
        }
        assertEquals(1, Pages.count(edition("Paper")));
    }

    /** The merged PDF of edition "City" of the paper. */
    private static File edition(String paper) {
        return new File(CommonUtils.getDocumentsDirPath() + DATE + "/" + paper + "_City_" + DATE + ".pdf");
    }

    /**
     * Starts the service for edition "City" of the paper and plays the DownloadManager: every page
     * request gets its file and succeeds, except page failedPage, which fails without a file.
     */
    private void download(String paper, int code, String url, int pages, int failedPage) throws Exception {
        // Builds the edition item from JSON, as it would come from the edition list: `url` is a
        // format pattern for page addresses, and `count` is the number of pages.
        ServerEpaperListBean.Item item = new Gson().fromJson(
                "{\"url\":\"" + url + "\",\"displayTitle\":\"City\",\"count\":" + pages + "}", ServerEpaperListBean.Item.class);
        Intent intent = new Intent(app, DownloaderService.class).putExtra("PAPERINDEX", code)
                .putExtra("date", DATE).putExtra("bean", item).putExtra("npname", paper);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // Request ids this run are expected to run from `first` up to `first + pages - 1`. Earlier
        // downloads in the same test have already used the ids below.
        long first = downloads.getRequestCount();
        // One 30 s budget is shared by every wait below, not given to each page.
        long deadline = System.currentTimeMillis() + 30_000;

        ServiceController<DownloaderService> service =
                Robolectric.buildService(DownloaderService.class, intent).create().startCommand(0, 1);
        for (long id = first; id < first + pages; id++) {
            DownloadManager.Request request;
            // a page the download manager refuses never becomes a request
            while ((request = downloads.getRequest(id)) == null && !shadowOf(service.get()).isStoppedBySelf()) {
                waitUntil(deadline);
            }
            if (request == null) {
                break;
            }
            ShadowDownloadManager.ShadowRequest page = shadowOf(request);
            // `failedPage` is matched against the request title as text. A value that matches no
            // title makes every page succeed.
            boolean failed = page.getTitle().toString().equals(String.valueOf(failedPage));
            if (!failed) {
                // The page file must exist at the destination before the status turns successful,
                // because the service reads it as soon as it sees success.
                Pages.page(new File(page.getDestination().getPath()));
            }
            // The status is changed while the service thread may be reading it, so the change is
            // made under a lock on `ShadowDownloadManager.class`.
            synchronized (ShadowDownloadManager.class) {
                page.setStatus(failed ? DownloadManager.STATUS_FAILED : DownloadManager.STATUS_SUCCESSFUL);
            }
        }
        // IntentService stops itself once onHandleIntent has returned
        while (!shadowOf(service.get()).isStoppedBySelf()) {
            waitUntil(deadline);
        }
        service.destroy();
        // Destroying the service and idling the main looper lets posted notifications and
        // broadcasts run before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitUntil(long deadline) throws InterruptedException {
        // Fails the test once the shared deadline has passed; otherwise it sleeps 20 ms between
        // polls.
        if (System.currentTimeMillis() > deadline) {
            throw new AssertionError("the download did not finish in time");
        }
        Thread.sleep(20);
    }
}
