package zalvoza.com.fakegps.application;

import zalvoza.com.fakegps.R;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The app's Application: holds the one Analytics tracker that the screens send their hits to.
 */
public class AnalyticsApplication extends Application {

    private Tracker mTracker;

    /**
     * Made on the first call and kept, so every screen shares it.
     */
    synchronized public Tracker getDefaultTracker() {
        // Synchronized, so two threads making their first call cannot build two trackers.
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
        }
        return mTracker;
    }
}
