/*
 * Non-cancelable dialog that lets the user pick a district from a DropDownDistrict and confirm
 * with a positive button. Callers create it with newInstance and pass the location list, context
 * and click listener through showDialog before it is shown. onCreateView then hands that data to
 * the dropdown. Once the view exists, setDistricts, getProvince and getDistrict read or change the
 * dropdown's choice. A given listener takes over the positive button, and the caller then closes
 * the dialog with dismissRemote.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.kt.dropdown.DropDownDistrict;
import ph.com.talribex.globeathome.custom.view.kt.dropdown.GemaLocationData;
import ph.com.talribex.globeathome.serviceability.domain.entity.AddressMappingDrillUpTypeData;

public class DistrictMappingDialog extends DialogFragment {
    @BindView(R.id.dd_district)
    public DropDownDistrict dd_district;
    @BindView(R.id.btn_positive)
    public Button btn_positive;
    public Context mContext;
    public View.OnClickListener mListener;
    public ArrayList<AddressMappingDrillUpTypeData> mList = new ArrayList<>();
    public boolean mHasProvince = false;

    public static DistrictMappingDialog newInstance(Context ctx) {
        return new DistrictMappingDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_district_mapping, container, false);

        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        setCancelable(false);
        // Binding sets dismissDialog as the button's click handler; the line below replaces it
        // when a listener exists, so dismissDialog runs from a click only without one.
        ButterKnife.bind(this, view);

        if (mListener != null) btn_positive.setOnClickListener(mListener);

        // Uses the data stored by showDialog, so showDialog must be called before the view is
        // created. A dialog that the system rebuilds (the phone turned) has none of it, and closes.
        if (mContext == null) {
            dismiss();
            return view;
        }
        dd_district.mapData(mContext, mList, mHasProvince);

        return view;
    }

    public void dismissRemote(){
        dismiss();
    }

    @OnClick(R.id.btn_positive)
    public void dismissDialog() {
        if (mListener == null) dismiss();
    }

    /**
     * Needs the bound views, so it only works after onCreateView has run; choosing a district
     * clears the dropdown's error and enables the positive button.
     */
    public void setDistricts(GemaLocationData locationData) {
        dd_district.setChosenDistrict(locationData);
        dd_district.hideErrorMessage();
        btn_positive.setEnabled(true);
    }

    public void showDialog(Context ctx, ArrayList<AddressMappingDrillUpTypeData> list,
                           boolean hasProvince, View.OnClickListener listener) {
        mList = list;
        mContext = ctx;
        mListener = listener;
        mHasProvince = hasProvince;
    }

    /**
     * Returns whatever the dropdown holds; valid only after onCreateView has bound it.
     */
    public GemaLocationData getProvince() {
        return dd_district.getChosenProvince();
    }

    public GemaLocationData getDistrict() {
        return dd_district.getChosenDistrict();
    }
}
