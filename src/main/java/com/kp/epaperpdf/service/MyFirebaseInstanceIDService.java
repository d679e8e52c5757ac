/*
 * Firebase instance-ID service whose token-refresh callback only runs the parent's behaviour,
 * adding nothing else.
 */
package com.kp.epaperpdf.service;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseInstanceIDService";

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
    }
}
