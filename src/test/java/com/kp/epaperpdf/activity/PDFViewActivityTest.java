/*
 * Checks that `PDFViewActivity` adds one child view to `pdf_pages` for each page of the PDF named
 * in its intent. Files are made in the app's files directory by `Pages.pdf`, with an optional
 * password. The viewer is opened with the password in its `password` extra. An empty string is
 * passed for the unprotected file, and a wrong password must give zero pages and a toast.
 */
package com.kp.epaperpdf.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;

import com.kp.epaperpdf.Pages;
import com.kp.epaperpdf3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The in-app viewer shows one page view per PDF page. */
@RunWith(RobolectricTestRunner.class)
public class PDFViewActivityTest {

    /**
     * Scratch space for the generated PDFs; plain.pdf and locked.pdf are written here by the
     * tests.
     */
    private final File dir = RuntimeEnvironment.getApplication().getFilesDir();

    @Test
    public void showsEveryPageOfAPlainAndOfAProtectedFile() throws Exception {
        assertEquals(3, pagesShown(Pages.pdf(new File(dir, "plain.pdf"), 3, null), ""));
        assertEquals(2, pagesShown(Pages.pdf(new File(dir, "locked.pdf"), 2, "4321"), "4321"));
    }

    @Test
    public void aWrongPasswordShowsNoPages() throws Exception {
        // The wrong password "1111" must not fall back to showing anything; the count stays 0.
        assertEquals(0, pagesShown(Pages.pdf(new File(dir, "locked.pdf"), 2, "4321"), "1111"));
        assertEquals("This paper cannot be opened", ShadowToast.getTextOfLatestToast());
    }

    private static int pagesShown(File pdf, String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFViewActivity.class)
                .putExtra("pdfpath", pdf.getPath()).putExtra("password", password);
        PDFViewActivity viewer = Robolectric.buildActivity(PDFViewActivity.class, intent).setup().get();
        // Counts only direct children of `pdf_pages`, one per rendered page.
        return ((LinearLayout) viewer.findViewById(R.id.pdf_pages)).getChildCount();
    }
}
