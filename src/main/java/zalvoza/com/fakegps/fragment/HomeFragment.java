/*
 * Runs the main map screen of a mock-location app. The user aims the map camera at a spot and
 * presses Start. That registers a test provider under the GPS provider name, sets its position to
 * the spot, starts a foreground service, saves the spot in UserDetail and records it as a history
 * row through DatabaseHandlerFav. Setup happens in order: onResume creates the map fragment, a 500
 * ms delayed initComponets attaches it and builds the drawer, then onMapReady wires the map
 * listeners and redraws the saved spot. markerMap ties each drawn marker to its database row id so
 * marker dialogs can favorite, edit or delete that row. The single dialog field holds whichever
 * dialog is open, and onClick routes clicks from the top bar, popup menu and dialogs by view id.
 */
package zalvoza.com.fakegps.fragment;

import zalvoza.com.fakegps.HttpPackage.ServiceHandler;
import zalvoza.com.fakegps.MainActivity;
import zalvoza.com.fakegps.R;
import zalvoza.com.fakegps.adapter.CustomExpandableListAdapter;
import zalvoza.com.fakegps.adapter.GoogleResponseAdpater;
import zalvoza.com.fakegps.db.DatabaseHandler;
import zalvoza.com.fakegps.db.DatabaseHandlerFav;
import zalvoza.com.fakegps.mock.MockLocationProvider;
import zalvoza.com.fakegps.model.FavoriteModel;
import zalvoza.com.fakegps.service.ForegroundService;
import zalvoza.com.fakegps.shareprefrence.UserDetail;
import zalvoza.com.fakegps.utils.StaticUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Besides its own views, the fragment drives views owned by MainActivity: the top bar Start and
 * Stop labels, the settings image, the drawer layout and its expandable list. Every cast of
 * getActivity() to MainActivity assumes that host.
 */
public class HomeFragment extends Fragment implements
        OnMapReadyCallback, View.OnClickListener, AdapterView.OnItemClickListener, GoogleMap.OnMapLongClickListener,GoogleMap.OnMarkerDragListener {

    /**
     * Log tag built from the class's simple name.
     */
    public static final String TAG = HomeFragment.class.getSimpleName();
    /**
     * The test provider is registered under the GPS provider's name, so listeners asking for GPS
     * fixes get the fake position once it is set.
     */
    private static String mTestProvider = LocationManager.GPS_PROVIDER;
    private View rootView;
    private Dialog dialog;
    private GoogleMap map;
    private MockLocationProvider mockLocationProvider;
    private TextView txtChangeView, txtSearch,
            txtsettings, txtLat, txtLong, txtsettingsMock, txtNormalMap,
            txtSatelliteMap, txtTerrainMap, txtHybridMap, txtCoordinates, txtLocation, txtCancel, txtOK, txtShare, txtRateUs, txtAutoSuggesion;
    private LinearLayout llDelAndFev, llCordinate, llLocationa;
    private EditText edtLatitude, edtLongtitude, edtAddress;
    private TextInputLayout input_layout_latitude, input_layout_Longitude, input_layout_city_country;
    private View viewCordinateSmall, viewCordinateBig, viewLocationSmall, viewLocationBig;
    private ImageView imgSetting, imgdel, imgFeb;
    private DrawerLayout drawerLayout;
    /**
     * The top menu popup built by showMenu. The menu-item branches of onClick dismiss it before
     * acting.
     */
    PopupWindow popupWindow;
    private ExpandableListView expandableListView;
    private CustomExpandableListAdapter mExpandableListAdapter;
    private List<String> mExpandableListTitle;
    private Map<String, List<String>> mExpandableListData;
    private SupportMapFragment supportMapFragment;
    /**
     * Passed to the marker dialog, whose delete button shows it in a toast.
     */
    private int currentPosition = 0;
    /**
     * Camera target from the latest camera change. Start uses it as the fake position, so the spot
     * under the map centre is what gets faked.
     */
    private Double dragLantitude, dragLongtitude;
    List<String> mainScreen = new ArrayList<>();
    List<String> favouriteList = new ArrayList<>();
    List<String> historyList = new ArrayList<>();
    /**
     * Maps each history label shown in the drawer to its database row id. A later row with the
     * same label overwrites the earlier entry, so tapping either label opens the later row.
     */
    HashMap<String, Integer> mapWithHistoryTitle = new HashMap<>();
    /**
     * Maps each favorite title to its row id, with the same overwrite rule for duplicate titles as
     * the history map.
     */
    HashMap<String, Integer> mapWithFavList = new HashMap<>();
    private List<FavoriteModel> markerHistoryList = new ArrayList<>();
    AutoCompleteTextView autoSugAddress;
    /**
     * placeId is written by PlaceUrl from its first prediction and read by LatAndLong. pref_lat
     * and pref_lon receive LatAndLong's coordinates as strings.
     */
    private String placeId, pref_lat, pref_lon;
    /**
     * Filled by showHistoryLocation and showFavList. The marker dialog and saveInFav unbox the id
     * for the tapped marker.
     */
    HashMap<Marker, Integer> markerMap = new HashMap<>();
    /**
     * The marker for the fake position placed by setMockLocation. A long press on the map makes it
     * draggable.
     */
    private Marker marker;
    private UserDetail userDetail;
    /**
     * Registered for GPS updates while faking runs, and removed on Stop and in onDestroyView.
     */
    private MyLocationListener locationListener = new MyLocationListener();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is kept in a field and returned again on later calls, so setup runs
        // only the first time the view is created.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
            // Setup waits 500 ms, so onResume has already created supportMapFragment by the time
            // setRefrences attaches it.
            try {
                // With Delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The user may have left the screen within the delay.
                        if (getActivity() != null) {
                            initComponets();
                        }
                    }
                }, 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rootView;
    }

    /**
     * The order matters: setListeners needs the image views that setRefrences looks up.
     */
    private void initComponets() {
        getBundleData();
        setRefrences();
        setListeners();
    }

    /**
     * Asks the activity to show its full-screen ad 4 seconds after the map becomes ready.
     */
    private void showAdd() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The user may have left the screen within the 4 seconds.
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).fullScreenAdsShow();
                }

            }
        }, 4000);


    }

    private void getBundleData() {
        Log.e("Latitude..", "");
        Log.e("Logtitude..", "");
    }

    /**
     * The settings image sits in the activity's top bar, so its clicks also reach this fragment's
     * onClick.
     */
    private void setListeners() {
        ((MainActivity) getActivity()).imgSetting.setOnClickListener(this);
        imgdel.setOnClickListener(this);
        imgFeb.setOnClickListener(this);
    }

    /**
     * Looks up the delete and favorite images, resets the activity's top bar and routes the Start
     * and Stop clicks here. It then attaches the map fragment and builds the drawer groups.
     */
    private void setRefrences() {
        userDetail = UserDetail.getInstance(getActivity());
        llDelAndFev = (LinearLayout) rootView.findViewById(R.id.llDelAndFev);
        imgdel = (ImageView) rootView.findViewById(R.id.imgdel);
        imgFeb = (ImageView) rootView.findViewById(R.id.imgFeb);
        imgSetting = ((MainActivity) getActivity()).imgSetting;
        ((MainActivity) getActivity()).initTopbar(getResources().getString(R.string.app_name), true, false, true, true, true);
        ((MainActivity) getActivity()).txtStart.setOnClickListener(this);
        ((MainActivity) getActivity()).txtStop.setOnClickListener(this);
        ((MainActivity) getActivity()).txtStop.setSelected(false);
        // Attaching the fragment lets the getMapAsync call made in onResume deliver onMapReady.
        getChildFragmentManager().beginTransaction().replace(R.id.mapCantain, supportMapFragment).commit();
        expandableListView = ((MainActivity) getActivity()).mExpandableListView;
        drawerLayout = ((MainActivity) getActivity()).drawer_layout;
        prepareListData();
        addDrawerItems();
    }

//Drawer Start

    private void prepareListData() {
        // The three group titles map to the field lists mainScreen, favouriteList and historyList.
        // Refilling those lists and notifying the adapter updates the drawer without rebuilding
        // it.
        mExpandableListTitle = new ArrayList<>();
        mExpandableListData = new HashMap<>();
        mExpandableListTitle.add(getResources().getString(R.string.app_name));
        mExpandableListTitle.add(getResources().getString(R.string.favorites));
        mExpandableListTitle.add(getResources().getString(R.string.history));
        mExpandableListData.put(mExpandableListTitle.get(0), mainScreen);
        mExpandableListData.put(mExpandableListTitle.get(1), favouriteList);
        mExpandableListData.put(mExpandableListTitle.get(2), historyList);
    }

    /**
     * Expanding a group switches the map between plain, favorites and history views. Tapping a
     * child looks up its row id by label and moves the camera there.
     */
    private void addDrawerItems() {
        mExpandableListAdapter = new CustomExpandableListAdapter(getActivity(), mExpandableListTitle, mExpandableListData);
        expandableListView.setAdapter(mExpandableListAdapter);

        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // The position of the group left open, or -1 before any has been expanded. It keeps at
            // most one group open at a time.
            private int lastExpandedPosition = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapsing the previous group fires onGroupCollapse, which only closes the
                // drawer.
                if (lastExpandedPosition != -1 && groupPosition != lastExpandedPosition) {
                    expandableListView.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = groupPosition;
                Log.e("onGroupExpand:", "" + groupPosition);
                drawerLayout.closeDrawers();
                // Each case first clears every marker, so only the chosen set is drawn again.
                // Group 0 leaves the map empty apart from the title change.
                switch (groupPosition) {
                    case 0:
                        map.clear();
                        ((MainActivity) getActivity()).changeTitleName(getResources().getString(R.string.app_name));
                        break;
                    case 1:
                        map.clear();
                        ((MainActivity) getActivity()).changeTitleName(getResources().getString(R.string.favorites));
                        showFavList();

                        break;
                    case 2:
                        map.clear();
                        ((MainActivity) getActivity()).changeTitleName(getResources().getString(R.string.history));
                        showHistoryLocation();

                        break;
                }
            }
        });

        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {

                Log.e("onGroupCollapse:", "" + groupPosition);
                drawerLayout.closeDrawers();

            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                // The label is read from the list backing the tapped group. It works as the key
                // into mapWithFavList or mapWithHistoryTitle.
                String selectedItem = mExpandableListData.get(mExpandableListTitle.get(groupPosition)).get(childPosition);
                Log.e("click:", "" + childPosition);
                drawerLayout.closeDrawers();
                DatabaseHandler databaseHandler = new DatabaseHandler(getActivity());
                DatabaseHandlerFav databaseHandlerFav = new DatabaseHandlerFav(getActivity());
                switch (groupPosition) {
                    case 0:
                        break;
                    case 1:
                        // The label must be in the map, because unboxing a missing id throws. The
                        // lists and maps are filled together in showFavList and
                        // showHistoryLocation.
                        FavoriteModel favoriteModel = databaseHandlerFav.getOnReccordFromId(mapWithFavList.get(selectedItem));
                        zoomCamera(favoriteModel.getLatitute(), favoriteModel.getLongtitute());
                        break;
                    case 2:
                        Log.e("Selected string:", selectedItem);
                        Log.e("Selected Pos:", "" + childPosition);
                        Log.e("Binded Id:", "" + mapWithHistoryTitle.get(selectedItem));
                        FavoriteModel favoriteModel1 = databaseHandlerFav.getOnReccordFromId(mapWithHistoryTitle.get(selectedItem));
                        zoomCamera(favoriteModel1.getLatitute(), favoriteModel1.getLongtitute());
                        break;
                }

                // Returning false leaves the tap unconsumed, so the list's default child handling
                // still runs.
                return false;

            }
        });
    }

    /**
     * Centers the camera on the given point at zoom 0, the widest view, 100 ms later on the main
     * thread.
     */
    private void zoomCamera(final Double lat, final Double longt) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(lat, longt), 0));

            }
        }, 100);

    }

    /**
     * Registers the test provider, gives it a full fix at the given point and draws the
     * fake-position marker. The caller passes an accuracy of 500 metres.
     */
    private void setMockLocation(double latitude, double longitude, float accuracy, LocationManager lm) {

        // All requirement flags are false, with low power and fine accuracy. The platform only
        // accepts test providers while mock locations are allowed for this app, so callers check
        // isMockSettingsON first.
        lm.addTestProvider(mTestProvider, false, false, false, false, false, false, false, Criteria.POWER_LOW, Criteria.ACCURACY_FINE);
        Location newLocation = new Location(mTestProvider);
        newLocation.setLatitude(latitude);
        newLocation.setLongitude(longitude);
        newLocation.setAccuracy(accuracy);

        // setElapsedRealtimeNanos exists from API 17, which is the first level above JELLY_BEAN.
        // Newer platforms reject a location that lacks either the elapsed-realtime stamp or the
        // wall-clock time as incomplete.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN) {
            newLocation.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        }
        newLocation.setTime(System.currentTimeMillis());
        newLocation.setBearing(0);
        // The provider is enabled and marked available before its location is set, so listeners
        // see an active provider that already has a fix.
        lm.setTestProviderEnabled(mTestProvider, true);
        lm.setTestProviderStatus(mTestProvider, LocationProvider.AVAILABLE, null, System.currentTimeMillis());
        lm.setTestProviderLocation(mTestProvider, newLocation);

        map.clear();

        marker = map.addMarker(new MarkerOptions()
                .position(new LatLng(latitude, longitude)).title("Yor Current Fake loaction")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gps)));

        // The marker click listener skips the marker dialog for this exact title. That is why the
        // fake-position marker never opens the favorite/delete dialog.
        marker.setTitle("fake current location");


    }

    /**
     * Sets the fake position when mock locations are allowed, and otherwise opens the dialog that
     * points to system settings. With a location permission granted, it also subscribes
     * locationListener to GPS updates.
     */
    protected void createLocationRequest(Double lat, Double longt) {

        // The LocationManager is fetched anew on each call. The test provider and listener
        // registrations stay with the system service, not with this object.
        LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        if (StaticUtils.isMockSettingsON(getActivity())) {
            // mock locations are allowed, so set the fake location
            setMockLocation(lat, longt, 500, lm);
        } else {
            showDialog(getActivity());
        }

        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            // request location updates when moved more than 10 meters
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 100, 10, locationListener);

        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // A new map fragment is created and asked for the map on every resume. The delayed setup
        // attaches the one created at first resume.
        supportMapFragment = SupportMapFragment.newInstance();
        supportMapFragment.getMapAsync(this);
        ((MainActivity) getActivity()).addGoogleAnalticsCode();
    }

    private void getSharePreFranceData(UserDetail userDetail) {
        // A zero latitude or longitude counts as no saved spot. A spot exactly on the equator or
        // the prime meridian is therefore also skipped.
        if (userDetail.getLatitude() == 0 || userDetail.getLongtitude() == 0) {
            ((MainActivity) getActivity()).txtStop.setSelected(false);

        } else {
            ((MainActivity) getActivity()).txtStart.setSelected(true);
            map.clear();
            Log.e("Lat+Longt", userDetail.getLatitude() + "," + userDetail.getLongtitude());
            LatLng latLng = new LatLng(userDetail.getLatitude(), userDetail.getLongtitude());
            map.addMarker(new MarkerOptions().position(latLng)).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gps));
            // Zoom 8 frames roughly a region around the restored spot.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 8));


        }
    }

    @Override
    public void onDestroyView() {
        // Drops the GPS update subscription when the view goes away. The test provider itself
        // stays registered.
        super.onDestroyView();
        ((LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
    }

    /**
     * Factory used to create the fragment; it carries no arguments.
     */
    public static Fragment getInstane() {
        return new HomeFragment();
    }


    /**
     * Runs once the map is ready. It binds the coordinate labels, wires the camera, marker, click,
     * drag and long-press listeners, redraws the saved fake spot and schedules the ad.
     */
    @Override
    public void onMapReady(GoogleMap googlemap) {
        map = googlemap;

        txtLat = (TextView) rootView.findViewById(R.id.txtLat);
        txtLong = (TextView) rootView.findViewById(R.id.txtLong);

        map.getUiSettings().setZoomControlsEnabled(true);

        // Each camera move updates the fields Start reads and the two labels. The format keeps up
        // to four decimals, so 12.345678 shows as 12.3457 and -0.5 as -0.5.
        map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

                LatLng latLng = cameraPosition.target;
                dragLantitude = latLng.latitude;
                dragLongtitude = latLng.longitude;
                txtLat.setText("Latitude: " + new DecimalFormat("##.####").format(dragLantitude));
                txtLong.setText("Longitude: " + new DecimalFormat("##.####").format(dragLongtitude));
            }
        });

        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Markers without a title are ignored, and so is the fake-position marker. Every
                // other marker opens the favorite/edit/delete dialog.
                if (marker.getTitle() != null) {
                    if (!marker.getTitle().equalsIgnoreCase("fake current location")) {
                        showDelAndFevDialog(currentPosition, getActivity(), marker);
                    }
                }
                // Returning false keeps the map's default behavior, which centers the marker and
                // shows its info window.
                return false;
            }

        });

        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on empty map closes whichever dialog the shared field holds.
                if (dialog != null) {
                    dialog.cancel();
                }
            }
        });

        map.setOnMarkerDragListener(this);

        map.setOnMapLongClickListener(this);

        // Reads the coordinates saved by the last Start, so an active fake position reappears
        // after the screen is recreated.
        UserDetail userDetail = UserDetail.getInstance(getActivity());
        if (userDetail != null) {

            getSharePreFranceData(userDetail);
        }
        showAdd();

    }

    /**
     * Builds the marker dialog. A flat marker counts as a favorite and shows edit instead of
     * favorite. Delete removes the marker's row and redraws the history view.
     */
    private void showDelAndFevDialog(final int currentPosition, final Context context, final Marker marker) {


        dialog = new Dialog(context, android.R.style.Theme);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_del_fev);
        dialog.getWindow().setBackgroundDrawableResource(R.color.white_trance_hundred);


        ImageView imgdel, imgEdit, imgFeb;
        RelativeLayout relDelAndFev;

        imgdel = (ImageView) dialog.findViewById(R.id.imgdel);
        imgEdit = (ImageView) dialog.findViewById(R.id.imgEdit);
        imgFeb = (ImageView) dialog.findViewById(R.id.imgFeb);
        relDelAndFev = (RelativeLayout) dialog.findViewById(R.id.relDelAndFev);

        // Unboxes the row id linked to this marker. markerMap only holds markers drawn by
        // showHistoryLocation or showFavList.
        int id = markerMap.get(marker);
        Log.e("id_hash_map", "" + id);

        // The flat flag doubles as the favorite mark: saveInFav and both list builders set it on
        // favorite markers.
        if (marker.isFlat()) {
            imgFeb.setVisibility(View.GONE);
            imgEdit.setVisibility(View.VISIBLE);
        } else {
            imgFeb.setVisibility(View.VISIBLE);
            imgEdit.setVisibility(View.GONE);
        }

        imgdel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

                Toast.makeText(context, "pos:" + currentPosition, Toast.LENGTH_LONG).show();

                // Deletes the row linked to the tapped marker, then rebuilds markers and the
                // history list from the remaining rows.
                DatabaseHandlerFav databaseHandler = new DatabaseHandlerFav(getActivity());
                FavoriteModel favoriteModel = databaseHandler.getOnReccordFromId(markerMap.get(marker));
                databaseHandler.deleteFavoriteModel(favoriteModel);

                showHistoryLocation();
            }
        });
        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Edit and favorite open the same form, prefilled from the row.
                saveInFav(currentPosition, marker, true);
            }
        });
        imgFeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                saveInFav(currentPosition, marker, false);
            }
        });

        relDelAndFev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();

    }

    /**
     * One handler serves the top bar, the popup menu and the dialogs. Each case assumes the popup
     * or dialog that owns the view is the one held in popupWindow or dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtCancel:
                dialog.dismiss();
                Toast.makeText(getContext(), "Click on Cancel", Toast.LENGTH_LONG).show();
                break;
            case R.id.txtOK:
                clickOnSearchOk();
                break;

            case R.id.txtNormalMap:
                dialog.dismiss();
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                break;
            case R.id.txtSatelliteMap:
                dialog.dismiss();
                map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                break;
            case R.id.txtTerrainMap:
                dialog.dismiss();
                map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                break;
            case R.id.txtHybridMap:
                dialog.dismiss();
                map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                break;
            case R.id.imgdel:
                clickOnDelete();
                break;
            // Opens the system settings screen from the mock-location dialog, where the user can
            // allow mock locations.
            case R.id.txtsettingsMock:
                dialog.dismiss();
                Intent settings = new Intent(Settings.ACTION_SETTINGS);
                startActivityForResult(settings, 1);
                break;

            case R.id.llCordinate:
                selectAndUnSelect(llCordinate);
                break;
            case R.id.llLocationa:
                selectAndUnSelect(llLocationa);
                break;
            case R.id.txtStart:
                clickOntxtStartAndStop(v);
                break;
            case R.id.txtStop:
                clickOntxtStartAndStop(v);
                break;

            // Opens the top menu popup anchored at the top right.
            case R.id.imgSetting:
                clickOnimgSetting();
                break;
            case R.id.txtChangeView:
                popupWindow.dismiss();
                showMapChangeView(getActivity());

                break;
            case R.id.txtSearch:
                popupWindow.dismiss();
                showSearchDialog(getActivity());


                break;
            // The menu's settings entry opens the system settings screen, as the mock dialog
            // button does.
            case R.id.txtsettings:

                popupWindow.dismiss();
                Intent settingsform = new Intent(Settings.ACTION_SETTINGS);
                startActivityForResult(settingsform, 0);
                break;
            case R.id.txtShare:
                clickOnShareApp();
                break;
            case R.id.txtRateUs:
                clickOnRateUs();
                break;

            case R.id.txtAutoSuggesion:

                popupWindow.dismiss();
                showAutoSuggesionDialog(getActivity());

                break;
        }
    }

    /**
     * Shares plain text holding a store listing link built from this app's package name, through a
     * chooser.
     */
    private void clickOnShareApp() {
        popupWindow.dismiss();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        share.putExtra(Intent.EXTRA_SUBJECT, "Fake Gps");
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());

        startActivity(Intent.createChooser(share, "Share with friend and others"));
    }

    private void clickOnRateUs() {
        popupWindow.dismiss();
        // The market URI needs an app that handles it. Without one, startActivity throws and the
        // catch block swallows the error.
        try {
            Intent rateIntent =
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + getActivity().getPackageName()));
            startActivity(rateIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void clickontxtFullScreenAd() {
        ((MainActivity) getActivity()).showToast(getActivity(), "Show full Screen Add.");
    }

    private void clickOnDelete() {

    }


    /**
     * Opens a form prefilled with the marker's row. OK stores the trimmed title and description
     * and sets status to "yes", which turns the history row into a favorite, then restyles the
     * marker.
     */
    private void saveInFav(final int currentPosition, final Marker marker, boolean isEdit) {
        final DatabaseHandlerFav databaseHandlerFav = new DatabaseHandlerFav(getActivity());
        // The row must exist, because its title and description prefill the form.
        final FavoriteModel favoriteModel = databaseHandlerFav.getOnReccordFromId(markerMap.get(marker));
        dialog = new Dialog(getActivity(), android.R.style.Theme);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_fev);
        dialog.getWindow().setBackgroundDrawableResource(R.color.white_trance_hundred);
        final EditText edtTitle = (EditText) dialog.findViewById(R.id.edtTitle);
        final EditText edtDiscription = (EditText) dialog.findViewById(R.id.edtDiscription);
        edtTitle.setText(favoriteModel.getTitle());
        edtDiscription.setText(favoriteModel.getDescription());

        txtCancel = (TextView) dialog.findViewById(R.id.txtCancel);
        txtOK = (TextView) dialog.findViewById(R.id.txtOK);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        txtOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                favoriteModel.setTitle(edtTitle.getText().toString().trim());
                favoriteModel.setDescription(edtDiscription.getText().toString().trim());
                // A non-empty status is what showFavList and showHistoryLocation test to treat a
                // row as a favorite.
                favoriteModel.setStatus("yes");

                databaseHandlerFav.updateFavoriteModel(favoriteModel);
                // The icon and flat flag are set directly on the live marker, so the map updates
                // without a redraw. The next tap then shows edit instead of favorite.
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker));
                marker.setFlat(true);
                dialog.cancel();

            }
        });


        dialog.show();
    }

    private void clickOnSearchOk() {


        // Which mode is active depends on the input layouts that selectAndUnSelect made visible.
        // This method reads fields bound by showSearchDialog, so that dialog must have been shown
        // first.
        if (input_layout_latitude.getVisibility() == View.VISIBLE &&
                input_layout_Longitude.getVisibility() == View.VISIBLE) {
            if (edtLatitude.getText().toString().trim().isEmpty()) {
                Toast.makeText(getActivity(), "Please Enter Latitude.", Toast.LENGTH_LONG).show();
            } else if (edtLongtitude.getText().toString().trim().isEmpty()) {
                Toast.makeText(getActivity(), "Please Enter Longtitude.", Toast.LENGTH_LONG).show();
            } else {

                // parseDouble throws NumberFormatException on text that is not a number, such as
                // "12,5"; the dialog then stays open. LatLng clamps latitude to the range -90 to 90
                // and wraps longitude into -180 to 180.
                try {
                    Double lat = Double.parseDouble(edtLatitude.getText().toString().trim());
                    Double longt = Double.parseDouble(edtLongtitude.getText().toString().trim());

                    dialog.dismiss();
                    searchByLatAndLong(lat, longt);
                } catch (NumberFormatException e) {
                    Toast.makeText(getActivity(), "Please Enter numbers.", Toast.LENGTH_LONG).show();
                }


            }
        } else if (input_layout_city_country.getVisibility() == View.VISIBLE) {


            // In address mode, blank input keeps the dialog open. Otherwise the dialog closes and
            // the text goes to the geocoder.
            Toast.makeText(getActivity(), "Address:" + edtAddress.getText().toString(), Toast.LENGTH_LONG).show();

            if (edtAddress.getText().toString().trim().isEmpty()) {
                Toast.makeText(getActivity(), "Please Enter name", Toast.LENGTH_LONG).show();
            } else {
                dialog.dismiss();
                searchByCityOrCountry(edtAddress.getText().toString().trim());
            }
        } else {
            Toast.makeText(getActivity(), "nothing visible:", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Jumps to zoom 12 on the point, then animates out to zoom 10 over 200 ms.
     */
    private void searchByLatAndLong(Double lat, Double longt) {

        LatLng user = new LatLng(lat, longt);

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                user, 12));

        map.animateCamera(CameraUpdateFactory.zoomTo(10), 200, null);
    }

    private void searchByCityOrCountry(String name) {

        // Geocoder uses the device's default locale for name lookup.
        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());

        try {
            List<Address> addresses = geocoder.getFromLocationName(name, 5); // 5 is the maximum number of results returned
            // Only the first match is used. An empty result list leaves the camera where it was,
            // with no message.
            if (addresses.size() > 0) {
                Double lat = addresses.get(0).getLatitude();
                Double lon = addresses.get(0).getLongitude();

                Log.d("lat-long", lat + "......." + lon);

                LatLng user = new LatLng(lat, lon);

                map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        user, 12));

                map.animateCamera(CameraUpdateFactory.zoomTo(10), 200, null);
            }
        } catch (IOException e) {
            // An IOException here means the platform geocoder could not answer, so the user gets a
            // toast.
            e.printStackTrace();
            Toast.makeText(getActivity(), "Search is not available now.", Toast.LENGTH_LONG).show();
        }


    }

    private void clickOnimgSetting() {
        showMenu(getActivity(), null);
    }

    /**
     * Exactly one of the two tabs ends selected. Coordinates shows the latitude and longitude
     * inputs; Location shows the city/country input. The matching underline views switch between
     * small and big.
     */
    private void selectAndUnSelect(LinearLayout linearLayout) {

        llLocationa.setSelected(false);
        llCordinate.setSelected(false);
        linearLayout.setSelected(true);

        if (llCordinate.isSelected()) {
            viewCordinateSmall.setVisibility(View.GONE);
            viewLocationBig.setVisibility(View.GONE);
            viewCordinateBig.setVisibility(View.VISIBLE);
            viewLocationSmall.setVisibility(View.VISIBLE);
            input_layout_latitude.setVisibility(View.VISIBLE);
            input_layout_Longitude.setVisibility(View.VISIBLE);
            input_layout_city_country.setVisibility(View.GONE);
        }

        if (llLocationa.isSelected()) {
            viewLocationSmall.setVisibility(View.GONE);
            viewCordinateBig.setVisibility(View.GONE);
            viewCordinateSmall.setVisibility(View.VISIBLE);
            viewLocationBig.setVisibility(View.VISIBLE);
            input_layout_latitude.setVisibility(View.GONE);
            input_layout_Longitude.setVisibility(View.GONE);
            input_layout_city_country.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Selects whichever of Start or Stop was tapped and acts on it. Start needs mock locations
     * allowed; if they are not, Start is deselected and nothing else happens.
     */
    private void clickOntxtStartAndStop(View v) {
        TextView txtStartAndStop = (TextView) v;

        ((MainActivity) getActivity()).txtStart.setSelected(false);
        ((MainActivity) getActivity()).txtStop.setSelected(false);

        // Both are cleared first, so the tapped label is the only selected one and the checks
        // below pick its branch.
        txtStartAndStop.setSelected(true);


        if (((MainActivity) getActivity()).txtStart.isSelected()) {

            createLocationRequest(dragLantitude, dragLongtitude);
            if (!StaticUtils.isMockSettingsON(getActivity())) {
                // Only the settings dialog shows: faking has not begun.
                ((MainActivity) getActivity()).txtStart.setSelected(false);
                return;
            }

            // Persists the faked spot. getSharePreFranceData reads it back on the next onMapReady.
            userDetail.setLatitutde(dragLantitude);
            userDetail.setLongtitude(dragLongtitude);
            // The service is started with a custom start action. Stop later sends the matching
            // stop action to the same service.
            Intent startIntent = new Intent(getActivity(), ForegroundService.class);
            startIntent.setAction("com.zalvoza.fakegpe.startforeground");
            getActivity().startService(startIntent);


            DatabaseHandlerFav databaseHandler = new DatabaseHandlerFav(getActivity());

            // Save the started location in the history
            Log.e("Insert: ", "Inserting ..");
            // Empty title, description and status make this a history row, not a favorite. Each
            // Start adds one row, including repeats of the same spot.
            databaseHandler.addFavoriteModel(new FavoriteModel(dragLantitude, dragLongtitude, "", "", ""));


            ((MainActivity) getActivity()).txtStart.setEnabled(false);
            ((MainActivity) getActivity()).txtStop.setEnabled(true);
        } else if (((MainActivity) getActivity()).txtStop.isSelected()) {

            // Stopping sends the stop action, swaps which button is enabled, drops the GPS
            // subscription and clears all markers.
            Intent stopIntent = new Intent(getActivity(), ForegroundService.class);
            stopIntent.setAction("com.zalvoza.fakegpe.stopforeground");
            getActivity().startService(stopIntent);


            ((MainActivity) getActivity()).txtStart.setEnabled(true);
            ((MainActivity) getActivity()).txtStop.setEnabled(false);
            ((LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
            map.clear();
        } else {
            Toast.makeText(getActivity(), "Nothing is selected.", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Closes the activity's drawer on any item tap. No position has further handling.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((MainActivity) getActivity()).drawer_layout.closeDrawers();
        switch (position) {
            case 0:

                break;
            case 1:

                break;
        }

    }

    /**
     * Rebuilds the history view from every row. Each row gets a marker and a drawer label: its
     * title, or "location" plus its id when untitled. Favorites also get the favorite icon and
     * flat flag. The map and history list are cleared first; an empty table leaves both empty.
     */
    public void showHistoryLocation() {
        DatabaseHandlerFav databaseHandler = new DatabaseHandlerFav(getActivity());
        List<FavoriteModel> favoriteModels = databaseHandler.getAllFavoriteModels();
        Log.e("Records:=>", "" + favoriteModels.size());
        historyList.clear();
        map.clear();
        // The camera moves to each row at zoom 2, so it ends on the last row returned.
        for (FavoriteModel favoriteModel : favoriteModels) {
            String log = "Id: " + favoriteModel.getId() + " ,Latitude: " + favoriteModel.getLatitute() + ",Logtitude: " + favoriteModel.getLongtitute();


            Log.e("Records: ", log);

            Marker marker = map.addMarker(new MarkerOptions().position(new LatLng(favoriteModel.getLatitute(), favoriteModel.getLongtitute())));


            // Title and status are compared with equalsIgnoreCase on the stored value, so rows
            // must hold non-null strings. Start inserts empty strings for this reason.
            if(favoriteModel.getTitle().equalsIgnoreCase("")){

                marker.setTitle("Loaction" + favoriteModel.getId());
                marker.setSnippet(favoriteModel.getDescription());
                // The drawer label and its mapWithHistoryTitle key are the same string, which the
                // child click listener relies on to find the id.
                historyList.add("location" + favoriteModel.getId());
                mapWithHistoryTitle.put("location" + favoriteModel.getId(), favoriteModel.getId());

            }else {
                marker.setTitle(favoriteModel.getTitle());
                marker.setSnippet(favoriteModel.getDescription());
                historyList.add(favoriteModel.getTitle());
                mapWithHistoryTitle.put(favoriteModel.getTitle(), favoriteModel.getId());
            }

            // Any non-empty status marks a favorite. saveInFav writes "yes".
            if (!favoriteModel.getStatus().equalsIgnoreCase("")) {

                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker));
                marker.setFlat(true);
            }


            map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(favoriteModel.getLatitute(), favoriteModel.getLongtitute()), 2));

            markerHistoryList.add(favoriteModel);
            // Lets a tap on this marker find its row in the marker dialog and in saveInFav.
            markerMap.put(marker, favoriteModel.getId());
        }
        mExpandableListData.put(mExpandableListTitle.get(2), historyList);
        mExpandableListAdapter.notifyDataSetChanged();

    }

    /**
     * Draws only rows with a non-empty status and lists their titles in the favorites group. It
     * clears the map and the list first, like the history view.
     */
    private void showFavList() {

        DatabaseHandlerFav databaseHandlerFav = new DatabaseHandlerFav(getActivity());
        List<FavoriteModel> favoriteModels = databaseHandlerFav.getAllFavoriteModels();
        favouriteList.clear();
        map.clear();
        Log.e("FavList:", "---------------");
        for (FavoriteModel favoriteModel : favoriteModels) {
            if (!favoriteModel.getStatus().equalsIgnoreCase("")) {
                Marker marker = map.addMarker(new MarkerOptions().position(new LatLng(favoriteModel.getLatitute(), favoriteModel.getLongtitute())));
                marker.setTitle(favoriteModel.getTitle());
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker));
                marker.setSnippet(favoriteModel.getDescription());
                marker.setFlat(true);
                markerMap.put(marker, favoriteModel.getId());
                favouriteList.add(favoriteModel.getTitle());
                // Favorite titles are the keys used by the child click listener. A blank title is
                // stored like any other.
                mapWithFavList.put(favoriteModel.getTitle(), favoriteModel.getId());
            }
        }

        // Puts the refreshed list back under the favorites title and tells the adapter to redraw
        // the drawer.
        mExpandableListData.put(mExpandableListTitle.get(1), favouriteList);
        mExpandableListAdapter.notifyDataSetChanged();


    }

    /**
     * Shows a toast with the list size, or one saying there are no favorites when the list is
     * empty.
     */
    private void showNewFavList(ArrayList<FavoriteModel> favMarkerList) {
        if (favMarkerList.size() > 0) {

            Toast.makeText(getActivity(), "Size:" + favMarkerList.size(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getActivity(), "No Fav List", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A long press anywhere on the map makes the fake-position marker draggable, if one has been
     * placed.
     */
    @Override
    public void onMapLongClick(LatLng latLng) {
        if (marker != null) {
            marker.setDraggable(true);
        }

    }

    /**
     * Drag callbacks take no action, so a dragged marker does not change the faked position.
     */
    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {

    }


// All Dilaog Used Method

    private void showMenu(Context context, View.OnClickListener onClickListener) {

        // Inflates the top menu into a popup and routes all six entries to onClick, which
        // dismisses the popup before acting.
        LayoutInflater layoutInflater
                = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popupView = layoutInflater.inflate(R.layout.top_menu, null, false);

        txtChangeView = (TextView) popupView.findViewById(R.id.txtChangeView);
        txtSearch = (TextView) popupView.findViewById(R.id.txtSearch);
        txtsettings = (TextView) popupView.findViewById(R.id.txtsettings);
        txtShare = (TextView) popupView.findViewById(R.id.txtShare);
        txtRateUs = (TextView) popupView.findViewById(R.id.txtRateUs);
        txtAutoSuggesion = (TextView) popupView.findViewById(R.id.txtAutoSuggesion);


        // The popup sizes itself to its content.
        popupWindow = new PopupWindow(
                popupView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Closes the popup window when touch outside.
        popupWindow.setOutsideTouchable(true);
        // A focusable popup takes key events, so Back dismisses it. A non-null background is what
        // lets outside touches dismiss it on older platform releases.
        popupWindow.setFocusable(true);
        // Removes default background.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        // Placed at the top right of the window, 30 px from the right edge and 100 px from the
        // top.
        popupWindow.showAtLocation(popupView,
                Gravity.RIGHT | Gravity.TOP, 30, 100);

        txtChangeView.setOnClickListener(this);
        txtSearch.setOnClickListener(this);
        txtsettings.setOnClickListener(this);
        txtShare.setOnClickListener(this);
        txtRateUs.setOnClickListener(this);
        txtAutoSuggesion.setOnClickListener(this);

    }

    /**
     * Offers the four map types. Each choice goes through onClick, which dismisses this dialog and
     * sets the type.
     */
    private void showMapChangeView(Context context) {

        dialog = new Dialog(context, android.R.style.Theme);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_change_mapview);
        dialog.getWindow().setBackgroundDrawableResource(R.color.white_trance_hundred);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;


        txtNormalMap = (TextView) dialog.findViewById(R.id.txtNormalMap);
        txtSatelliteMap = (TextView) dialog.findViewById(R.id.txtSatelliteMap);
        txtTerrainMap = (TextView) dialog.findViewById(R.id.txtTerrainMap);
        txtHybridMap = (TextView) dialog.findViewById(R.id.txtHybridMap);

        // These click targets make onClick assume the shared dialog field holds this dialog when
        // it dismisses it.
        txtNormalMap.setOnClickListener(this);
        txtSatelliteMap.setOnClickListener(this);
        txtTerrainMap.setOnClickListener(this);
        txtHybridMap.setOnClickListener(this);

        dialog.show();
    }

    /**
     * Shown when mock locations are not allowed. It cannot be cancelled with Back or an outside
     * tap; its button leads to system settings through onClick.
     */
    public void showDialog(final Context context) {
        dialog = new Dialog(context, android.R.style.Theme);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_mock_location);
        dialog.getWindow().setBackgroundDrawableResource(R.color.white_trance_hundred);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        txtsettingsMock = (TextView) dialog.findViewById(R.id.txtsettingsMock);

        // The settings button is the way out, since the dialog is not cancelable.
        txtsettingsMock.setOnClickListener(this);
        dialog.show();


    }

    /**
     * Full-screen dialog whose text field suggests places as the user types. OK geocodes the typed
     * text, not a selected prediction's place id.
     */
    private void showAutoSuggesionDialog(Context context) {

        dialog = new Dialog(context, R.style.Popup_Dialog);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_auto_suggession_search);
        dialog.getWindow().setBackgroundDrawableResource(R.color.white_trance_hundred);
        autoSugAddress = (AutoCompleteTextView) dialog.findViewById(R.id.autoSugAddress);

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        autoSugAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("Change Text:", s.toString().trim());

                // Every keystroke starts a new PlaceUrl task. Tasks started with execute() run one
                // after another, and each result replaces the adapter.
                new PlaceUrl().execute(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        txtOK = (TextView) dialog.findViewById(R.id.txtOK);
        txtCancel = (TextView) dialog.findViewById(R.id.txtCancel);
        txtOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                String address = autoSugAddress.getText().toString().trim();
                // Searches with whatever text is in the field, through the same geocoder path as
                // the search dialog.
                searchByCityOrCountry(address);
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Binds the search dialog's tabs, inputs and buttons into fields, which clickOnSearchOk and
     * selectAndUnSelect read later.
     */
    private void showSearchDialog(Context context) {


        dialog = new Dialog(context, android.R.style.Theme);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search);
        dialog.getWindow().setBackgroundDrawableResource(R.color.white_trance_hundred);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        txtCoordinates = (TextView) dialog.findViewById(R.id.txtCoordinates);
        txtLocation = (TextView) dialog.findViewById(R.id.txtLocation);
        llCordinate = (LinearLayout) dialog.findViewById(R.id.llCordinate);
        llLocationa = (LinearLayout) dialog.findViewById(R.id.llLocationa);

        viewCordinateSmall = dialog.findViewById(R.id.viewCordinateSmall);
        viewCordinateBig = dialog.findViewById(R.id.viewCordinateBig);
        viewLocationBig = dialog.findViewById(R.id.viewLocationBig);
        viewLocationSmall = dialog.findViewById(R.id.viewLocationSmall);

        input_layout_latitude = (TextInputLayout) dialog.findViewById(R.id.input_layout_latitude);
        input_layout_Longitude = (TextInputLayout) dialog.findViewById(R.id.input_layout_Longitude);
        input_layout_city_country = (TextInputLayout) dialog.findViewById(R.id.input_layout_city_country);

        edtLatitude = (EditText) dialog.findViewById(R.id.edtLatitude);
        edtLongtitude = (EditText) dialog.findViewById(R.id.edtLongtitude);
        edtAddress = (EditText) dialog.findViewById(R.id.edtAddress);

        txtOK = (TextView) dialog.findViewById(R.id.txtOK);
        txtCancel = (TextView) dialog.findViewById(R.id.txtCancel);

        // Tab taps and OK/Cancel all go through onClick, which checks the shared dialog and these
        // fields.
        llCordinate.setOnClickListener(this);
        llLocationa.setOnClickListener(this);
        txtOK.setOnClickListener(this);
        txtCancel.setOnClickListener(this);

        dialog.show();
    }

    /**
     * Fetches place predictions for the typed text off the main thread, then hands their
     * descriptions to the autocomplete field.
     */
    public class PlaceUrl extends AsyncTask<String, String, String> {
        /**
         * Sent as the location bias of the query. No shown code changes them from 0.
         */
        private double currentLat = 0, currentLong = 0;
        private URL newurl;
        private ArrayList<String> resultList;

        @Override
        protected String doInBackground(String... params) {
            // Stays empty if encoding fails, so the request is sent with an empty input.
            String input = "";
            try {
                // Encodes the text for use in a query string; for example a space becomes "+".
                input = URLEncoder.encode(params[0], "utf-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            // Creating service handler class instance
            ServiceHandler sh = new ServiceHandler();

            // Making a request to url and getting response
            try {
                newurl = new URL(getString(R.string.places_api_url) + "autocomplete/json?sensor=true&radius=50000.000000&input=" + input + "&location=" + currentLat + "%2C" + currentLat + "&key=YOUR_PLACES_API_KEY");
                Log.d("URL:-->", newurl.toString());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            // The second argument is passed through to ServiceHandler unchanged. A null response
            // skips parsing and leaves resultList null.
            String jsonStr = sh.makeServiceCall(newurl.toString(), 2);
            if (jsonStr != null) {
                try {
                    JSONObject json = new JSONObject(jsonStr);


                    JSONArray predsJsonArray = json.getJSONArray("predictions");

                    // One description is added for each prediction in the response.
                    resultList = new ArrayList<String>(predsJsonArray.length());
                    for (int i = 0; i < predsJsonArray.length(); i++) {

                        resultList.add(predsJsonArray.getJSONObject(i).getString("description"));

                    }

                    // The first prediction's id is saved for LatAndLong. With zero predictions
                    // this lookup throws, but resultList is already an empty list when that
                    // happens, and the catch below swallows the error.
                    placeId = predsJsonArray.getJSONObject(0).getString("place_id");

                } catch (Exception e) {
                }
            }


            // The result is returned through the resultList field, not the task's return value.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Runs on the main thread and swaps in a new adapter built from this task's list.
            GoogleResponseAdpater googleResponseAdpater = new GoogleResponseAdpater(getActivity(), android.R.layout.simple_dropdown_item_1line,
                    resultList);
            autoSugAddress.setAdapter(googleResponseAdpater);
        }
    }

    /**
     * Looks up details for the place id saved by PlaceUrl and stores the coordinates of
     * result.geometry.location as strings.
     */
    public class LatAndLong extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            // Creating service handler class instance
            ServiceHandler sh = new ServiceHandler();

            // Uses whatever placeId the latest finished PlaceUrl left.
            String url = getString(R.string.places_api_url) + "details/json?placeid=" + placeId + "&key=YOUR_PLACES_API_KEY";

            // Making a request to url and getting response
            Log.d("LatLOng:-->", url);
            String jsonStr = sh.makeServiceCall(url, 2);

            if (jsonStr != null) {
                try {

                    JSONObject json = new JSONObject(jsonStr);

                    JSONObject geometryObject = json.getJSONObject("result").getJSONObject("geometry");
                    JSONObject location = geometryObject.getJSONObject("location");

                    // The coordinates are kept as text in fields; nothing here moves the map.
                    pref_lat = location.getString("lat");
                    pref_lon = location.getString("lng");
                    Log.e("Lat:-->", pref_lat + pref_lon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return null;
        }
    }

    /**
     * Receives the GPS updates requested in createLocationRequest. All its callbacks leave state
     * unchanged.
     */
    class MyLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location loc) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

    }
}
