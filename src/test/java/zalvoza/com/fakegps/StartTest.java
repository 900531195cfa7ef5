package zalvoza.com.fakegps;

import zalvoza.com.fakegps.fragment.HomeFragment;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensTheHomeScreenAfterThreeSeconds() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ShadowActivity shadowSplash = shadowOf(splash);
        // At 2900 ms nothing may be started yet, and by 3000 ms it must be, which pins the delay
        // to 3 s.
        Home.idle(2900);
        assertNull(shadowSplash.getNextStartedActivity());
        Home.idle(100);
        // The earlier null check consumed nothing, so this is the first start.
        Intent next = shadowSplash.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(R.anim.slide_in, shadowSplash.getPendingTransitionEnterAnimationResourceId());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // As in Home, time for the map post and other queued set-up.
        Home.idle(1000);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frameMain) instanceof HomeFragment);
        assertEquals("Fake GPS", BaseActivity.txtTitle.getText().toString());
        for (View entry : new View[]{BaseActivity.txtStart, BaseActivity.txtStop, BaseActivity.imgSetting, BaseActivity.imgMenu}) {
            assertEquals(View.VISIBLE, entry.getVisibility());
        }
        // With both selected, their text colours must still differ.
        BaseActivity.txtStart.setSelected(true);
        BaseActivity.txtStop.setSelected(true);
        assertNotEquals(BaseActivity.txtStart.getCurrentTextColor(), BaseActivity.txtStop.getCurrentTextColor());
    }
}
