/*
 * Shows a two-page pager of steps for a premium subscription. It opens a browser page when the
 * page-2 activate action fires or the presenter reports success. The partner that supplies
 * duration and expiry comes from setContentPartner, or from the JSON in the arguments after the
 * system rebuilds the fragment; onCreateView restores it before building the pages.
 * progressDialogHelper is null until the first onStart, and both showViuWebPage and
 * onFreebieActivationFailed call hide() on it, so they rely on the fragment having started. The
 * presenter gets I/O and main-thread schedulers, so network work runs off the UI thread and its
 * results come back on that thread.
 */
package ph.com.talribex.globeathome.premiumsubscriptions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.dao.SubscriptionsDao;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.PrepaidWifiApiService;
import ph.com.talribex.globeathome.http.model.ContentPartner;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.utils.BrowserIntent;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;
import org.threeten.bp.LocalDateTime;

public class ViuFragment
  extends MvpFragment<PremiumSubscriptionsMvpView, PremiumSubscriptionsPresenter>
  implements PremiumSubscriptionsMvpView
{
  /**
   * Source of the page-2 duration and expiry. It may be null, which leaves both values blank.
   */
  private ContentPartner mContentPartner;
  private ProgressDialogHelper progressDialogHelper;
  private Unbinder unBinder;
  @BindView(R.id.view_pager)
  public ViewPager viewPager;
  
  private void onActivatePremiumSubscription()
  {
    // Page 2's activate action goes straight to the browser page, without a provisioning request.
    showViuWebPage();
  }
  
  public static ViuFragment createInstance()
  {
    return new ViuFragment();
  }
  
  /**
   * The partner fills duration and expiry on page 2. The pages are built in onCreateView, so the
   * partner must be set before that. It is kept in the arguments too, which a fragment rebuilt by
   * the system (the phone turned) gets back.
   */
  public static ViuFragment createInstance(ContentPartner partner)
  {
    ViuFragment fragment = new ViuFragment();
    fragment.setContentPartner(partner);
    Bundle arguments = new Bundle();
    arguments.putString(DlifeViuActivity.EXTRA_CONTENT_PARTNER, new Gson().toJson(partner));
    fragment.setArguments(arguments);
    return fragment;
  }
  
  private void showViuWebPage()
  {
    // Hides the progress dialog before leaving for the browser, so it is not left over the screen.
    progressDialogHelper.hide();
    getActivity().startActivity(new BrowserIntent("https://goo.gl/yAAqYm"));
  }
  
  public PremiumSubscriptionFragment createPage1()
  {
    // Page 1 has no listener or validity details: only a title, a description and an icon.
    return new PremiumSubscriptionFragment.Builder().setStepTitle(getString(R.string.step_1)).setStepTitleDescription(getString(R.string.connect_to_your_globe_at_home_prepaid_wifi)).setIconWithResourceId(R.drawable.img_hpw_step01).build();
  }
  
  public PremiumSubscriptionFragment createPage2()
  {
    DateUtils.getFormattedDateStringFromLocalDateTime(LocalDateTime.now().plusDays(90L), "MMMM dd, yyyy");
    String expiryDate = SubscriptionsDao.createSubscriptionsDaoInstance().getExpiryDateFromFeaturedPromo("DLIFE_BB_PREPAID_FREE");
    if (!ValidationUtils.isEmpty(expiryDate)) {
      DateUtils.formatLocalDateToString(expiryDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "MMMM dd, yyyy");
    }
    PremiumSubscriptionFragment.StepDescription stepDescription = new PremiumSubscriptionFragment.StepDescription();
    stepDescription.text = getString(R.string.viu_step_descriprion);
    stepDescription.keyword = getString(R.string.download);
    stepDescription.url = "https://play.google.com/store/apps/details?id=com.viu.phone&hl=en";
    String duration = "";
    String expirationDate;
    if (mContentPartner != null)
    {
      // Joins the amount and its unit, for example 3 and months give "3 months", for the first
      // placeholder of the validity text.
      duration = mContentPartner.getDuration() + " " + mContentPartner.getDurationUom();
      // Parses the expiry with the ISO-style pattern (literal T and Z) into epoch time, then
      // formats it as full month name, two-digit day and four-digit year.
      expirationDate = DateUtils.getDate(DateUtils.getEpochTime(mContentPartner.getExpirationDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), "MMMM dd, yyyy");
    }
    else
    {
      // With no partner, both placeholders are empty strings, so the validity line still formats
      // but shows no duration or date.
      expirationDate = "";
    }
    return new PremiumSubscriptionFragment.Builder().setStepTitle(getString(R.string.step_2)).setStepTitleDescription(getString(R.string.download_viu_app)).setIconWithResourceId(R.drawable.img_hpw_step03_viu).setStepDescription(stepDescription).setValidityDetails(getString(R.string.your_x_months_of_subscription_will_expire_on_x, new Object[] { duration, expirationDate })).setOnActivatePremiumSubscriptionListener(() -> onActivatePremiumSubscription()).setNoteText(getString(R.string.note_viu)).build();
  }
  
  @Override
  public PremiumSubscriptionsPresenter createPresenter()
  {
    // The I/O scheduler carries the subscription work and the main-thread scheduler delivers
    // results, so view callbacks can touch widgets.
    return new PremiumSubscriptionsPresenter(getActivity(), PrepaidWifiApiService.createPrepaidWifiApiService(), SubscriptionsDao.createSubscriptionsDaoInstance(), Schedulers.io(), io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
  }
  
  public ContentPartner getContentPartner()
  {
    return mContentPartner;
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_viu, container, false);
    unBinder = ButterKnife.bind(this, view);
    // Reads the arguments only when setContentPartner was not called on this instance, as after a
    // system rebuild where fields start out empty.
    if (mContentPartner == null && getArguments() != null) {
      mContentPartner = new Gson().fromJson(getArguments().getString(DlifeViuActivity.EXTRA_CONTENT_PARTNER), ContentPartner.class);
    }
    List<PremiumSubscriptionFragment> pages = new ArrayList<>();
    pages.add(createPage1());
    pages.add(createPage2());
    // The pages are built again each time the view is created. The adapter uses the activity's
    // fragment manager, not the fragment's child manager.
    PremiumSubscriptionAdapter adapter = new PremiumSubscriptionAdapter(getActivity().getSupportFragmentManager());
    adapter.setPagesList(pages);
    viewPager.setAdapter(adapter);
    return view;
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // unBinder is null if onCreateView never ran; each bind returns a new one, so each view is
    // unbound once.
    if (unBinder != null) {
      unBinder.unbind();
    }
  }
  
  @Override
  public void onFreebieActivationFailed(Throwable e)
  {
    progressDialogHelper.hide();
    // Network failures get their own dialog; every other error shows the generic request-error
    // dialog.
    if (ResponseUtil.isNetworkError(e))
    {
      DialogUtils.showNetworkError(getActivity(), getActivity().getSupportFragmentManager());
      return;
    }
    DialogUtils.showRequestError(getActivity(), getActivity().getSupportFragmentManager());
  }
  
  @Override
  public void onShowPremiumSubscriptionsWebPage()
  {
    showViuWebPage();
  }
  
  @Override
  public void onStart()
  {
    super.onStart();
    // Created on each start and released in onStop, so the dialog never outlives the visible
    // fragment.
    progressDialogHelper = new ProgressDialogHelper(getActivity());
  }
  
  @Override
  public void onStop()
  {
    super.onStop();
    if (progressDialogHelper != null) {
      progressDialogHelper.onDestroy();
    }
  }
  
  public void setContentPartner(ContentPartner contentPartner)
  {
    mContentPartner = contentPartner;
  }
}
