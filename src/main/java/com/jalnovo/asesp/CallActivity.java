/*
 * Hosts the same "jalnovo" React component as MainActivity, showing the splash screen before React
 * starts in onCreate.
 */
package com.jalnovo.asesp;

import android.os.Bundle;

import com.facebook.react.ReactActivity;

import org.devio.rn.splashscreen.SplashScreen;

public class CallActivity extends ReactActivity {

    @Override
    protected String getMainComponentName() {
        return "jalnovo";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      SplashScreen.show(this);

      super.onCreate(savedInstanceState);
    }


}
