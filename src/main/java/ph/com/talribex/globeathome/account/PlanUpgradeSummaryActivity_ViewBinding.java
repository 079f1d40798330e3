/*
 * Binds PlanUpgradeSummaryActivity's views and click handlers by id under a root view: about
 * thirty fields plus five clickable views. Two of the clickable views, the check icon and the
 * proceed button, are also activity fields. The terms link, privacy link and back button only get
 * listeners. Construct it after the layout is set, and call unbind exactly once to null the fields
 * and detach all five listeners.
 */
package ph.com.talribex.globeathome.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class PlanUpgradeSummaryActivity_ViewBinding implements Unbinder {
  private PlanUpgradeSummaryActivity target;

  /**
   * These five fields keep each clicked view so that unbind can detach its listener. Each name
   * follows the view it holds, and the back button's field name repeats the one in the plan list
   * screen's binding.
   */
  private View view7f09036c;

  private View view7f0904f1;

  private View view7f09083d;

  private View view7f0907f9;

  private View view7f09033a;

  public PlanUpgradeSummaryActivity_ViewBinding(PlanUpgradeSummaryActivity target) {
    // Lookups default to the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public PlanUpgradeSummaryActivity_ViewBinding(final PlanUpgradeSummaryActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view is not the
    // stated class.
    target.txtAllowance = Utils.findRequiredViewAsType(source, R.id.txt_summary_plan_allowance, "field 'txtAllowance'", TextView.class);
    target.txtSpeed = Utils.findRequiredViewAsType(source, R.id.txt_summary_plan_speed, "field 'txtSpeed'", TextView.class);
    target.txtSpeedIcon = Utils.findRequiredViewAsType(source, R.id.txt_summary_plan_speed_icon, "field 'txtSpeedIcon'", TextView.class);
    target.txtMonthlyFee = Utils.findRequiredViewAsType(source, R.id.txt_summary_plan_monthly_fee, "field 'txtMonthlyFee'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_summary_plan_name, "field 'txtName'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_summary_plan_desc, "field 'txtDesc'", TextView.class);
    target.txtEmailSpiel = Utils.findRequiredViewAsType(source, R.id.txt_email_spiel, "field 'txtEmailSpiel'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_summary_plan_email, "field 'txtEmail'", TextView.class);
    // A single lookup supplies both the ivCheck field, cast to AppCompatImageView, and the
    // onCheckClick handler.
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onCheckClick'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", AppCompatImageView.class);
    view7f09036c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckClick();
      }
    });
    // The proceed view is bound to the btnUpgrade field as a Button, and its clicks call
    // onClickProceed.
    view = Utils.findRequiredView(source, R.id.pb_summary_plan_proceed, "field 'btnUpgrade' and method 'onClickProceed'");
    target.btnUpgrade = Utils.castView(view, R.id.pb_summary_plan_proceed, "field 'btnUpgrade'", Button.class);
    view7f0904f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickProceed();
      }
    });
    target.llAddOns = Utils.findRequiredViewAsType(source, R.id.ll_addons, "field 'llAddOns'", LinearLayout.class);
    // These two are cast to LinearLayout, so the layout must declare that type for these ids or
    // the lookup throws.
    target.rlFreeDevice = Utils.findRequiredViewAsType(source, R.id.rl_free_device, "field 'rlFreeDevice'", LinearLayout.class);
    target.rlFreeContent = Utils.findRequiredViewAsType(source, R.id.rl_free_content, "field 'rlFreeContent'", LinearLayout.class);
    target.txtFreeDevice = Utils.findRequiredViewAsType(source, R.id.txt_free_device, "field 'txtFreeDevice'", TextView.class);
    target.txtFreeContent = Utils.findRequiredViewAsType(source, R.id.txt_free_content, "field 'txtFreeContent'", TextView.class);
    target.txtDevice = Utils.findRequiredViewAsType(source, R.id.tv_device_title, "field 'txtDevice'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'txtContent'", TextView.class);
    target.llFreeDevice = Utils.findRequiredViewAsType(source, R.id.ll_free_device, "field 'llFreeDevice'", LinearLayout.class);
    target.llFreeContent = Utils.findRequiredViewAsType(source, R.id.ll_free_content, "field 'llFreeContent'", LinearLayout.class);
    target.imgPlanHouse = Utils.findRequiredViewAsType(source, R.id.img_plan_icon, "field 'imgPlanHouse'", ImageView.class);
    target.llPlanHouseContents = Utils.findRequiredViewAsType(source, R.id.ll_plan_house_content, "field 'llPlanHouseContents'", LinearLayout.class);
    target.llCurrentPlan = Utils.findRequiredViewAsType(source, R.id.ll_current_plan, "field 'llCurrentPlan'", LinearLayout.class);
    target.tvOldPlanName = Utils.findRequiredViewAsType(source, R.id.old_plan_name, "field 'tvOldPlanName'", TextView.class);
    target.tvOldTech = Utils.findRequiredViewAsType(source, R.id.old_tech, "field 'tvOldTech'", TextView.class);
    target.tvOldSpeedDescWithAlloc = Utils.findRequiredViewAsType(source, R.id.old_speed_desc_with_allocation, "field 'tvOldSpeedDescWithAlloc'", TextView.class);
    target.tvOldPriceDesc = Utils.findRequiredViewAsType(source, R.id.old_price_desc, "field 'tvOldPriceDesc'", TextView.class);
    target.tvNoteLockUp = Utils.findRequiredViewAsType(source, R.id.tv_note_lock_up, "field 'tvNoteLockUp'", TextView.class);
    target.llTech = Utils.findRequiredViewAsType(source, R.id.ll_tech, "field 'llTech'", LinearLayout.class);
    target.tvNewTech = Utils.findRequiredViewAsType(source, R.id.tv_new_tech, "field 'tvNewTech'", TextView.class);
    target.tvFreebiesNote = Utils.findRequiredViewAsType(source, R.id.txt_freebies_note, "field 'tvFreebiesNote'", TextView.class);
    target.txtPriceDataAlloc = Utils.findRequiredViewAsType(source, R.id.txt_price_data_alloc, "field 'txtPriceDataAlloc'", TextView.class);
    // The separators are bound as plain View with no cast, so any view type in the layout is
    // accepted.
    target.lineSeparatorOne = Utils.findRequiredView(source, R.id.line_separator_one, "field 'lineSeparatorOne'");
    target.lineSeparatorTwo = Utils.findRequiredView(source, R.id.line_separator_two, "field 'lineSeparatorTwo'");
    target.tvSummaryTitle = Utils.findRequiredViewAsType(source, R.id.tvSummaryTitle, "field 'tvSummaryTitle'", TextView.class);
    // The terms, privacy and back views are wired for clicks only and never assigned to activity
    // fields.
    view = Utils.findRequiredView(source, R.id.tv_terms, "method 'onTermsClick'");
    view7f09083d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTermsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onPrivacyClick'");
    view7f0907f9 = view;
    // Each listener is debounced, so clicks within the same frame run their handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrivacyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClickBack'");
    view7f09033a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    PlanUpgradeSummaryActivity target = this.target;
    // Because the target is cleared first, a repeated unbind throws here instead of touching views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding views after unbind.
    target.txtAllowance = null;
    target.txtSpeed = null;
    target.txtSpeedIcon = null;
    target.txtMonthlyFee = null;
    target.txtName = null;
    target.txtDesc = null;
    target.txtEmailSpiel = null;
    target.txtEmail = null;
    target.ivCheck = null;
    target.btnUpgrade = null;
    target.llAddOns = null;
    target.rlFreeDevice = null;
    target.rlFreeContent = null;
    target.txtFreeDevice = null;
    target.txtFreeContent = null;
    target.txtDevice = null;
    target.txtContent = null;
    target.llFreeDevice = null;
    target.llFreeContent = null;
    target.imgPlanHouse = null;
    target.llPlanHouseContents = null;
    target.llCurrentPlan = null;
    target.tvOldPlanName = null;
    target.tvOldTech = null;
    target.tvOldSpeedDescWithAlloc = null;
    target.tvOldPriceDesc = null;
    target.tvNoteLockUp = null;
    target.llTech = null;
    target.tvNewTech = null;
    target.tvFreebiesNote = null;
    target.txtPriceDataAlloc = null;
    target.lineSeparatorOne = null;
    target.lineSeparatorTwo = null;
    target.tvSummaryTitle = null;

    // Every stored clickable view loses its listener and is then dropped, so none keeps a path
    // back to the activity.
    view7f09036c.setOnClickListener(null);
    view7f09036c = null;
    view7f0904f1.setOnClickListener(null);
    view7f0904f1 = null;
    view7f09083d.setOnClickListener(null);
    view7f09083d = null;
    view7f0907f9.setOnClickListener(null);
    view7f0907f9 = null;
    view7f09033a.setOnClickListener(null);
    view7f09033a = null;
  }
}
