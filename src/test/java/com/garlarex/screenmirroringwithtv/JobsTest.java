/*
 * Robolectric tests run each app flow against the ad stubs. They check that the splash hands off
 * to the menu after a delay, and that the menu buttons open cast settings, help or the store page.
 * Every test builds fresh activities and reads the started intents and the latest toast from
 * Robolectric shadows.
 */
package com.garlarex.screenmirroringwithtv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.widget.TextView;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * Builds a fresh menu on each call, clicks the view and returns the next started intent, or
     * null when the click started nothing.
     */
    private Intent tap(int id) {
        MenuButtonActivity menu = Robolectric.setupActivity(MenuButtonActivity.class);
        menu.findViewById(id).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    /**
     * Relies on the stub interstitial, whose show() posts exactly this toast text.
     */
    private void assertAdShown() {
        assertEquals("Interstitial ad", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void splashOpensMenuAfterSixSecondsAndShowsLoadedInterstitial() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertNull(shadowOf(splash).getNextStartedActivity());
        Robolectric.buildActivity(SplashActivity.class).setup().destroy();
        // Advances the main looper clock so that work posted with a six-second delay runs.
        ShadowLooper.idleMainLooper(6000, TimeUnit.MILLISECONDS);
        assertEquals(MenuButtonActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertAdShown();
        // The stub's show() clears the loaded flag, so this passes only if the ad is loaded again
        // after it closes.
        assertTrue(splash.AdInterstitial.isLoaded());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startTurnsWifiOnAndOpensCastSettings() {
        WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
        // Starting with Wi-Fi off lets the later check prove that the start button enabled it.
        wifi.setWifiEnabled(false);
        assertEquals("android.settings.CAST_SETTINGS", tap(R.id.btnstart).getAction());
        assertTrue(wifi.isWifiEnabled());
        assertAdShown();
    }

    @Test
    public void startWithoutCastScreenShowsDeviceNotSupported() {
        // Makes startActivity throw for intents that no activity resolves, so opening cast
        // settings fails and the toast is expected.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(R.id.btnstart);
        assertEquals("Device not supported", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpOpensHelpScreen() {
        Intent intent = tap(R.id.btnhelp);
        assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());
        assertAdShown();
        TextView help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get().findViewById(R.id.help_text);
        assertTrue(help.getText().toString().contains("same Wi-Fi"));
    }

    @Test
    public void rateOpensStorePage() {
        assertEquals("market://details?id=com.garlarex.screenmirroringwithtv", tap(R.id.btnrate).getDataString());
    }

    @Test
    public void menuLoadsBanner() {
        TextView banner = Robolectric.setupActivity(MenuButtonActivity.class).findViewById(R.id.adView);
        assertEquals("Ad", banner.getText().toString());
    }
}
