/*
 * Shows one newspaper's editions for a chosen day. A spinner picks an edition and its page count,
 * and a download button hands that edition to a background service. A grid lists the editions
 * whose PDF already exists in the documents folder for the selected date. The paper arrives as a
 * serializable extra, and its editions are sorted once in onCreate so spinner positions and
 * onItemSelected indexes line up. The shared date field drives both the file lookup and the
 * download request, and the date picker changes it and reloads the grid. A local broadcast
 * receiver, registered between onStart and onStop, reloads the grid when a download completes.
 */
package com.kp.epaperpdf.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kp.epaperpdf.adapter.EditionListAdapter2;
import com.kp.epaperpdf.adapter.EditionSpinnerAdapter;
import com.kp.epaperpdf.bean.FixEPaperEditionListBean;
import com.kp.epaperpdf.bean.ServerEpaperListBean;
import com.kp.epaperpdf.listeners.ResultListener;
import com.kp.epaperpdf.service.DownloaderService;
import com.kp.epaperpdf.tasks.UrlCheckTask;
import com.kp.epaperpdf.utils.AdHelper;
import com.kp.epaperpdf.utils.CommonUtils;
import com.kp.epaperpdf.utils.EpaperConfig;
import com.kp.epaperpdf.utils.Logger;
import com.kp.epaperpdf.utils.MainApplication;
import com.kp.epaperpdf.utils.MenuHandler;
import com.kp.epaperpdf.utils.PrefsHelper;
import com.kp.epaperpdf3.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Acts as its own listener for navigation drawer items, the date icon click and edition spinner
 * selection.
 */
public class FixEPaperEditionListActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener,AdapterView.OnItemSelectedListener {

    private Toolbar toolbar;
    private Spinner editionSpinner;

    private EditText countEditText;
    private AdHelper adManager;

    private RecyclerView recyclerView;
    private CoordinatorLayout coordinatorLayout;
    private SwipeRefreshLayout swipeContainer;
    private TextView dateTextView;
    private TextView dateIconTextView;

    /**
     * Rebuilt from scratch by each loadDownloadedEditions call and then handed to a new grid
     * adapter.
     */
    ArrayList<FixEPaperEditionListBean> availableEditions;
    private ServerEpaperListBean.PaperList paperList;
    private String newspaperName;
    private int newspaperCode;

    private BroadcastReceiver downloadReceiver;
    /**
     * Kept as year-month-day text joined by hyphens, the form that showDatePicker splits and
     * onDateSet writes; it names the per-day folder and the PDF suffix, and is sent to the
     * download service.
     */
    private String date;
    private FirebaseAnalytics analytics;
    /**
     * Tags this activity's storage-permission requests so onRequestPermissionsResult can tell its
     * own results apart from others.
     */
    private int permissionRequestCode = 20;
    private Button downloadButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fix_editionlist);

        // If the "data" extra is null, the name and code keep their defaults of null and 0, and
        // populateEditions shows the "No Edition Available" toast.
        paperList = (ServerEpaperListBean.PaperList) getIntent().getExtras().getSerializable("data");


        if (paperList != null) {
            newspaperName = paperList.getNewspaperName();
            newspaperCode = paperList.getNewspaperCode();
            if (paperList.getItems() != null)
                Collections.sort(paperList.getItems());
        }
        // initViews must run first, because initDateAndAnalytics writes to dateTextView and
        // populateEditions fills countEditText and the spinner, all looked up there.
        initViews();
        initDateAndAnalytics();
        populateEditions();

        // Permission is requested first, and the grid is loaded now only if it is already granted;
        // otherwise onRequestPermissionsResult loads it once the user grants it.
        checkStoragePermission();
        if(CommonUtils.hasStoragePermission(this)) {
            loadDownloadedEditions();
        }
        /**
         * sets ads manager
         * */
        if (MainApplication.getInstance().isAdsEnabled()) {
            // adManager stays null when ads are disabled, which resetDownloadCount checks before
            // using it.
            adManager = new AdHelper();
            adManager.init(this, (AdView) findViewById(R.id.adView));
            if (MainApplication.getInstance().isAdsEnabled()) {
                adManager.loadInterstitialAd();
            }
        }

    }

    private void populateEditions() {

        // A null paper, a null list and an empty list all end in the toast and leave the spinner
        // without an adapter, so download later finds no selected item.
        if (paperList==null || paperList.getItems()==null || paperList.getItems().size()==0){
            Toast.makeText(getApplicationContext(), "No Edition Available", Toast.LENGTH_LONG).show();
        }else {
            // Prefills the count with the first edition's value, matching the spinner's initial
            // position 0.
            countEditText.setText(String.valueOf(paperList.getItems().get(0).getCount()));
            EditionSpinnerAdapter spinnerAdapter = new EditionSpinnerAdapter(this, android.R.layout.simple_list_item_1, paperList);
            editionSpinner.setAdapter(spinnerAdapter);
        }
    }


    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The title uses newspaperName, which onCreate sets before calling initViews.
        getSupportActionBar().setTitle(newspaperName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        dateTextView = (TextView) findViewById(R.id.dateTv);
        dateIconTextView = (TextView) findViewById(R.id.dateIconTv);
        dateIconTextView.setOnClickListener(this);


        editionSpinner = (Spinner) findViewById(R.id.spinner_edition);
        editionSpinner.setOnItemSelectedListener(this);
        countEditText = (EditText) findViewById(R.id.et_count);

        recyclerView = (RecyclerView) findViewById(R.id.home_recycler_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.gridview_item));
        recyclerView.setLayoutManager(gridLayoutManager);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.maincoordinatorlayout);
        downloadButton  = (Button) findViewById(R.id.download);

        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);

        // Pull-to-refresh rescans the folder; without permission it only stops the refresh
        // indicator so it does not keep spinning.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(CommonUtils.hasStoragePermission(FixEPaperEditionListActivity.this)) {
                    loadDownloadedEditions();
                } else {
                    swipeContainer.setRefreshing(false);
                }
            }
        });
        DrawerLayout drawer =  (DrawerLayout) findViewById(R.id.drawer_layout);

        // Links the drawer to the toolbar's navigation icon; syncState draws the icon in the
        // drawer's current state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(drawerToggle);
        drawerToggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    private void initDateAndAnalytics() {
        // The starting date comes from CommonUtils.getFormattedDate(0) and is shown before any
        // grid load reads it.
        date = CommonUtils.getFormattedDate(0);
        dateTextView.setText(date);
        EpaperConfig.initDates();
        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(FixEPaperEditionListActivity.this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and removed in onStop, so completions are received only while the
        // activity is started.
        registerDownloadReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        /* Refresh Ads */
        if (MainApplication.getInstance().isAdsEnabled()) {
            refreshAds();
        }
    }

    private void refreshAds() {
    }

    /**
     * registers broadcast to receive completion and refresh edition list
     * */
    private void registerDownloadReceiver() {
        IntentFilter intentFilter = new IntentFilter("download_complete_fix");
        // Each onStart creates a fresh receiver instance, and that same instance is the one onStop
        // unregisters.
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Then loads downloaded newspapers
                loadDownloadedEditions();
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        try {
            // Any error while unregistering is ignored so that super.onStop is still reached.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
        } catch (Exception e) {
        }
        super.onStop();
    }

    /**
     * loads the downloaded edition pdf files of the selected date
     * from the documents directory
     */
    private void loadDownloadedEditions() {
        // For date D, paper N and edition title T, the file checked is the documents dir + "D/" +
        // "N_T_D.pdf".
        String destinationDirPath = CommonUtils.getDocumentsDirPath() + date + "/";

        availableEditions = new ArrayList<>();
        // A paper without editions lists nothing. Editions without a matching file are left out.
        if (paperList != null && paperList.getItems() != null)
            for (ServerEpaperListBean.Item edition : paperList.getItems()){

                if (new File(destinationDirPath + paperList.getNewspaperName() + "_" + edition.getDisplayTitle() + "_" +date + ".pdf").exists()) {
                    // Each bean carries the combined "N_T" name and the bare edition title.
                    availableEditions.add(new FixEPaperEditionListBean(newspaperName + "_" + edition.getDisplayTitle(), edition.getDisplayTitle()));

                }
            }
        /**
         * sort files array by edition name
         */
        Collections.sort(availableEditions);

        // Detaches the previous adapter before attaching one built on the fresh list and the
        // current date.
        recyclerView.setAdapter(null);
        recyclerView.setAdapter(new EditionListAdapter2(availableEditions, date, this));
        // Ends the pull-to-refresh indicator, whichever path started this reload.
        swipeContainer.setRefreshing(false);
    }

    /**
     * Shows date picker dailog for changing date selection
     */
    private void showDatePicker() {
        //Pass new date
        String[] dateArray = date.split("-");
        // The text month is 1-based, while DatePickerDialog months are 0-based, hence month - 1
        // below and mm + 1 when the text is rebuilt.
        int year = Integer.parseInt(dateArray[0]);
        int month = Integer.parseInt(dateArray[1]);
        int day = Integer.parseInt(dateArray[2]);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int yy, int mm, int dd) {
                try {
                    EpaperConfig.setDate(yy, mm, dd);
                    boolean isSingleDay = false;
                    // Days 1 to 9 get a leading zero.
                    if (dd < 10) {
                        isSingleDay = true;
                    }

                    //Increment month as it starts with zero
                    if( mm>8){

                        if( isSingleDay ){
                            date = yy + "-" + (mm + 1) + "-0" + dd ;
                        }
                        else {
                            date = yy + "-" + (mm + 1) + "-" + dd ;
                        }
                    }
                    else {

                        if (isSingleDay) {
                            date = yy + "-0" + (mm + 1) + "-0" + dd ;
                        } else {
                            date = yy + "-0" + (mm + 1) + "-"  + dd ;
                        }
                    }

                    dateTextView.setText(date);

                    // Reloads the grid so the folder and file names use the new date.
                    loadDownloadedEditions();
                } catch (Exception e) {
                    // Exceptions while applying the picked date are only logged.
                    Logger.logError(" >> onDateSet >> Exception: " + e, e);
                }
            }
        }, year, month - 1, day);

        // Cancel does nothing and leaves date unchanged; setCancelable(false) stops back or
        // outside taps from dismissing the dialog.
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        datePickerDialog.setCancelable(false);

        datePickerDialog.getDatePicker().setCalendarViewShown(false);
        datePickerDialog.show();
    }

    private void checkStoragePermission() {
        if (!CommonUtils.hasStoragePermission(this)) {
            // When a rationale should be shown, an indefinite snackbar explains the need and its
            // GRANT action makes the request; otherwise the request is made directly.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Snackbar snackbar = Snackbar.make(coordinatorLayout, "Permission is required to store and view newspaper.", Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("GRANT", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityCompat.requestPermissions(FixEPaperEditionListActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                    }
                });
                View sbView = snackbar.getView();
                TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);
                snackbar.show();

            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Results for other request codes are passed to the superclass.
        if (requestCode != permissionRequestCode) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Counts as granted only when exactly one result came back and it is a grant; then the
        // grid is loaded.
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            loadDownloadedEditions();

        } else {
            // A true rationale after a denial means the user can still be asked, so a short
            // snackbar is shown; false means the system will not prompt again, so the dialog
            // points to the app's settings page.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Snackbar snackbar = Snackbar.make(coordinatorLayout, "Permission was not granted.", Snackbar.LENGTH_SHORT);
                snackbar.show();
                View sbView = snackbar.getView();
                TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);

            } else {
                new AlertDialog.Builder(this).setMessage("You cannot view newspaper unless you provide storage permission. \n Go to setting and grant permission.")
                        .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                openAppSettings();

                            }
                        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCancelable(false).show();
            }
        }
    }

    private void openAppSettings() {
        // Opens the system details page for this app's package in a new task.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    public void  resetDownloadCount(){
        // The stored count is reset to 0 only when an ad manager exists and showInterstitialAd
        // returns true.
        if( adManager != null && adManager.showInterstitialAd() ) {
            PrefsHelper.getInstance(this).putLong("downloadcount", 0L);
        }
    }


    /**
     * Disables the controls, checks the selected edition's URL with UrlCheckTask, and on success
     * starts DownloaderService; the callback re-enables the controls whatever the outcome.
     */
    public void download(View v){
        /**
         * resets the download count once the interstitial ad was shown
         * */
        if(MainApplication.getInstance().isAdsEnabled()) {
            resetDownloadCount();
        }

        setDownloadingState(true);

        // Spinner items are the paper's Item objects.
        final ServerEpaperListBean.Item item = (ServerEpaperListBean.Item) editionSpinner.getSelectedItem();
        // A paper without editions has nothing to download.
        if (item == null) {
            setDownloadingState(false);
            return;
        }

        // UrlCheckTask is given the paper code and executed with the edition URL, and it reports
        // the outcome through onResult.
        new UrlCheckTask(new ResultListener() {
            @Override
            public void onResult(boolean result) {

                if (result) {
                    Intent intent = new Intent(FixEPaperEditionListActivity.this, DownloaderService.class);

                    String count  = countEditText.getText().toString();

                    // A blank count or "0" keeps the item's own count; any other text overrides
                    // it, so "12" sets count 12 on the item sent to the service.
                    if( !CommonUtils.isEmpty(count) && !count.equalsIgnoreCase("0") ){
                        item.setCount( Integer.parseInt( count ));
                    }
                    // The service receives the paper code, date, edition bean and paper name under
                    // these keys.
                    intent.putExtra("PAPERINDEX", newspaperCode);
                    intent.putExtra("date", date);
                    intent.putExtra("bean", item);
                    intent.putExtra("npname", newspaperName);
                    startService(intent);
                    showToast("Download Started",Toast.LENGTH_LONG);
                    //increment the downlaod count
                    long downloadCount = PrefsHelper.getInstance(FixEPaperEditionListActivity.this).getLong("downloadcount");
                    PrefsHelper.getInstance(FixEPaperEditionListActivity.this).putLong("downloadcount", downloadCount + 1L);
                    // Analytics failures are swallowed so they cannot interrupt the download flow.
                    try {
                        Bundle bundle = new Bundle();
                        analytics.setUserProperty("name_date", newspaperName);
                        analytics.setUserProperty("edition_name", newspaperName + "_" + item.getDisplayTitle());
                        bundle.putString(FirebaseAnalytics.Param.LEVEL, newspaperName);
                        analytics.logEvent(FirebaseAnalytics.Event.LEVEL_UP, bundle);
                    } catch (Exception e) {
                    }

                } else {
                    try {
                        Bundle bundle = new Bundle();
                        analytics.setUserProperty("name_date_failed", newspaperName);
                        analytics.setUserProperty("edition_name_failed", newspaperName + "_" + item.getDisplayTitle());
                        bundle.putString(FirebaseAnalytics.Param.LEVEL, newspaperName);
                        analytics.logEvent(FirebaseAnalytics.Event.LEVEL_UP, bundle);
                    } catch (Exception e) {
                    }
                    showToast("file not available for download", Toast.LENGTH_LONG);

                }

                // Runs after both branches and restores the spinner and button.
                setDownloadingState(false);
            }
        }, newspaperCode).execute(item.getUrl());
    }


    void showToast(String message, int toastLength){
        Toast.makeText(getApplicationContext(), message, toastLength).show();
    }

    /**
     * enable disable spinner and download button
     * */
    void setDownloadingState( boolean isDownloading){
        // While the URL check runs, the spinner and button are disabled so a second request cannot
        // be queued.
        if( isDownloading ){
            editionSpinner.setEnabled(false);
            downloadButton.setEnabled(false);
            downloadButton.setText("Adding Download....");
        }
        else {
            editionSpinner.setEnabled(true);
            downloadButton.setEnabled(true);
            downloadButton.setText("Download");
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()){
            case R.id.spinner_edition:
                // Uses the spinner position as an index into getItems(), so the count field
                // follows the selected edition.
                countEditText.setText( String.valueOf(paperList.getItems().get(position).getCount()) ) ;
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Closes the drawer after any menu action; returning true marks the item as handled.
        MenuHandler.handleMenuItem(item,this);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer, and only leaves the screen when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {

        // Only the date icon is registered with this listener, to open the date picker.
        switch (v.getId()){
            case R.id.dateIconTv:
                showDatePicker();
                break;
        }
    }
}
