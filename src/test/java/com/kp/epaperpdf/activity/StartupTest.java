/*
 * Checks what `SplashActivity` does on start: it fetches the edition list, stores it, removes old
 * downloads, and opens `MainActivity`. A local `HttpServer` stands in for the edition list
 * address. A test that registers no handler gets a failed request, which covers both fallbacks:
 * the bundled asset list, or the list already stored. `startUp` polls until the splash screen
 * starts the main screen, because the work runs off the main thread.
 */
package com.kp.epaperpdf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.kp.epaperpdf.Fixtures;
import com.kp.epaperpdf.utils.CommonUtils;
import com.kp.epaperpdf.utils.EpaperConfig;
import com.kp.epaperpdf.utils.PrefsHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    private HttpServer server;
    private PrefsHelper prefs;

    @Before
    public void setUp() throws Exception {
        Fixtures.reset();
        prefs = PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        // Overwrites the static address for the rest of the run.
        EpaperConfig.editionListUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/epaperurlenc1.txt";
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, freeing the port before the next test.
        server.stop(0);
    }

    /** Starts SplashActivity and waits, up to 20 s, for it to open the main screen. */
    private static void startUp() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent next = null;
        // 200 rounds of 100 ms give the 20 s limit. Each round idles the main looper so callbacks
        // posted by the background work can run and start the next activity.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private static String stored() {
        return CommonUtils.readFile(RuntimeEnvironment.getApplication(), EpaperConfig.editionFileName);
    }

    @Test
    public void storesTheEditionListFromTheServer() throws Exception {
        final byte[] list = Files.readAllBytes(Paths.get("stubs/edition-server/epaperurlenc1.txt"));
        server.createContext("/epaperurlenc1.txt", exchange -> {
            exchange.sendResponseHeaders(200, list.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(list);
            }
        });
        startUp();
        // The stored list is compared with the server body after trimming, so trailing whitespace
        // or line ends in the stub file do not count.
        assertEquals(new String(list).trim(), stored());
    }

    @Test
    public void storesTheBundledListWhenTheServerFailsAndNoneIsStored() throws Exception {
        startUp();
        // When the fetch fails and nothing is stored, the bundled asset text is stored in full.
        assertEquals(CommonUtils.readAssetText(RuntimeEnvironment.getApplication()), stored());
    }

    @Test
    public void keepsTheStoredListWhenTheServerFails() throws Exception {
        // A list already stored is kept as it is when the fetch fails, rather than being replaced
        // by the asset.
        CommonUtils.writeFile(RuntimeEnvironment.getApplication(), "stored".getBytes(), EpaperConfig.editionFileName);
        startUp();
        assertEquals("stored", stored());
    }

    @Test
    public void removesDownloadsOlderThanTheChosenPeriod() throws Exception {
        // Chooses period 0, the first entry of the auto-clear choices.
        prefs.putInt("pref_delete_new", 0);
        File old = new File(CommonUtils.getDocumentsDirPath() + "2000-01-01");
        // Folders are named by date; `getFormattedDate(0)` names today's folder.
        File today = new File(CommonUtils.getDocumentsDirPath() + CommonUtils.getFormattedDate(0));
        for (File folder : new File[]{old, today}) {
            File page = new File(folder, "Paper_City_" + folder.getName() + ".pdf");
            assertTrue(folder.mkdirs() && page.createNewFile());
            // Both files are back-dated by 3 days (3 × 86400000 ms), so keeping today's folder
            // shows that the folder name, not a file's modification time, decides what is removed.
            assertTrue(page.setLastModified(System.currentTimeMillis() - 3 * 86400000L));
        }
        startUp();
        // Removal may finish after the main screen has opened, so this waits up to a further 5 s.
        for (int i = 0; i < 50 && old.exists(); i++) {
            Thread.sleep(100);
        }
        assertFalse(old.exists());
        assertTrue(today.exists());
    }
}
