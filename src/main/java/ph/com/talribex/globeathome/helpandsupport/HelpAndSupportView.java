/*
 * Defines the display and dialog callbacks a help and support screen implements.
 * HelpAndSupportPresenter forwards its email-form, progress, error and maintenance results here,
 * and pushes the FAQ entries and messenger entry through displayFaqs and displayMessengerDetails.
 */
package ph.com.talribex.globeathome.helpandsupport;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

import ph.com.talribex.globeathome.dao.model.FAQData;
import ph.com.talribex.globeathome.http.model.formbuilder.FormSubjectData;
import ph.com.talribex.globeathome.maintenance.MaintenanceData;

public interface HelpAndSupportView extends MvpView {

    void onShowSendUsAnEmailPage(List<FormSubjectData> formSubjectData);

    void onShowProgressDialog();

    void onShowRippleProgressDialog();

    void onShowErrorDialog(Throwable throwable);

    void onShowInvalidToSend(String title);

    void onSuccessMaintenanceCheck(MaintenanceData maintenanceData, String title);

    void onFailMaintenanceCheck(String message);

    void hideLoader();

    void displayFaqs(FAQData[] faqData);

    void displayMessengerDetails(FAQData additionalFAQ);
}
