/*
 * Robolectric tests for DownloadedFixEPaperEditionListActivity, which lists the edition PDFs in
 * one date's folder under the documents directory. setUp grants storage permission, clears
 * FileProvider's cached roots and writes two PDFs for today. Each test opens the screen, then
 * reads the row titles or picks an item from the first row's overflow popup, and checks the files,
 * the started intents or the FileProvider URI. A file named Paper_Alpha plus the date shows as
 * "Alpha", the second underscore-separated part of its name.
 */
package com.kp.epaperpdf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.kp.epaperpdf.Pages;
import com.kp.epaperpdf.db.EditionStore;
import com.kp.epaperpdf.utils.CommonUtils;
import com.kp.epaperpdf3.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The downloaded-papers screen: one date's edition files and what each row offers. */
@RunWith(RobolectricTestRunner.class)
public class DownloadedEditionsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Today's date as CommonUtils formats it, which is also the form of the folder names.
     */
    private final String today = CommonUtils.getFormattedDate(0);
    private File alpha;

    @Before
    public void setUp() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // FileProvider caches its roots statically; each Robolectric test has new storage folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Zeta is written before Alpha, so the sorted order the first test expects cannot come
        // from creation order alone.
        Pages.pdf(edition(today, "Paper_Zeta"), 1, null);
        // Kept because Alpha sorts first and is the row choose always acts on.
        alpha = Pages.pdf(edition(today, "Paper_Alpha"), 2, null);
    }

    @Test
    public void listsTheDatesEditionsSortedAndAnotherDateOnceItIsPicked() throws Exception {
        // An edition under another date, which must not show until that date is picked.
        Pages.pdf(edition("2023-11-05", "Other_Mid"), 1, null);
        // a file whose name has no "_" is no edition
        new File(alpha.getParent(), "notes").createNewFile();
        Activity screen = open();
        assertEquals(Arrays.asList("Alpha", "Zeta"), titles(screen));

        // The date icon opens a DatePickerDialog, and the test drives the latest one shown.
        screen.findViewById(R.id.dateIconTv).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 10 is the eleventh month, matching the folder
        // written above.
        picker.updateDate(2023, 10, 5);
        // The OK button passes the picked date on to the screen, which then lists only that
        // folder.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(Arrays.asList("Mid"), titles(screen));
    }

    @Test
    public void deleteRemovesTheFile() {
        // Row 0 is Alpha after sorting, so the delete acts on alpha's file.
        choose(open(), R.id.action_delete);

        assertFalse(alpha.exists());
    }

    @Test
    public void readOpensTheViewerWithTheStoredPassword() {
        // The password is stored under the bare file name, not the full path.
        new EditionStore(app).saveEdition(alpha.getName(), "4321");
        Activity screen = open();
        choose(screen, R.id.action_read);

        // Robolectric only records the started activity, so the intent's extras can be read here.
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(alpha.getAbsolutePath(), viewer.getStringExtra("pdfpath"));
        assertEquals("4321", viewer.getStringExtra("password"));
    }

    @Test
    public void readInOtherAppOffersAReadableContentUri() {
        Activity screen = open();
        choose(screen, R.id.action_read_external);

        // The screen wraps its view intent in a chooser, and chosen unwraps it.
        Intent view = chosen(screen);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Without the read grant, the app the user picks could not open the content URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertOpensAlpha(view.getData());
    }

    @Test
    public void shareSendsAReadableContentUri() {
        Activity screen = open();
        choose(screen, R.id.action_share_pdf);

        Intent send = chosen(screen);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // For a share the file's URI travels as EXTRA_STREAM instead of as the intent's data.
        assertOpensAlpha((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private static File edition(String date, String paperAndEdition) {
        // Builds documents folder, date folder, then paper_edition_date.pdf; the date is added
        // right after getDocumentsDirPath, so that path must end in a separator.
        return new File(CommonUtils.getDocumentsDirPath() + date + "/" + paperAndEdition + "_" + date + ".pdf");
    }

    private static Activity open() {
        // setup runs the activity up to resumed and visible.
        return Robolectric.buildActivity(DownloadedFixEPaperEditionListActivity.class).setup().get();
    }

    private static List<String> titles(Activity screen) {
        // Idling runs the pending main-thread work so the RecyclerView has laid out its rows
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.home_recycler_view);
        List<String> titles = new ArrayList<>();
        // Only rows attached as children are read, which covers every row in lists this short.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_customnews_title)).getText().toString());
        }
        return titles;
    }

    /** Opens the first row's overflow menu and clicks the item with the given id. */
    private void choose(Activity screen, int itemId) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.home_recycler_view);
        // The overflow icon shows a popup menu, whose items are found in a ListView inside the
        // latest popup window's content.
        list.getChildAt(0).findViewById(R.id.iv_overflowmenu).performClick();
        ListView menu = findList(shadowOf(app).getLatestPopupWindow().getContentView());
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == itemId) {
                // performItemClick with the item's position and id fires the menu's item listener
                // as a tap would, and idling then runs what the click posts.
                menu.performItemClick(null, i, menu.getAdapter().getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when the popup has no item with that id.
        throw new AssertionError("no such menu item");
    }

    /**
     * Searches depth first and returns the first ListView found, or null when there is none under
     * the view.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // The instanceof test in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** The intent the user picks an app for, out of the chooser the screen started. */
    private static Intent chosen(Activity screen) {
        // The screen starts a chooser, and the intent the user would pick for sits in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** The URI comes from the app's FileProvider, which names the edition file for it. */
    private void assertOpensAlpha(Uri uri) {
        assertEquals("content", uri.getScheme());
        assertEquals("com.kp.epaperpdf3.provider", uri.getAuthority());
        // Querying the URI through the provider checks that it leads back to alpha's file, with
        // the same display name and byte size.
        try (Cursor file = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals(alpha.getName(), file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(alpha.length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
