/*
 * Full-screen promo screen that either closes at once or shows an ad image linking to a store
 * listing. onCreate hides the system bars, then showAd decides: it closes unless the millisecond
 * clock is divisible by 5, and isAppInstalled closes it when the promoted package is already
 * present. Only when neither applies does the image get the ad drawable and a click handler.
 */
package com.kp.epaperpdf.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.kp.epaperpdf3.R;

public class AdsActivity extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adview);
        // Sticky immersive mode lets the bars come back for a moment on a swipe from the edge,
        // then hide again without the app doing anything.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE|
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        showAd();
    }

    // Shows the ad only when the current time is a multiple of 5 ms, otherwise closes right away.
    void showAd(){
        ImageView imageView = (ImageView) findViewById(R.id.adimage);
        // For example, a clock value of 1000 shows the ad and 1001 closes the screen.
        if(System.currentTimeMillis()%5!=0){
            finish();
        }else if(!isAppInstalled("com.mk.chalisa")){
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ad2));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("market://details?id=com.mk.chalisa");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NO_HISTORY keeps the store screen off the back stack, and NEW_DOCUMENT with
                    // MULTIPLE_TASK opens it in its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // When no app handles the market: scheme, the same listing is opened as a
                        // web page instead.
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.mk.chalisa")));
                    }
                    finish();
                }
            });
        }
    }

    // Closes this screen as well when the package is already installed.
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean isInstalled = false;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, so
            // reaching the next line means it is present.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            isInstalled = true;
            finish();
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }

        return isInstalled;
    }
}
