// Stand-in for the ads SDK's AdListener (the ad service is not rebuilt): the callbacks the app uses.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
