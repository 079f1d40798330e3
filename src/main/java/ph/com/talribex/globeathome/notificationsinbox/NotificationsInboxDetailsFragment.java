/*
 * Shows one notification's title, message, age and an optional action button. createInstance
 * stores the message and customer ids as arguments, and they are read back before the presenter is
 * built. onStart asks the presenter to render and mark the notification read, then logs an
 * analytics view. The presenter answers through the view callbacks below. A tap on the action
 * button goes to the presenter, which picks a deep-link, in-app or link-out callback. Those are
 * forwarded to the host's listener, if one is set. HTML messages are rendered after layout with an
 * image getter sized to the text view.
 */
package ph.com.talribex.globeathome.notificationsinbox;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentManager;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.http.model.Analytics;
import ph.com.talribex.globeathome.http.model.LinkData;
import ph.com.talribex.globeathome.stockpile.HtmlImageGetter;
import ph.com.talribex.globeathome.utils.DateUtils;

public class NotificationsInboxDetailsFragment extends MvpFragment<NotificationDetailsView, NotificationDetailsPresenter> implements NotificationDetailsView {
    @BindView(R.id.tv_title) public TextView tvTitle;
    @BindView(R.id.tv_message) public TextView tvMessage;
    @BindView(R.id.tv_time_lapse) public TextView tvTimeLapse;
    @BindView(R.id.btn_view_details) public Button btnViewDetails;
    private OnNotificationDetailsPageListener onNotificationDetailsPageListener;
    /**
     * Bundle keys shared by createInstance and the two places that read the arguments.
     */
    private static final String MESSAGE_ID = "MESSAGE_ID";
    private static final String CUSTOMER_ID = "CUSTOMER_ID";
    private String messageId;
    private String customerId;
    /**
     * Holds the subscription that builds the HTML image getter.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    public NotificationsInboxDetailsFragment() {
    }

    /**
     * Passing the ids as arguments rather than constructor parameters lets the framework restore
     * them when it recreates the fragment.
     */
    public static NotificationsInboxDetailsFragment createInstance(String messageId, String customerId) {
        NotificationsInboxDetailsFragment notificationsInboxDetailFragment = new NotificationsInboxDetailsFragment();

        Bundle bundle = new Bundle();
        bundle.putString(MESSAGE_ID, messageId);
        bundle.putString(CUSTOMER_ID, customerId);

        notificationsInboxDetailFragment.setArguments(bundle);
        return notificationsInboxDetailFragment;
    }

    /**
     * Only finds instances added with the class's simple name as their tag; other tags return
     * false.
     */
    public static synchronized boolean isShowing(FragmentManager fragmentManager) {
        return fragmentManager.findFragmentByTag(NotificationsInboxDetailsFragment.class.getSimpleName()) != null;
    }

    @Override
    public NotificationDetailsPresenter createPresenter() {

        // The ids are read here too, so the presenter gets them even if this runs before onCreate;
        // without arguments it is built with whatever the fields hold, initially null.
        if(getArguments() != null) {
            messageId = getArguments().getString(MESSAGE_ID);
            customerId = getArguments().getString(CUSTOMER_ID);
        }

        return NotificationDetailsPresenter.createInstance(messageId, customerId);
    }

    public void deleteNotification() {
        // Uses the same id pair the fragment was created with.
        getPresenter().deleteNotificationWithBBMessageId(messageId, customerId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null) {
            messageId = getArguments().getString(MESSAGE_ID);
            customerId = getArguments().getString(CUSTOMER_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notifications_inbox_details, container, false);
        ButterKnife.bind(this, view);

        // Hidden at first so no button shows before the presenter decides whether one applies.
        btnViewDetails.setVisibility(View.INVISIBLE);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so returning to this fragment renders again, marks the notification
        // read again and logs another view.
        getPresenter().showNotifDetails(getContext());
        getPresenter().readNotification(messageId, customerId);

        //SAVE IN APP ANALYTICS
        PostAnalyticsManager.INSTANCE.saveAnalytics(
                new Analytics(
                        getPresenter().getNotifTitle(),
                        EventCategory.INAPP_EVENT.getCategory(),
                        AnalyticsDictionary.DETAILED_NOTIFICATION_VIEW.getValue(),
                        ActionEvent.VIEW_LOAD.getAction(),
                        DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                        null),
                getContext());
    }

    @OnClick(R.id.btn_view_details)
    public void onClickViewDetailsBtn() {
        getPresenter().viewNotifDetails();
    }

    @Override
    public void onDismissNotificationDetailsPage(String messageId, String customerId) {
        if(onNotificationDetailsPageListener != null) onNotificationDetailsPageListener.onDismissNotificationDetailsPage(messageId, customerId);
    }

    @Override
    public void onHideViewDetailsBtn() {
        // Despite the name, the button is made visible but disabled, so it keeps its place and
        // label but cannot be tapped.
        btnViewDetails.setVisibility(View.VISIBLE);
        btnViewDetails.setEnabled(false);
    }

    @Override
    public void onShowDeepLinkNotificationDetails(String deeplink) {
        // Like the other two link callbacks, this does nothing when no listener has been set.
        if(onNotificationDetailsPageListener != null) onNotificationDetailsPageListener.onViewNotificationDetails(LinkData.LinkDataType.DEEP_LINK.getType(),deeplink, null);
    }

    @Override
    public void onShowInAppNotificationDetails(String inApp) {
        // Only the in-app case passes the button's current text, so the host can reuse that label.
        if(onNotificationDetailsPageListener != null) onNotificationDetailsPageListener.onViewNotificationDetails(LinkData.LinkDataType.IN_APP.getType(), inApp, btnViewDetails.getText().toString());
    }

    @Override
    public void onShowLinkOutNotificationDetails(String linkOut) {
        if(onNotificationDetailsPageListener != null) onNotificationDetailsPageListener.onViewNotificationDetails(LinkData.LinkDataType.LINK_OUT.getType(), linkOut, null);
    }

    @Override
    public void onShowNotifMessage(String notifMessage, boolean isHtml) {
        if(isHtml) {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // Reads the real display size into displayMetrics; if the window service is missing,
            // the resource metrics are used as they are.
            WindowManager window = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);

            if (window != null) {
                window.getDefaultDisplay().getMetrics(displayMetrics);
            }

            // Posting delays the load until tvMessage has been laid out, so getMeasuredWidth gives
            // the real width to size images.
            tvMessage.post(() -> {
                loadMessageHtml(displayMetrics, notifMessage);
            });

        } else {
            tvMessage.setText(notifMessage);
        }
    }

    @Override
    public void onShowNotifTimeLapse(String timeLapse) {
        tvTimeLapse.setText(timeLapse);
    }

    @Override
    public void onShowNotifTitle(String notifTitle) {
        tvTitle.setText(notifTitle);
    }

    @Override
    public void onShowViewDetailsBtn() {
        btnViewDetails.setVisibility(View.VISIBLE);
        btnViewDetails.setEnabled(true);
    }

    @Override
    public void onUpdateViewDetailsBtnLabel(String label) {
        btnViewDetails.setText(label);
    }

    public void setOnNotificationDetailsPageListener(OnNotificationDetailsPageListener onNotificationDetailsPageListener) {
        this.onNotificationDetailsPageListener = onNotificationDetailsPageListener;
    }

    /**
     * Implemented by the host to close this page or open the notification's link target.
     */
    public interface OnNotificationDetailsPageListener {
        void onDismissNotificationDetailsPage(String messageId, String customerId);
        void onViewNotificationDetails(String viewDetailsType, String inAppFragmentId, String inAppButtonLabel);
    }

    private void loadMessageHtml(DisplayMetrics displayMetrics, final String notifMessage) {
        // Observable.just builds the HtmlImageGetter at once on the calling thread; subscribeOn
        // and observeOn only move the emission, and the result arrives on the main thread.
        disposable.add(
                Observable.just(new HtmlImageGetter(getActivity(), tvMessage.getMeasuredWidth(), displayMetrics.heightPixels))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(htmlImageGetter -> {
                            // Runs on the main thread, which setText and setMovementMethod
                            // require.
                            showMessageHtml(notifMessage, htmlImageGetter);
                        }, throwable -> {
                            // do nothing
                        }));
    }

    private void showMessageHtml(final String notifMessage, HtmlImageGetter htmlImageGetter) throws Exception {
        // The image getter resolves img sources; legacy mode separates block elements with blank
        // lines, and the null tag handler leaves unknown tags out.
        tvMessage.setText(HtmlCompat.fromHtml(notifMessage, HtmlCompat.FROM_HTML_MODE_LEGACY, htmlImageGetter, null));
        // Without LinkMovementMethod, links in the parsed HTML would show but not respond to taps.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
