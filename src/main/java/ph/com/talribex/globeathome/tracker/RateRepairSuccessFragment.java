/*
 * Shows the confirmation screen after a rating is submitted and forwards its close button to the
 * host. The host is taken as OnCloseClickListener in onAttach, and the close click calls this
 * fragment's onClose, which calls the host's onClose. onDetach clears the reference.
 */
package ph.com.talribex.globeathome.tracker;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;

public class RateRepairSuccessFragment extends Fragment {

    private OnCloseClickListener mListener;

    public interface OnCloseClickListener {
        void onClose();
    }

    public static RateRepairSuccessFragment newInstance() {
        RateRepairSuccessFragment fragment = new RateRepairSuccessFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that lacks OnCloseClickListener throws a ClassCastException at once.
        if (context instanceof OnCloseClickListener) {
            mListener = (OnCloseClickListener) context;
        } else {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Bound to the close view. This is the fragment's own handler, which shares the interface
     * method's name and passes the call on to the host.
     */
    @OnClick(R.id.close)
    public void onClose() {
        // After onDetach the listener is null and the click is ignored.
        if (mListener != null) {
            mListener.onClose();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_rate_repair_success, container, false);
        // No views are stored as fields, so binding here only wires the close click.
        ButterKnife.bind(RateRepairSuccessFragment.this, root);
        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
