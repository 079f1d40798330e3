package ph.com.talribex.globeathome.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Views with ids of activity_add_compool_member that the screen reads.
 */
public abstract class ActivityAddCompoolMemberBinding extends ViewDataBinding {
  public final EditText etMobile;
  public final EditText etNickname;

  protected ActivityAddCompoolMemberBinding(Object bindingComponent, View root, int localFieldCount,
      EditText etMobile, EditText etNickname) {
    super(bindingComponent, root, localFieldCount);
    this.etMobile = etMobile;
    this.etNickname = etNickname;
  }
}
