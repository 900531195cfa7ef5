/*
 * Robolectric tests of the navigation drawer and of the stored points it lists, driven through
 * MapDriver and MarkerReader. Each test starts from a new Home, so the store begins empty and
 * record ids run from 1 in the order points are started. Points are created through the real Start
 * and Stop buttons. Groups are then expanded and their children read from the adapter; group 1
 * holds favorites and group 2 the history.
 */
package zalvoza.com.fakegps;

import zalvoza.com.fakegps.db.DatabaseHandlerFav;
import zalvoza.com.fakegps.model.FavoriteModel;

import android.app.Dialog;
import android.os.StrictMode;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.android.gms.maps.MapDriver;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Field initialisers run in order, so the activity exists before the store and the drawer list
     * are taken from it.
     */
    private final Home home = new Home();
    private final DatabaseHandlerFav store = new DatabaseHandlerFav(home.activity);
    private final ExpandableListView drawerList = home.activity.mExpandableListView;

    /** Fakes a point, then stops, as a user would. */
    private void startAt(double latitude, double longitude) {
        home.moveTo(latitude, longitude);
        // Start adds a history record. Stopping straight away re-enables Start, which stays
        // disabled while a point is faked, for the next call.
        BaseActivity.txtStart.performClick();
        BaseActivity.txtStop.performClick();
    }

    /** Expands a drawer group, as tapping it does, and returns its child labels. */
    private List<Object> open(int group) {
        // Expanding runs the drawer's handler. The assertions show it redraws the map's markers
        // for that group, and the children are read after that.
        drawerList.expandGroup(group);
        ExpandableListAdapter adapter = drawerList.getExpandableListAdapter();
        List<Object> children = new ArrayList<>();
        for (int i = 0; i < adapter.getChildrenCount(group); i++) {
            children.add(adapter.getChild(group, i));
        }
        return children;
    }

    /** Lets the drawer's slide end; Robolectric draws no frames, so the frame's scroll step is run here. */
    private void settleDrawer() {
        // One second covers the slide's scheduled steps, computeScroll applies the last offset,
        // and idle(0) runs what that posts, such as the open or closed state change.
        Home.idle(1000);
        home.activity.drawer_layout.computeScroll();
        Home.idle(0);
    }

    private void saveAsFavorite(int id, String title, String description) {
        // Ids follow insertion order, so id 2 is the second point started.
        FavoriteModel record = store.getOnReccordFromId(id);
        record.setTitle(title);
        record.setDescription(description);
        // Matches the status that the add-to-favorites form writes, as
        // addToFavoritesStoresTitleAndDescription asserts.
        record.setStatus("yes");
        store.updateFavoriteModel(record);
    }

    private Marker onlyMarker() {
        List<Marker> markers = MapDriver.markers(home.map);
        assertEquals(1, markers.size());
        return markers.get(0);
    }

    @Test
    public void menuOpensTheDrawerAndAGroupSetsTheTitle() {
        BaseActivity.imgMenu.performClick();
        settleDrawer();
        assertTrue(home.activity.drawer_layout.isDrawerOpen(GravityCompat.START));
        ExpandableListAdapter adapter = drawerList.getExpandableListAdapter();
        assertEquals(3, adapter.getGroupCount());
        // Group 0 is read from its rendered view, which also exercises the adapter's row binding.
        assertEquals("Fake GPS", ((TextView) adapter.getGroupView(0, false, null, drawerList)).getText().toString());
        assertEquals("Favorites", adapter.getGroup(1));
        assertEquals("History", adapter.getGroup(2));

        // Tapping History closes the drawer and puts the group name in the top bar.
        open(2);
        settleDrawer();
        assertFalse(home.activity.drawer_layout.isDrawerOpen(GravityCompat.START));
        assertEquals("History", BaseActivity.txtTitle.getText().toString());
    }

    /** Has the collector finalize what is left; StrictMode logs each cursor that was not closed. */
    private static boolean cursorLeftOpen() {
        // Several rounds, since objects freed by one finalizer pass may be collected only on a
        // later one.
        for (int i = 0; i < 5; i++) {
            System.gc();
            System.runFinalization();
        }
        return Home.logged("Finalizing a Cursor that has not been deactivated or closed") > 0;
    }

    @Test
    public void historyAndFavoritesListTheStoredPoints() {
        // Set before any query, so every cursor opened during the test is tracked.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().build());
        startAt(10, 20);
        startAt(30, 40);
        startAt(50, 60);
        // Each unnamed point is labelled "location" plus its record id; here ids 1 to 3 match the
        // start order.
        assertEquals(Arrays.asList("location1", "location2", "location3"), open(2));
        assertEquals(3, MapDriver.markers(home.map).size());

        saveAsFavorite(2, "Home", "");
        // Only the titled point is a favorite. Opening group 1 leaves a single marker on the map,
        // flat and with the favorite icon.
        assertEquals(Arrays.asList("Home"), open(1));
        Marker favorite = onlyMarker();
        assertTrue(favorite.isFlat());
        assertEquals(R.drawable.icon_marker, MarkerReader.icon(favorite));
        // The history keeps the point in its place, now shown under its title.
        assertEquals(Arrays.asList("location1", "Home", "location3"), open(2));

        // performItemClick takes a row of the flattened list, so child 2 of group 2, the point at
        // 50, 60, is converted first; group 2 is already expanded.
        int lastChild = drawerList.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 2));
        drawerList.performItemClick(null, lastChild, 0);
        // Lets the camera move posted by the click run.
        Home.idle(100);
        assertEquals(50, MapDriver.camera(home.map).target.latitude, 0);
        assertFalse(cursorLeftOpen());
    }

    @Test
    public void addToFavoritesStoresTitleAndDescription() {
        startAt(10, 20);
        open(2);
        Marker marker = onlyMarker();
        MapDriver.tapMarker(home.map, marker);
        Dialog markerDialog = ShadowDialog.getLatestDialog();
        // A point that is not a favorite hides Edit and offers Add to favorites; a favorite does
        // the reverse, as the next test shows.
        assertEquals(View.GONE, markerDialog.findViewById(R.id.imgEdit).getVisibility());
        Home.tapInDialog(R.id.imgFeb);
        Dialog form = ShadowDialog.getLatestDialog();
        Home.type(form, R.id.edtTitle, "Home");
        Home.type(form, R.id.edtDiscription, "My street");
        Home.tapInDialog(R.id.txtOK);

        FavoriteModel record = store.getOnReccordFromId(1);
        assertEquals("Home", record.getTitle());
        assertEquals("My street", record.getDescription());
        assertEquals("yes", record.getStatus());
        // The same marker object turns flat once the point is saved as a favorite.
        assertTrue(marker.isFlat());
    }

    @Test
    public void editFillsTheFormFromTheFavorite() {
        startAt(10, 20);
        saveAsFavorite(1, "Home", "My street");
        open(1);
        MapDriver.tapMarker(home.map, onlyMarker());
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.imgFeb).getVisibility());
        Home.tapInDialog(R.id.imgEdit);
        Dialog form = ShadowDialog.getLatestDialog();
        // Edit fills the form from the stored title and description.
        assertEquals("Home", ((TextView) form.findViewById(R.id.edtTitle)).getText().toString());
        assertEquals("My street", ((TextView) form.findViewById(R.id.edtDiscription)).getText().toString());
        Home.type(form, R.id.edtTitle, "Work");
        Home.tapInDialog(R.id.txtOK);
        assertEquals("Work", store.getOnReccordFromId(1).getTitle());
    }

    @Test
    public void deleteRemovesTheRecordAndRedrawsTheHistory() {
        startAt(10, 20);
        startAt(30, 40);
        open(2);
        // The first marker belongs to the first point, which has id 1.
        MapDriver.tapMarker(home.map, MapDriver.markers(home.map).get(0));
        Home.tapInDialog(R.id.imgdel);
        assertEquals(1, store.getFavoriteModelsCount());
        // Ids are not reused or shifted: the remaining record keeps id 2.
        assertEquals(2, store.getAllFavoriteModels().get(0).getId());
        assertEquals(30, MarkerReader.position(onlyMarker()).latitude, 0);
        // The label follows the record id rather than the position, so the remaining point is
        // still location2.
        assertEquals(Arrays.asList("location2"), open(2));
    }
}
