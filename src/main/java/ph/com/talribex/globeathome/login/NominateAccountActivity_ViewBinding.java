/*
 * Binds the nominate-account screen's views to fields of a NominateAccountActivity and routes five
 * clickable views to its handler methods. The constructor looks up each id under the given root
 * view and stores the result on the activity. It also keeps the clickable views in its own fields
 * so that unbind can later detach their listeners. unbind may run only once, and afterwards the
 * activity's bound fields are null.
 */
package ph.com.talribex.globeathome.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.NumberKeyboard;

public class NominateAccountActivity_ViewBinding implements Unbinder {
  private NominateAccountActivity target;

  /**
   * The submit, clear, back, track-status and help views are held here so that unbind can remove
   * their click listeners.
   */
  private View submitButtonView;

  private View clearButtonView;

  private View backButtonView;

  private View trackStatusView;

  private View helpView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout, and the lookups below only succeed once setContentView has run.
   */
  public NominateAccountActivity_ViewBinding(NominateAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NominateAccountActivity_ViewBinding(final NominateAccountActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the id is missing or the view is
    // not of the stated class.
    target.nkbKeyboard = Utils.findRequiredViewAsType(source, R.id.nkb_keyboard, "field 'nkbKeyboard'", NumberKeyboard.class);
    target.spetAcct = Utils.findRequiredViewAsType(source, R.id.spet_acct, "field 'spetAcct'", EditText.class);
    view = Utils.findRequiredView(source, R.id.spbtn_submit, "field 'spbtnSubmit' and method 'onClickSubmit'");
    target.spbtnSubmit = Utils.castView(view, R.id.spbtn_submit, "field 'spbtnSubmit'", Button.class);
    submitButtonView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a rapid double tap calls onClickSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubmit();
      }
    });
    target.sptxtErrorSpiel = Utils.findRequiredViewAsType(source, R.id.sptxt_error_spiel, "field 'sptxtErrorSpiel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_enter_account_clear, "field 'imgClear' and method 'onClearInput'");
    target.imgClear = Utils.castView(view, R.id.imgbtn_enter_account_clear, "field 'imgClear'", ImageView.class);
    clearButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearInput();
      }
    });
    target.sptxtTitle = Utils.findRequiredViewAsType(source, R.id.sptxt_title, "field 'sptxtTitle'", TextView.class);
    target.tvSpielDetail = Utils.findRequiredViewAsType(source, R.id.txt_spiel_detail, "field 'tvSpielDetail'", TextView.class);
    target.tvSpielAdditionalDetail = Utils.findRequiredViewAsType(source, R.id.ll_spiel_additional_detail, "field 'tvSpielAdditionalDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "field 'imgbtnBack' and method 'onClickBack'");
    target.imgbtnBack = Utils.castView(view, R.id.imgbtn_back, "field 'imgbtnBack'", ImageButton.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.llInstallTracker = Utils.findRequiredViewAsType(source, R.id.ll_install_tracker, "field 'llInstallTracker'", LinearLayout.class);
    // Track-status and help are bound to methods only, so the activity gets no field for them and
    // they are kept solely in this class.
    view = Utils.findRequiredView(source, R.id.tv_track_status, "method 'onInstallTrackerClick'");
    trackStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInstallTrackerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_nominate_account_help, "method 'onClickHelp'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHelp();
      }
    });
  }

  @Override
  public void unbind() {
    NominateAccountActivity target = this.target;
    // The first call clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nkbKeyboard = null;
    target.spetAcct = null;
    target.spbtnSubmit = null;
    target.sptxtErrorSpiel = null;
    target.imgClear = null;
    target.sptxtTitle = null;
    target.tvSpielDetail = null;
    target.tvSpielAdditionalDetail = null;
    target.imgbtnBack = null;
    target.llInstallTracker = null;

    // Removing each listener drops the anonymous class that captures the activity, so the views no
    // longer keep it reachable.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    trackStatusView.setOnClickListener(null);
    trackStatusView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
