/*
 * Shows the dialog_bigbang_ads layout as a full-screen, translucent dialog with no title bar that
 * back press or an outside touch cannot cancel. The style is set in onCreate because it must be in
 * place before the dialog is created. The layout is inflated and the window feature requested in
 * onCreateView.
 */
package ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.promopage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import ph.com.talribex.globeathome.R;

public class BigBangAdsPromoPage extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bigbang_ads, container, false);
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.setCancelable(false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
