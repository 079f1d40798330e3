/*
 * Shows a fixed list of ten tips, each a TipsReminderView appended to the layout_tips container
 * when the view is created. Instances come from one of two factory methods: a restart-modem
 * variant with a cannot-connect title listener, or a check-setup variant with a slow-internet
 * title listener. Both take a back-online listener. The fixed button always asks for the
 * back-online page. The next button and onResume call whichever page and title listener the chosen
 * factory set.
 */
package ph.com.talribex.globeathome.helpandsupport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.TipsReminderView;
import ph.com.talribex.globeathome.custom.view.linearscreen.screentemplate.OnBTSClickListener;

public class TipsRemindersFragment extends Fragment {
  /**
   * Container for the tip rows; it is bound in onCreateView and nulled by unbind in onDestroyView.
   */
  @BindView(R.id.layout_tips)
  public LinearLayout layout;
  private Unbinder unbinder;
  /**
   * These listeners are set only by the factory methods and kept in fields, not in the arguments
   * bundle, so they exist only on instances made by newInstance.
   */
  private OnBTSClickListener.OnShowCheckSetupPageListener onShowCheckSetupPageListener;
  private OnBTSClickListener.OnShowGladYoureBackOnlinePageListener onShowGladYoureBackOnlinePageListener;
  private OnBTSClickListener.OnShowRestartModemPageListener onShowRestartModemPageListener;
  private UpdateCannotConnectTitleListener updateCannotConnectTitleListener;
  private UpdateSlowInternetTitleListener updateSlowInternetTitleListener;

  /**
   * Restart-modem variant. It leaves the check-setup and slow-internet listeners null, so next
   * opens the restart-modem page and onResume updates the cannot-connect title.
   */
  public static TipsRemindersFragment newInstance(OnBTSClickListener.OnShowRestartModemPageListener onShowRestartModemPageListener, OnBTSClickListener.OnShowGladYoureBackOnlinePageListener onShowGladYoureBackOnlinePageListener, UpdateCannotConnectTitleListener updateCannotConnectTitleListener) {
    TipsRemindersFragment tipsRemindersFragment = new TipsRemindersFragment();
    tipsRemindersFragment.setOnShowRestartModemPageListener(onShowRestartModemPageListener);
    tipsRemindersFragment.setOnShowGladYoureBackOnlinePageListener(onShowGladYoureBackOnlinePageListener);
    tipsRemindersFragment.setUpdateCannotConnectTitleListener(updateCannotConnectTitleListener);
    return tipsRemindersFragment;
  }

  /**
   * Check-setup variant, the mirror of the one above. The overloads differ only in their first and
   * third parameter types, so passing null literals there needs a cast to pick one.
   */
  public static TipsRemindersFragment newInstance(OnBTSClickListener.OnShowCheckSetupPageListener onShowCheckSetupPageListener, OnBTSClickListener.OnShowGladYoureBackOnlinePageListener onShowGladYoureBackOnlinePageListener, UpdateSlowInternetTitleListener updateSlowInternetTitleListener) {
    TipsRemindersFragment tipsRemindersFragment = new TipsRemindersFragment();
    tipsRemindersFragment.setOnShowCheckSetupPageListener(onShowCheckSetupPageListener);
    tipsRemindersFragment.setOnShowGladYoureBackOnlinePageListener(onShowGladYoureBackOnlinePageListener);
    tipsRemindersFragment.setUpdateSlowInternetTitleListener(updateSlowInternetTitleListener);
    return tipsRemindersFragment;
  }

  private void setOnShowCheckSetupPageListener(OnBTSClickListener.OnShowCheckSetupPageListener onShowCheckSetupPageListener) {
    this.onShowCheckSetupPageListener = onShowCheckSetupPageListener;
  }

  private void setOnShowGladYoureBackOnlinePageListener(OnBTSClickListener.OnShowGladYoureBackOnlinePageListener onShowGladYoureBackOnlinePageListener) {
    this.onShowGladYoureBackOnlinePageListener = onShowGladYoureBackOnlinePageListener;
  }

  private void setOnShowRestartModemPageListener(OnBTSClickListener.OnShowRestartModemPageListener onShowRestartModemPageListener) {
    this.onShowRestartModemPageListener = onShowRestartModemPageListener;
  }

  private void setUpdateCannotConnectTitleListener(UpdateCannotConnectTitleListener updateCannotConnectTitleListener) {
    this.updateCannotConnectTitleListener = updateCannotConnectTitleListener;
  }

  private void setUpdateSlowInternetTitleListener(UpdateSlowInternetTitleListener updateSlowInternetTitleListener) {
    this.updateSlowInternetTitleListener = updateSlowInternetTitleListener;
  }

  /**
   * Rows are appended in order, 1 to 10. Only rows 1, 3 and 7 get a title; the rest pass null.
   * Each call appends another full set, and layout must already be bound.
   */
  private void addViews() {
    layout.addView(getTipsReminderView(R.drawable.ic_tr_1_away, R.string.your_modem, R.string.tr_desc_1_obstruction));
    layout.addView(getTipsReminderView(R.drawable.ic_tr_2_boost, null, R.string.tr_desc_2_boost));
    layout.addView(getTipsReminderView(R.drawable.ic_tr_3_disconnect, R.string.your_activities_and_devices, R.string.tr_desc_3_disconnect));
    layout.addView(getTipsReminderView(R.drawable.ic_tr_4_check, null, R.string.tr_desc_4_check));
    layout.addView(getTipsReminderView(R.drawable.ic_tr_5_schedule, null, R.string.tr_desc_5_schedule));
    layout.addView(getTipsReminderView(R.drawable.ic_tr_6_adjust, null, R.string.tr_desc_6_adjust));
    layout.addView(getTipsReminderView(R.drawable.ic_tr_7_scan, R.string.your_internet_safety, R.string.tr_desc_7_scan));
    layout.addView(getTipsReminderView(R.drawable.ic_tr_8_sites, null, R.string.tr_desc_8_sites));
    layout.addView(getTipsReminderView(R.drawable.ic_tr_9_toolbars, null, R.string.tr_desc_9_remove));
    layout.addView(getTipsReminderView(R.drawable.ic_tr_10_change_pass, null, R.string.tr_desc_10_change));
  }

  /**
   * titleRes is a boxed Integer so that null can mean no title. getContext is non-null here
   * because this runs during onCreateView.
   */
  private TipsReminderView getTipsReminderView(int iconRes, Integer titleRes, int descRes) {
    return new TipsReminderView(getContext(), iconRes, titleRes, descRes);
  }

  @OnClick(R.id.btn_fixed)
  public void onClickFixed() {
    // Both factories set this listener, so it is called without a null check.
    onShowGladYoureBackOnlinePageListener.onShowGladYoureBackOnlinePage();
  }

  @OnClick(R.id.btn_next)
  public void onClickedNext() {
    // Each factory sets exactly one of these two page listeners, so one page is requested per
    // click.
    if (onShowRestartModemPageListener != null) onShowRestartModemPageListener.onShowRestartModemPage();
    if (onShowCheckSetupPageListener != null) onShowCheckSetupPageListener.onShowCheckSetupPageListener();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_tips_reminders, container, false);

    // Binding must come before addViews, which adds to layout.
    unbinder = ButterKnife.bind(this, view);
    addViews();

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unbinding nulls layout and removes the button listeners when the view is destroyed, while
    // the fragment itself may live on.
    if (unbinder != null) unbinder.unbind();
  }

  @Override
  public void onResume() {
    super.onResume();
    // This runs on every resume, so returning here from a later page puts the tips title back in
    // the host.
    if (updateCannotConnectTitleListener != null) updateCannotConnectTitleListener.updateTitle(R.string.tips_and_reminders);
    if (updateSlowInternetTitleListener != null) updateSlowInternetTitleListener.updateTitle(R.string.tips_and_reminders);
  }
}
