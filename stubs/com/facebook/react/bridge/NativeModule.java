// Stand-in for React Native: a module JavaScript looks up by name.
package com.facebook.react.bridge;

public interface NativeModule {
    /**
     * React Native's interface declares more methods than getName.
     */
    String getName();
}
