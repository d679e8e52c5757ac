/*
 * Lists the newspaper files saved on the device for one date, with a date picker to switch days, a
 * navigation drawer and optional ads. onCreate builds the views and sets currentDate from
 * CommonUtils.getFormattedDate(0). It then asks for write-storage permission and loads the list
 * right away only if permission is already held; otherwise onRequestPermissionsResult loads it
 * after a grant. loadEditions reads the folder for currentDate, turns each file name into a
 * FixEPaperEditionListBean, sorts the beans and rebinds the grid. Pull-to-refresh and a new date
 * from the picker both run it again. currentDate is the shared state, a year-month-day string that
 * showDatePicker both parses and rebuilds.
 */
package com.kp.epaperpdf.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.kp.epaperpdf.adapter.EditionListAdapter2;
import com.kp.epaperpdf.bean.FixEPaperEditionListBean;
import com.kp.epaperpdf.utils.AdHelper;
import com.kp.epaperpdf.utils.CommonUtils;
import com.kp.epaperpdf.utils.Logger;
import com.kp.epaperpdf.utils.MainApplication;
import com.kp.epaperpdf.utils.MenuHandler;
import com.kp.epaperpdf.db.EditionStore;
import com.kp.epaperpdf3.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class DownloadedFixEPaperEditionListActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Replaced with a fresh list on every loadEditions call.
     */
    ArrayList<FixEPaperEditionListBean> editions;

    private RecyclerView editionsRecycler;
    private CoordinatorLayout coordinatorLayout;
    private Toolbar toolbar;
    /**
     * Dash-separated year-month-day string that names the folder loadEditions reads;
     * showDatePicker splits it on "-".
     */
    private String currentDate;
    private EditionStore editionStore;
    private SwipeRefreshLayout swipeRefresh;

    private TextView dateText;
    private TextView dateIconText;

    /**
     * Stays null unless ads were enabled when onCreate ran.
     */
    private AdHelper adManager;
    /**
     * Tags the storage request so onRequestPermissionsResult can tell its answer apart from other
     * requests.
     */
    private int permissionRequestCode = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded_fix_editionlist);
        initViews();
        initData();
        // The request runs asynchronously, so the check below loads only when permission was
        // already granted earlier.
        requestStoragePermission();
        if (CommonUtils.hasStoragePermission(this))
            loadEditions();

        if (MainApplication.getInstance().isAdsEnabled()) {
            adManager = new AdHelper();
            adManager.init(this, (AdView) findViewById(R.id.adView));
            if (MainApplication.getInstance().isAdsEnabled()) {
                adManager.loadInterstitialAd();
            }
        }

    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Downloaded Papers");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        dateText = (TextView) findViewById(R.id.dateTv);
        dateIconText = (TextView) findViewById(R.id.dateIconTv);
        dateIconText.setOnClickListener(this);
        editionsRecycler = (RecyclerView) findViewById(R.id.home_recycler_view);
        // The column count comes from an integer resource, so it can differ between device
        // configurations.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.gridview_item));
        editionsRecycler.setLayoutManager(gridLayoutManager);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.maincoordinatorlayout);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without permission the spinner is just stopped so it does not keep turning.
                if (CommonUtils.hasStoragePermission(DownloadedFixEPaperEditionListActivity.this))
                    loadEditions();
                else
                    swipeRefresh.setRefreshing(false);
            }
        });

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's drawer icon to the drawer, and syncState makes the icon
        // match whether the drawer is open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    private void initData() {
        editionStore = new EditionStore(this);
        currentDate = CommonUtils.getFormattedDate(0);
        dateText.setText(currentDate);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (MainApplication.getInstance().isAdsEnabled()) {
            refreshAd();
        }
    }

    private void refreshAd() {
    }

    private void loadEditions() {
        // The folder is the documents path followed by the date, for example <documents dir> +
        // "Y-03-05" + "/".
        String newsPaperDir = CommonUtils.getDocumentsDirPath() + currentDate + "/";
        File dateDir = new File(newsPaperDir);
        editions = new ArrayList<>();
        if (dateDir != null) {
            // When the date has no folder, editions stays empty and the grid is cleared.
            if (dateDir.exists() && dateDir.isDirectory()) {
                File[] listOfFiles = dateDir.listFiles();
                // listFiles returns null when the folder cannot be read, so that case also ends
                // with an empty list.
                if (listOfFiles != null)
                    for (File f : listOfFiles) {
                        // Subfolders are skipped; only plain files count as editions.
                        if (f.isFile()) {
                            String fileName = f.getName();
                            // A file name without a "_" followed by text is no edition and is
                            // skipped. The extension is not stripped: "x_y.pdf" gives id "x_y.pdf"
                            // and second field "y.pdf".
                            String[] fileNameParts = fileName.split("_");
                            // Parts after the second are dropped: "a_b_c" gives id "a_b" and
                            // second field "b".
                            if (fileNameParts.length > 1)
                                editions.add(new FixEPaperEditionListBean(fileNameParts[0] + "_" + fileNameParts[1], fileNameParts[1]));
                        }
                    }
            }
        }
        // Sorting uses the bean's natural order, which Collections.sort needs it to define.
        Collections.sort(editions);
        editionsRecycler.setAdapter(null);
        editionsRecycler.setAdapter(new EditionListAdapter2(editions, currentDate, this));
        // Ends the refresh indicator for every caller, including permission and date changes that
        // never started it.
        swipeRefresh.setRefreshing(false);
    }

    private void showDatePicker() {
        // Assumes three numeric parts; any other text makes parseInt throw and the picker does not
        // open.
        String[] dateArr = this.currentDate.split("-");
        int year = Integer.parseInt(dateArr[0]);
        int month = Integer.parseInt(dateArr[1]);
        int day = Integer.parseInt(dateArr[2]);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Days below 10 get a leading zero so the rebuilt string matches the saved
                        // folder names.
                        boolean singleDigitDay = false;
                        if (dayOfMonth < 10)
                            singleDigitDay = true;
                        try {
                            // DatePicker months are zero-based, so values above 8 become 10 to 12
                            // and need no leading zero; for example monthOfYear 2 and day 5 give Y
                            // + "-03-05".
                            if (monthOfYear > 8) {
                                if (singleDigitDay)
                                    currentDate = year + "-" + (monthOfYear + 1) + "-0" + dayOfMonth;
                                else
                                    currentDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                            } else {
                                if (singleDigitDay)
                                    currentDate = year + "-0" + (monthOfYear + 1) + "-0" + dayOfMonth;
                                else
                                    currentDate = year + "-0" + (monthOfYear + 1) + "-" + dayOfMonth;
                            }
                            dateText.setText(currentDate);
                            // The list is reloaded from the folder for the newly chosen date.
                            loadEditions();
                        } catch (Exception e) {
                            Logger.logError(" >> onDateSet >> Exception: " + e, e);
                        }

                    }
                }, year, month - 1, day);
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });
        // With cancel turned off, back and outside taps do not close the picker; only its buttons
        // do.
        datePickerDialog.setCancelable(false);
        datePickerDialog.getDatePicker().setCalendarViewShown(false);
        datePickerDialog.show();
    }

    private void requestStoragePermission() {
        if (!CommonUtils.hasStoragePermission(this)) {
            // A rationale is due after an earlier denial, so an indefinite snackbar explains the
            // need and asks again only when GRANT is tapped.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Snackbar snackbar = Snackbar.make(coordinatorLayout, "Permission is required to store and view newspaper.", Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("GRANT", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityCompat.requestPermissions(DownloadedFixEPaperEditionListActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                    }
                });
                // The snackbar's own text view is recoloured white to stay readable on its
                // background.
                TextView tv = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                tv.setTextColor(Color.WHITE);
                snackbar.show();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        permissionRequestCode);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            // Only one permission is requested, so exactly one granted result means success.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadEditions();
            } else {
                // No rationale after a denial means the system will not show the request again, so
                // the dialog sends the user to app settings instead.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, "Permission was not granted.", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                    TextView tv = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                    tv.setTextColor(Color.WHITE);
                } else {
                    new AlertDialog.Builder(this)
                            .setMessage("You cannot view newspaper unless you provide storage permission. \n Go to setting and grant permission.")
                            .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    openAppSettings();
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setCancelable(false)
                            .show();
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void openAppSettings() {
        // Opens this app's details page in system settings, where storage permission can be
        // granted by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // MenuHandler acts on the chosen item; returning true marks it as selected before the
        // drawer closes.
        MenuHandler.handleMenuItem(item, this);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back closes an open drawer first and leaves the screen only when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the date icon registers this activity as its click listener, so it is the only case
        // handled.
        switch (v.getId()) {
            case R.id.dateIconTv:
                showDatePicker();
                break;
        }
    }

}
