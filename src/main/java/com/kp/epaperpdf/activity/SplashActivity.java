/*
 * Runs at launch. It first deletes old downloads, using a stored preference as an index into
 * EpaperConfig.offsetDays. It then asks the server for the edition list through the app's shared
 * Volley queue. Both the success callback and the error callback end in openMain, so the app moves
 * on whether or not the network answers, and the splash finishes so Back from the main screen does
 * not return to it.
 */
package com.kp.epaperpdf.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.kp.epaperpdf.utils.CommonUtils;
import com.kp.epaperpdf.utils.EpaperConfig;
import com.kp.epaperpdf.utils.Logger;
import com.kp.epaperpdf.utils.MainApplication;
import com.kp.epaperpdf.utils.PrefsHelper;

/**
 * Start-up: clears downloads older than the chosen period, stores the edition list from the
 * server (or, with none stored yet, the bundled one), then opens MainActivity.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preference holds a position in offsetDays, not a number of days, so it must stay
        // within that array's bounds.
        CommonUtils.deleteOldFiles(EpaperConfig.offsetDays[PrefsHelper.getInstance(this).getInt("pref_delete_new")]);
        fetchEditionList();
    }

    private void fetchEditionList() {
        StringRequest request = new StringRequest(Request.Method.GET, EpaperConfig.editionListUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The body is written as received, replacing any earlier list, so the file
                        // holds the server's encoded form.
                        CommonUtils.writeFile(SplashActivity.this, response.getBytes(), EpaperConfig.editionFileName);
                        openMain();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.logError("edition list not fetched: " + error, error);
                        // After a failed request the stored list is kept as it is; the bundled
                        // asset is copied in only when nothing is stored yet, as on a first start
                        // without network.
                        if (CommonUtils.isEmpty(CommonUtils.readFile(SplashActivity.this, EpaperConfig.editionFileName))) {
                            CommonUtils.writeFile(SplashActivity.this, CommonUtils.readAssetText(SplashActivity.this).getBytes(), EpaperConfig.editionFileName);
                        }
                        openMain();
                    }
                });
        // Volley runs the request off the main thread and delivers either callback on the main
        // thread, which is where openMain starts the next activity.
        MainApplication.getInstance().addToRequestQueue(request);
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the back stack.
        finish();
    }
}
