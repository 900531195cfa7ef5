/*
 * Robolectric tests of faking a location from the home map. Tapping Start takes the camera centre
 * as the fake point: it places a titled marker, saves the point in UserDetail and as a history
 * record with empty status, and sends the start intent for ForegroundService. Other tests cover
 * refusing to start when the app may not mock locations, stopping, restoring a saved point on the
 * next launch, and two map gestures.
 */
package zalvoza.com.fakegps;

import zalvoza.com.fakegps.db.DatabaseHandlerFav;
import zalvoza.com.fakegps.model.FavoriteModel;
import zalvoza.com.fakegps.service.ForegroundService;
import zalvoza.com.fakegps.shareprefrence.UserDetail;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.widget.TextView;

import com.google.android.gms.maps.MapDriver;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowService;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FakeLocationTest {

    private final Home home = new Home();

    /**
     * Returns the service intent that Start sent, or null when it sent none.
     */
    private Intent start() {
        home.moveTo(48.85661, 2.35222);
        BaseActivity.txtStart.performClick();
        return shadowOf(home.activity).getNextStartedService();
    }

    @Test
    public void cameraMoveShowsLatitudeAndLongitude() {
        home.moveTo(48.85661, 2.35222);
        // Shown to four decimals, for example 48.85661 becomes 48.8566 and 2.35222 becomes 2.3522.
        assertEquals("Latitude: 48.8566", ((TextView) home.activity.findViewById(R.id.txtLat)).getText().toString());
        assertEquals("Longitude: 2.3522", ((TextView) home.activity.findViewById(R.id.txtLong)).getText().toString());
    }

    @Test
    public void startFakesTheCameraCentre() {
        Intent startIntent = start();

        List<Marker> markers = MapDriver.markers(home.map);
        assertEquals(1, markers.size());
        assertEquals("fake current location", markers.get(0).getTitle());
        assertEquals(48.85661, MarkerReader.position(markers.get(0)).latitude, 0);
        UserDetail userDetail = new UserDetail(home.activity);
        assertEquals(48.85661, userDetail.getLatitude(), 0);
        assertEquals(2.35222, userDetail.getLongtitude(), 0);

        assertEquals("com.zalvoza.fakegpe.startforeground", startIntent.getAction());
        // The captured intent is replayed into a real service instance, so the notification it
        // builds can be checked.
        ForegroundService service = Robolectric.buildService(ForegroundService.class, startIntent).create().startCommand(0, 1).get();
        assertEquals("Fake location is on", shadowOf(shadowOf(service).getLastForegroundNotification()).getContentText());

        List<FavoriteModel> history = new DatabaseHandlerFav(home.activity).getAllFavoriteModels();
        assertEquals(1, history.size());
        assertEquals(2.35222, history.get(0).getLongtitute(), 0);
        // An empty status marks a plain history entry, not a favorite.
        assertEquals("", history.get(0).getStatus());
        assertFalse(BaseActivity.txtStart.isEnabled());
        assertTrue(BaseActivity.txtStop.isEnabled());
    }

    @Test
    public void startWithoutMockPermissionOpensTheSettings() {
        // With MODE_ERRORED, StaticUtils.isMockSettingsON answers false, so Start stops before any
        // marker, save or service intent.
        shadowOf((AppOpsManager) home.activity.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MOCK_LOCATION, Process.myUid(), home.activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        assertNull(start());
        assertTrue(MapDriver.markers(home.map).isEmpty());
        assertEquals(0, new UserDetail(home.activity).getLatitude(), 0);
        assertTrue(new DatabaseHandlerFav(home.activity).getAllFavoriteModels().isEmpty());
        assertTrue(BaseActivity.txtStart.isEnabled());
        assertFalse(BaseActivity.txtStart.isSelected());

        // The refusal dialog's button opens the system Settings and dismisses the dialog.
        Dialog dialog = Home.tapInDialog(R.id.txtsettingsMock);
        assertFalse(dialog.isShowing());
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(home.activity).getNextStartedActivity().getAction());
    }

    @Test
    public void stopLeavesTheForegroundAndClearsTheMap() {
        Intent startIntent = start();
        BaseActivity.txtStop.performClick();
        Intent stopIntent = shadowOf(home.activity).getNextStartedService();

        // One controller receives both intents in turn, as one running service instance would.
        ServiceController<ForegroundService> controller = Robolectric.buildService(ForegroundService.class, startIntent).create().startCommand(0, 1);
        controller.withIntent(stopIntent).startCommand(0, 2);
        ShadowService service = shadowOf(controller.get());
        assertTrue(service.isForegroundStopped());
        assertTrue(service.isStoppedBySelf());
        assertTrue(BaseActivity.txtStart.isEnabled());
        assertFalse(BaseActivity.txtStop.isEnabled());
        assertTrue(MapDriver.markers(home.map).isEmpty());
    }

    @Test
    public void savedPointIsRestoredWhenTheMapIsReady() {
        // A new Home has no saved point, so Start is not selected and the map has no marker.
        assertFalse(BaseActivity.txtStart.isSelected());
        assertTrue(MapDriver.markers(home.map).isEmpty());

        UserDetail userDetail = UserDetail.getInstance(home.activity);
        userDetail.setLatitutde(40.7128);
        userDetail.setLongtitude(-74.006);
        // With a point saved, the next launch selects Start, places the marker and centres the
        // camera on the point at zoom 8 once the map is ready.
        Home restored = new Home();
        assertTrue(BaseActivity.txtStart.isSelected());
        assertEquals(-74.006, MarkerReader.position(MapDriver.markers(restored.map).get(0)).longitude, 0);
        CameraPosition camera = MapDriver.camera(restored.map);
        assertEquals(40.7128, camera.target.latitude, 0);
        assertEquals(8, camera.zoom, 0);
    }

    @Test
    public void longPressMakesTheFakeMarkerDraggableAndTapClosesDialog() {
        start();
        // A long press after starting makes the fake marker draggable.
        MapDriver.longPress(home.map);
        assertTrue(MarkerReader.draggable(MapDriver.markers(home.map).get(0)));

        home.fragment.showDialog(home.activity);
        // A tap on the map dismisses the dialog that the fragment showed.
        MapDriver.tap(home.map);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
