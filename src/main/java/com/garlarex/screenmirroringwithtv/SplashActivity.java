/*
 * Holds a splash screen for a fixed delay while an interstitial loads, then opens the menu screen.
 * It shows the ad if it is ready and closes itself. The delayed step runs through a Handler, and
 * onDestroy clears that handler so a splash that is left early never starts the menu later. The
 * menu screen builds and loads its own separate interstitial and does not reuse this one.
 */
package com.garlarex.screenmirroringwithtv;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity extends AppCompatActivity {

    InterstitialAd AdInterstitial;
    /**
     * Created with the activity on the main thread, so the delayed runnable runs on that thread's
     * looper.
     */
    Handler SplashHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Assign before LoadInterstitial, which dereferences AdInterstitial.
        AdInterstitial = BuildInterstitial();
        LoadInterstitial();

        // After 6000 ms, opens the menu and shows the interstitial only if it loaded in time.
        // The splash then finishes so Back does not return to it.
        SplashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MenuButtonActivity.class));

                ShowInterstitial();
                SplashActivity.this.finish();
            }
        }, 6000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, including the 6000 ms runnable
        // if it has not fired yet.
        SplashHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Closing the ad starts a fresh load even though the splash has already called finish by then.
     */
    private InterstitialAd BuildInterstitial(){

        InterstitialAd Ad = new InterstitialAd(this);
        Ad.setAdUnitId(getString(R.string.ad_interstitial));

        Ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                LoadInterstitial();

            }

            @Override
            public void onAdOpened() {
            }
        });

        return Ad;
    }

    private void LoadInterstitial(){
        AdInterstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * If the load takes longer than the 6000 ms delay, isLoaded is false and the menu appears with
     * no ad.
     */
    private void ShowInterstitial(){

        if (AdInterstitial != null && AdInterstitial.isLoaded()) {
            AdInterstitial.show();
        }
    }
}
