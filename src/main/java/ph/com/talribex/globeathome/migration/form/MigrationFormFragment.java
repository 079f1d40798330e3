/*
 * Collects a service-migration request into one shared MigrationEmailRequest and hands it to the
 * presenter to send. Date picks arrive through the MigrationEventBus consumer registered in
 * onInject; each pick replaces the template and writes one numbered date entry per scheduled
 * selection. onSendClick uses three form flags to choose between showing the confirmation dialog
 * and revealing the alternate-number prompt, and onSendEmail then appends the account and contact
 * entries after the dates and sends. While the form's view exists, MigrationActivity's static
 * shouldShowDialog flag is true, so leaving the form asks for confirmation.
 */
package ph.com.talribex.globeathome.migration.form;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIFragment;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.helper.AccountDetailsHelper;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.email.MigrationEmailRequest;
import ph.com.talribex.globeathome.http.model.email.RequestData;
import ph.com.talribex.globeathome.http.model.email.Template;
import ph.com.talribex.globeathome.migration.DateTimePickerView;
import ph.com.talribex.globeathome.migration.MigrationEventBus;
import ph.com.talribex.globeathome.migration.appbrowser.AppBrowserActivity;
import ph.com.talribex.globeathome.migration.migration.MigrationActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

@SuppressLint("kotlin:S1871")
public final class MigrationFormFragment extends AbstractDIFragment<HasMigrationForm.ViewMethod, HasMigrationForm.Presenter>
        implements HasMigrationForm.Event {

    /**
     * Shared by the event consumer, the copy-checkbox handler and onSendEmail, and reused across
     * sends, so its recipients and template carry over between them.
     */
    private final MigrationEmailRequest data = new MigrationEmailRequest();

    /** Number of date entries at the start of the current template's list. */
    private int dateEntryCount = 0;

    @Override
    public void onInject(View rootView) {
        // Each context check throws a NullPointerException through throwNpe when the fragment has
        // no context, so injection never finishes half-wired.
        Context context = this.getContext();
        if (context != null) {
            MigrationFormComponent component = new MigrationFormComponent(rootView, this, context);
            // The view method is set before the presenter because the presenter is built from
            // getViewMethod().
            this.setViewMethod(new MigrationFormComponentImpl(this, component));
            HasMigrationForm.ViewMethod viewMethod = this.getViewMethod();
            context = this.getContext();
            if (context != null) {
                this.setPresenter(new MigrationFormImpl(viewMethod, context));
                // The returned consumer writes into data, so a date selection made on an earlier
                // screen fills this fragment's template.
                MigrationEventBus.INSTANCE.subscribeReceiver(this.onEventReceived());
                // Turns on the back-confirmation dialog in MigrationActivity while this form is
                // showing; onDestroyView turns it off again.
                MigrationActivity.Companion.setShouldShowDialog(true);
                return;
            } else {
                Intrinsics.throwNpe();
            }
        } else {
            Intrinsics.throwNpe();
        }

    }

    @Override
    public void afterInject() {
        this.getViewMethod().showBackButton();
        // Relies on the presenter set in onInject.
        this.getViewMethod().displayEmail(this.getPresenter().getAccountDetailsEmail());
        this.getViewMethod().displayAlternateNumberSpiels(this.getPresenter().isMobileNumberAvailable());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag lets back navigation from other screens skip the confirmation dialog.
        MigrationActivity.Companion.setShouldShowDialog(false);
    }

    @Override
    public Consumer<? super Object> onEventReceived() {
        return new Consumer<Object>() {
            @Override
            public final void accept(Object it) {
                if (it instanceof DateTimePickerView.SelectedDataList) {
                    // A fresh Template drops every earlier date and any entries appended by a
                    // previous send.
                    data.setTemplate(new Template());
                    int index = 0;
                    Iterator<DateTimePickerView.SelectedData> dataArr = ((DateTimePickerView.SelectedDataList) it).getDataList().iterator();

                    while (dataArr.hasNext()) {
                        DateTimePickerView.SelectedData selectedData = dataArr.next();

                        // Selections without a schedule are skipped and do not use up an index, so
                        // keys stay consecutive. For example, three selections whose second has no
                        // schedule give date0 and date1.
                        if (selectedData.getScheduleString() != null) {
                            String scheduleString = selectedData.getScheduleString();
                            List<RequestData> dataList;
                            StringBuilder text;
                            RequestData requestData;
                            // Any schedule other than "AM" gets the afternoon window.
                            if (Intrinsics.areEqual(scheduleString, "AM")) {
                                Template template = data.getTemplate();
                                if (template != null) {
                                    dataList = template.getDataList();
                                    if (dataList != null) {
                                        text = new StringBuilder();
                                        text.append(selectedData.getDateString());
                                        text.append(' ');
                                        text.append(selectedData.getScheduleString());
                                        text.append(" (Anytime between 08:00 am - 12:00 pm)");
                                        // For example, the first scheduled AM pick gives key
                                        // "date0" with its date string, a space, "AM" and the
                                        // morning window.
                                        requestData = new RequestData("date" + index, text.toString());
                                        dataList.add(requestData);
                                    }
                                }
                            } else {
                                Template template = data.getTemplate();
                                if (template != null) {
                                    dataList = template.getDataList();
                                    if (dataList != null) {
                                        text = new StringBuilder();
                                        text.append(selectedData.getDateString());
                                        text.append(' ');
                                        text.append(selectedData.getScheduleString());
                                        text.append(" (Anytime between 01:00 pm - 05:00 pm)");
                                        requestData = new RequestData("date" + index, text.toString());
                                        dataList.add(requestData);
                                    }
                                }
                            }

                            ++index;
                        }
                    }
                    // Counts the scheduled selections; onSendEmail keeps only this many leading
                    // entries before appending its own.
                    dateEntryCount = index;
                }
            }
        };
    }

    @Override
    public void onTermsAndConditionClick() {
        Intent intent;
        intent = new Intent(this.getActivity(), AppBrowserActivity.class);
        intent.putExtra(AppBrowserActivity.Companion.getEXTRA_URL(), "http://docs.google.com/gview?embedded=true&url=https://app.provider.example/New-Consent-TnC.docx");
        intent.putExtra(AppBrowserActivity.Companion.getEXTRA_TITLE(), "Terms and Conditions");
        Activity activity = this.getActivity();
        // The browser screen is started only when getActivity returns an activity.
        if (activity != null) {
            activity.startActivity(intent);
        }

    }


    @Override
    public void onPolicyPrivacyClick() {
        Intent intent;
        intent = new Intent(this.getActivity(), AppBrowserActivity.class);
        intent.putExtra(AppBrowserActivity.Companion.getEXTRA_URL(), "https://www.provider.example/privacy-policy.html");
        intent.putExtra(AppBrowserActivity.Companion.getEXTRA_TITLE(), "Privacy Policy");
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.startActivity(intent);
        }

    }

    @Override
    public void onSendClick(boolean isCopyChecked, boolean isAltNumberFilled, boolean isAddressFilled, Dialog dialog) {
        // Reduces to: address filled and either alternate number filled or copy checked, or
        // address empty, alternate number empty and copy checked. For example, address filled,
        // alternate number empty and copy unchecked is false, so the alternate-number prompt is
        // shown instead of the dialog.
        if (isAltNumberFilled && isAddressFilled || (isCopyChecked || !isAddressFilled) && (!isAltNumberFilled && isCopyChecked || isAddressFilled)) {
            this.getViewMethod().setAltNumberVisibility(false);
            dialog.show();
        } else {
            this.getViewMethod().setAltNumberVisibility(true);
        }

    }

    @Override
    public void onSendCopyCheckChanged(boolean isChecked) {
        // Unchecking sets recipients to an empty string rather than clearing the field.
        this.data.setRecipients(isChecked ? this.getPresenter().getAccountDetailsEmail() : "");
    }

    /**
     * These entries are appended to the template from the last date selection. Sending again
     * without a new selection first removes the entries a previous send appended after the dates.
     */
    @Override
    public void onSendEmail(String email, String altNumber, String address) {
        // The account details are read once here and supply only the name entry.
        AccountDetailsData accountDetailsData = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId());
        this.data.setCustomerIdentifier(LoginStatePrefs.getCurrentUserId());
        Template template = this.data.getTemplate();
        if (template != null) {
            template.setCategory("service-migration");
            List<RequestData> entries = template.getDataList();
            // Trims entries a previous send appended. For example, with dateEntryCount 2 and 8
            // entries, clearing the subList removes indexes 2 to 7 from the backing list and
            // leaves date0 and date1.
            if (entries != null && entries.size() > dateEntryCount) {
                entries.subList(dateEntryCount, entries.size()).clear();
            }
        }

        Template nameTemplate = this.data.getTemplate();
        List<RequestData> dataList;
        String value;
        if (nameTemplate != null) {
            dataList = nameTemplate.getDataList();
            if (dataList != null) {
                StringBuilder builder = new StringBuilder();
                // StringBuilder writes a null first or last name as the text "null".
                builder.append(accountDetailsData.getFirstName());
                builder.append(' ');
                builder.append(accountDetailsData.getLastName());
                value = builder.toString();
                RequestData nameData = new RequestData("name", value);
                dataList.add(nameData);
            }
        }

        Template customerIdTemplate = this.data.getTemplate();
        if (customerIdTemplate != null) {
            dataList = customerIdTemplate.getDataList();
            if (dataList != null) {
                // The customer_id value is whatever getAccountNumberOrMobileNumber returns for the
                // current user.
                AccountDetailsHelper helper = AccountDetailsHelper.createInstance(LoginStatePrefs.getCurrentUserId());
                value = helper.getAccountNumberOrMobileNumber();
                RequestData customerIdData = new RequestData("customer_id", value);
                dataList.add(customerIdData);
            }
        }

        Template mobileTemplate = this.data.getTemplate();
        if (mobileTemplate != null) {
            dataList = mobileTemplate.getDataList();
            if (dataList != null) {
                value = this.getPresenter().getAccountDetailsMobile();
                RequestData mobileData = new RequestData("mobile_number", value);
                dataList.add(mobileData);
            }
        }

        Template altNumberTemplate = this.data.getTemplate();
        if (altNumberTemplate != null) {
            dataList = altNumberTemplate.getDataList();
            if (dataList != null) {
                // The alternate number, email and address are stored exactly as passed, including
                // empty strings.
                RequestData altNumberData = new RequestData("alternate_number", altNumber);
                dataList.add(altNumberData);
            }
        }

        Template emailTemplate = this.data.getTemplate();
        if (emailTemplate != null) {
            dataList = emailTemplate.getDataList();
            if (dataList != null) {
                RequestData emailData = new RequestData("email", email);
                dataList.add(emailData);
            }
        }

        Template addressTemplate = this.data.getTemplate();
        if (addressTemplate != null) {
            dataList = addressTemplate.getDataList();
            if (dataList != null) {
                RequestData addressData = new RequestData("address", address);
                dataList.add(addressData);
            }
        }

        // The loader shown here is removed in onStop.
        this.getViewMethod().showLoader();
        this.subscription.add(this.getPresenter().sendEmail(this.data));
    }

    @Override
    public void onStop() {
        super.onStop();
        this.getViewMethod().destroyLoader();
    }

    @Override
    public View onProvideRootView(LayoutInflater inflater, ViewGroup container) {
        // Inflating with a null parent means the layout's root layout parameters are not applied.
        @SuppressLint("InflateParams") View view = this.getLayoutInflater().inflate(R.layout.fragment_migration_form, null);
        return view;
    }
}
