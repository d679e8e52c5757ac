/*
 * Builds the app's main screen from activity_main: a toolbar tied to a navigation drawer, a tab
 * strip bound to a ViewPager of sections, and a banner ad when the application says ads are on.
 * Drawer taps go to MenuHandler and then close the drawer. Back closes an open drawer first, and
 * only a shut drawer lets the activity finish.
 */
package com.kp.epaperpdf.activity;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.google.android.gms.ads.AdView;
import com.kp.epaperpdf.adapter.SectionsPagerAdapter;
import com.kp.epaperpdf.utils.AdHelper;
import com.kp.epaperpdf.utils.MainApplication;
import com.kp.epaperpdf.utils.MenuHandler;
import com.kp.epaperpdf3.R;

/**
 * Main screen: the drawer menu, and tabs over the downloader, news paper and online e-paper lists.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Assigned only inside the ads check in onCreate, so it stays null when ads are off; any later
     * use must allow for that.
     */
    private AdHelper adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle puts the drawer icon on the toolbar and opens the drawer from it. Adding it
        // as a drawer listener keeps the icon in step with drawer movement, and syncState sets its
        // first state to match the drawer.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);

        ViewPager viewPager = (ViewPager) findViewById(R.id.container);
        // setupWithViewPager makes one tab per adapter page from the page titles, so the adapter
        // has to be set before the tab strip is bound.
        viewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);

        // The flag is read once, when the screen is created; a later change only shows after the
        // activity is recreated.
        if (MainApplication.getInstance().isAdsEnabled()) {
            adManager = new AdHelper();
            adManager.init(this, (AdView) findViewById(R.id.adView));
            adManager.loadBannerAd();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Every item goes to MenuHandler and the drawer then closes whatever the handler did;
        // returning true shows the item as selected.
        MenuHandler.handleMenuItem(item, this);
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer takes the Back press for itself; only with the drawer shut does the
        // default Back run and leave the screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
