/*
 * Shows the main menu: a banner ad, one interstitial ad and three buttons. Start asks Wi-Fi to
 * turn on if it is off, then opens the system cast settings screen by its action string, or shows
 * a toast if that launch throws. Help opens HelpActivity, and Rate opens the store page for this
 * app's own package. The interstitial is shown after Help and after a successful cast launch, but
 * only once it has loaded. Closing it starts loading the next one, so one instance is reused for
 * the life of the screen.
 */
package com.garlarex.screenmirroringwithtv;

import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MenuButtonActivity extends AppCompatActivity {

    Button btnstart, btnhelp, btnrate;
    WifiManager wifi;
    InterstitialAd AdInterstitial;
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_button);

        Init();
    }

    private void Init(){
        LoadBannerAd();

        // The field must be assigned before LoadInterstitial, which calls loadAd on AdInterstitial
        // directly and has no null check.
        AdInterstitial = BuildInterstitial();
        LoadInterstitial();

        // Taken from the application context rather than the activity.
        wifi = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);

        btnstart = findViewById(R.id.btnstart);
        btnhelp = findViewById(R.id.btnhelp);
        btnrate = findViewById(R.id.btnrate);

        btnstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches end in WifiDisplay. The else branch only adds the enable request
                // and does not wait for Wi-Fi to come up before settings opens.
                if (wifi.isWifiEnabled()){

                    WifiDisplay();

                }else{
                    wifi.setWifiEnabled(true);

                    WifiDisplay();
                }
            }
        });

        btnhelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent helpintent = new Intent(MenuButtonActivity.this, HelpActivity.class);
                startActivity(helpintent);
                // Runs after HelpActivity is started, so a ready ad opens on top of it. If the ad
                // is still loading, nothing is shown and help opens alone.
                ShowInterstitial();
            }
        });

        btnrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent rateintent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                startActivity(rateintent);
            }
        });
    }

    /**
     * Loads the banner once per creation of the screen and never reloads it here.
     */
    private void LoadBannerAd(){
        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Builds the interstitial without loading it. Each close triggers a fresh load so the next
     * ShowInterstitial can find one ready.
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

    /**
     * Each call sends a new request on the same instance. It runs once at start and again after
     * every close.
     */
    private void LoadInterstitial(){
        AdInterstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Does nothing while no ad has loaded, so a click before the first load or during a reload
     * just skips the ad.
     */
    private void ShowInterstitial(){
        if (AdInterstitial != null && AdInterstitial.isLoaded()) {
            AdInterstitial.show();
        }
    }

    /**
     * The ad is shown inside the try after startActivity. If the cast screen cannot be started,
     * the toast replaces the ad instead of following it.
     */
    private void WifiDisplay(){
        try {
            startActivity(new Intent("android.settings.CAST_SETTINGS"));

            ShowInterstitial();
        } catch (Exception e) {
            Toast.makeText(this, "Device not supported", Toast.LENGTH_SHORT).show();
        }
    }
}
