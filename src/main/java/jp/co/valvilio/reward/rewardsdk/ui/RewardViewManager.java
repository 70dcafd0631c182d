package jp.co.valvilio.reward.rewardsdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Date;

import jp.co.valvilio.reward.rewardsdk.api.RewardSdk;
import jp.co.valvilio.reward.rewardsdk.api.action.DialogAction;
import jp.co.valvilio.reward.rewardsdk.api.activity.RakutenRewardSDKActivity;
import jp.co.valvilio.reward.rewardsdk.api.error.ErrorLogger;
import jp.co.valvilio.reward.rewardsdk.api.status.SdkStatus;
import jp.co.valvilio.reward.rewardsdk.data.config.RemoteConfig;
import jp.co.valvilio.reward.rewardsdk.data.offline.OfflineActionQueue;
import jp.co.valvilio.reward.rewardsdk.exception.InvalidUrlException;
import jp.co.valvilio.reward.rewardsdk.model.event.RewardEvent;
import jp.co.valvilio.reward.rewardsdk.network.cookie.CookieHelper;
import jp.co.valvilio.reward.rewardsdk.network.url.UrlBuilder;
import jp.co.valvilio.reward.rewardsdk.settings.CookieSettings;
import jp.co.valvilio.reward.rewardsdk.settings.NetworkSettings;
import jp.co.valvilio.reward.rewardsdk.util.DateUtils;
import jp.co.valvilio.reward.rewardsdk.view.DeviceUtils;
import jp.co.valvilio.reward.rewardsdk.view.loading.ActionListener;
import jp.co.valvilio.reward.rewardsdk.view.loading.LoadingView;
import jp.co.valvilio.reward.rewardsdk.view.popup.BannerView;
import jp.co.valvilio.reward.rewardsdk.view.popup.ModalView;
import jp.co.valvilio.reward.rewardsdk.view.popup.ViewListener;

/**
 * View manager that handles displaying the Reward modal and banner. This also handles quick
 * readiness checks, such as cookie acceptance
 */
public class RewardViewManager implements ViewListener, ActionListener {
    private static RewardViewManager instance;

    private Activity activity;
    private ModalView modalView;
    private BannerView bannerView;
    private LoadingView loadingView;

    private RewardViewManager() {

    }

    /**
     * Retrieves a singleton instance of this object
     *
     * @return singleton instance
     */
    public static synchronized RewardViewManager getInstance() {
        if (instance == null) {
            instance = new RewardViewManager();
        }
        return instance;
    }

    /**
     * Sets the activity that the reward views are shown over
     *
     * @param activity The app's current activity
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Displays the reward modal
     *
     * @param action Dialog action for the modal
     */
    private void showModal(DialogAction action) {
        if (activity != null && !isViewShowing()) {
            modalView = new ModalView(activity, action, this);
            activity.addContentView(modalView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Displays the reward banner
     *
     * @param action Dialog action for the banner
     */
    private void showBanner(DialogAction action) {
        if (activity != null && !isViewShowing()) {
            bannerView = new BannerView(activity, action, this);
            activity.addContentView(bannerView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Initializes the cookies prior to opening Reward web pages.
     */
    private void initCookies() {
        CookieHelper.init(activity.getApplicationContext());
        CookieHelper.setCookie(RemoteConfig.getInstance().getValue("rewardhost"),
                DateUtils.formatDate(new Date()), CookieHelper.getCookieValue());
    }

    /**
     * Dismisses the modal or banner views, if they are being shown
     */
    private void dismissViews() {
        if (modalView != null) {
            modalView.dismiss();
            modalView = null;
        }
        if (bannerView != null) {
            bannerView.dismiss();
            bannerView = null;
        }
    }

    /**
     * Queues an offline action, unless the configured limit has been reached
     *
     * @param event Reward event name
     */
    public void queueOfflineAction(String event) {
        if (activity != null && OfflineActionQueue.getCount(
                activity.getApplicationContext()) < Integer.parseInt(
                        RemoteConfig.getInstance().getValue(
                                "rewardactionofflinecount"))) {
            OfflineActionQueue.enqueue(activity.getApplicationContext(),
                    OfflineActionQueue.createOfflineAction(activity.getApplicationContext(),
                            event, new Date()));
        }
    }

    @Override
    public void onAction(DialogAction action) {
        dismissViews();
        action.dismiss();
    }

    public void onStatusChanged(SdkStatus status) {
        RewardSdk.getInstance().setStatus(status);
        if (RewardSdk.getInstance().getEventTracker() != null) {
            RewardSdk.getInstance().getEventTracker().trackStatus(status);
            ErrorLogger.getInstance().logStatus(status);
        }
        if (status == SdkStatus.APPCODEINVALID) {
            Log.d("RakutenRewardSDK", "AppCode is invalid! Please check");
        }
    }

    /**
     * Checks the event type and displays the view that corresponds to it.
     *
     * @param event The event to display to the user
     */
    public void showEvent(RewardEvent event) {
        if (activity != null && NetworkSettings.isEnabled(activity.getApplicationContext())
                && event.getType() != null) {
            switch (event.getType()) {
                case MODAL:
                    showModal(event.getAction());
                    break;
                case BANNER:
                    showBanner(event.getAction());
                    break;
            }
        }
    }

    /**
     * Sets the ability to store cookies
     *
     * @param accepted True if cookies can be stored, otherwise false
     */
    public void setCookieAccepted(boolean accepted) {
        if (activity != null) {
            CookieSettings.setCookieAccepted(activity.getApplicationContext(), accepted);
        }
    }

    /**
     * Launches the web page against the specified url
     *
     * @param url Web page url
     */
    public void openWebUrl(String url) {
        if (activity != null) {
            initCookies();
            Intent intent = new Intent(activity, RakutenRewardSDKActivity.class);
            intent.putExtra("weburl", url);
            activity.startActivity(intent);
        }
    }

    /**
     * Checks whether cookies can be stored by the native SDK
     *
     * @return True if cookies are being stored, otherwise false
     */
    public boolean isCookieAccepted() {
        if (activity != null) {
            return CookieSettings.isCookieAccepted(activity.getApplicationContext());
        }
        return false;
    }

    /**
     * Checks whether the device supports the Reward SDK
     *
     * @return True if the device supports Reward, otherwise false
     */
    public boolean isDeviceSupported() {
        if (activity != null) {
            return DeviceUtils.isSupportedDevice(activity);
        }
        return false;
    }

    /**
     * Checks whether the Reward SDK is ready to display content
     *
     * @return True if the SDK is ready, otherwise false
     */
    public boolean isReady() {
        if (activity == null) {
            return false;
        }
        return RewardSdk.getInstance().getStatus() != SdkStatus.APPCODEINVALID && NetworkSettings
                .isOnline(activity.getApplicationContext());
    }

    /**
     * Builds the URL of the reward portal and opens it
     */
    public void openPortal() {
        try {
            String url = new UrlBuilder()
                    .setHost(RemoteConfig.getInstance().getValue("rewardhost"))
                    .setPort(RemoteConfig.getInstance().getValue("rewardapiport"))
                    .setHome(RemoteConfig.getInstance().getValue("rewardhome"))
                    .build();
            openWebUrl(url);
        } catch (InvalidUrlException e) {
            Log.w("RakutenRewardSDK", "Portal URL is wrong");
        }
    }

    /**
     * Shows the loading view
     */
    public void showLoading() {
        if (activity != null && !isViewShowing()) {
            loadingView = new LoadingView(activity, this);
            activity.addContentView(loadingView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Gets whether any view is showing
     *
     * @return True if any of the reward views are showing
     */
    public boolean isViewShowing() {
        return modalView != null || bannerView != null || loadingView != null;
    }

    @Override
    public void retry() {
        hideLoading();
        openPortal();
    }

    @Override
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.dismiss();
            loadingView = null;
        }
    }

    @Override
    public void hideViews() {
        dismissViews();
    }
}
