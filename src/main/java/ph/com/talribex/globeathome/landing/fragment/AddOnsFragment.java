/*
 * Shows the add-on list as a Mosby MVP fragment. Its presenter is built from the host activity
 * and, on attach, passes an AddOns array to displayAddOns, which fills the RecyclerView.
 * ButterKnife binds rvAddons in onCreateView and unbinds it in onDestroyView, so the list can only
 * be touched between those two calls. The fragment passes itself to the adapter as the add-on
 * listener.
 */
package ph.com.talribex.globeathome.landing.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import androidx.core.content.ContextCompat;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import java.util.Arrays;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.landing.adapter.AddOnsAdapter;
import ph.com.talribex.globeathome.landing.temp.AddOns;
import ph.com.talribex.globeathome.landing.util.AddOnsListenter;

public class AddOnsFragment extends MvpFragment<AddOnsView, AddOnsPresenter> implements AddOnsView, AddOnsListenter {

    @BindView(R.id.rv_addons) public RecyclerView rvAddons;

    private Unbinder unbinder;
    private AddOnsAdapter adapter;

    public AddOnsFragment() {}

    @Override
    public AddOnsPresenter createPresenter() {
        // The activity is the presenter's Context, which the presenter needs to read the bundled
        // JSON asset.
        return new AddOnsPresenter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_addons, container, false);
        // Binding assigns rvAddons; the returned Unbinder is kept so onDestroyView can release it.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets rvAddons to null, so the fragment stops holding the destroyed view
        // hierarchy.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void displayAddOns(AddOns[] addonsList) {
        // Arrays.asList wraps the array without copying it, and a null array throws here.
        AddOnsAdapter adapter = new AddOnsAdapter(getActivity(), Arrays.asList(addonsList), this);
        rvAddons.setAdapter(adapter);

        LinearLayoutManager llm =  new LinearLayoutManager(getActivity());
        rvAddons.setLayoutManager(llm);
        // The divider follows the layout manager's orientation, which is vertical by default, and
        // its drawable is replaced with list_divider.
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), llm.getOrientation());
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.list_divider));
        rvAddons.addItemDecoration(divider);

    }

    @Override
    public void onSelectAddOn(AddOns addOn) {

    }

    @Override
    public void onSuccessSubscribeAddOn(AddOns addOn) {

    }

    @Override
    public void onFailSubscribeAddOn() {

    }
}
