package ph.com.talribex.globeathome.serviceability.presentation.view;

import java.util.ArrayList;

import ph.com.talribex.globeathome.custom.view.kt.dropdown.GemaLocationData;
import ph.com.talribex.globeathome.serviceability.ServiceErrorType;
import ph.com.talribex.globeathome.serviceability.domain.entity.AddressMappingDrillUpTypeData;
import ph.com.talribex.globeathome.serviceability.presentation.model.ChooseAvailablePlanData;

/**
 * The new location form: the province, city and barangay picked or looked up for the address,
 * the district choice, and the plans found for it.
 */
public interface ChooseANewLocationFormView {
    void showProgressBar();

    void hideProgressBar();

    void showErrorDialog(Throwable throwable);

    void addAnalytics();

    void selectProvince(GemaLocationData data);

    void selectCity(GemaLocationData data);

    void selectBrgy(GemaLocationData data);

    void selectMappingProvince(GemaLocationData data);

    void selectMappingCity(GemaLocationData data);

    void selectMappingDistrict(GemaLocationData data);

    void showMappingDistrict(ArrayList<AddressMappingDrillUpTypeData> data);

    void showAvailablePlansPage(ChooseAvailablePlanData availablePlansData);

    void showNoAvailablePlansPage();

    void showNoAvailablePlansPage(ServiceErrorType type);
}
