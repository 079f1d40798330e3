/*
 * Help-videos screen that acts as the Mosby view for WatchVideosAndGuidesPresenter. onCreate binds
 * the layout and asks the presenter to push the list for the user's account type. The list arrives
 * through one of three onShow callbacks and is added to the grouped list. A tapped video comes
 * back as either the data-charges alert or a connection check, and the first button of both alerts
 * reruns that check. The check's result either plays the video in the app or shows the
 * network-error alert.
 */
package ph.com.talribex.globeathome.helpandsupport.watchvideosguides;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.SimpleBtn;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogCustomShape;
import ph.com.talribex.globeathome.custom.view.list.groupedrecyclerview.GroupedRecyclerView;
import ph.com.talribex.globeathome.custom.view.list.groupedrecyclerview.GroupedRecyclerViewItem;
import ph.com.talribex.globeathome.helpandsupport.watchvideosguides.videoplayer.InAppVideoPlayer;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;

public class WatchVideosAndGuidesActivity extends MvpActivity<WatchVideosAndGuidesView, WatchVideosAndGuidesPresenter> implements WatchVideosAndGuidesView {
    @BindView(R.id.grv_videos_and_guides)
    public GroupedRecyclerView grvVideosAndGuides;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    private ProgressDialogHelper progressDialogHelper;

    /**
     * Both alerts route their first button here, so proceeding past the data-charges alert and
     * retrying after a network error take the same path through the presenter.
     */
    private void retryConnectionCheck(String url, SimpleBtn simpleBtn) {
        getPresenter().checkInternetConnection(url);
    }

    /**
     * The first button's listener captures url, so the check it starts targets the video that was
     * tapped rather than any later one.
     */
    private void onShowAlert(String url, String retryMessage, String cancelMessage, String titleMessage, String bodyMessage) {
        SimpleBtn simpleBtnRetry = new SimpleBtn(this);
        simpleBtnRetry.setBtnText(retryMessage);
        simpleBtnRetry.setListener(simpleBtn -> retryConnectionCheck(url, simpleBtn));

        SimpleBtn simpleBtnCancel = new SimpleBtn(this);
        simpleBtnCancel.setBtnText(cancelMessage);

        new DialogCustomShape.Builder()
                .setImageDrawable(R.drawable.info_yellow)
                .setImageBackgroundDrawable(R.drawable.circle_white)
                .setTitle(titleMessage)
                .setMessage(bodyMessage)
                .addBtn(simpleBtnRetry)
                .addBtn(simpleBtnCancel)
                .build()
                .show(getSupportFragmentManager(), null);
    }

    @Override
    public WatchVideosAndGuidesPresenter createPresenter() {
        // Each activity instance gets a new presenter built from the asset files and the current
        // user, but the data-charges flag that presenter reads is static and outlives it.
        return WatchVideosAndGuidesPresenter.createInstance(this);
    }

    /**
     * Bound both to the on-screen back button and to the system back key; finish is called after
     * super in either case.
     */
    @Override
    @OnClick(R.id.btn_back)
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(WatchVideosAndGuidesActivity.class.getSimpleName(), "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_videos_and_guides);
        ButterKnife.bind(this);
        // The presenter builds its account-type map in attachView, so this call needs the view
        // already attached. progressDialogHelper is still null at this point, and the progress
        // callbacks check for that.
        getPresenter().updateVideosAndGuidesListAndValidations();
        progressDialogHelper = new ProgressDialogHelper(this);

        tvTitle.setText("Watch Help Videos");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check covers a destroy that happens before onCreate reached the helper's
        // creation.
        if (progressDialogHelper != null) {
            progressDialogHelper.onDestroy();
        }
    }

    @Override
    public void onHideProgressDialog() {
        if (progressDialogHelper != null) {
            progressDialogHelper.hide();
        }
    }

    @Override
    public void onPlayVideo(String url) {
        // Reached only from the presenter's connection callback when it reported a connection.
        InAppVideoPlayer.playVideoWithUrl(url, this);
    }

    @Override
    public void onShowDIYVideosAndGuides(GroupedRecyclerViewItem[] groupedRecyclerViewItems) {
        // All three account-type callbacks add rows the same way; the presenter's lookup calls
        // only one of them per update.
        grvVideosAndGuides.addItems(groupedRecyclerViewItems);
    }

    @Override
    public void onShowNetworkError(String url) {
        onShowAlert(url,
                getString(R.string.try_again_caps),
                getString(R.string.cancel_caps),
                "It seems you've lost your internet connection",
                "Check your internet connection and try again.");
    }

    @Override
    public void onShowPostpaidVideosAndGuides(GroupedRecyclerViewItem[] groupedRecyclerViewItems) {
        grvVideosAndGuides.addItems(groupedRecyclerViewItems);
    }

    @Override
    public void onShowPrepaidVideosAndGuides(GroupedRecyclerViewItem[] groupedRecyclerViewItems) {
        grvVideosAndGuides.addItems(groupedRecyclerViewItems);
    }

    @Override
    public void onShowProgressDialog() {
        if (progressDialogHelper != null) {
            progressDialogHelper.show();
        }
    }

    @Override
    public void onShowStandardDataChargesAlert(String url) {
        // Shown on the first video tap after the static flag was cleared; Proceed starts the
        // connection check instead of playing directly.
        onShowAlert(url,
                getString(R.string.proceed_caps),
                getString(R.string.cancel_caps),
                getString(R.string.standard_data_charges),
                getString(R.string.if_you_re_connecting_via_mobile_data_standard_data_charges_may_apply));
    }
}
