// Stand-in for React Native: the app's context, holding the native modules by name.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.Map;

public class ReactApplicationContext extends ContextWrapper {

    private final Map<String, NativeModule> nativeModules;

    public ReactApplicationContext(Context base, Map<String, NativeModule> nativeModules) {
        super(base);
        this.nativeModules = nativeModules;
    }

    public NativeModule getNativeModule(String name) {
        return nativeModules.get(name);
    }
}
