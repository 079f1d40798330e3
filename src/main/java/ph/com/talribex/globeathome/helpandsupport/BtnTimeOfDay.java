/*
 * A LinearLayout that inflates a time-of-day layout into itself and acts as a toggle button
 * showing an icon, a day label and a time label. Callers set the two drawable ids and the texts.
 * onToggleBtn then swaps the icon background, marks the inner container as selected and recolors
 * the labels. isSelected reports the container's state rather than the state of this view.
 */
package ph.com.talribex.globeathome.helpandsupport;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.talribex.globeathome.R;

public class BtnTimeOfDay extends LinearLayout implements OnToggleBtnListener {

  private final Context context;
  private final LayoutInflater inflater;

  /**
   * Both ids default to 0 and must be set before onToggleBtn runs, because it loads whichever
   * drawable applies from its id.
   */
  private int defaultDrawableId;
  private int selectedDrawableId;

  @BindView(R.id.container)
  public LinearLayout container;

  @BindView(R.id.iv_icon)
  public ImageView ivIcon;

  @BindView(R.id.tv_day)
  public TextView tvDay;

  @BindView(R.id.tv_time)
  public TextView tvTime;

  public BtnTimeOfDay(Context context) {
    super(context);

    inflater = LayoutInflater.from(context);
    this.context = context;
    // Each constructor stores the inflater and context before calling init, which needs the
    // inflater.
    init();
  }

  public BtnTimeOfDay(Context context, AttributeSet attrs) {
    super(context, attrs);

    inflater = LayoutInflater.from(context);
    this.context = context;
    init();
  }

  public BtnTimeOfDay(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    inflater = LayoutInflater.from(context);
    this.context = context;
    init();
  }

  private void init() {
    // attachToRoot set to true adds the inflated views as children of this view, so the binding
    // that follows can find them inside it.
    inflater.inflate(R.layout.view_time_of_day, this, true);

    ButterKnife.bind(this);
  }

  public int getDefaultDrawableId() {
    return defaultDrawableId;
  }

  public int getSelectedDrawableId() {
    return selectedDrawableId;
  }

  @Override
  public boolean isSelected() {
    // Overrides View.isSelected to read the inner container, because onToggleBtn sets the selected
    // state on the container.
    return container.isSelected();
  }

  @Override
  public void onToggleBtn(boolean isOn) {
    Drawable ivDrawable = isOn ? ContextCompat.getDrawable(context, selectedDrawableId)
        : ContextCompat.getDrawable(context, defaultDrawableId);
    ivIcon.setBackground(ivDrawable);
    container.setSelected(isOn);

    // When on, both the day and time text are white; when off, the day text is black and the time
    // text is gray.
    int dayTextColor = isOn ? ContextCompat.getColor(context, R.color.solid_white)
        : ContextCompat.getColor(context, R.color.solid_black);
    tvDay.setTextColor(dayTextColor);

    int timeTextColor = !isOn ? ContextCompat.getColor(context, R.color.gray_text_color)
        : ContextCompat.getColor(context, R.color.solid_white);
    tvTime.setTextColor(timeTextColor);
  }

  public void setDay(String day) {
    tvDay.setText(day);
  }

  public void setDefaultDrawableId(int defaultDrawableId) {
    this.defaultDrawableId = defaultDrawableId;
  }

  public void setSelectedDrawableId(int selectedDrawableId) {
    this.selectedDrawableId = selectedDrawableId;
  }

  public void setTime(String time) {
    tvTime.setText(time);
  }
}
