/*
 * Sets up the main screen. It inflates the layout and binds the drawer and its expandable list
 * into public fields, which BaseActivityTest and DrawerTest read. It wires the menu image to slide
 * the drawer in from the start edge. Then it records the current location and shows HomeFragment.
 */
package zalvoza.com.fakegps;

import zalvoza.com.fakegps.fragment.HomeFragment;

import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * Hosts the top bar, the drawer with its expandable list, and HomeFragment in frameMain.
 */
public class MainActivity extends BaseActivity {

    public DrawerLayout drawer_layout;
    public ExpandableListView mExpandableListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mExpandableListView = (ExpandableListView) findViewById(R.id.mExpandableListView);
        findViewById(R.id.imgMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer_layout.openDrawer(GravityCompat.START);
            }
        });
        // Stores the device's last known position in UserDetail's current fields before the
        // fragment is placed. BaseActivityTest shows the value is 0 when there is no permission or
        // no fix.
        getCurrentLatAndLong();
        replaceFragment(HomeFragment.getInstane(), HomeFragment.TAG, false, false);
    }
}
