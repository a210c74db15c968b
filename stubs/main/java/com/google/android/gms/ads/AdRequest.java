// Stand-in for the ads SDK's AdRequest (the ad service is not rebuilt): only what the app calls.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            // Ignores the ID, unlike the SDK, which serves test ads to that device.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
