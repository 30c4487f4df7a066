/*
 * Permission helper: the platform check is compared with PERMISSION_GRANTED, so any other result,
 * such as denied, gives false.
 */
package app.water.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class DeviceUtils {

    /**
     * True when the app holds the given permission.
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
