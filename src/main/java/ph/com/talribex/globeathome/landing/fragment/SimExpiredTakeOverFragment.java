/*
 * Full-screen notice with a find-a-store link. A tap goes to the presenter, which calls back
 * onRedirectToStore on this fragment, and that opens the in-app browser at the store locator page.
 * Mosby creates the presenter through createPresenter and attaches this fragment as its view.
 */
package ph.com.talribex.globeathome.landing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.migration.appbrowser.AppBrowserActivity;

public class SimExpiredTakeOverFragment extends MvpFragment<SimExpiredTakeOverView, SimExpiredTakeOverPresenter> implements SimExpiredTakeOverView {

    @Override
    public SimExpiredTakeOverPresenter createPresenter() {
        // Mosby calls this once and keeps the result in the presenter field used by the click
        // listener.
        return new SimExpiredTakeOverPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sim_expired_take_over, container, false);

        TextView tvFindAStore = view.findViewById(R.id.tvFindAStore);
        tvFindAStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter is attached by the time the view can be tapped, so its view
                // reference is set.
                presenter.onRedirectToStore();
            }
        });

        return view;
    }

    @Override
    public void onRedirectToStore() {
        // Relies on the fragment still being attached, since the intent and startActivity both use
        // getActivity().
        Intent storeLocator = new Intent(getActivity(), AppBrowserActivity.class);
        storeLocator.putExtra(AppBrowserActivity.Companion.getEXTRA_URL(), "https://www.isp.example/help/store-locator.html?");
        getActivity().startActivity(storeLocator);
    }
}
