/*
 * Holds process-wide state: a static handle to the Application, the documents path, the cached
 * newspaper list, Mobile Ads setup and one Volley request queue created on first use. onCreate
 * stores the instance, so getInstance returns null before the application has been created.
 */
package com.kp.epaperpdf.utils;

import android.app.Application;
import android.os.Environment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.MobileAds;
import com.kp.epaperpdf.bean.ServerEpaperListBean;

public class MainApplication extends Application {

    public final static String TAG = MainApplication.class.getSimpleName();
    private static MainApplication instance;
    private boolean adsEnabled = true;
    ServerEpaperListBean serverEpaperList;

    public static synchronized MainApplication getInstance() {
        return instance;
    }

    public boolean isDebugBuild() {
        return false;
    }

    public String getDocumentsPath() {
        try {
            // getExternalFilesDir returns null when shared storage is unavailable; the exception
            // that follows yields an empty string.
            return getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }

    public ServerEpaperListBean getEpaperList() {
        return serverEpaperList;
    }

    public void setEpaperList(ServerEpaperListBean bean) {
        serverEpaperList = bean;
    }

    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
		try {
			// A failure to load or install the font is swallowed, so startup still reaches
			// initAds.
			FontUtils.overrideDefaultFont(this,"MONOSPACE", "RobotoRegular.ttf");
		} catch (Exception e) { }
        initAds();
    }

    private void initAds() {
        if (isAdsEnabled()) {
            MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        }
    }

    private RequestQueue requestQueue;

    /**
     * The queue is built once on first use and reused for every later request.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Every request gets the same tag, so cancelPendingRequests(TAG) cancels all requests
        // added through this method.
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }
}
