/*
 * Captures the default display's pixel width and height and a density scale factor when the
 * activity is created, storing them in protected fields that subclasses can read after calling
 * super.onCreate.
 */
package jp.co.valvilio.reward.rewardsdk.api.activity;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * Activity which records the device's screen size and density.
 */
public class ScreenSizeActivity extends Activity {

    /**
     * Screen width
     */
    protected int screenWidth;

    /**
     * Screen height
     */
    protected int screenHeight;

    /**
     * Screen density
     * @see DisplayMetrics#densityDpi
     */
    protected float density;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
        // Scale relative to the baseline density of 160 dpi; for example, 480 dpi gives 3.0.
        density = metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
    }
}
