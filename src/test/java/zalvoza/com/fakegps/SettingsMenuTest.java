package zalvoza.com.fakegps;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapDriver;
import com.google.android.gms.maps.model.LatLng;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import places.PlacesServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {

    /**
     * JUnit builds a new instance per test, so each test starts from a fresh home screen.
     */
    private final Home home = new Home();

    /** Opens the settings popup and taps one of its entries. */
    private void menu(int entry) {
        BaseActivity.imgSetting.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
    }

    private void assertCameraAt(double latitude, double longitude) {
        LatLng target = MapDriver.camera(home.map).target;
        // A delta of 0 demands exact values; LatLng leaves in-range coordinates unchanged.
        assertEquals(latitude, target.latitude, 0);
        assertEquals(longitude, target.longitude, 0);
    }

    @Test
    public void changeViewSetsEachMapType() {
        // Pairs of {menu entry id, expected map type}; NORMAL comes last, so the type is seen
        // changing back from HYBRID.
        int[][] entries = {{R.id.txtSatelliteMap, GoogleMap.MAP_TYPE_SATELLITE}, {R.id.txtTerrainMap, GoogleMap.MAP_TYPE_TERRAIN},
                {R.id.txtHybridMap, GoogleMap.MAP_TYPE_HYBRID}, {R.id.txtNormalMap, GoogleMap.MAP_TYPE_NORMAL}};
        for (int[] entry : entries) {
            menu(R.id.txtChangeView);
            // Choosing a type must also close the dialog.
            assertFalse(Home.tapInDialog(entry[0]).isShowing());
            assertEquals(entry[1], MapDriver.mapType(home.map));
        }
    }

    @Test
    public void coordinateSearchMovesTheCamera() {
        menu(R.id.txtSearch);
        Dialog dialog = Home.tapInDialog(R.id.llCordinate);
        Home.type(dialog, R.id.edtLatitude, "40.7128");
        Home.type(dialog, R.id.edtLongtitude, "-74.006");
        Home.tapInDialog(R.id.txtOK);
        assertFalse(dialog.isShowing());
        assertCameraAt(40.7128, -74.006);
        assertEquals(10, MapDriver.camera(home.map).zoom, 0);
    }

    @Test
    public void nameSearchMovesTheCameraToTheGeocodedPlace() {
        menu(R.id.txtSearch);
        Home.type(Home.tapInDialog(R.id.llLocationa), R.id.edtAddress, "Paris");
        Home.tapInDialog(R.id.txtOK);
        // These coordinates come from places.csv, through ShadowPlacesGeocoder.
        assertCameraAt(48.85661, 2.35222);
    }

    @Test
    public void searchTellsWhatIsMissingAndCancelCloses() {
        menu(R.id.txtSearch);
        Home.tapInDialog(R.id.txtOK);
        // Each message below shows only once the fields checked before it are filled, so the order
        // of steps matters.
        assertEquals("nothing visible:", ShadowToast.getTextOfLatestToast());
        Dialog dialog = Home.tapInDialog(R.id.llCordinate);
        Home.tapInDialog(R.id.txtOK);
        assertEquals("Please Enter Latitude.", ShadowToast.getTextOfLatestToast());
        Home.type(dialog, R.id.edtLatitude, "1");
        Home.tapInDialog(R.id.txtOK);
        assertEquals("Please Enter Longtitude.", ShadowToast.getTextOfLatestToast());
        // "-" is not a number, so the numbers check fires, not the empty check.
        Home.type(dialog, R.id.edtLongtitude, "-");
        Home.tapInDialog(R.id.txtOK);
        assertEquals("Please Enter numbers.", ShadowToast.getTextOfLatestToast());
        Home.tapInDialog(R.id.llLocationa);
        Home.tapInDialog(R.id.txtOK);
        assertEquals("Please Enter name", ShadowToast.getTextOfLatestToast());
        // Failed checks leave the dialog open; only Cancel closes it.
        assertTrue(dialog.isShowing());
        Home.tapInDialog(R.id.txtCancel);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void settingsShareAndRateUsStartTheirIntents() {
        menu(R.id.txtsettings);
        // getNextStartedActivity removes what it returns, so each call sees the next start.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(home.activity).getNextStartedActivity().getAction());
        menu(R.id.txtShare);
        // Share starts a chooser, which carries the real intent in EXTRA_INTENT.
        Intent share = shadowOf(home.activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("=zalvoza.com.fakegps"));
        menu(R.id.txtRateUs);
        assertEquals(Uri.parse("market://details?id=zalvoza.com.fakegps"), shadowOf(home.activity).getNextStartedActivity().getData());

        // From here, starting an activity that nothing resolves throws. Rate Us must then start
        // nothing and let no exception out.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        menu(R.id.txtRateUs);
        assertNull(shadowOf(home.activity).getNextStartedActivity());
    }

    @Test
    public void autoSuggestionListsPlacesFromTheServiceAndMovesTheCamera() throws Exception {
        // Listens on the host and port in places_api_url; it is stopped in finally so later tests
        // can bind them.
        HttpServer server = PlacesServer.start(home.activity.getString(R.string.places_api_url));
        try {
            menu(R.id.txtAutoSuggesion);
            Dialog dialog = ShadowDialog.getLatestDialog();
            AutoCompleteTextView address = (AutoCompleteTextView) dialog.findViewById(R.id.autoSugAddress);
            address.setText("Par");
            // The lookup is answered over HTTP in real time, so poll up to 100 × 50 ms = 5 s. The
            // main looper runs each time so the adapter can be set.
            for (int i = 0; i < 100 && address.getAdapter() == null; i++) {
                Thread.sleep(50);
                Home.idle(0);
            }
            ListAdapter suggestions = address.getAdapter();
            List<Object> names = new ArrayList<>();
            for (int i = 0; i < suggestions.getCount(); i++) {
                names.add(suggestions.getItem(i));
            }
            // "Par" matches anywhere in a name, case ignored, in file order, so "Montparnasse"
            // counts too.
            assertEquals(Arrays.asList("Paris, France", "Parma, Italy", "Montparnasse, Paris, France"), names);

            Home.tapInDialog(R.id.txtOK);
            assertFalse(dialog.isShowing());
            assertCameraAt(48.85661, 2.35222);
        } finally {
            server.stop(0);
        }
        // Cancel must close the dialog even with the server gone.
        menu(R.id.txtAutoSuggesion);
        assertFalse(Home.tapInDialog(R.id.txtCancel).isShowing());
    }
}
