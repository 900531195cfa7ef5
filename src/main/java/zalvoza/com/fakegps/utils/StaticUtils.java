package zalvoza.com.fakegps.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

public class StaticUtils {

    /**
     * True when this app may set mock locations: from Marshmallow on, when it is the mock location
     * app chosen in the developer options; before that, when mock locations are allowed at all.
     */
    public static boolean isMockSettingsON(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppOpsManager opsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // checkOpNoThrow returns a mode rather than throwing. MODE_ERRORED, MODE_IGNORED and
            // MODE_DEFAULT all count as not allowed.
            return opsManager.checkOpNoThrow(AppOpsManager.OPSTR_MOCK_LOCATION, Process.myUid(),
                    context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        }
        // A null setting is not "0", so it counts as allowed. Only an explicit "0" means off.
        return !"0".equals(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION));
    }
}
