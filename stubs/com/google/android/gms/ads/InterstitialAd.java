// Stand-in for the ad service: a load marks it loaded; show() toasts it, then closes it.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.Toast;

public class InterstitialAd {
    private Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) { this.context = context; }

    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener adListener) { listener = adListener; }

    public void loadAd(AdRequest request) { loaded = true; listener.onAdLoaded(); }

    public boolean isLoaded() { return loaded; }

    /**
     * Toasts and closes at once; the real ad shows full-screen until dismissed.
     */
    public void show() {
        loaded = false;
        Toast.makeText(context, "Interstitial ad", Toast.LENGTH_SHORT).show();
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
