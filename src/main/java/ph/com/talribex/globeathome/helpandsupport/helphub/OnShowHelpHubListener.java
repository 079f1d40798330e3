/*
 * Opens the device help hub at its entry level when an in-app FAQ item is clicked, with a fixed
 * title and action type 0; it sets no device type, so the activity uses "".
 */
package ph.com.talribex.globeathome.helpandsupport.helphub;

import android.content.Context;
import android.content.Intent;

import ph.com.talribex.globeathome.helpandsupport.inappfaq.OnInAppFaqClickListener;

public class OnShowHelpHubListener implements OnInAppFaqClickListener {

  private Context context;

  public OnShowHelpHubListener(Context context) {
    this.context = context;
  }

  @Override
  public void onInAppFaqClick() {
    Intent intent = new Intent(context, DeviceHubDynamicViewActivity.class);
    intent.putExtra(DeviceHubDynamicViewActivity.DEVICE_HUB_TITLE, "Device 101");
    intent.putExtra(DeviceHubDynamicViewActivity.DEVICE_HUB_TYPE_ACTION, 0);
    context.startActivity(intent);
  }
}
