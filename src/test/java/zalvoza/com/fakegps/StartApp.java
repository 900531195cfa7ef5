package zalvoza.com.fakegps;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host would, in Robolectric: the launcher's SplashScreen, 3 s, the
 * MainActivity it asks for, the map. Prints the home screen's top bar and writes the screen to
 * target/screen.png. Not a test (the suite leaves it out); run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The splash starts MainActivity only after 3 s of main-looper time.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Built from the intent the splash sent, as the host would start it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Lets the map post and other queued set-up tasks run before anything is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        System.out.println("Title: " + BaseActivity.txtTitle.getText());
        ViewGroup topBar = (ViewGroup) BaseActivity.txtTitle.getParent();
        StringBuilder entries = new StringBuilder("Top bar:");
        for (int i = 0; i < topBar.getChildCount(); i++) {
            View entry = topBar.getChildAt(i);
            // The title is printed above and left out here.
            if (entry.getVisibility() == View.VISIBLE && entry != BaseActivity.txtTitle) {
                // Entries without text, such as image buttons, are named by their content
                // description.
                entries.append(" [").append(entry instanceof TextView ? ((TextView) entry).getText() : entry.getContentDescription()).append(']');
            }
        }
        System.out.println(entries);

        View screen = main.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the decor view must already be laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels come only because the class runs in NATIVE graphics mode.
        screen.draw(new Canvas(bitmap));
        // The target directory must exist, or FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/screen.png");
    }
}
