/*
 * Builds the onboarding pages for a ViewPager: three pages, or four when Settings.CHAT_WITH_GIE is
 * set, each taking its title and image from parallel arrays by position. instantiateItem inflates
 * one shared layout per page and then picks which of its sub-layouts is visible by position,
 * filling the first two from DAOs keyed by the current user id. Click handlers on the pages open
 * Wifi101Activity, open a rating dialog that can lead to openMessenger, or open a skip dialog
 * whose confirm action goes to LandingActivity. The context must be an AppCompatActivity, because
 * the skip dialog casts it to one to get a fragment manager.
 */
package ph.com.talribex.globeathome.diy.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import java.math.BigDecimal;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.constants.Settings;
import ph.com.talribex.globeathome.custom.view.SimpleBtn;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.custom.view.dialogs.RewardRedeemDialog;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.DataUsageDao;
import ph.com.talribex.globeathome.dao.PromoDetailsDao;
import ph.com.talribex.globeathome.diy.Wifi101Activity;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.DataUsageResult;
import ph.com.talribex.globeathome.http.model.PromoDetailData;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;
import ph.com.talribex.globeathome.utils.LinkingUtil;
import ph.com.talribex.globeathome.utils.TextUtils;

public class OnBoardingAdapter extends PagerAdapter {
    /**
     * Parallel to titles: getCount uses titles.length, so this array needs at least as many
     * entries or setImageResource will index past its end.
     */
    private int[] images;
    private String[] titles;
    /**
     * Held as an Activity, not a plain Context, because goToLanding calls finishAffinity on it.
     */
    private Activity mContext;

    public OnBoardingAdapter(Activity context) {
        this.mContext = context;

        // The flag decides the page count: four pages when set and three when not, so the position
        // 3 branch in instantiateItem is reached only when it is set.
        if (Settings.CHAT_WITH_GIE) {
            titles = new String[]{mContext.getString(R.string.onboarding_1),
                    mContext.getString(R.string.onboarding_2),
                    mContext.getString(R.string.onboarding_4),
                    mContext.getString(R.string.onboarding_5)};

            images = new int[]{R.drawable.ic_onboarding_img01,
                    R.drawable.ic_onboarding_img02,
                    R.drawable.ic_onboarding_img04,
                    R.drawable.ic_onboarding_img05};
        } else {
            titles = new String[]{mContext.getString(R.string.onboarding_1),
                    mContext.getString(R.string.onboarding_2),
                    mContext.getString(R.string.onboarding_4)};

            images = new int[]{R.drawable.ic_onboarding_img01,
                    R.drawable.ic_onboarding_img02,
                    R.drawable.ic_onboarding_img04};
        }
    }

    /**
     * The unused View parameter lets this be passed as a click listener by method reference.
     */
    private void openWifi101(View v) {
        mContext.startActivity(new Intent(mContext, Wifi101Activity.class));
    }

    private void showRatingDialog(View v) {
        // Passes openMessenger as the dialog's callback; when that callback runs is decided inside
        // DialogUtils.
        DialogUtils.showNonZeroRatedDialog(mContext, this::openMessenger);
    }

    private void showSkipDialog(View view) {
        RewardRedeemDialog dialog = RewardRedeemDialog.newInstance();
        // The "go to home" action runs goToLanding, and the continue action only dismisses, which
        // leaves the user on the current page.
        dialog.initDialog(
                mContext.getString(R.string.onboarding_skip_title),
                mContext.getString(R.string.onboarding_skip_msg),
                mContext.getString(R.string.go_to_home),
                mContext.getString(R.string.onboarding_skip_continue),
                () -> goToLanding(dialog),
                dialog::dismiss,
                R.drawable.info_yellow);

        // This cast throws ClassCastException if the adapter was built with an Activity that is
        // not an AppCompatActivity.
        dialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), null);
    }

    private void openMessenger(SimpleBtn btn) {
        final String FB_MESSENGER_URL = "http://chat.example/support";
        LinkingUtil.openActionView(mContext, FB_MESSENGER_URL);
    }

    private void goToLanding(RewardRedeemDialog dialog) {
        // Stores FALSE as the welcome tour flag for the current user before leaving.
        UserPrefs.setWelcomeTourDone(LoginStatePrefs.getCurrentUserId(), Boolean.FALSE);
        Intent intent = new Intent(mContext, LandingActivity.class);
        mContext.startActivity(intent);
        // finishAffinity closes this activity and the ones below it in the same task, so
        // LandingActivity is left as the screen the user returns to.
        mContext.finishAffinity();
        dialog.dismiss();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Works because instantiateItem returns the page view itself as the page key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated without attaching (false), so it can be added by hand on the next
        // step.
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_onboarding, container, false);

        container.addView(view, 0);

        ImageView ivImage = view.findViewById(R.id.iv_image);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvSkip = view.findViewById(R.id.tv_skip);
        View details = view.findViewById(R.id.onboarding_details);
        View content = view.findViewById(R.id.onboarding_content);
        View gie = view.findViewById(R.id.onboarding_gie);
        View defaultLayout = view.findViewById(R.id.onboarding_default);

        tvTitle.setText(titles[position]);

        ivImage.setImageResource(images[position]);

        // Only the last page hides skip: titles.length is 4 with the flag set, so page 3 hides it,
        // and 3 without it, so page 2 does. INVISIBLE keeps its space in the layout.
        if (position == titles.length - 1) tvSkip.setVisibility(View.INVISIBLE);

        // Page 0 shows the account summary. The gie sub-layout's visibility is not set here, so it
        // keeps its layout default.
        if (position == 0) {
            details.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
            defaultLayout.setVisibility(View.GONE);
            PromoDetailData promoDetails = PromoDetailsDao.createPromoDetailsDaoInstance().getPromoDetails(LoginStatePrefs.getCurrentUserId());
            TextView tvAccount = view.findViewById(R.id.tv_account);
            TextView tvPlan = view.findViewById(R.id.tv_mrf);
            TextView tvEligiblePromo = view.findViewById(R.id.tv_eligible_promo);
            TextView tvRemainingAllowance = view.findViewById(R.id.tv_mda);

            // With no cached promo details, the account, plan and promo views keep whatever text
            // the layout gives them.
            if (promoDetails != null) {
                tvAccount.setText(TextUtils.getFormattedAcctNumber(LoginStatePrefs.getCurrentUserId()));
                tvPlan.setText("Plan " + promoDetails.getPrice());
                // Rewrites the unit's case, e.g. "25MBPS" becomes "Up to 25Mbps".
                tvEligiblePromo.setText("Up to " + promoDetails.getBandwidth().replace("MBPS", "Mbps"));
            }

            DataUsageDao dataUsageDao = DataUsageDao.createDataUsageDaoInstance();
            DataUsageResult dataUsageResult = dataUsageDao.getDataUsageResult(LoginStatePrefs.getCurrentUserId());

            // The quota is rounded to a whole number half-even before the unit is added: 12.5
            // gives "12", 13.5 gives "14", then e.g. "GB" gives "14GB". "-" shows when there is no
            // usage result or no main plan.
            tvRemainingAllowance.setText(dataUsageResult != null && dataUsageResult.getMainPlan() != null
                    ? dataUsageResult.getMainPlan().getQuota().setScale(0, BigDecimal.ROUND_HALF_EVEN).toString() + dataUsageResult.getMainPlan().getQuotaUOM() : "-");
        } else if (position == 1) {
            details.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            gie.setVisibility(View.GONE);
            defaultLayout.setVisibility(View.GONE);
            TextView tvContentEmail = view.findViewById(R.id.tv_onboarding_content_email);
            AccountDetailsDao accountDetailsDao = AccountDetailsDao.createAccountDetailsDaoInstance();
            AccountDetailsData accountDetailsData = accountDetailsDao.getAccountDetails(LoginStatePrefs.getCurrentUserId());

            if (accountDetailsData != null) {
                tvContentEmail.setText(accountDetailsData.getEmailAddress());
            }
        } else if (position == 2) {
            details.setVisibility(View.GONE);
            content.setVisibility(View.GONE);
            gie.setVisibility(View.GONE);
            defaultLayout.setVisibility(View.VISIBLE);

            TextView tvContentTitle = view.findViewById(R.id.tv_onboard_msg);
            tvContentTitle.setText(mContext.getString(R.string.onboarding_4_msg));

            TextView tvContentMsg = view.findViewById(R.id.tv_onboard_btn);
            tvContentMsg.setText(mContext.getString(R.string.onboarding_4_btn));
            tvContentMsg.setOnClickListener(this::openWifi101);
        } else if (position == 3) {
            details.setVisibility(View.GONE);
            content.setVisibility(View.GONE);
            gie.setVisibility(View.VISIBLE);
            defaultLayout.setVisibility(View.GONE);

            TextView tvGIEContent = view.findViewById(R.id.tv_onboard_gie_msg);
            tvGIEContent.setText(mContext.getString(R.string.onboarding_5_msg));

            TextView tvGIEBtn = view.findViewById(R.id.tv_onboard_gie_btn);
            tvGIEBtn.setText(mContext.getString(R.string.onboarding_5_btn));
            tvGIEBtn.setOnClickListener(this::showRatingDialog);
            view.findViewById(R.id.tv_onboard_datacharge).setVisibility(View.VISIBLE);
        }

        // This covers every position the adapter can produce, so each page gets the skip listener.
        // On the last page the view is INVISIBLE and takes no clicks.
        if (position == 0 || position == 1 || position == 2 || position == 3)
            tvSkip.setOnClickListener(this::showSkipDialog);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
