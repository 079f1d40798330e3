package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.fragments.success;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.dashboard.DashboardActivity;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.OnBTSFragmentNavigationListener;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.utils.Utilities;
import ph.com.talribex.globeathome.landing.LandingActivity;

/**
 * Result page at the end of a troubleshooting flow ("SUCCESS"). Title, body, button text, result
 * icon and where the button leads all come from the PARAM_ arguments the calling fragment sets;
 * PARAM_REDIRECT_LOCATION 0 leads home, 1 to the dashboard. Shown without the action bar.
 */
public class SuccessFragment extends MvpFragment<MvpView, MvpBasePresenter<MvpView>> implements MvpView {
    public static final String IDENTIFIER = "SUCCESS";

    private static final int REDIRECT_HOME = 0;
    private static final int REDIRECT_DASHBOARD = 1;

    private Context context;
    private OnBTSFragmentNavigationListener listener;
    private String analyticsElementId = "";
    private int redirectLocation = REDIRECT_HOME;

    /**
     * The listener is kept only in a field, as in the other troubleshooting fragments.
     */
    public static SuccessFragment newInstance(Bundle bundle, OnBTSFragmentNavigationListener listener) {
        SuccessFragment fragment = new SuccessFragment();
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
        return inflater.inflate(R.layout.fragment_bts_success, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();

        // A missing PARAM_IS_SUCCESS counts as success, as the common fixes "it worked" page sets it.
        boolean isSuccess = bundle.getBoolean("PARAM_IS_SUCCESS", true);
        redirectLocation = bundle.getInt("PARAM_REDIRECT_LOCATION", REDIRECT_HOME);
        String elementId = bundle.getString("PARAM_ANALYTICS_ELEMENT_ID");
        analyticsElementId = elementId != null ? elementId : "";

        ((ImageView) view.findViewById(R.id.iv_status)).setImageResource(
                isSuccess ? R.drawable.img_generic_success_check_01 : R.drawable.img_generic_fail_x_01);
        ((TextView) view.findViewById(R.id.tv_title)).setText(bundle.getString("PARAM_TITLE_TEXT"));
        ((TextView) view.findViewById(R.id.tv_body)).setText(bundle.getString("PARAM_BODY_TEXT"));
        Button btnRedirect = view.findViewById(R.id.btn_redirect);
        btnRedirect.setText(bundle.getString("PARAM_BUTTON_TEXT"));
        btnRedirect.setOnClickListener(v -> onBtnRedirectClick());

        Utilities.executeBoltPostAnalytics(context, analyticsElementId, ActionEvent.VIEW_LOAD);

        if (bundle.getBoolean("PARAM_SHOW_NO_NETWORK_DIALOG", false)) {
            DialogUtils.showNetworkError(context, getChildFragmentManager());
        }
    }

    /**
     * Clears the task, so Back from home or the dashboard does not return to troubleshooting.
     */
    private void onBtnRedirectClick() {
        Utilities.executeBoltPostAnalytics(context, analyticsElementId, ActionEvent.BTN_CLICK);
        Class<?> destination = redirectLocation == REDIRECT_DASHBOARD ? DashboardActivity.class : LandingActivity.class;
        Intent intent = new Intent(context, destination);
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
