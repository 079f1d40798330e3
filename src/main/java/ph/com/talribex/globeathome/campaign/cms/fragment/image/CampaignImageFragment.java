/*
 * Hosts one image page of a campaign. It chooses one of three layouts from the requirement, builds
 * the component and its view implementation, and turns clicks into CampaignPageTask events on the
 * activity's event bus. setRequirement must be called before the root view is created, because the
 * layout choice and every click handler read the requirement. Save writes a bundled drawable to
 * the device gallery once storage permission is granted, then shows the success dialog.
 */
package ph.com.talribex.globeathome.campaign.cms.fragment.image;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Locale;

import io.reactivex.subjects.PublishSubject;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.cms.CampaignActivity;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIFragment;
import ph.com.talribex.globeathome.campaign.cms.eventbus.CampaignPageEventBus;
import ph.com.talribex.globeathome.campaign.cms.model.event.CampaignPageTask;
import ph.com.talribex.globeathome.campaign.cms.model.requirement.CampaignImageRequirement;

public class CampaignImageFragment extends AbstractDIFragment<ICampaignImage.View, AbstractDIFragment.NoPresenter> implements ICampaignImage.Requirement, ICampaignImage.Event {
  private CampaignPageEventBus<PublishSubject<Object>> eventBus;

  private CampaignImageRequirement requirement;

  // Facebook sharing applies to page 3 of the laptop campaign and to any back-to-school campaign.
  private boolean isFacebook() {
    // For example, the code "Back_To_School" on page 1 upper-cases to BACK_TO_SCHOOL and returns
    // true, while a laptop code on page 2 returns false.
    return (requirement.getCurrentPage() == 3
        && (requirement.getCode().toLowerCase().contains("get a chance to win a laptop")
        || requirement.getCode().toLowerCase().contains("get_a_chance_to_win_a_laptop")))
        || (requirement.getCode().toUpperCase(Locale.getDefault()).contains("BACK TO SCHOOL")
        || requirement.getCode().toUpperCase(Locale.getDefault()).contains("BACK_TO_SCHOOL"));
  }

  @Override
  public CampaignImageFragment setRequirement(CampaignImageRequirement requirement) {
    this.requirement = requirement;
    return this;
  }

  @Override
  public void afterInject() {
    // Display setup is skipped when there is no requirement, and its exceptions are swallowed.
    // Facebook setup still runs, and it wires nothing on layouts without a Facebook button.
    if (requirement != null) {
      try {
        getViewMethod().setupDisplay(requirement);
      } catch (Exception e) {
      }
    }
    getViewMethod().setupFacebook(CampaignActivity.callback);
  }

  @Override
  public boolean isFacebookEnabled() {
    return isFacebook();
  }

  @Override
  public void onContinueClick() {
    // The final page sends FINISH_PAGE and any other page sends NEXT_PAGE, along with the page
    // number and the link targets.
    String eventName = requirement.isFinalPage() ? "FINISH_PAGE" : "NEXT_PAGE";
    eventBus.sendEvent(new CampaignPageTask(eventName, requirement.getCurrentPage(), requirement.getDeepLink(), requirement.getExternalURL()));
  }

  @Override
  public void onInject(View root) {
    // The host must be a CampaignActivity, or this cast fails.
    eventBus = ((CampaignActivity) getActivity()).getEventBus();
    CampaignImageComponent aComp = new CampaignImageComponent(root, this, getContext());
    Context context = getActivity();
    FragmentManager fragmentManager = getFragmentManager();
    FragmentActivity activity = getActivity();
    setViewMethod(new CampaignImageComponentImpl(aComp, context, fragmentManager, activity));
  }

  @Override
  public void onOptClick() {
    eventBus.sendEvent(new CampaignPageTask("OTHER_BUTTON", requirement.getOtherBtn().getLinkUrl()));
  }

  @Override
  public View onProvideRootView(LayoutInflater inflater, ViewGroup container) {
    // A requirement with an other button always gets the opt layout, even for a sharing campaign.
    // Otherwise the same test as isFacebook chooses the share layout, and anything else gets the
    // plain one. For example, a back-to-school code with no other button inflates the share
    // layout.
    return inflater.inflate(requirement.getOtherBtn() != null ? R.layout.fragment_campaign_image_opt
        : (requirement.getCurrentPage() == 3
            && (requirement.getCode().toLowerCase().contains("get a chance to win a laptop")
            || requirement.getCode().toLowerCase().contains("get_a_chance_to_win_a_laptop")))
            || requirement.getCode().toUpperCase(Locale.getDefault()).contains("BACK TO SCHOOL")
            || requirement.getCode().toUpperCase(Locale.getDefault()).contains("BACK_TO_SCHOOL")
            ? R.layout.fragment_campaign_image_fb
            : R.layout.fragment_campaign_image, container, false);
  }

  @Override
  public void onSaveClick() {
    // On M and later, the save runs only if write permission is already granted. Otherwise
    // permission is requested, this click saves nothing, and the user must tap again. Below M the
    // request is made and the save goes ahead at once.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (getActivity() != null && getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
        if (getActivity() == null || getActivity().getContentResolver() == null) {
          return;
        }
      } else {
        if (getActivity() != null) {
          ActivityCompat.requestPermissions(getActivity(),
              new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
              1235);
        }
        return;
      }
    } else {
      if (getActivity() == null) {
        return;
      }
      ActivityCompat.requestPermissions(getActivity(),
          new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
          1235);
      if (getActivity() == null || getActivity().getContentResolver() == null) {
        return;
      }
    }
    // Saves a fixed bundled logo, not the campaign image, with the same title and description, and
    // then shows the save dialog.
    Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.globe_at_home_logo);
    MediaStore.Images.Media.insertImage(
        getActivity().getContentResolver(),
        bitmap, "back-to-school",
        "back-to-school");
    getViewMethod().showSuccessDialogOnSave();
  }
}
