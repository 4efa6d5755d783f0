// Stand-in for React Native: creates, once, the context and the packages' native modules.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ReactNativeHost {

    private final Application application;
    private ReactApplicationContext reactContext;

    protected ReactNativeHost(Application application) {
        this.application = application;
    }

    protected abstract List<ReactPackage> getPackages();

    /**
     * React Native's ReactNativeHost has no getReactContext; its context comes through
     * getReactInstanceManager instead.
     */
    public ReactApplicationContext getReactContext() {
        if (reactContext == null) {
            Map<String, NativeModule> nativeModules = new HashMap<>();
            reactContext = new ReactApplicationContext(application, nativeModules);
            for (ReactPackage reactPackage : getPackages()) {
                for (NativeModule nativeModule : reactPackage.createNativeModules(reactContext)) {
                    nativeModules.put(nativeModule.getName(), nativeModule);
                }
            }
        }
        return reactContext;
    }
}
