/*
 * Defines the app's C2D_MESSAGE permission name as a string constant.
 */
package com.jalnovo.asesp;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.jalnovo.asesp.permission.C2D_MESSAGE";
    }
}
