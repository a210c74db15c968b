// Stand-in for Firebase's FirebaseMessaging (Google's servers can't be had): a subscription is
// logged and answered with a completed Task.
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseMessaging {

    private static final String TAG = "FirebaseMessaging";
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        // Any topic is accepted here, unlike Firebase, which rejects names outside its allowed
        // pattern.
        Log.i(TAG, "subscribed to topic " + topic);
        return Tasks.forResult(null);
    }
}
