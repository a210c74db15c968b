// Stand-in for the ads SDK's banner view (the ad service is not rebuilt): the app only declares it.
package com.google.android.gms.ads;

/**
 * Not a View here, unlike the SDK's AdView, which is a ViewGroup.
 */
public final class AdView {
}
