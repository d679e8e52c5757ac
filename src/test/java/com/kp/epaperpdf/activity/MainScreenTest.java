/*
 * Checks the main screen with Gujarati and Hindi chosen (`"1,3"`). It covers the tab titles, the
 * hidden banner, the drawer's language item, and the interstitial fallback. It also checks that
 * `MyFirebaseMessagingService` turns a push message into a notification. `setUp` copies the
 * bundled edition list from the assets into the stored edition file, so `MainActivity` has an
 * edition list to read without any network call.
 */
package com.kp.epaperpdf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;
import com.kp.epaperpdf.Fixtures;
import com.kp.epaperpdf.service.MyFirebaseMessagingService;
import com.kp.epaperpdf.utils.AdHelper;
import com.kp.epaperpdf.utils.CommonUtils;
import com.kp.epaperpdf.utils.EpaperConfig;
import com.kp.epaperpdf3.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() throws Exception {
        Fixtures.reset();
        Fixtures.chooseLanguages("1,3");
        Context app = RuntimeEnvironment.getApplication();
        // The asset text is written under `EpaperConfig.editionFileName`, the same name the app
        // reads its stored list from.
        CommonUtils.writeFile(app, CommonUtils.readAssetText(app).getBytes(), EpaperConfig.editionFileName);
    }

    @Test
    public void showsTheThreeTabsAndHidesTheBannerThatFailedToLoad() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Idling lets the banner's load attempt report back; only after its failure callback runs
        // is the ad view set to `GONE`.
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Downloader", tabs.getTabAt(0).getText());
        assertEquals("News Paper", tabs.getTabAt(1).getText());
        assertEquals("Online E Paper", tabs.getTabAt(2).getText());
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void drawerItemGoesToMenuHandler() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // `performIdentifierAction` goes through the same menu handler a tap in the drawer would.
        // This checks that the drawer is wired to it.
        nav.getMenu().performIdentifierAction(R.id.action_selectlanguage, 0);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LanguageListActivity.class.getName(), next.getComponent().getClassName());
        // The `isForceShow` extra is set to true. The saved-choice test in `FirstRunTest` shows
        // that, without it, a stored language choice sends the picker straight on to the splash
        // screen.
        assertTrue(next.getBooleanExtra("isForceShow", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushMessagePostsANotificationThatOpensTheMainScreen() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        service.onMessageReceived(new RemoteMessage("sender", null));
        // A message whose second argument is null posts no notification at all.
        assertEquals(0, shadowOf(manager).size());

        service.onMessageReceived(new RemoteMessage("sender", "Today's papers are ready"));
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        // The notification's channel must have been created on the manager, not only named.
        assertNotNull(manager.getNotificationChannel(posted.get(0).getChannelId()));
        assertEquals("Today's papers are ready", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void interstitialFallsBackToThePromoScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        AdHelper ads = new AdHelper();
        // `init` gets the activity and a null second argument; the looper idle after loading lets
        // the load attempt complete.
        ads.init(activity, null);
        ads.loadInterstitialAd();
        shadowOf(Looper.getMainLooper()).idle();

        // `showInterstitialAd` returns true because it opens `AdsActivity` in place of the ad, as
        // the next assertion shows.
        assertTrue(ads.showInterstitialAd());
        assertEquals(AdsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
