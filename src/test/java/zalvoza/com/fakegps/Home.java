package zalvoza.com.fakegps;

import zalvoza.com.fakegps.fragment.HomeFragment;

import android.app.Dialog;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapDriver;
import com.google.android.gms.maps.model.LatLng;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The home screen as the app opens it: MainActivity, then HomeFragment's set-up and its map. */
final class Home {
    /**
     * setup() takes MainActivity through create, start, resume and visible, so its views and
     * fragments exist before the constructor body runs.
     */
    final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    final MainActivity activity = controller.get();
    final HomeFragment fragment;
    final GoogleMap map;

    Home() {
        // Runs tasks posted during set-up, such as the map that SupportMapFragment hands out on
        // the main looper, before the fragment and map are looked up.
        idle(1000);
        fragment = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameMain);
        map = MapDriver.of(fragment.getChildFragmentManager().findFragmentById(R.id.mapCantain));
    }

    /** How many log lines, as "tag: message", contain this text. */
    static int logged(String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Tag and message are joined as "Map: ready" for tag "Map" and message "ready", so the
            // text may span both.
            count += (item.tag + ": " + item.msg).contains(text) ? 1 : 0;
        }
        return count;
    }

    static void idle(long millis) {
        // Advances the clock by millis and runs what falls due by then; idle(0) runs only tasks
        // already due.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    void moveTo(double latitude, double longitude) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 10));
    }

    /** Taps the view with this id in the dialog that is open now. */
    static Dialog tapInDialog(int id) {
        // The dialog shown most recently; if none was shown, findViewById below fails on null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        return dialog;
    }

    static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }
}
