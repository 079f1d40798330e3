/*
 * Connects the activity's layout views to its fields and click handlers, and later undoes that.
 * The constructor finds each view by id under a root view, casts it to the field's type and, for
 * the five clickable views, sets a debounced listener that forwards to the matching on-click
 * method. Those views are also kept in the view fields so unbind can remove their listeners. A
 * missing id or a wrong view type fails with an exception that names the field or method.
 */
package ph.com.talribex.globeathome.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;

import ph.com.talribex.globeathome.R;

public class CustomizeProfileActivity_ViewBinding implements Unbinder {
  private CustomizeProfileActivity target;

  private View view7f090174;

  private View view7f0904f2;

  private View view7f09033b;

  private View view7f090597;

  private View view7f09033a;

  public CustomizeProfileActivity_ViewBinding(CustomizeProfileActivity target) {
    // Uses the window's decor view as root, so the layout must be set first, as onCreate does with
    // setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public CustomizeProfileActivity_ViewBinding(final CustomizeProfileActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cimg_customize_profile_image, "field 'cimgProfile' and method 'onClickCustomizeProfile'");
    target.cimgProfile = Utils.castView(view, R.id.cimg_customize_profile_image, "field 'cimgProfile'", CircularImageView.class);
    view7f090174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCustomizeProfile(clickedView);
      }
    });
    // These two views have no click handler, so they are not kept for unbind.
    target.sptxtMsg = Utils.findRequiredViewAsType(source, R.id.sptxt_customize_msg, "field 'sptxtMsg'", TextView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.spet_customize_profile_nickname, "field 'etNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pbtn_customize_profile_submit, "field 'btnSubmit' and method 'onClickSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.pbtn_customize_profile_submit, "field 'btnSubmit'", Button.class);
    view7f0904f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSubmit(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_customize_profile_clear, "field 'imgClear' and method 'onClickClear'");
    target.imgClear = Utils.castView(view, R.id.imgbtn_customize_profile_clear, "field 'imgClear'", ImageView.class);
    view7f09033b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip, "field 'tvSkip' and method 'onClickSkip'");
    target.tvSkip = Utils.castView(view, R.id.skip, "field 'tvSkip'", TextView.class);
    view7f090597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSkip(clickedView);
      }
    });
    // The back view has no field; it is bound only for its click handler and kept so the listener
    // can be removed.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClickBack'");
    view7f09033a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBack(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CustomizeProfileActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the activity stops holding the views.
    target.cimgProfile = null;
    target.sptxtMsg = null;
    target.etNickName = null;
    target.btnSubmit = null;
    target.imgClear = null;
    target.tvSkip = null;

    view7f090174.setOnClickListener(null);
    view7f090174 = null;
    view7f0904f2.setOnClickListener(null);
    view7f0904f2 = null;
    view7f09033b.setOnClickListener(null);
    view7f09033b = null;
    view7f090597.setOnClickListener(null);
    view7f090597 = null;
    view7f09033a.setOnClickListener(null);
    view7f09033a = null;
  }
}
