/*
 * Tests the app's real entry point rather than a chosen class. launch resolves the MAIN/LAUNCHER
 * intent against the manifest and drives the activity it finds through its lifecycle, and the test
 * checks that the first screen is the language list.
 */
package com.kp.epaperpdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;

import com.kp.epaperpdf.utils.MainApplication;
import com.kp.epaperpdf3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the activity that the manifest names for MAIN/LAUNCHER, as the launcher would. */
    public static Activity launch() throws Exception {
        // setPackage limits resolution to this app, so activities from other packages cannot
        // match.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        // Naming the class makes the intent explicit, like the one a launcher sends.
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // setup runs create, start, post-create, resume and visible, so the views are laid out
        // when it returns.
        return Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), main)
                .setup().get();
    }

    @Test
    public void launcherShowsTheLanguageList() throws Exception {
        Activity activity = launch();
        // Shows the manifest's application class was the one created.
        assertEquals(MainApplication.class, activity.getApplication().getClass());
        RecyclerView list = activity.findViewById(R.id.language_recyclerview);
        // The list must have exactly 12 rows, so a change to the language list means changing this
        // number.
        assertEquals(12, list.getAdapter().getItemCount());
        assertNotNull(activity.findViewById(R.id.btn_continue));
    }
}
