/*
 * Main React host screen, also used for incoming calls. When its window attaches, it turns the
 * screen on and shows over the lock screen. Permission results with request code 1337 go through
 * normal React handling first and are then forwarded to RNCallKeepModule.
 */
package com.jalnovo.asesp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.react.ReactActivity;

import io.wazo.callkeep.RNCallKeepModule;

import org.devio.rn.splashscreen.SplashScreen;

public class MainActivity extends ReactActivity {

  @Override
  protected String getMainComponentName() {
    return "jalnovo";
  }

  @Override
  public void onAttachedToWindow() {
    Window window = getWindow();
    System.out.println("################### onAttachedToWindow");
    // These flags let the screen come up and stay on while the device is locked, as when
    // BackgroundService starts this activity for an incoming call.
    window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
      | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
      | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
      | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

    super.onAttachedToWindow();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    SplashScreen.show(this);

    super.onCreate(savedInstanceState);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    if (requestCode == 1337)
      RNCallKeepModule.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }
}
