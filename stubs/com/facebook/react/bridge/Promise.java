// Stand-in for React Native: the answer handed back to JavaScript.
package com.facebook.react.bridge;

public interface Promise {
    /**
     * React Native's Promise also has reject methods.
     */
    void resolve(Object value);
}
