/*
 * Drives the three tabs of `MainActivity` against a fixed edition list and checks which rows each
 * tab shows and what tapping a row opens. `openTab` selects a tab by its title and returns the
 * `RecyclerView` that forms the page fragment's whole view. `row` binds any adapter position into
 * a fresh holder, so rows off screen can be read and clicked. `rows` turns a whole list into
 * names, with a placeholder for banners. Only the Downloader tab uses the saved fixture; the other
 * two tabs' expected counts come from lists inside the app.
 */
package com.kp.epaperpdf.activity;

import static com.kp.epaperpdf.Fixtures.banner;
import static com.kp.epaperpdf.Fixtures.language;
import static com.kp.epaperpdf.Fixtures.paper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.kp.epaperpdf.Fixtures;
import com.kp.epaperpdf.bean.ServerEpaperListBean;
import com.kp.epaperpdf3.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The three tabs of MainActivity with Gujarati (1) and Hindi (3) chosen. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * Rebuilt in `setUp` for every test, after the fixtures are saved, so each test starts on the
     * first tab.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Fixtures.reset();
        Fixtures.chooseLanguages("1,3");
        // Language 2 is not among the chosen ones and "Kutch Mitra" is disabled, so neither may
        // appear. That leaves 4 Gujarati and 9 Hindi papers, 13 in all, plus the two banners.
        Fixtures.saveEditionList(Arrays.asList(
                language(1, paper("sandesh", 100, true), paper("Kutch Mitra", 111, false), paper("Akila", 107, true),
                        paper("Gujarat Samachar", 102, true), paper("divya Bhaskar", 101, true)),
                language(2, paper("DNA", 206, true), paper("Asian Age", 219, true)),
                language(3, paper("Punjab Kesari", 408, true), paper("Hindustan", 406, true), paper("amar Ujala", 407, true),
                        paper("navbharat Times", 404, true), paper("Dainik Bhaskar", 402, true), paper("Loktej", 423, true),
                        paper("Jansatta", 405, true), paper("Prabhat Khabar", 409, true), paper("Hari Bhoomi", 401, true))),
                Arrays.asList(banner("b1"), banner("b2")));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void downloaderTabSortsChosenEnabledPapersWithABannerAfterEveryTwoRows() {
        RecyclerView list = openTab("Downloader");
        // Papers are merged across languages and sorted ignoring case: "amar Ujala" sorts before
        // "Dainik". A banner follows every six papers, which is two rows of three. With 13 papers,
        // banners sit at positions 6 and 13, and "sandesh" ends the list with no banner after it.
        assertEquals(Arrays.asList("Akila", "amar Ujala", "Dainik Bhaskar", "divya Bhaskar", "Gujarat Samachar",
                "Hari Bhoomi", "[banner]", "Hindustan", "Jansatta", "Loktej", "navbharat Times", "Prabhat Khabar",
                "Punjab Kesari", "[banner]", "sandesh"), rows(list));
        GridLayoutManager grid = (GridLayoutManager) list.getLayoutManager();
        assertEquals(3, grid.getSpanCount());
        // Position 6 is the first banner, and it spans all three columns.
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(6));
    }

    @Test
    public void tappingAPaperOpensItsEditions() {
        // Position 7 is the first paper after the banner at 6, which is "Hindustan" in the sorted
        // list.
        row(openTab("Downloader"), 7).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FixEPaperEditionListActivity.class.getName(), started.getComponent().getClassName());
        // The tapped paper reaches the edition list as the serializable extra `data`, keeping its
        // name and code 406.
        ServerEpaperListBean.PaperList data = (ServerEpaperListBean.PaperList) started.getSerializableExtra("data");
        assertEquals("Hindustan", data.getNewspaperName());
        assertEquals(406, data.getNewspaperCode());
    }

    @Test
    public void newsPaperTabListsChosenLanguagesAndOpensTheSite() {
        RecyclerView list = openTab("News Paper");
        List<String> names = rows(list);
        assertEquals(37, names.size()); // 13 Gujarati + 24 Hindi
        assertTrue(names.contains("Sandesh") && names.contains("Hindustan"));
        assertFalse(names.contains("Indian Express") || names.contains("Ajit"));
        // Two assertions above already show that papers of other languages are excluded.
        assertEquals(1, Collections.frequency(names, "Aajkal")); // the Bengali "Aajkal" is left out
        assertOpens(list, names.indexOf("Hindustan"), "http://www.livehindustan.com/");
    }

    @Test
    public void onlineEPaperTabListsChosenLanguagesAndOpensTheSite() {
        RecyclerView list = openTab("Online E Paper");
        List<String> names = rows(list);
        assertEquals(31, names.size()); // 19 Gujarati + 12 Hindi
        assertTrue(names.contains("Gujarat Mitra") && names.contains("Lokmat Samachar"));
        assertFalse(names.contains("Indian Express") || names.contains("Lokmat"));
        assertOpens(list, names.indexOf("Gujarat Mitra"), "http://www.gujaratmitra.in/");
    }

    /**
     * Binds the row at that position, taps it, and expects a plain `ACTION_VIEW` intent for
     * exactly that address.
     */
    private void assertOpens(RecyclerView list, int position, String url) {
        row(list, position).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(url, started.getDataString());
    }

    private RecyclerView openTab(String title) {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        TabLayout.Tab tab = null;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // `contentEquals` is used because tab text is a `CharSequence`. If two tabs shared a
            // title, the last one would be chosen.
            if (title.contentEquals(tabs.getTabAt(i).getText())) tab = tabs.getTabAt(i);
        }
        assertNotNull("no tab " + title, tab);
        tab.select();
        // Selecting a tab only schedules the page change; idling lets the `ViewPager` switch pages
        // and create the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.container);
        Fragment shown = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container + ":" + pager.getCurrentItem());
        // The cast holds only while each tab's fragment view is the `RecyclerView` itself.
        return (RecyclerView) shown.getView();
    }

    /** Binds the adapter's item at position into a fresh row, as the list does on screen. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // The holder is created for the view type of that position, so banner and paper rows each
        // get their own layout.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Each row's paper name, or "[banner]" for a banner row. */
    private static List<String> rows(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            TextView title = row.findViewById(R.id.tv_newspaper_title);
            // A row with neither a title nor a banner image is listed as "?", so an unexpected row
            // type shows up in the failing list.
            names.add(title != null ? title.getText().toString()
                    : row.findViewById(R.id.iv_adsimage) != null ? "[banner]" : "?");
        }
        return names;
    }
}
