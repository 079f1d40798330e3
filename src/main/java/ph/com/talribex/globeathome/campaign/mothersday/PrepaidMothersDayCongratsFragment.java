/*
 * Shows the prepaid congrats layout, whose exit icon, promo button, voucher button and learn more
 * link each forward to the shared presenter. The presenter arrives through createInstance, not
 * fragment arguments, and click bindings are live from onCreateView until onDestroyView unbinds
 * them.
 */
package ph.com.talribex.globeathome.campaign.mothersday;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ph.com.talribex.globeathome.R;

public class PrepaidMothersDayCongratsFragment extends Fragment {
    private Unbinder unbinder;
    private MothersDayCongratsPresenter presenter;

    public static PrepaidMothersDayCongratsFragment createInstance(MothersDayCongratsPresenter presenter) {
        PrepaidMothersDayCongratsFragment fragment = new PrepaidMothersDayCongratsFragment();
        fragment.setPresenter(presenter);
        return fragment;
    }

    private void setPresenter(MothersDayCongratsPresenter presenter) {
        this.presenter = presenter;
    }

    @OnClick(R.id.tv_learn_more)
    public void onClickedLearnMore() {
        // With no presenter, as when the framework recreates the fragment without createInstance,
        // the click is ignored instead of throwing.
        if (presenter != null) {
            presenter.showLearnMore();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prepaid_mothers_day_congrats, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is only set in onCreateView; unbinding drops the listeners bound to this view.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.iv_exit)
    public void onGoToHome() {
        if (presenter != null) {
            presenter.goToHome();
        }
    }

    @OnClick(R.id.btn_subscribe_homesurf_promo)
    public void onSubscribeToHomeSurf() {
        if (presenter != null) {
            presenter.subscribeToHomeSurf();
        }
    }

    @OnClick(R.id.btn_my_vouchers)
    public void onViewMyBinder() {
        if (presenter != null) {
            presenter.viewMyVoucher();
        }
    }
}
