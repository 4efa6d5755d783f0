/*
 * Exposes a React Native module named CallManager that lets JavaScript return to MainActivity and
 * collect pending call data. BackgroundService writes the raw call payload to the private file
 * calling_data. getCallingData reads that file once, deletes it and hands the text to JavaScript,
 * so asking again before a new payload arrives resolves null.
 */
package com.jalnovo.asesp.callManager;

import android.content.Intent;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.jalnovo.asesp.MainActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class CallManagerModule extends ReactContextBaseJavaModule {

    final ReactApplicationContext reactContext;
    private final String CALLING_DATA = "calling_data";

    public CallManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);

        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "CallManager";
    }

    @ReactMethod
    public void backToMainActivity() {
        Intent intent = new Intent(getReactApplicationContext(), MainActivity.class);

        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and drops activities above it;
        // NEW_TASK is needed because the start comes from an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);

        this.reactContext.startActivity(intent);
    }

    @ReactMethod
    public void getCallingData(Promise promise) throws IOException {
        try {
            FileInputStream fIn = getReactApplicationContext().openFileInput(CALLING_DATA);
            InputStreamReader isr = new InputStreamReader(fIn);
            BufferedReader br = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String receiveString = "";
            // readLine strips line terminators, so a payload spread over several lines comes back
            // joined with no separators.
            while((receiveString = br.readLine()) != null)
            {
                sb.append(receiveString);
            }

            isr.close();

            deleteCallingDataFile();

            promise.resolve(sb.toString());

        }
        catch (IOException e)
        {
            // A missing file, as when no call is pending, resolves null instead of rejecting, so
            // callers must check for null.
            promise.resolve(null);
        }
    }

    private void deleteCallingDataFile()
    {
        String eliminado = getReactApplicationContext().getFilesDir() + "/" + CALLING_DATA;
        File fichero = new File(eliminado);
        fichero.delete();
    }

}
