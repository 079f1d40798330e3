package ph.com.talribex.globeathome.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views with ids of activity_compool_member_details that the screen reads.
 */
public abstract class ActivityCompoolMemberDetailsBinding extends ViewDataBinding {
  public final ImageView btnBack;
  public final Button btnManageDataLimit;
  public final Button btnRemoveMember;
  public final TextView txtConsumption;
  public final TextView txtDataLimit;
  public final TextView txtDateAdded;
  public final TextView txtNickname;
  public final TextView txtNumber;
  public final TextView txtUsageAsOf;

  protected ActivityCompoolMemberDetailsBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView btnBack, Button btnManageDataLimit, Button btnRemoveMember,
      TextView txtConsumption, TextView txtDataLimit, TextView txtDateAdded,
      TextView txtNickname, TextView txtNumber, TextView txtUsageAsOf) {
    super(bindingComponent, root, localFieldCount);
    this.btnBack = btnBack;
    this.btnManageDataLimit = btnManageDataLimit;
    this.btnRemoveMember = btnRemoveMember;
    this.txtConsumption = txtConsumption;
    this.txtDataLimit = txtDataLimit;
    this.txtDateAdded = txtDateAdded;
    this.txtNickname = txtNickname;
    this.txtNumber = txtNumber;
    this.txtUsageAsOf = txtUsageAsOf;
  }
}
