// Stand-in for React Native, whose engine doesn't load on the JVM: starts the app's host and
// shows the main component's name in place of its UI.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public abstract class ReactActivity extends Activity {

    protected abstract String getMainComponentName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ReactApplication) getApplication()).getReactNativeHost().getReactContext();
        TextView view = new TextView(this);
        view.setText(getMainComponentName());
        setContentView(view);
    }
}
