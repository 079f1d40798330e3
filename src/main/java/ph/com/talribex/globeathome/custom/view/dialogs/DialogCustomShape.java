/*
 * Shows a dialog with an icon, a title, a message and a row or column of SimpleBtn buttons. It is
 * configured through the nested Builder. build() copies the builder's values into fields of a new
 * fragment, onCreateView inflates and binds the layout, and onViewCreated applies each value.
 * onViewCreated also adds each button with a listener that dismisses the dialog. The configuration
 * lives only in fields, not in arguments, so a fragment the system recreates has null buttons and
 * dismisses itself at once. The static show helper builds a two-button info dialog and removes an
 * earlier one that uses the same tag.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.SimpleBtn;
import ph.com.talribex.globeathome.custom.view.linearscreen.ScreenBuilder;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class DialogCustomShape extends DialogFragment {

  @BindView(R.id.tvTitle)
  public TextView tvTitle;
  @BindView(R.id.tvMessage)
  public TextView tvMessage;

  @BindView(R.id.ivIcon)
  public ImageView ivIcon;

  @BindView(R.id.container)
  public LinearLayout container;

  @BindView(R.id.btnsContainer)
  public LinearLayout btnsContainer;

  private String message;
  private String title;

  private int drawableID;
  private int imageBackgroundDrawable;

  /**
   * Stays null until setBuilder runs; onViewCreated treats null as having no configuration.
   */
  private SimpleBtn[] btns;

  private boolean isMessageTextBold;

  public static class Builder {

    /**
     * Only LinearLayout.HORIZONTAL changes the layout; onViewCreated treats any other value as
     * vertical.
     */
    private int btnsOrientation = LinearLayout.VERTICAL;//default vertical

    private String message;
    private String title;

    private int drawableID;
    private int imageBackgroundDrawable;

    private boolean isMessageTextBold;

    /**
     * Buttons are laid out in the order they were added.
     */
    public List<SimpleBtn> btns = new ArrayList<>();

    public Builder addBtn(final SimpleBtn btn) {
      this.btns.add(btn);
      return this;
    }

    public Builder setImageDrawable(final int drawableID) {
      this.drawableID = drawableID;
      return this;
    }

    public Builder setImageBackgroundDrawable(final int imageBackgroundDrawable) {
      this.imageBackgroundDrawable = imageBackgroundDrawable;
      return this;
    }

    public Builder setMessage(final String message) {
      this.message = message;
      return this;
    }

    public Builder setTitle(final String title) {
      this.title = title;
      return this;
    }

    public Builder setIsMessageTextBold(final boolean isMessageTextBold) {
      this.isMessageTextBold = isMessageTextBold;
      return this;
    }

    public Builder setBtnsOrientation(final int btnsOrientation) {
      this.btnsOrientation = btnsOrientation;
      return this;
    }

    public DialogCustomShape build() {
      DialogCustomShape dialog = new DialogCustomShape();
      dialog.setBuilder(this);
      return dialog;
    }
  }

  private void setBuilder(final Builder builder) {
    this.title = builder.title;
    this.message = builder.message;
    this.drawableID = builder.drawableID;
    this.imageBackgroundDrawable = builder.imageBackgroundDrawable;
    // Copied into a new array, so buttons added to the builder after build() do not reach this
    // dialog.
    this.btns = builder.btns.toArray(new SimpleBtn[builder.btns.size()]);
    this.isMessageTextBold = builder.isMessageTextBold;
    this.btnsOrientation = builder.btnsOrientation;
  }

  /**
   * The button argument is ignored; a press on any button closes the dialog.
   */
  private void dismissDialog(SimpleBtn simpleBtn) {
    dismiss();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_custom_shape, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

   private void setIconImageResource() {
    ivIcon.setImageResource(drawableID);
  }

   private void setImageBackgroundResource() {
    ivIcon.setBackgroundResource(imageBackgroundDrawable);
  }

   /**
    * Keeps the current typeface family and only switches between bold and normal style.
    */
   private void setTextViewMessage() {
    if(this.message == null ) {
      tvMessage.setVisibility(View.GONE);
    } else {
      tvMessage.setText(this.message);
      int typeFace = isMessageTextBold ? Typeface.BOLD : Typeface.NORMAL;
      tvMessage.setTypeface(tvMessage.getTypeface(), typeFace);
    }
  }

   private void setTextViewTitle() {
    tvTitle.setVisibility(View.VISIBLE);
    tvTitle.setText(this.title);
  }

  /**
   * Filled from the builder in setBuilder and may be changed to VERTICAL in onViewCreated.
   */
  private int btnsOrientation;
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Happens when the fragment did not come from Builder.build(), for example after the system
    // recreates it.
    if (btns == null) {
      dismiss();
      return;
    }
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setCancelable(false);
    // Resource ids of 0 are skipped, which leaves whatever the layout already defines.
    if(drawableID > 0 ) {
      setIconImageResource();
    }
    if(imageBackgroundDrawable > 0) {
      setImageBackgroundResource();
    }
    // The title stays hidden unless it is non-empty. An empty message leaves tvMessage as the
    // layout defines it.
    tvTitle.setVisibility(View.GONE);
    if(!ValidationUtils.isEmpty(this.title)) {
      setTextViewTitle();
    }
    if (!ValidationUtils.isEmpty(message)) {
      setTextViewMessage();
    }

    // horizontal buttons share the width equally, minus a thin divider between them
    float orientationWeight = 0.0f;
    // dividerWeight always comes to 1/400. With 2 buttons, each button gets 0.5 - 0.0025 = 0.4975
    // and the one divider gets 0.0025 * 2 = 0.005, which adds up to 1.0.
    float dividerWeight = 0.0f;
    if (btnsOrientation ==  LinearLayout.HORIZONTAL) {
      btnsContainer.setOrientation(btnsOrientation);
      orientationWeight = 1.0f/(float)btns.length;
      float dividerWeightTemp = 1.0f/(float)(btns.length * 400);
      dividerWeight = dividerWeightTemp * btns.length;
    } else {
      // Any orientation other than HORIZONTAL becomes VERTICAL, so the loop below skips the
      // weighted layout.
      btnsOrientation = LinearLayout.VERTICAL;
    }
    int index = 0;
    for (SimpleBtn btn : btns) {
      // Each button gets a listener that dismisses the dialog when it is pressed.
      btn.setListener((agree) -> {
        dismissDialog(btn);
      });
      btnsContainer.addView(btn);
      if (btnsOrientation ==  LinearLayout.HORIZONTAL) {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0,
          ViewGroup.LayoutParams.WRAP_CONTENT, orientationWeight - dividerWeight);
        param.bottomMargin = ScreenBuilder.convertDimensionToDp(getActivity(), 100);
        btn.setLayoutParams(param);
        btn.requestLayout();
        // A divider follows every button except the last, so n buttons get n - 1 dividers.
        if (index < btns.length - 1) {
          index++;
          View divider = new View(btn.getContext());
          divider.setBackgroundColor(ContextCompat.getColor(btn.getContext(), R.color.gray_text_color));
          param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, dividerWeight * btns.length);
          // Dividers get the same bottom margin as the buttons, so the row lines up.
          param.bottomMargin = ScreenBuilder.convertDimensionToDp(getActivity(), 100);
          divider.setLayoutParams(param);
          btnsContainer.addView(divider);
          divider.requestLayout();
        }
      }
    }
  }

  public static void show(final String firstBtnText, final String secondBtnText, final String title, final String message,
      SimpleBtn.OnClickSimpleBtnListener listener,final FragmentManager fragmentManager , Context context) {
    // Only the first button gets the caller's listener here; the second button gets none.
    final SimpleBtn btn = new SimpleBtn(context);
    btn.setBtnText(firstBtnText);
    btn.setListener(listener);
    final SimpleBtn btn2 = new SimpleBtn(context);
    btn2.setBtnText(secondBtnText);
    DialogFragment fragment = new DialogCustomShape.Builder().setImageDrawable(R.drawable.info_yellow)
        .setImageBackgroundDrawable(R.drawable.circle_white).setTitle(title).setMessage(message).addBtn(btn).addBtn(btn2)
        .build();
    final String TAG = "DialogCustomShape";
    // The context must be an AppCompatActivity or the cast throws ClassCastException. The earlier
    // dialog is looked up in the activity's manager, but the new one is shown on fragmentManager,
    // so removal only finds it when both are the same manager.
    final FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
    DialogFragment prev = (DialogFragment) fm.findFragmentByTag(TAG);
    if (prev != null) {
      fm.beginTransaction().remove(prev).commit();
    }
    fragment.show(fragmentManager, TAG);
  }

}
