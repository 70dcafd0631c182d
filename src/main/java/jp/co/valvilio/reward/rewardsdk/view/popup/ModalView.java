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
 * Full-screen dimmed pop-up with the action's message, an action button and a Close button
 */
public class ModalView extends FrameLayout {

    /**
     * @param context Activity the view is shown over
     * @param action The action the pop-up offers
     * @param listener Listener of the buttons
     */
    public ModalView(Context context, DialogAction action, ViewListener listener) {
        super(context);
        setBackgroundColor(0x99000000);
        setClickable(true);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(48, 48, 48, 48);

        TextView message = new TextView(context);
        message.setText(action.getMessage());
        message.setTextColor(Color.BLACK);
        box.addView(message);

        Button actionButton = new Button(context);
        actionButton.setText("OK");
        actionButton.setOnClickListener(v -> listener.onAction(action));
        box.addView(actionButton);

        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> listener.hideViews());
        box.addView(close);

        addView(box, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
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
