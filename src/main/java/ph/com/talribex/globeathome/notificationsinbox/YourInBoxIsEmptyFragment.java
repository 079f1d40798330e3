/*
 * A fragment with no state that inflates fragment_your_in_box_is_empty as its whole view, with
 * nothing bound and no click handling.
 */
package ph.com.talribex.globeathome.notificationsinbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ph.com.talribex.globeathome.R;

public class YourInBoxIsEmptyFragment extends Fragment {


    public YourInBoxIsEmptyFragment() {
        // Required empty public constructor
    }

    /**
     * Kept as a factory to match the other fragments, although it only calls the empty
     * constructor.
     */
    public static YourInBoxIsEmptyFragment createInstance() {
        return new YourInBoxIsEmptyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_your_in_box_is_empty, container, false);
        return view;
    }
}
