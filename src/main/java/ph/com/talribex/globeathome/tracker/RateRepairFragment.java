/*
 * Shows a rating screen with a submit button and forwards submit clicks to the host activity.
 * onAttach takes the host as the listener, and the bound submit button calls onClose, which calls
 * the listener's onSubmit. onDetach drops the host reference.
 */
package ph.com.talribex.globeathome.tracker;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;

public class RateRepairFragment extends Fragment {

    @BindView(R.id.submit)
    public Button btSubmit;
    @BindView(R.id.rating_bar)
    public RatingBar ratingBar;

    private OnSubmitClickListener mListener;

    public interface OnSubmitClickListener {
        void onSubmit();
    }

    public static RateRepairFragment newInstance() {
        RateRepairFragment fragment = new RateRepairFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnSubmitClickListener. Any other host fails at attach time with
        // a ClassCastException rather than later on a click.
        if (context instanceof OnSubmitClickListener) {
            mListener = (OnSubmitClickListener) context;
        } else {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Despite its name, this handles the submit button and reports a submit, not a close.
     */
    @OnClick(R.id.submit)
    public void onClose() {
        // The listener is null after onDetach, so a click that arrives once the fragment is
        // detached does nothing.
        if (mListener != null) {
            mListener.onSubmit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_rate_repair, container, false);
        // Binding to the inflated root fills btSubmit and ratingBar and wires the submit click; it
        // must run before those fields are used.
        ButterKnife.bind(RateRepairFragment.this, root);
        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
