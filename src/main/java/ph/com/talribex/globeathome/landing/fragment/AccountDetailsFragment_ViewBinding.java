/*
 * Wires the account details fragment to its layout using ButterKnife. The constructor looks up
 * each required view by id, stores seven of them in the fragment's fields, and attaches click and
 * text listeners that call back into the fragment. The binding keeps its own reference to every
 * view that got a listener, so unbind can clear the fragment's fields and detach each listener.
 * The constructor must run before unbind, and unbind may run only once.
 */
package ph.com.talribex.globeathome.landing.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.PrimaryButton;

public class AccountDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bound views; unbind sets this to null, which is how a second
   * unbind is detected.
   */
  private AccountDetailsFragment target;

  /**
   * These views are kept apart from the fragment's fields because three of them (the clear icon,
   * the edit-nickname text and the camera icon) are never stored on the fragment, yet their
   * listeners still have to be removed in unbind.
   */
  private View pbDoneView;

  private View etNickNameView;
  /**
   * Held so the same watcher instance can be removed from the nickname field in unbind, since
   * removeTextChangedListener matches by instance.
   */
  private TextWatcher nicknameTextWatcher;

  private View cimgAvatarView;
  private View imgNicknameClearView;
  private View sptxtEditNicknameView;
  private View imgCameraView;

  public AccountDetailsFragment_ViewBinding(final AccountDetailsFragment target, View source) {
    this.target = target;

    View view;
    // Each description string only names the field or method in the exception raised when the id
    // is absent from the layout.
    target.sptxtNickname =
        Utils.findRequiredViewAsType(
            source, R.id.sptxt_account_details_nickname, "field 'sptxtNickname'", TextView.class);
    target.llNicknameContainer =
        Utils.findRequiredViewAsType(
            source,
            R.id.ll_account_details_nickname_container,
            "field 'llNicknameContainer'",
            LinearLayout.class);
    target.rlEditNicknameContainer =
        Utils.findRequiredViewAsType(
            source,
            R.id.rl_account_details_edit_nickname_container,
            "field 'rlEditNicknameContainer'",
            RelativeLayout.class);
    // Looked up as a plain View first, so one reference can be cast into the fragment field and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.pb_account_details_done, "field 'pbDone' and method 'onClickDone'");
    target.pbDone = Utils.castView(view, R.id.pb_account_details_done, "field 'pbDone'", PrimaryButton.class);
    pbDoneView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap calls onClickDone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickDone();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_account_details_nickname, "field 'etNickName' and method 'afterNicknameInput'");
    target.etNickName = Utils.castView(view, R.id.et_account_details_nickname, "field 'etNickName'", EditText.class);
    etNickNameView = view;
    // Only afterTextChanged forwards anything: it hands the fragment the field's live Editable
    // after every change, programmatic setText included.
    nicknameTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterNicknameInput(editable);
      }
    };
    ((TextView) view).addTextChangedListener(nicknameTextWatcher);
    target.tvNickNameSpiel =
        Utils.findRequiredViewAsType(
            source, R.id.sptxt_nickname_spiel, "field 'tvNickNameSpiel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cimg_account_details_image, "field 'cimgAvatar' and method 'onClickCamera'");
    target.cimgAvatar = Utils.castView(view, R.id.cimg_account_details_image, "field 'cimgAvatar'", CircularImageView.class);
    cimgAvatarView = view;
    // The avatar and the camera icon both call onClickCamera with the clicked view, so either tap
    // reaches the same handler with its own view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCamera(clicked);
      }
    });
    // The clear icon is bound only for its click; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.img_account_details_nickname_clear, "method 'onClickNicknameClear'");
    imgNicknameClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickNicknameClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.sptxt_account_details_edit_nickname, "method 'onClickEditNickname'");
    sptxtEditNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEditNickname(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_account_details_camera, "method 'onClickCamera'");
    imgCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCamera(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AccountDetailsFragment target = this.target;
    // Reading and nulling the target first makes a second unbind throw instead of clearing fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sptxtNickname = null;
    target.llNicknameContainer = null;
    target.rlEditNicknameContainer = null;
    target.pbDone = null;
    target.etNickName = null;
    target.tvNickNameSpiel = null;
    target.cimgAvatar = null;

    // Listeners are detached so these views no longer call into the fragment after unbinding.
    pbDoneView.setOnClickListener(null);
    pbDoneView = null;
    ((TextView) etNickNameView).removeTextChangedListener(nicknameTextWatcher);
    nicknameTextWatcher = null;
    etNickNameView = null;
    cimgAvatarView.setOnClickListener(null);
    cimgAvatarView = null;
    imgNicknameClearView.setOnClickListener(null);
    imgNicknameClearView = null;
    sptxtEditNicknameView.setOnClickListener(null);
    sptxtEditNicknameView = null;
    imgCameraView.setOnClickListener(null);
    imgCameraView = null;
  }
}
