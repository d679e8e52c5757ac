// Stand-in for Google Mobile Ads (not served by any registry): there is no ad network to set up.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
        Log.i("MobileAds", "stand-in, no ads are served for " + applicationId);
    }
}
