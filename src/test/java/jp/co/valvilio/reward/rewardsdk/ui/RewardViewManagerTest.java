/*
 * Robolectric tests that drive RewardViewManager against a real test activity and check what it
 * adds to or removes from the content view, which activity it starts, and what it writes to
 * settings, cookies, logs and shared preferences. The manager and RewardSdk are both reached
 * through getInstance, so setUp resets their state before each test rather than building new
 * objects. The two helpers let a test find a view the manager added and press one of its buttons
 * by label.
 */
package jp.co.valvilio.reward.rewardsdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.valvilio.reward.rewardsdk.api.RewardSdk;
import jp.co.valvilio.reward.rewardsdk.api.action.DialogAction;
import jp.co.valvilio.reward.rewardsdk.api.activity.RakutenRewardSDKActivity;
import jp.co.valvilio.reward.rewardsdk.api.status.SdkStatus;
import jp.co.valvilio.reward.rewardsdk.model.event.EventType;
import jp.co.valvilio.reward.rewardsdk.model.event.RewardEvent;
import jp.co.valvilio.reward.rewardsdk.settings.NetworkSettings;
import jp.co.valvilio.reward.rewardsdk.util.DateUtils;
import jp.co.valvilio.reward.rewardsdk.view.loading.LoadingView;
import jp.co.valvilio.reward.rewardsdk.view.popup.BannerView;
import jp.co.valvilio.reward.rewardsdk.view.popup.ModalView;

@RunWith(RobolectricTestRunner.class)
public class RewardViewManagerTest {

    /**
     * Expected value of the "weburl" extra; tests compare it exactly, so the manager's portal URL
     * must match it.
     */
    private static final String PORTAL = "https://localhost:443/home";

    private Activity activity;
    private ViewGroup content;
    private RewardViewManager manager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        // Obtained through getInstance rather than a constructor, so the calls below clear
        // whatever an earlier test left showing or configured.
        manager = RewardViewManager.getInstance();
        manager.setActivity(activity);
        // Removes leftover views and any loading screen so isViewShowing and the content child
        // count start from empty.
        manager.hideViews();
        manager.hideLoading();
        // Puts the status back to ONLINE, drops any tracker and re-enables the SDK with logging,
        // since some tests switch these off.
        RewardSdk.getInstance().setStatus(SdkStatus.ONLINE);
        RewardSdk.getInstance().setEventTracker(null);
        RewardSdk.getInstance().applySettings(activity, true);
    }

    /** Clicks the button showing the text inside the view. */
    private static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one match is required, so a missing or ambiguous label fails with the label as
        // the message instead of clicking the wrong view.
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
    }

    /** Gets the view of the class shown in the activity's content, or null. */
    private <T extends View> T shown(Class<T> type) {
        // Only direct children of content are checked, so a view nested deeper yields null.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (type.isInstance(content.getChildAt(i))) {
                return type.cast(content.getChildAt(i));
            }
        }
        return null;
    }

    @Test
    public void applySettingsStoresEnabledFlagAndLogging() {
        assertTrue(NetworkSettings.isEnabled(activity));
        assertTrue(RewardSdk.getInstance().isLogging());
        RewardSdk.getInstance().applySettings(activity, false);
        assertFalse(NetworkSettings.isEnabled(activity));
        assertFalse(RewardSdk.getInstance().isLogging());
    }

    @Test
    public void statusReachesTrackerAndLogsAndDecidesReadiness() {
        List<SdkStatus> tracked = new ArrayList<>();
        RewardSdk.getInstance().setEventTracker(tracked::add);
        assertTrue(manager.isReady());

        // One call must update the SDK status, reach the tracker exactly once and log under the
        // "RakutenRewardSDK" tag.
        manager.onStatusChanged(SdkStatus.APPCODEINVALID);
        assertEquals(SdkStatus.APPCODEINVALID, RewardSdk.getInstance().getStatus());
        assertEquals(List.of(SdkStatus.APPCODEINVALID), tracked);
        assertFalse(manager.isReady());
        assertTrue(ShadowLog.getLogsForTag("RakutenRewardSDK").stream()
                .anyMatch(log -> log.msg.contains("APPCODEINVALID")));

        // With the status ONLINE again, clearing the active network still makes the manager not
        // ready, so readiness depends on connectivity as well as status.
        manager.onStatusChanged(SdkStatus.ONLINE);
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        assertFalse(manager.isReady());
    }

    @Test
    public void cookieConsentAndDeviceSupport() {
        assertFalse(manager.isCookieAccepted());
        manager.setCookieAccepted(true);
        assertTrue(manager.isCookieAccepted());

        // Flipping the WebView feature between calls shows isDeviceSupported reads the package
        // manager each time.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true);
        assertTrue(manager.isDeviceSupported());
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_WEBVIEW, false);
        assertFalse(manager.isDeviceSupported());
    }

    @Test
    public void modalActionDismissesViewAndAction() {
        DialogAction action = new DialogAction("You earned a point");
        manager.showEvent(new RewardEvent(EventType.MODAL, action));
        ModalView modal = shown(ModalView.class);
        assertNotNull(modal);
        assertTrue(manager.isViewShowing());

        // OK must both remove the modal from content and mark its action dismissed.
        click(modal, "OK");
        assertNull(shown(ModalView.class));
        assertTrue(action.isDismissed());
        assertFalse(manager.isViewShowing());
    }

    @Test
    public void bannerCloseRemovesItWithoutTakingTheAction() {
        DialogAction action = new DialogAction("You earned a point");
        manager.showEvent(new RewardEvent(EventType.BANNER, action));
        BannerView banner = shown(BannerView.class);
        assertNotNull(banner);

        // Close differs from OK: the banner is removed but its action stays undismissed.
        click(banner, "Close");
        assertNull(shown(BannerView.class));
        assertFalse(action.isDismissed());
        assertFalse(manager.isViewShowing());
    }

    @Test
    public void nothingShownWhenDisabledOrWithoutType() {
        // A null event type shows nothing even while enabled; after disabling, a valid MODAL event
        // is also ignored, and the zero child count proves nothing was added.
        manager.showEvent(new RewardEvent(null, new DialogAction("x")));
        assertFalse(manager.isViewShowing());
        RewardSdk.getInstance().applySettings(activity, false);
        manager.showEvent(new RewardEvent(EventType.MODAL, new DialogAction("x")));
        assertFalse(manager.isViewShowing());
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void loadingRetryOpensPortalAndCloseHidesIt() {
        manager.showLoading();
        // Retry hides the loading view and starts RakutenRewardSDKActivity with the portal URL,
        // the same launch openPortal makes.
        click(shown(LoadingView.class), "Retry");
        assertNull(shown(LoadingView.class));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RakutenRewardSDKActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(PORTAL, started.getStringExtra("weburl"));

        // A second showLoading after the first was hidden must add a fresh LoadingView; Close then
        // only hides it.
        manager.showLoading();
        click(shown(LoadingView.class), "Close");
        assertNull(shown(LoadingView.class));
        assertFalse(manager.isViewShowing());
    }

    @Test
    public void openPortalSetsConsentCookieAndStartsWebActivity() {
        manager.setCookieAccepted(true);
        manager.openPortal();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PORTAL, started.getStringExtra("weburl"));
        // Read for host "localhost", the host of PORTAL, where the consent cookies must land.
        String cookie = CookieManager.getInstance().getCookie("localhost");
        assertTrue(cookie, cookie.contains("rewardcookieconsent=1"));
        // Only the first eight characters of the formatted date are required in the cookie value,
        // so the rest of the stamp may differ from what openPortal wrote.
        String today = DateUtils.formatDate(new Date()).substring(0, 8);
        assertTrue(cookie, cookie.contains("rewardcookiedate=" + today));
    }

    @Test
    public void offlineQueueStopsAtConfiguredCount() throws Exception {
        // Eleven actions are queued, one more than the stored limit of ten.
        for (int i = 1; i <= 11; i++) {
            manager.queueOfflineAction("event" + i);
        }
        // Reads the queue straight from the "rewardsdk_offline" preferences; the "[]" default
        // turns a missing key into an empty array, failing the length check rather than throwing.
        JSONArray stored = new JSONArray(activity.getSharedPreferences("rewardsdk_offline",
                Context.MODE_PRIVATE).getString("actions", "[]"));
        assertEquals(10, stored.length());
        // The first ten are kept in order and event11 is dropped, so a full queue refuses new
        // entries instead of evicting the oldest.
        assertEquals("event1", stored.getJSONObject(0).getString("event"));
        assertEquals("event10", stored.getJSONObject(9).getString("event"));
        // Each stored entry carries a date string of exactly 14 characters.
        assertEquals(14, stored.getJSONObject(9).getString("date").length());
    }
}
