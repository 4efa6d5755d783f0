/*
 * Checks the app's wiring under Robolectric: how MainActivity and CallActivity open, the
 * lock-screen window flags, which permission results reach RNCallKeepModule, and how
 * CallManagerModule and BackgroundService start MainActivity and pass push data on. The
 * CallManager module comes from the application's host, the same one the activities use. Started
 * activities are popped from the application's shadow queue in order.
 */
package com.jalnovo.asesp;

import static android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP;
import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;
import static android.content.Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED;
import static android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP;
import static android.view.WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
import static android.view.WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.jalnovo.asesp.callManager.CallManagerModule;
import com.jalnovo.asesp.notifications.BackgroundService;

import io.wazo.callkeep.RNCallKeepModule;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * Fetched by its registered name from the application's host; the first getReactContext call
     * builds the context and modules, and an unregistered name leaves this null.
     */
    private final CallManagerModule callManager = (CallManagerModule) ((MainApplication) application)
            .getReactNativeHost().getReactContext().getNativeModule("CallManager");

    /**
     * Assumes the content frame's first child is a TextView, as the stubbed ReactActivity sets it;
     * any other view makes the cast throw.
     */
    static String shownText(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    /**
     * Pops the next unchecked started intent, so calls read starts in order; the flags must match
     * exactly, so one extra flag fails.
     */
    private void assertStarted(int flags) {
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(flags, started.getFlags());
    }

    private void push(Map<String, String> data) {
        // setupService creates the service first, so each push runs on a freshly created
        // BackgroundService.
        Robolectric.setupService(BackgroundService.class).onMessageReceived(new RemoteMessage(data));
    }

    @Test
    public void launchShowsMainActivityUnderTheSplashWithCallManagerRegistered() {
        Intent intent = application.getPackageManager().getLaunchIntentForPackage("com.jalnovo.asesp");
        Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The stubbed ReactActivity shows the main component name, expected to be jalnovo, as its
        // text.
        assertEquals("jalnovo", shownText(activity));
        // instanceof is false on null, so this also proves a module was registered as CallManager.
        assertTrue(callManager instanceof CallManagerModule);
    }

    @Test
    public void attachedMainActivityShowsOverTheLockScreen() {
        int lockScreenFlags = FLAG_TURN_SCREEN_ON | FLAG_DISMISS_KEYGUARD | FLAG_KEEP_SCREEN_ON | FLAG_SHOW_WHEN_LOCKED;
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Masking with the same four flags checks that all are set while ignoring any others the
        // window carries.
        assertEquals(lockScreenFlags, activity.getWindow().getAttributes().flags & lockScreenFlags);
    }

    @Test
    public void onlyRequestCode1337ReachesCallKeep() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] permissions = {"android.permission.CALL_PHONE"};
        int[] granted = {PackageManager.PERMISSION_GRANTED};
        // The flag is static and can outlive a test, so it starts from false here.
        RNCallKeepModule.permissionsGranted = false;

        // Code 1336 must leave the flag false; 1337 must reach the stub, which sets it true
        // because every result is granted.
        activity.onRequestPermissionsResult(1336, permissions, granted);
        assertFalse(RNCallKeepModule.permissionsGranted);
        activity.onRequestPermissionsResult(1337, permissions, granted);
        assertTrue(RNCallKeepModule.permissionsGranted);
    }

    @Test
    public void callActivityOpensWithTheSplashAndTheComponent() {
        Activity activity = Robolectric.buildActivity(CallActivity.class).setup().get();

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("jalnovo", shownText(activity));
    }

    @Test
    public void backToMainActivityBringsMainActivityForward() {
        callManager.backToMainActivity();

        assertStarted(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_SINGLE_TOP);
    }

    @Test
    public void incomingCallPushOpensMainActivityAndLeavesItsDataForOneRead() throws IOException {
        // The payload holds a newline after the comma; the broadcast keeps it, while
        // getCallingData is expected to return it with the newline dropped.
        String payload = "{\"type\": \"INCOMING_CALL\",\n\"teleconsultationId\": 7}";
        push(Collections.singletonMap("data", payload));

        assertStarted(FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        assertEquals(payload, shadowOf(application).getBroadcastIntents().get(0).getStringExtra("data"));
        List<Object> results = new ArrayList<>();
        callManager.getCallingData(results::add);
        callManager.getCallingData(results::add);
        // The first read gives the stored data and the second gives null, so one read consumes it.
        assertEquals(Arrays.asList("{\"type\": \"INCOMING_CALL\",\"teleconsultationId\": 7}", null), results);
    }

    @Test
    public void otherPushesStartNothingAndAreStillHandedOn() {
        push(Collections.singletonMap("data", "{\"type\": \"MESSAGE\"}"));
        // A push without a data key still broadcasts, with no extras, so both pushes count.
        push(Collections.emptyMap());

        assertNull(shadowOf(application).getNextStartedActivity());
        assertEquals(2, shadowOf(application).getBroadcastIntents().size());
    }
}
