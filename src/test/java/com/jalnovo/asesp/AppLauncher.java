/*
 * Resolves the package's launch intent and drives MainActivity through Robolectric's create, start
 * and resume setup with it. It then prints the activity class, whether the latest dialog shows,
 * the text from AppTest.shownText and the window flags in hex, and asserts nothing.
 */
package com.jalnovo.asesp;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// The start: opens the app as the home screen does and prints what shows.
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jalnovo.asesp");
        Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        System.out.println("Activity: " + activity.getClass().getName());
        // getLatestDialog gives null when no dialog was shown, so this line then throws.
        System.out.println("Splash showing: " + ShadowDialog.getLatestDialog().isShowing());
        System.out.println("On screen: " + AppTest.shownText(activity));
        System.out.println("Window flags: 0x" + Integer.toHexString(activity.getWindow().getAttributes().flags));
    }
}
