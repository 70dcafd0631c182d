package jp.co.valvilio.reward.rewardsdk.view.web;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View shown when a web page fails to load, with a Reload button and a Close button
 */
public class WebErrorView extends LinearLayout {

    /**
     * @param context Activity the view is shown over
     * @param listener Listener of the buttons
     */
    public WebErrorView(Context context, WebNavigationListener listener) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        setClickable(true);

        TextView message = new TextView(context);
        message.setText("The page could not be loaded.");
        message.setTextColor(Color.BLACK);
        addView(message);

        Button reload = new Button(context);
        reload.setText("Reload");
        reload.setOnClickListener(v -> listener.reload());
        addView(reload);

        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> listener.onClose());
        addView(close);
    }

    /**
     * Removes the view from its parent
     */
    public void hide() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
