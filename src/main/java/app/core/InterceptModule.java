package app.core;

import android.app.Activity;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * Invites the user to a form when the app's custom parameters change and one of the
 * configuration's "targetingRules" (TargetingRule) matches them: a banner over the current
 * activity, or over the next one resumed when the current one is finishing
 * (onInterceptDisplayed); a tap on it opens the form (onInterceptAccepted); left alone
 * it goes away after DEFER_AFTER_MS (onInterceptDeferred, reason "Timeout"). One invitation at a
 * time, and none while the app has turned intercepts off.
 */
public class InterceptModule extends Module implements EventBus.EventListener {

    public static final long DEFER_AFTER_MS = 15000;

    public BaseBannerViewFactory banner;
    public TargetingRule invitedRule;
    public TargetingRule pendingRule;
    public final Runnable deferTask = new SafeRunnable() {
        @Override
        public void runSafely() {
            if (banner != null && banner.isShowing() && invitedRule != null) {
                banner.dismiss();
                InterceptListener listener = Sdk.getInstance().interceptListener;
                if (listener != null) {
                    listener.onInterceptDeferred(invitedRule.engagementId, invitedRule.getName(), "Timeout", InterceptType.banner);
                }
            }
        }
    };

    @Override
    public void handle(Object data) {
        if (data == SdkEvent.customParameters) {
            evaluate(Sdk.getInstance().getCustomParameters());
        }
    }

    @Override
    public void start() {
        super.start();
        EventBus.getInstance().register(this);
    }

    /**
     * An invitation that came while its screen was finishing goes on the screen resumed next.
     */
    @Override
    public void onResume() {
        TargetingRule rule = pendingRule;
        pendingRule = null;
        if (rule != null) {
            invite(rule);
        }
    }

    @Override
    public void stop() {
        super.stop();
        EventBus.getInstance().unregister(this);
        ThreadManager.getInstance().mainHandler.removeCallbacks(deferTask);
        if (banner != null) {
            banner.dismiss();
        }
    }

    /**
     * The first matching rule, in the configuration's order, or null.
     */
    public TargetingRule findRule(Map<String, Object> parameters) {
        JSONObject configuration = Sdk.getInstance().getConfiguration();
        JSONArray rules = configuration != null ? configuration.optJSONArray("targetingRules") : null;
        if (rules == null) {
            return null;
        }
        for (int i = 0; i < rules.length(); i++) {
            JSONObject json = rules.optJSONObject(i);
            if (json == null) {
                continue;
            }
            TargetingRule rule = new TargetingRule(json);
            if (rule.matches(parameters)) {
                return rule;
            }
        }
        return null;
    }

    public void evaluate(Map<String, Object> parameters) {
        if (!started) {
            return;
        }
        SessionStore store = SessionStore.instance;
        if (store != null && Boolean.FALSE.equals(store.interceptEnabledCollector.getValue())) {
            return;
        }
        final TargetingRule rule = findRule(parameters);
        if (rule != null) {
            // The app names its parameters as it leaves a screen: inviting after that turn finds
            // the screen finishing when the same turn finished it.
            ThreadManager.getInstance().mainHandler.post(new SafeRunnable() {
                @Override
                public void runSafely() {
                    invite(rule);
                }
            });
        }
    }

    public void invite(final TargetingRule rule) {
        Activity activity = AppState.getInstance().getCurrentActivity();
        if (banner != null && banner.isShowing()) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            pendingRule = rule;
            return;
        }
        InviteData invite = rule.getInvite();
        BannerData bannerData = new BannerData(invite != null ? invite.title : null, invite != null ? invite.message : null,
                null, null, BannerConfig.Position.BOTTOM);
        banner = new BannerViewFactory(bannerData, activity);
        invitedRule = rule;
        boolean shown = banner.show(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                accept(rule);
            }
        });
        if (!shown) {
            return;
        }
        SessionStore store = SessionStore.instance;
        if (store != null) {
            store.invitationDisplayedCollector.setValue(true);
        }
        InterceptListener listener = Sdk.getInstance().interceptListener;
        if (listener != null) {
            listener.onInterceptDisplayed(rule.engagementId, rule.getName(), InterceptType.banner);
        }
        ThreadManager.getInstance().mainHandler.postDelayed(deferTask, DEFER_AFTER_MS);
    }

    public void accept(TargetingRule rule) {
        ThreadManager.getInstance().mainHandler.removeCallbacks(deferTask);
        banner.dismiss();
        InterceptListener listener = Sdk.getInstance().interceptListener;
        if (listener != null) {
            listener.onInterceptAccepted(rule.engagementId, rule.getName(), InterceptType.banner);
        }
        Sdk.getInstance().dispatch(ModuleManager.ModuleType.Form, new FormModule.FormRequest(rule.formId, null));
    }
}
