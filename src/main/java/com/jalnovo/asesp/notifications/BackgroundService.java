/*
 * Handles incoming Firebase messages before passing each one to the base MessagingService. When
 * the message's data field holds an "INCOMING_CALL" string, the raw payload is saved to the
 * private file calling_data and MainActivity is launched in a new task. The CallManager module
 * later reads and deletes that file from JavaScript. The file write finishes before the activity
 * starts, so the payload is on disk by the time the screen asks for it. Every message, call or
 * not, still reaches super.onMessageReceived.
 */
package com.jalnovo.asesp.notifications;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.evollu.react.fcm.MessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jalnovo.asesp.CallActivity;
import com.jalnovo.asesp.MainActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BackgroundService extends MessagingService {

    private final String CALLING_DATA = "calling_data";


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        String data = remoteMessage.getData().get("data");
        System.out.println("iiiiiiii OnMessageReceived data: " + data);

        // Matching the quoted token means a payload holding "INCOMING_CALL" as a complete JSON
        // string counts, while "INCOMING_CALL_ENDED" does not; a message with no data field is
        // never treated as a call.
        boolean is_incoming_call =
                (data != null)
                        && remoteMessage.getData().get("data").contains("\"INCOMING_CALL\"");

        List<String> permisos = new ArrayList<>();
        // Logs each permission the package has been granted; any lookup failure is swallowed so
        // message handling goes on.
        try {
            PackageManager pm = getPackageManager();
            PackageInfo paqueteInfo = pm.getPackageInfo("com.jalnovo.asesp", PackageManager.GET_PERMISSIONS);

            for  (int i=0; i < paqueteInfo.requestedPermissions.length; i++) {
                if ((paqueteInfo.requestedPermissionsFlags[i] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0) {
                    System.out.println("iiiiiiii Permission: " + paqueteInfo.requestedPermissions[i]);
                    permisos.add(paqueteInfo.requestedPermissions[i]);
                }
            }
        } catch (Exception e) {
        }

        if (is_incoming_call) {
            Intent intent = new Intent(getBaseContext(), CallActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);


            String callingDataString = remoteMessage.getData().get("data");
            System.out.println("iiiiiiii INCOMING_CALL: " + callingDataString);

            // MODE_PRIVATE overwrites any earlier payload, so only the latest call's data is kept;
            // a write failure is only logged and the activity still starts.
            try (FileOutputStream fOut = openFileOutput(CALLING_DATA, Context.MODE_PRIVATE)) {
                fOut.write(callingDataString.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }

            Intent intent2 = new Intent(getBaseContext(), MainActivity.class);
            intent2.setPackage(null);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            getBaseContext().startActivity(intent2);
        }

        super.onMessageReceived(remoteMessage);
    }

    /**
     * Parses data as JSON and returns its teleconsultationId, falling back to 1 when parsing fails
     * or the key is missing or cannot be read as an int.
     */
    private int getCallId(String data){
        try {
            JSONObject jsonObject = new JSONObject(data);
            return jsonObject.getInt("teleconsultationId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 1;
    }

    /**
     * Returns true if the application is in foreground, otherwise it returns false.
     *
     * @return Boolean
     */
    private boolean isAppOnForeground() {
        // getMyMemoryState fills this info for the current process; both FOREGROUND and VISIBLE
        // importance count as being on screen.
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);

        final boolean isInForeground = appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        final boolean isVisible = appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;

        return isInForeground || isVisible;
    }

}
