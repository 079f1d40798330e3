/*
 * A carousel card with a title, message, action label and dismiss button, filled either from
 * arguments or from the stored notifications of the current user. The layout-inflation
 * constructors call init, which loads that user's notifications through ReceiveNotificationsDao,
 * takes the first one in the kwikset category and copies its title, body and type into the views.
 * The four-argument constructor sets the texts directly and does no lookup. Dismiss taps are
 * passed to a listener set by the host.
 */
package ph.com.talribex.globeathome.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.dao.ReceiveNotificationsDao;
import ph.com.talribex.globeathome.http.model.ReceiveNotificationData;
import ph.com.talribex.globeathome.http.model.ReceiveNotificationResponse;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class KwiksetCarouselItemView extends LinearLayout {

    @BindView(R.id.tv_title) public TextView tvtitle;
    @BindView(R.id.tv_message) public TextView tvMessage;
    @BindView(R.id.btn_pos) public TextView btnPos;
    @BindView(R.id.btn_dismiss) public LinearLayout btnDismiss;

    private final LayoutInflater layoutInflater;
    private OnClickDismissBtnListener onClickDismissBtnListener;

    public interface OnClickDismissBtnListener {
        void onClickDismissBtn(View view);
    }

    public KwiksetCarouselItemView(Context context) {
        super(context);
        layoutInflater = LayoutInflater.from(context);
        init();
    }

    public KwiksetCarouselItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutInflater = LayoutInflater.from(context);
        init();
    }

    public KwiksetCarouselItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutInflater = LayoutInflater.from(context);
        init();
    }

    public KwiksetCarouselItemView(Context context, String title, String body, String type){
        super(context);
        layoutInflater = LayoutInflater.from(context);
        // This path skips init, so the dismiss button keeps whatever visibility the layout gives
        // it.
        layoutInflater.inflate(R.layout.carousel_item_kwikset, this, true);
        ButterKnife.bind(this);
        tvtitle.setText(title);
        tvMessage.setText(body);
        btnPos.setText(type);
    }

    private void init() {
        layoutInflater.inflate(R.layout.carousel_item_kwikset, this, true);
        ButterKnife.bind(this);

        // The notification read runs inside the constructor, on whichever thread builds the view.
        ReceiveNotificationResponse response = ReceiveNotificationsDao.createInstance().getNotifications(LoginStatePrefs.getCurrentUserId());
        // If no result has category kwikset, the loop leaves this freshly built instance in place,
        // and each text below is set only when its value is non-empty.
        ReceiveNotificationData data = new ReceiveNotificationData();
        for (ReceiveNotificationData item : response.getResults()) {
            if (!ValidationUtils.isEmpty(item.getCategory()) && "kwikset".equals(item.getCategory())) {
                data = item;
                break;
            }
        }

        if(!ValidationUtils.isEmpty(data.getTitle())){
            tvtitle.setText(data.getTitle());
        }
        if(!ValidationUtils.isEmpty(data.getBody())) {
            tvMessage.setText(data.getBody());
        }
        // Only the notification type Location Deviation hides the dismiss button; any other type,
        // including an empty one, shows it.
        if(!ValidationUtils.isEmpty(data.getNotificationType()) && "Location Deviation".equals(data.getNotificationType())){
            btnDismiss.setVisibility(GONE);
        } else{
            btnDismiss.setVisibility(VISIBLE);
        }
    }

    @OnClick(R.id.btn_dismiss)
    public void onClickDismissBtn() {
        // With no listener set, dismiss taps do nothing; the listener receives the button view
        // itself.
        if (onClickDismissBtnListener != null) {
            onClickDismissBtnListener.onClickDismissBtn(btnDismiss);
        }
    }

    public void setOnClickDismissBtnListener(OnClickDismissBtnListener onClickDismissBtnListener) {
        this.onClickDismissBtnListener = onClickDismissBtnListener;
    }
}
