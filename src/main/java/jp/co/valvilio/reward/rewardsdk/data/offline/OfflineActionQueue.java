package jp.co.valvilio.reward.rewardsdk.data.offline;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

import jp.co.valvilio.reward.rewardsdk.util.DateUtils;

/**
 * Queue of the actions taken while offline, kept in the app's SharedPreferences
 */
public class OfflineActionQueue {

    private static final String PREFS = "rewardsdk_offline";

    private static final String KEY_ACTIONS = "actions";

    private OfflineActionQueue() {

    }

    /**
     * Gets the number of queued actions
     * @param context Context used for reading the queue
     * @return Number of queued actions
     */
    public static int getCount(Context context) {
        return read(context).length();
    }

    /**
     * Adds an action to the end of the queue
     * @param context Context used for storing the queue
     * @param action Action made by {@link #createOfflineAction(Context, String, Date)}
     */
    public static void enqueue(Context context, JSONObject action) {
        JSONArray actions = read(context).put(action);
        prefs(context).edit().putString(KEY_ACTIONS, actions.toString()).apply();
    }

    /**
     * Creates an offline action
     * @param context Context of the app
     * @param event Reward event name
     * @param date Date the action was taken
     * @return The action, holding the event name and its date
     */
    public static JSONObject createOfflineAction(Context context, String event, Date date) {
        try {
            return new JSONObject().put("event", event).put("date", DateUtils.formatDate(date));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static JSONArray read(Context context) {
        try {
            return new JSONArray(prefs(context).getString(KEY_ACTIONS, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}
