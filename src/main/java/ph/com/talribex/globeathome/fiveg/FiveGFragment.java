package ph.com.talribex.globeathome.fiveg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.R;

/**
 * A simple {@link Fragment} subclass.
 */
public final class FiveGFragment extends Fragment {


    /**
     * The framework recreates fragments through this no-argument constructor, so it must stay
     * public and empty.
     */
    public FiveGFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_five_g, container, false);
    }

}
