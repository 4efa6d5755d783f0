// Stand-in for react-native-callkeep, which needs React Native: keeps whether all was granted.
package io.wazo.callkeep;

import android.content.pm.PackageManager;

public class RNCallKeepModule {

    public static boolean permissionsGranted;

    /**
     * Ignores requestCode, which react-native-callkeep itself checks.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionsGranted = true;
        for (int grantResult : grantResults) {
            permissionsGranted &= grantResult == PackageManager.PERMISSION_GRANTED;
        }
    }
}
