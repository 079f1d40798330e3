/*
 * Fills the Kwikset takeover layout from the current user's notifications. init asks
 * ReceiveNotificationsDao for them and takes the first result whose category is exactly kwikset.
 * It then sets the image, title and body from that result. Each view is changed only when its
 * matching field is non-empty.
 */
package ph.com.talribex.globeathome.kwikset;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.promopage.TakeOverPageContent;
import ph.com.talribex.globeathome.dao.ReceiveNotificationsDao;
import ph.com.talribex.globeathome.http.model.ReceiveNotificationData;
import ph.com.talribex.globeathome.http.model.ReceiveNotificationResponse;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class KwiksetTakeoverPageContent extends TakeOverPageContent {


    public KwiksetTakeoverPageContent(Context context) {
        super(context, R.layout.view_kwikset_content, -1, null);
    }

    @Override
    public void init() {
        super.init();
        ReceiveNotificationsDao receiveNotificationsDao = ReceiveNotificationsDao.createInstance();
        ReceiveNotificationResponse response = receiveNotificationsDao.getNotifications(LoginStatePrefs.getCurrentUserId());
        // Used when no result has category kwikset, so the getters below still have an object to
        // read.
        ReceiveNotificationData notificationData = new ReceiveNotificationData();
        // The loop stops at the first match, so any later kwikset entries are ignored.
        for (ReceiveNotificationData data : response.getResults()) {
            if (!ValidationUtils.isEmpty(data.getCategory())) {
                if ("kwikset".equals(data.getCategory())) {
                    notificationData = data;
                    break;
                }
            }
        }
        ImageView imgKwikset = (ImageView) view.findViewById(R.id.img_kwikset);
        TextView txtTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView txtBody = (TextView) view.findViewById(R.id.txt_body);
        if (!ValidationUtils.isEmpty(notificationData.getNotificationType())) {
            // Example: type Location Deviation loads kwikset_with_deviation, while No Location
            // Deviation or any other non-empty type loads kwikset_no_deviation.
            Glide.with(this.context).load(KwiksetNotificationType.LOCATION_DEVIATION.equals(notificationData.getNotificationType()) ? R.drawable.kwikset_with_deviation : R.drawable.kwikset_no_deviation).into(imgKwikset);
        }
        if (!ValidationUtils.isEmpty(notificationData.getTitle())) {
            // The title view is made visible only when there is a title to show.
            txtTitle.setVisibility(View.VISIBLE);
            txtTitle = (TextView) view.findViewById(R.id.tv_title);
            txtTitle.setText(notificationData.getTitle());
        }
        if (!ValidationUtils.isEmpty(notificationData.getBody())) {
            txtBody.setText(notificationData.getBody());
        }
    }

}
