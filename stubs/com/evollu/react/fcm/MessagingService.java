// Stand-in for react-native-fcm, which needs Firebase: hands a message's data on to the
// JavaScript side as a broadcast.
package com.evollu.react.fcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
        Intent intent = new Intent("com.evollu.react.fcm.MESSAGE");
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        sendBroadcast(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
