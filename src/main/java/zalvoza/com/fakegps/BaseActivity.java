/*
 * Base activity for the app's screens: it sets up a full-screen interstitial ad, looks up the
 * shared top-bar views, and offers helpers for the title, toasts, analytics, animated starts and
 * fragment swaps. onCreate runs initComponets before a subclass has called setContentView, so the
 * view lookups can come back null at that point. For that reason initTopbar and changeTitleName
 * look the views up again before using them. The top-bar views live in static fields, so every
 * instance reads and overwrites the same references.
 */
package zalvoza.com.fakegps;

import zalvoza.com.fakegps.application.AnalyticsApplication;
import zalvoza.com.fakegps.currentlocation.GPSTracker;
import zalvoza.com.fakegps.shareprefrence.UserDetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class BaseActivity extends AppCompatActivity {

    /**
     * Static, so each initTopview call in any activity replaces these with views from that
     * activity's current layout.
     */
    public static TextView txtTitle, txtStop, txtStart;
    public static ImageView imgSetting, imgMenu, imgBack;
    private Tracker mTracker;
    private InterstitialAd mInterstitialAd;
    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from ad setup or view lookup is caught and dropped, so the activity still
        // finishes creating.
        try {
            initComponets();
        } catch (Exception e) {

        }
    }
    private void initInterstitialAd(){
        mInterstitialAd = new InterstitialAd(BaseActivity.this);
        // The ad unit id comes from the full_screen_id string resource, and the first load starts
        // right away.
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.full_screen_id));
        requestNewInterstitial();

    }
    /**
     * Reads the fix from a new GPSTracker, stores it through UserDetail, then logs the stored
     * values read back from UserDetail.
     */
    public void getCurrentLatAndLong(){
        GPSTracker gpsTracker = new GPSTracker(BaseActivity.this);
        UserDetail ud = new UserDetail(BaseActivity.this);
        ud.setCurrentLatitude(gpsTracker.getLatitude());
        ud.setCurrenLontitude(gpsTracker.getLongitude());
        Log.e("Latitude:", "" + ud.getCurrentLatitude());
        Log.e("Longtitude:", "" + ud.getCurrentLongtitude());
    }
    private void requestNewInterstitial() {
        // Builds a fresh request on each call; loadAd works asynchronously, and isLoaded in
        // fullScreenAdsShow reports whether it has finished.
        adRequest= new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

    }
    public void fullScreenAdsShow(){

        // The interstitial exists only after initInterstitialAd has run. If the ad has not finished
        // loading, nothing is shown and the call just logs.
        if (mInterstitialAd != null) {
            try {
                // A new listener is set on every call and replaces the one set before.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // The shown ad is used up, so another request starts and a later call has
                        // an ad ready.
                        requestNewInterstitial();
                    }
                });
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.e("Soming worng in Full", "");

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    private void initComponets() {
        initInterstitialAd();
        initTopview();

    }

    /**
     * Reruns initComponets, which also creates a new interstitial and starts another load, so
     * txtTitle points at the current layout; setText throws NullPointerException if that layout
     * has no txtTitle.
     */
    public void changeTitleName(String titleName) {
        initComponets();
        txtTitle.setText(titleName);
    }
    public void addGoogleAnalticsCode(){
        // Obtain the shared Tracker instance.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        // The cast throws ClassCastException unless the manifest's application class is
        // AnalyticsApplication; each call sends one screen-view hit.
        mTracker = application.getDefaultTracker();

        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void showToast(Context context, String message) {
        // The text gets a prefix, so showToast(ctx, "Saved") shows "Message:Saved".
        Toast.makeText(context, "Message:" + message, Toast.LENGTH_LONG).show();
    }

    public void startActivityWithAnimation(Intent intent) {
        startActivity(intent);

        // overridePendingTransition must come right after startActivity so the slide animations
        // apply to that transition.
        overridePendingTransition(R.anim.slide_in,
                R.anim.slide_out);
    }

    /**
     * Refreshes the view references, hides all six views, then shows the title and each flagged
     * view; for example ("Map", true, false, false, false, true) shows title "Map", the menu icon
     * and the settings icon.
     */
    public void initTopbar(String title, boolean needMenu, boolean needBack, boolean needtxtStart, boolean needtxtStop, boolean needimgSetting) {
        initTopview();
        hideAllViewFromTopBar();
        if (txtTitle != null) {
            txtTitle.setVisibility(View.VISIBLE);
            txtTitle.setText(title);

        }
        if (needMenu) {

            imgMenu.setVisibility(View.VISIBLE);
        }
        if (needBack) {
            imgBack.setVisibility(View.VISIBLE);
        }
        if (needtxtStart) {
            txtStart.setVisibility(View.VISIBLE);
        }
        if (needtxtStop) {
            txtStop.setVisibility(View.VISIBLE);
        }
        if (needimgSetting) {
            imgSetting.setVisibility(View.VISIBLE);
        }


    }

    private void initTopview() {

        imgMenu = (ImageView) findViewById(R.id.imgMenu);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        imgSetting = (ImageView) findViewById(R.id.imgSetting);
        txtStart = (TextView) findViewById(R.id.txtStart);
        txtStop = (TextView) findViewById(R.id.txtStop);
        txtTitle = (TextView) findViewById(R.id.txtTitle);


    }

    private void hideAllViewFromTopBar() {
        // No null checks here, so the current layout must contain all six top-bar ids.
        txtTitle.setVisibility(View.GONE);
        imgMenu.setVisibility(View.GONE);
        imgBack.setVisibility(View.GONE);
        imgSetting.setVisibility(View.GONE);
        txtStart.setVisibility(View.GONE);
        txtStop.setVisibility(View.GONE);
    }


    /**
     * Forwards with clearStack set to false.
     */
    public void replaceFragment(Fragment fragment, String tag, boolean needToAddBackStack, boolean needAniamtion) {
        replaceFragment(fragment, tag, needToAddBackStack, needAniamtion, false);
    }
  /**
   * Forwards with reverseAnimation set to false.
   */
  public void replaceFragment(Fragment fragment, String tag, boolean needToAddBackStack, boolean needAniamtion,boolean clearStack) {
        replaceFragment(fragment, tag, needToAddBackStack, needAniamtion, false,clearStack);
    }

    /**
     * method for replacing  fragment to Frame
     *
     * @param fragment
     * @param tag
     * @param needToAddBackStack
     */
    public void replaceFragment(Fragment fragment, String tag, boolean needToAddBackStack, boolean needAniamtion, boolean reverseAnimation,boolean clearStack) {
        // With clearStack set and a non-empty back stack, popBackStackImmediate with a null name
        // and the inclusive flag pops every entry before the new transaction commits.
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        /** Clear the whole back stack when requested */
        if (fm.getBackStackEntryCount() > 0 &&clearStack)
            fm.popBackStackImmediate (null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // clearStack takes priority, so with needToAddBackStack and clearStack both true the stack
        // is emptied and no entry is added.
        if (needToAddBackStack && !clearStack) {
            // commitAllowingStateLoss lets this run after state is saved, but the change can be
            // lost if the activity is later restored.
            ft.replace(R.id.frameMain, fragment).addToBackStack(tag).commitAllowingStateLoss();
        } else {
            ft.replace(R.id.frameMain, fragment).commitAllowingStateLoss();
        }

    }
}
