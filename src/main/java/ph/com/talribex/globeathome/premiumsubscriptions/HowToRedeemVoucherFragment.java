/*
 * Builds a list of redeem-instruction rows from string and drawable resources and shows it in a
 * vertical RecyclerView. The keyword argument stored by createInstance picks one of two resource
 * prefixes and a step count. The rows are a header, one row per step, then a footer that both sets
 * share. Resource names are assembled at runtime, so matching resources must exist for every step.
 */
package ph.com.talribex.globeathome.premiumsubscriptions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.R;

/**
 * Fragment class that dynamically display values for How To Redeem
 */
public class HowToRedeemVoucherFragment extends Fragment {

  /**
   * Package passed to getIdentifier so resources can be found by name.
   */
  private static final String PACKAGE_NAME = "ph.com.talribex.globeathome";
  @BindView(R.id.rv_how_to_redeem) public RecyclerView rvHowToRedeem;

  /**
   * The only shown way to set the keyword argument; onCreateView reads it and would fail on a
   * fragment created without arguments.
   */
  public static Fragment createInstance(String keyword) {
    Fragment fragment = new HowToRedeemVoucherFragment();
    Bundle args = new Bundle();
    args.putString("extra_keyword", keyword);
    fragment.setArguments(args);
    return fragment;
  }

  private List<HowToRedeemVoucherDetail> getAoVHowToRedeemVoucherDetails() {
    return getHowToRedeemVoucherDetails("aov", 3);
  }

  /**
   * For keyword "aov" and stepCount 3, this looks up aov_how_to_redeem_header, then aov_step1 to
   * aov_step3 as both string and drawable, and returns five rows: header, three steps, footer.
   * getIdentifier returns 0 for an unknown name, and getString then throws.
   */
  private List<HowToRedeemVoucherDetail> getHowToRedeemVoucherDetails(String keyword, int stepCount) {
    List<HowToRedeemVoucherDetail> howToRedeemVoucherDetails = new ArrayList<>();
    int resourceHeaderId =
        getResources().getIdentifier(keyword + "_how_to_redeem_header", "string", PACKAGE_NAME);

    howToRedeemVoucherDetails.add(new HowToRedeemVoucherDetail.Builder()
        .setViewType(HowToRedeemVoucherAdapter.VIEW_TYPE_HEADER)
        .setText(getString(resourceHeaderId))
        .build());

    String stepName = keyword + "_step";
    for (int i = 1; i <= stepCount; i++) {
      // A step's text and image share one name and differ only by resource type.
      int textId = getResources().getIdentifier(stepName + i, "string", PACKAGE_NAME);
      int resourceIdentifier =
          getResources().getIdentifier(stepName + i, "drawable", PACKAGE_NAME);

      howToRedeemVoucherDetails.add(new HowToRedeemVoucherDetail.Builder()
          .setViewType(HowToRedeemVoucherAdapter.VIEW_TYPE_ITEM)
          .setText(getString(textId))
          .setResourceId(resourceIdentifier)
          .build());
    }

    howToRedeemVoucherDetails.add(new HowToRedeemVoucherDetail.Builder()
        .setViewType(HowToRedeemVoucherAdapter.VIEW_TYPE_FOOTER)
        .setText(getString(R.string.garena_how_to_redeem_footer))
        .build());

    return howToRedeemVoucherDetails;
  }

  private List<HowToRedeemVoucherDetail> getLoLHowToRedeemVoucherDetails() {
    return getHowToRedeemVoucherDetails("lol", 4);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_how_to_redeem_voucher, container, false);

    ButterKnife.bind(this, view);

    rvHowToRedeem.setLayoutManager(new LinearLayoutManager(getActivity()));

    List<HowToRedeemVoucherDetail> howToRedeemVoucherDetails;
    // Only an exact match on the literal the activity also tests selects the first set. Every
    // other value, including a different letter case, gets the second set of four steps.
    if (getArguments().getString("extra_keyword").equals("AOV")) {
      howToRedeemVoucherDetails = getAoVHowToRedeemVoucherDetails();
    } else {
      howToRedeemVoucherDetails = getLoLHowToRedeemVoucherDetails();
    }
    HowToRedeemVoucherAdapter howToRedeemVoucherAdapter =
        new HowToRedeemVoucherAdapter(getActivity(), howToRedeemVoucherDetails);

    rvHowToRedeem.setAdapter(howToRedeemVoucherAdapter);

    return view;
  }
}
