package jp.co.valvilio.reward.rewardsdk.view.loading;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Dimmed overlay with a progress indicator, a Retry button and a Close button
 */
public class LoadingView extends LinearLayout {

    /**
     * @param context Activity the view is shown over
     * @param listener Listener of the buttons
     */
    public LoadingView(Context context, ActionListener listener) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0x99000000);
        setClickable(true);

        addView(new ProgressBar(context));

        Button retry = new Button(context);
        retry.setText("Retry");
        retry.setOnClickListener(v -> listener.retry());
        addView(retry);

        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> listener.hideLoading());
        addView(close);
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
