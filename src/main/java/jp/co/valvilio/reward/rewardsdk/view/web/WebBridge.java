package jp.co.valvilio.reward.rewardsdk.view.web;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Overlay shown over the web view while a page loads, with a progress indicator and a Cancel
 * button
 */
public class WebBridge extends LinearLayout {

    /**
     * @param context Activity the overlay is shown over
     * @param listener Listener of the Cancel button
     */
    public WebBridge(Context context, WebCloseListener listener) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xCCFFFFFF);
        setClickable(true);

        addView(new ProgressBar(context));

        Button cancel = new Button(context);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> listener.onCancel());
        addView(cancel);
    }

    /**
     * Removes the overlay from its parent
     */
    public void destroy() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
