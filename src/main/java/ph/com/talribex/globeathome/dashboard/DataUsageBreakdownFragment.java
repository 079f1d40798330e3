/*
 * Shows the data usage breakdown layout; the fragment has no logic of its own.
 */
package ph.com.talribex.globeathome.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ph.com.talribex.globeathome.R;

public class DataUsageBreakdownFragment extends Fragment {

  /**
   * attachToRoot is false because the fragment manager adds the returned view to the container
   * itself.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_data_usage_breakdown, container, false);
  }
}
