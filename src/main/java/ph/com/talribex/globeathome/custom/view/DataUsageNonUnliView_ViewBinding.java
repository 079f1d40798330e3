/*
 * Binds DataUsageNonUnliView's annotated view fields and its two click handlers to the views
 * inflated into it, and undoes that in unbind. The constructor looks up each id with
 * Utils.findRequiredViewAsType or findRequiredView; the description strings name the field or
 * method for the error raised when a view is absent. Clicks on the details and get-more-data views
 * go through DebouncingOnClickListener before reaching the target's handler. unbind nulls every
 * bound field and click listener and may run only once.
 */
package ph.com.talribex.globeathome.custom.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class DataUsageNonUnliView_ViewBinding implements Unbinder {
  private DataUsageNonUnliView target;

  /**
   * Kept so unbind can remove the click listener from the link_view_details view.
   */
  private View view7f0903e9;

  /**
   * Kept so unbind can remove the click listener from the get_more_data view.
   */
  private View view7f0902c5;

  public DataUsageNonUnliView_ViewBinding(DataUsageNonUnliView target) {
    // The view is both target and source, so ids are searched in the hierarchy that init inflated
    // into it.
    this(target, target);
  }

  public DataUsageNonUnliView_ViewBinding(final DataUsageNonUnliView target, View source) {
    this.target = target;

    View view;
    target.sptxtConsumption = Utils.findRequiredViewAsType(source, R.id.sptxt_data_usage_consumption, "field 'sptxtConsumption'", TextView.class);
    target.sptxtQuota = Utils.findRequiredViewAsType(source, R.id.sptxt_data_usage_quota, "field 'sptxtQuota'", TextView.class);
    target.sptxtRefresh = Utils.findRequiredViewAsType(source, R.id.sptxt_data_usage_refresh_notif, "field 'sptxtRefresh'", TextView.class);
    target.dataUsageExpiryView = Utils.findRequiredViewAsType(source, R.id.data_usage_expiry, "field 'dataUsageExpiryView'", TextView.class);
    target.imgUsageDataBucket = Utils.findRequiredViewAsType(source, R.id.bucket, "field 'imgUsageDataBucket'", ImageView.class);
    target.lottieUsageDataBucket = Utils.findRequiredViewAsType(source, R.id.bucket_lottie, "field 'lottieUsageDataBucket'", LottieAnimationView.class);
    target.mDataUsageRemainingNoteTV = Utils.findRequiredViewAsType(source, R.id.data_usage_percentage_remaining_note, "field 'mDataUsageRemainingNoteTV'", TextView.class);
    target.fupLinkView = Utils.findRequiredViewAsType(source, R.id.fup_link, "field 'fupLinkView'", TextView.class);
    target.dataUsageContentTitleView = Utils.findRequiredViewAsType(source, R.id.data_usage_content_title, "field 'dataUsageContentTitleView'", TextView.class);
    target.ivDataUsagePercNoteI = Utils.findRequiredViewAsType(source, R.id.iv_datausage_percentage_note_i, "field 'ivDataUsagePercNoteI'", ImageView.class);
    target.tvNoPromo = Utils.findRequiredViewAsType(source, R.id.tv_no_promo, "field 'tvNoPromo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.link_view_details, "method 'onClickViewDetails'");
    view7f0903e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewDetails(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_more_data, "method 'onClickMoreData'");
    view7f0902c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMoreData(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DataUsageNonUnliView target = this.target;
    // A null target marks the binding as already released, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sptxtConsumption = null;
    target.sptxtQuota = null;
    target.sptxtRefresh = null;
    target.dataUsageExpiryView = null;
    target.imgUsageDataBucket = null;
    target.lottieUsageDataBucket = null;
    target.mDataUsageRemainingNoteTV = null;
    target.fupLinkView = null;
    target.dataUsageContentTitleView = null;
    target.ivDataUsagePercNoteI = null;
    target.tvNoPromo = null;

    view7f0903e9.setOnClickListener(null);
    view7f0903e9 = null;
    view7f0902c5.setOnClickListener(null);
    view7f0902c5 = null;
  }
}
