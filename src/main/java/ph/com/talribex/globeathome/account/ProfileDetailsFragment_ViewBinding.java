/*
 * Connects ProfileDetailsFragment's @BindView fields to the views of an inflated layout and later
 * releases them. The constructor looks up each id in the source view and casts the result to the
 * field's type. unbind sets the same fields back to null, so the fragment stops referencing the
 * old view hierarchy. ButterKnife.bind(fragment, view) in onCreateView finds this class by its
 * name and calls the constructor. The fields here match the fragment's annotations one to one, so
 * adding, removing or renaming a bound view means changing both places.
 */
package ph.com.talribex.globeathome.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class ProfileDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields were filled. unbind sets it to null and uses that as the marker that
   * bindings are already cleared.
   */
  private ProfileDetailsFragment target;

  /**
   * Every lookup is required: findRequiredViewAsType throws when the id is absent from source or
   * the view is not of the given class, and the quoted text names the field in that exception. The
   * inflated layout must therefore contain all of these ids.
   */
  public ProfileDetailsFragment_ViewBinding(ProfileDetailsFragment target, View source) {
    this.target = target;

    // Assignments write straight into the fragment's fields, so those fields must stay accessible
    // from this package.
    target.sptxtName = Utils.findRequiredViewAsType(source, R.id.sptxt_account_details_name, "field 'sptxtName'", TextView.class);
    target.sptxtEmail = Utils.findRequiredViewAsType(source, R.id.sptxt_account_details_email, "field 'sptxtEmail'", TextView.class);
    target.sptxtMobile = Utils.findRequiredViewAsType(source, R.id.sptxt_account_details_mobile, "field 'sptxtMobile'", TextView.class);
    target.sptxtInstallAddress = Utils.findRequiredViewAsType(source, R.id.sptxt_account_details_install_address, "field 'sptxtInstallAddress'", TextView.class);
    target.sptxtBillDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.sptxt_account_details_bill_delivery_address, "field 'sptxtBillDeliveryAddress'", TextView.class);
    target.sptxtCutoffDate = Utils.findRequiredViewAsType(source, R.id.sptxt_account_details_cutoff_date, "field 'sptxtCutoffDate'", TextView.class);
    target.llAccountNameContainer = Utils.findRequiredViewAsType(source, R.id.ll_account_details_account_name_container, "field 'llAccountNameContainer'", LinearLayout.class);
    target.llEmailContainer = Utils.findRequiredViewAsType(source, R.id.ll_account_details_email_container, "field 'llEmailContainer'", LinearLayout.class);
    target.llMobileContainer = Utils.findRequiredViewAsType(source, R.id.ll_account_details_mobile_container, "field 'llMobileContainer'", LinearLayout.class);
    target.llInstallationContainer = Utils.findRequiredViewAsType(source, R.id.ll_account_details_installation_container, "field 'llInstallationContainer'", LinearLayout.class);
    target.llBillDeliveryContainer = Utils.findRequiredViewAsType(source, R.id.ll_account_details_bill_delivery_container, "field 'llBillDeliveryContainer'", LinearLayout.class);
    target.llCutoffContainer = Utils.findRequiredViewAsType(source, R.id.ll_account_details_cutoff_container, "field 'llCutoffContainer'", LinearLayout.class);
    target.llLandlineContainer = Utils.findRequiredViewAsType(source, R.id.ll_account_details_landline_container, "field 'llLandlineContainer'", LinearLayout.class);
    target.txtAddEmail = Utils.findRequiredViewAsType(source, R.id.txt_account_details_email_add, "field 'txtAddEmail'", TextView.class);
    target.txtEditEmail = Utils.findRequiredViewAsType(source, R.id.txt_account_details_email_edit, "field 'txtEditEmail'", TextView.class);
    target.txtAddMobile = Utils.findRequiredViewAsType(source, R.id.txt_account_details_mobile_add, "field 'txtAddMobile'", TextView.class);
    target.txtEditMobile = Utils.findRequiredViewAsType(source, R.id.txt_account_details_mobile_edit, "field 'txtEditMobile'", TextView.class);
    target.tvLandlineNumber = Utils.findRequiredViewAsType(source, R.id.tv_account_details_landline_number, "field 'tvLandlineNumber'", TextView.class);
    target.txtEmailPill = Utils.findRequiredViewAsType(source, R.id.txt_account_details_email_ver_unver_pill, "field 'txtEmailPill'", TextView.class);
    target.txtMobilePill = Utils.findRequiredViewAsType(source, R.id.txt_account_details_mobile_ver_unver_pill, "field 'txtMobilePill'", TextView.class);
    target.llVerifyEmailContainer = Utils.findRequiredViewAsType(source, R.id.ll_account_details_verify_email_container, "field 'llVerifyEmailContainer'", LinearLayout.class);
    target.llVerifyMobileContainer = Utils.findRequiredViewAsType(source, R.id.ll_account_details_verify_mobile_container, "field 'llVerifyMobileContainer'", LinearLayout.class);
    target.txtVerifyEmail = Utils.findRequiredViewAsType(source, R.id.txt_account_details_ver_email, "field 'txtVerifyEmail'", TextView.class);
    target.txtVerifyMobile = Utils.findRequiredViewAsType(source, R.id.txt_account_details_ver_mobile, "field 'txtVerifyMobile'", TextView.class);
    target.llMobileValueContainer = Utils.findRequiredViewAsType(source, R.id.ll_account_details_mobile_value_container, "field 'llMobileValueContainer'", LinearLayout.class);
    target.llVerifyEmailFirst = Utils.findRequiredViewAsType(source, R.id.ll_account_details_mobile_verify_email_first, "field 'llVerifyEmailFirst'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local variable so the fields below can still be cleared after the
    // member is nulled.
    ProfileDetailsFragment target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means any repeated unbind hits the check above.
    this.target = null;

    // Nulling every field drops the fragment's references to the old views. Using any of them
    // after this, until the next bind, will fail.
    target.sptxtName = null;
    target.sptxtEmail = null;
    target.sptxtMobile = null;
    target.sptxtInstallAddress = null;
    target.sptxtBillDeliveryAddress = null;
    target.sptxtCutoffDate = null;
    target.llAccountNameContainer = null;
    target.llEmailContainer = null;
    target.llMobileContainer = null;
    target.llInstallationContainer = null;
    target.llBillDeliveryContainer = null;
    target.llCutoffContainer = null;
    target.llLandlineContainer = null;
    target.txtAddEmail = null;
    target.txtEditEmail = null;
    target.txtAddMobile = null;
    target.txtEditMobile = null;
    target.tvLandlineNumber = null;
    target.txtEmailPill = null;
    target.txtMobilePill = null;
    target.llVerifyEmailContainer = null;
    target.llVerifyMobileContainer = null;
    target.txtVerifyEmail = null;
    target.txtVerifyMobile = null;
    target.llMobileValueContainer = null;
    target.llVerifyEmailFirst = null;
  }
}
