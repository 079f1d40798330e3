package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.fragments.ineligible;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.OnBTSFragmentNavigationListener;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.utils.Utilities;
import ph.com.talribex.globeathome.landing.LandingActivity;

/**
 * Service center page ("INELIGIBLE"), shown when the common fixes did not work and the device
 * cannot be replaced: the device has to be brought to a service center. Its button leads home.
 */
public class IneligibleFragment extends MvpFragment<MvpView, MvpBasePresenter<MvpView>> implements MvpView {
    public static final String IDENTIFIER = "INELIGIBLE";

    private Context context;
    private OnBTSFragmentNavigationListener listener;

    /**
     * The listener is kept only in a field, as in the other troubleshooting fragments.
     */
    public static IneligibleFragment newInstance(Bundle bundle, OnBTSFragmentNavigationListener listener) {
        IneligibleFragment fragment = new IneligibleFragment();
        fragment.setArguments(bundle);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public MvpBasePresenter<MvpView> createPresenter() {
        return new MvpBasePresenter<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bts_ineligible, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        view.findViewById(R.id.btn_go_to_home).setOnClickListener(v -> onBtnGoToHomeClick());
        Utilities.executeBoltPostAnalytics(context, "bolt_troubleshooting_ineligible", ActionEvent.VIEW_LOAD);
    }

    /**
     * Clears the task, so Back from home does not return to troubleshooting.
     */
    private void onBtnGoToHomeClick() {
        Utilities.executeBoltPostAnalytics(context, "bolt_troubleshooting_ineligible", "_to_home", ActionEvent.BTN_CLICK);
        Intent intent = new Intent(context, LandingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        listener.onBTSActivityRedirect(intent, true);
    }

    public OnBTSFragmentNavigationListener getListener() {
        return listener;
    }

    public void setListener(OnBTSFragmentNavigationListener listener) {
        this.listener = listener;
    }
}
