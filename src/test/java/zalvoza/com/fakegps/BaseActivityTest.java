/*
 * Robolectric tests of BaseActivity behaviour that every screen shares: Analytics screen views,
 * the interstitial ad as seen through logged messages, and the current-location lookup. Home
 * builds the main activity and counts matching log lines. Each test creates its own Home.
 */
package zalvoza.com.fakegps;

import zalvoza.com.fakegps.application.AnalyticsApplication;
import zalvoza.com.fakegps.shareprefrence.UserDetail;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static zalvoza.com.fakegps.Home.logged;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * The cast fails unless the test run's application class is AnalyticsApplication.
     */
    private final AnalyticsApplication application = (AnalyticsApplication) RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApplication = shadowOf(application);

    /** Analytics sends from its own thread: waits up to 5 s for the count to be reached. */
    private static int screenViewsAfterWaiting(int expected) throws InterruptedException {
        // At most 100 rounds of 50 ms, which is 5 s. The loop stops early once the expected count
        // is reached and returns the actual count, so a shortfall shows in the assertion.
        for (int i = 0; i < 100 && logged("t=screenview") < expected; i++) {
            Thread.sleep(50);
        }
        return logged("t=screenview");
    }

    @Test
    public void eachResumeOfTheHomeScreenSendsOneScreenView() throws Exception {
        // These permissions are granted so Analytics goes on to dispatch. Dry run keeps hits from
        // being sent, while they are still logged and counted.
        shadowApplication.grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        GoogleAnalytics.getInstance(application).setDryRun(true);
        Home home = new Home();
        assertEquals(1, screenViewsAfterWaiting(1));
        // A pause and resume adds exactly one view, so the hit comes from resuming and not only
        // from creation.
        home.controller.pause().resume();
        assertEquals(2, screenViewsAfterWaiting(2));
        // The tracker is created once and then reused.
        assertSame(application.getDefaultTracker(), application.getDefaultTracker());
    }

    @Test
    public void interstitialIsRequestedAndOnlyLogsWhenNotLoaded() throws Exception {
        Home home = new Home();
        // Baseline, because creating the activity has already requested one ad.
        int requests = logged("Starting ad request.");
        assertEquals(0, logged("Soming worng in Full"));
        // After 4 s the delayed show finds no ad loaded and logs this once.
        Home.idle(4000);
        assertEquals(1, logged("Soming worng in Full"));

        Field interstitial = BaseActivity.class.getDeclaredField("mInterstitialAd");
        interstitial.setAccessible(true);
        // The listener is read from the private field and driven directly, since no ad network
        // answers in tests.
        AdListener listener = ((InterstitialAd) interstitial.get(home.activity)).getAdListener();
        listener.onAdLoaded();
        assertEquals(0, logged("Loading already in progress"));
        listener.onAdClosed();
        // Only closing starts another load; the first request is still pending, so the SDK logs
        // that a load is already in progress.
        assertEquals(1, logged("Loading already in progress"));

        home.activity.changeTitleName("History");
        // Changing the title requests exactly one more ad.
        assertEquals(requests + 1, logged("Starting ad request."));

        // Leaving the home screen before its delayed set-up or the ad's 4 s are up.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        new Home().controller.pause().stop().destroy();
        // Runs any callbacks still queued, so the test fails if one of them touches a destroyed
        // screen.
        Home.idle(4000);
    }

    @Test
    public void currentLocationIsTheLastKnownFixOrZero() {
        Home home = new Home();
        UserDetail userDetail = new UserDetail(application);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(51.50735);
        fix.setLongitude(-0.12776);
        shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        home.activity.getCurrentLatAndLong();
        // A fix is set, but without location permission the lookup still stores 0.
        assertEquals(0, userDetail.getCurrentLatitude(), 0);

        // Fine location alone is enough for the lookup to read the fix.
        shadowApplication.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        home.activity.getCurrentLatAndLong();
        assertEquals(51.50735, userDetail.getCurrentLatitude(), 0);
        assertEquals(-0.12776, userDetail.getCurrentLongtitude(), 0);

        // With no GPS fix and no network fix, the stored value is overwritten with 0 again.
        shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        home.activity.getCurrentLatAndLong();
        assertEquals(0, userDetail.getCurrentLongtitude(), 0);
    }
}
