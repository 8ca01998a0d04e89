// Stand-in for the ad service: told when an ad loads, opens and closes.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}
    public void onAdOpened() {}
    public void onAdClosed() {}
}
