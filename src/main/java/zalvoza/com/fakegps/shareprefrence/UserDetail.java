package zalvoza.com.fakegps.shareprefrence;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the faked point and the device's real one in SharedPreferences. A value never set reads
 * as 0.
 */
public class UserDetail {

    private static final String PREFS_NAME = "user_detail";
    private static final String KEY_LATITUDE = "latitude";
    /**
     * These key spellings are what is on disk. Renaming a key makes its stored value read as 0.
     */
    private static final String KEY_LONGTITUDE = "longtitude";
    private static final String KEY_CURRENT_LATITUDE = "current_latitude";
    private static final String KEY_CURRENT_LONGTITUDE = "current_longtitude";
    private final SharedPreferences preferences;

    public UserDetail(Context context) {
        // MODE_PRIVATE: only this app can read the file.
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Every instance reads and writes the same preferences file.
     */
    public static UserDetail getInstance(Context context) {
        // A new object on each call, holding no state of its own, so all instances see the same
        // values at once.
        return new UserDetail(context);
    }

    public double getLatitude() {
        return getDouble(KEY_LATITUDE);
    }

    public void setLatitutde(double latitude) {
        putDouble(KEY_LATITUDE, latitude);
    }

    public double getLongtitude() {
        return getDouble(KEY_LONGTITUDE);
    }

    public void setLongtitude(double longtitude) {
        putDouble(KEY_LONGTITUDE, longtitude);
    }

    public double getCurrentLatitude() {
        return getDouble(KEY_CURRENT_LATITUDE);
    }

    public void setCurrentLatitude(double latitude) {
        putDouble(KEY_CURRENT_LATITUDE, latitude);
    }

    public double getCurrentLongtitude() {
        return getDouble(KEY_CURRENT_LONGTITUDE);
    }

    public void setCurrenLontitude(double longtitude) {
        putDouble(KEY_CURRENT_LONGTITUDE, longtitude);
    }

    // Stored as the double's bits, so a value reads back exactly as it was written.
    private double getDouble(String key) {
        // The default is the bits of 0.0, which is 0L. An unset key therefore reads as 0.0, just
        // like a stored 0.0.
        return Double.longBitsToDouble(preferences.getLong(key, Double.doubleToLongBits(0)));
    }

    private void putDouble(String key, double value) {
        // apply writes to disk later, but this process reads the new value back straight away.
        preferences.edit().putLong(key, Double.doubleToLongBits(value)).apply();
    }
}
