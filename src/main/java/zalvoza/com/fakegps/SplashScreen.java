package zalvoza.com.fakegps;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class SplashScreen extends BaseActivity {
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_secreen);
        try {
            initComponet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initComponet() {
        setRefrences();
    }

    private void setRefrences() {
        // Handler() ties to the main looper. After 3000 ms it opens MainActivity and finishes the
        // splash so Back cannot return to it. onDestroy drops it if the user left first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivityWithAnimation(new Intent(SplashScreen.this, MainActivity.class));
                SplashScreen.this.finish();

            }
        }, 3000);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);

    }
}
