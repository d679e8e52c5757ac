/*
 * Checks the first-run screens: the language picker saves the chosen languages and moves on to the
 * auto-clear picker, and the auto-clear picker saves a period and moves on to the splash screen.
 * Each test builds a real activity under Robolectric, taps list rows through `tapRow`, then reads
 * the saved preferences and the next started intent. `setUp` resets the fixtures before every
 * test, so `pref_lang_new` and `pref_delete_new` start unset. The last test shows that long
 * periods need an extra confirmation before anything is saved.
 */
package com.kp.epaperpdf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.kp.epaperpdf.Fixtures;
import com.kp.epaperpdf.utils.EpaperConfig;
import com.kp.epaperpdf.utils.PrefsHelper;
import com.kp.epaperpdf3.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    private PrefsHelper prefs;

    @Before
    public void setUp() throws Exception {
        // Runs before the preferences are fetched, so each test starts from a reset state rather
        // than from values an earlier test saved.
        Fixtures.reset();
        prefs = PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    private static void tapRow(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Draining the main looper first lets the list finish laying out its rows.
        // `findViewHolderForAdapterPosition` returns null for a row that is not laid out, and the
        // next line would then throw.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void chosenLanguagesAreSavedThenAutoClearOpens() {
        LanguageListActivity activity = Robolectric.setupActivity(LanguageListActivity.class);
        tapRow(activity, R.id.language_recyclerview, 0);
        tapRow(activity, R.id.language_recyclerview, 2);
        activity.findViewById(R.id.btn_continue).performClick();

        // Tapping rows 0 and 2 must store the two choices as the comma-separated text "1,3", not
        // as row positions.
        assertEquals("1,3", prefs.getString("pref_lang_new"));
        assertEquals(DeleteDaysListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The picker finishes itself, so pressing back from the auto-clear screen does not return
        // to it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void continueIsDisabledOnceNothingIsChosen() {
        LanguageListActivity activity = Robolectric.setupActivity(LanguageListActivity.class);
        tapRow(activity, R.id.language_recyclerview, 4);
        assertTrue(activity.findViewById(R.id.btn_continue).isEnabled());
        // A second tap on the same row clears the choice again. With nothing chosen, Continue must
        // be disabled.
        tapRow(activity, R.id.language_recyclerview, 4);
        assertFalse(activity.findViewById(R.id.btn_continue).isEnabled());
    }

    @Test
    public void savedChoiceSkipsToSplash() {
        // With a language choice already stored, the picker opens the splash screen straight away
        // instead of waiting for a tap.
        prefs.putString("pref_lang_new", "2");
        LanguageListActivity activity = Robolectric.setupActivity(LanguageListActivity.class);
        assertEquals(SplashActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void autoClearListsOneRowPerPeriodAndSavesTheChosenOne() {
        DeleteDaysListActivity activity = Robolectric.setupActivity(DeleteDaysListActivity.class);
        RecyclerView list = activity.findViewById(R.id.delete_recyclerview);
        // One row per entry of `EpaperConfig.offsetDays`, so adding a period there adds a row
        // here.
        assertEquals(EpaperConfig.offsetDays.length, list.getAdapter().getItemCount());

        tapRow(activity, R.id.delete_recyclerview, 1);
        activity.findViewById(R.id.btn_continue).performClick();
        // Tapping row 1 stores the row index 1 itself, as an int.
        assertEquals(1, prefs.getInt("pref_delete_new"));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void longPeriodsAskFirstAndSaveOnlyOnContinue() {
        DeleteDaysListActivity activity = Robolectric.setupActivity(DeleteDaysListActivity.class);
        tapRow(activity, R.id.delete_recyclerview, 4);
        activity.findViewById(R.id.btn_continue).performClick();

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Memory Alert", shadowOf(alert).getTitle().toString());
        // While the alert is open nothing is saved: `pref_delete_new` still reads 0 and no
        // activity has been started.
        assertEquals(0, prefs.getInt("pref_delete_new"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's handler only takes effect once the posted work on the main looper
        // has run.
        shadowOf(Looper.getMainLooper()).idle();
        // Only after confirming does row 4 become the stored period, and the splash screen open.
        assertEquals(4, prefs.getInt("pref_delete_new"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }
}
