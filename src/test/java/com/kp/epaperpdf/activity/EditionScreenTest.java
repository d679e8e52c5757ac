/*
 * Robolectric tests for FixEPaperEditionListActivity, opened with a PaperList extra that Fixtures
 * builds from maps. Each test starts a local server whose only 200 answer is today's ahd.pdf path,
 * and stops it afterwards. The spinner test checks the title order and that choosing an edition
 * fills the count field. The download tests give items URLs with a %s date slot on that server,
 * tap Download and wait for the toast from the background check, then read the request log and the
 * service intent Robolectric recorded.
 */
package com.kp.epaperpdf.activity;

import static com.kp.epaperpdf.Fixtures.item;
import static com.kp.epaperpdf.Fixtures.paper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.kp.epaperpdf.Fixtures;
import com.kp.epaperpdf.bean.ServerEpaperListBean;
import com.kp.epaperpdf.service.DownloaderService;
import com.kp.epaperpdf3.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** FixEPaperEditionListActivity: the edition spinner and the Download button. */
@RunWith(RobolectricTestRunner.class)
public class EditionScreenTest {

    /**
     * The server thread appends to this list while the test thread reads it, which a copy-on-write
     * list allows.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * An ISO date string, which the tests expect both in the URL's %s slot and in the service's
     * date extra.
     */
    private final String today = LocalDate.now().toString();
    private HttpServer server;
    private FixEPaperEditionListActivity activity;

    @Before
    public void setUp() throws Exception {
        // Clears statics left by an earlier test before anything else runs.
        Fixtures.reset();
        // Only this path answers 200; every other path, the Surat one included, gets the server's
        // 404.
        server = Fixtures.serve(Map.of("/sandesh/" + today + "/ahd.pdf", 200), requests);
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void spinnerListsEditionsByTitleAndSelectionSetsTheirCount() {
        // The items are given out of order; the spinner has to show them sorted by title ignoring
        // case, with the first entry's count in the field.
        open(paper("Sandesh", 100, true, item("Surat", "u1", 12), item("Ahmedabad", "u2", 20), item("baroda", "u3", 16)));
        Spinner spinner = activity.findViewById(R.id.spinner_edition);
        SpinnerAdapter adapter = spinner.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(((TextView) adapter.getView(i, null, spinner)).getText().toString());
        }
        assertEquals(Arrays.asList("Ahmedabad", "baroda", "Surat"), titles);
        // Position 0 after sorting is Ahmedabad, whose count is 20.
        assertEquals("20", count().getText().toString());

        // Position 2 is Surat after sorting, so the field changes to its 12 once idling lets the
        // posted selection callback run.
        spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12", count().getText().toString());
    }

    @Test
    public void downloadOfAnAnsweringEditionStartsTheServiceWithTheTypedCount() throws Exception {
        // The %s is filled with today's date, giving the one path the server answers with 200.
        open(paper("Sandesh", 100, true, item("Ahmedabad", Fixtures.base(server) + "/sandesh/%s/ahd.pdf", 20)));
        // The typed 30 replaces the item's 20, and the service's bean has to carry 30.
        count().setText("30");
        clickDownloadAndWait();

        // Exactly one HEAD request, so the screen checks that the URL exists without fetching the
        // body.
        assertEquals(Arrays.asList("HEAD /sandesh/" + today + "/ahd.pdf"), requests);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloaderService.class.getName(), service.getComponent().getClassName());
        // PAPERINDEX carries the paper's code, 100, not a position in a list.
        assertEquals(100, service.getIntExtra("PAPERINDEX", 0));
        assertEquals(today, service.getStringExtra("date"));
        assertEquals("Sandesh", service.getStringExtra("npname"));
        ServerEpaperListBean.Item bean = (ServerEpaperListBean.Item) service.getSerializableExtra("bean");
        assertEquals("Ahmedabad", bean.getDisplayTitle());
        // The bean comes back from the Serializable extra, so its count of 30 shows the typed
        // value was set before the intent was sent.
        assertEquals(30, bean.getCount());
    }

    @Test
    public void downloadOfAMissingEditionShowsAToastAndStartsNothing() throws Exception {
        // Surat's path is not listed, so the server answers 404.
        open(paper("Sandesh", 100, true, item("Surat", Fixtures.base(server) + "/sandesh/%s/surat.pdf", 12)));
        clickDownloadAndWait();

        assertEquals(Arrays.asList("HEAD /sandesh/" + today + "/surat.pdf"), requests);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals("file not available for download", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPaperWithoutEditionsOpensAndItsDownloadStartsNothing() {
        // Granted here, so a missing permission is not the reason nothing starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A raw map without enabled or items, so Gson leaves items null and the screen has to open
        // anyway.
        open(Map.of("newspaperName", "Sandesh", "newspaperCode", 100));
        activity.findViewById(R.id.download).performClick();

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertTrue(activity.findViewById(R.id.download).isEnabled());
    }

    private void open(Map<String, Object> paper) {
        // The PaperList goes in as a Serializable under "data".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FixEPaperEditionListActivity.class)
                .putExtra("data", Fixtures.paperList(paper));
        activity = Robolectric.buildActivity(FixEPaperEditionListActivity.class, intent).setup().get();
    }

    private EditText count() {
        return activity.findViewById(R.id.et_count);
    }

    /** Taps Download; the URL check runs in the background, its answer is a toast either way. */
    private void clickDownloadAndWait() throws InterruptedException {
        activity.findViewById(R.id.download).performClick();
        // Polls up to 100 times at 100 ms, about ten seconds, idling the main looper each time so
        // the background check can post its toast; it stops as soon as any toast appears.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
