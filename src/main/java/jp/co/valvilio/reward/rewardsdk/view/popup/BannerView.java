package jp.co.valvilio.reward.rewardsdk.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.valvilio.reward.rewardsdk.api.action.DialogAction;

/**
 * Bar at the bottom of the screen with the action's message; tapping it takes the action
 */
public class BannerView extends FrameLayout {

    /**
     * @param context Activity the view is shown over
     * @param action The action the banner offers
     * @param listener Listener of the bar and its Close button
     */
    public BannerView(Context context, DialogAction action, ViewListener listener) {
        super(context);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0xFF1565C0);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(32, 16, 16, 16);
        bar.setOnClickListener(v -> listener.onAction(action));

        TextView message = new TextView(context);
        message.setText(action.getMessage());
        message.setTextColor(Color.WHITE);
        bar.addView(message, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> listener.hideViews());
        bar.addView(close);

        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Removes the view from its parent
     */
    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
