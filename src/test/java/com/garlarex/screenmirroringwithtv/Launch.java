/*
 * Drives the app from its launcher entry as a user would. It opens the launch activity and
 * advances the clock six seconds to reach the next screen. It then optionally clicks the view
 * whose id name comes from the tap system property, and prints what was started or toasted.
 */
package com.garlarex.screenmirroringwithtv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class Launch {

    /**
     * Resolves the class from the intent's component name, so the intent must be explicit; it then
     * runs the activity through setup with that intent.
     */
    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("screen: " + screen.getSimpleName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void launch() throws Exception {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        Activity splash = open(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app));
        // Lets the splash screen's delayed start fire; without it no activity is queued and open
        // fails on a null intent.
        ShadowLooper.idleMainLooper(6000, TimeUnit.MILLISECONDS);
        Activity menu = open(shadowOf(splash).getNextStartedActivity());
        String tap = System.getProperty("tap");
        if (tap == null) return;
        menu.findViewById(menu.getResources().getIdentifier(tap, "id", app)).performClick();
        Intent started = shadowOf(menu).getNextStartedActivity();
        System.out.println(started == null ? "toast: " + ShadowToast.getTextOfLatestToast() : "started: " + started.toUri(0));
        // Intents without a component, such as a settings action or a store link, are only
        // printed, not opened.
        if (started != null && started.getComponent() != null) open(started);
    }
}
