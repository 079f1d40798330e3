/*
 * Wraps EmailComplaintApi so that each call can first renew the access token. Every public call
 * checks hasAccessTokenExpired. When it is true, the call asks KAccessTokenApiService for a new
 * token and chains the real request after it with flatMap. Otherwise it calls the API directly.
 * Most calls read the customer identifier from LoginStatePrefs when the method is invoked, while
 * getPrepaidDetails takes it from the caller. Factory.create gathers the expiry flag, the
 * account's stored ids and the token service, and passes them to the constructor.
 */
package ph.com.talribex.globeathome.http;

import android.content.Context;

import io.reactivex.Observable;

import kotlin.jvm.internal.Ref.ObjectRef;

import ph.com.talribex.globeathome.emailcomplaint.domain.model.PrepaidDetails;
import ph.com.talribex.globeathome.http.model.Response;
import ph.com.talribex.globeathome.http.model.formbuilder.FormBuilderResponse;
import ph.com.talribex.globeathome.http.model.formbuilder.FormSubjectResponse;
import ph.com.talribex.globeathome.http.model.kt.EmailComplaintResult;
import ph.com.talribex.globeathome.http.model.kt.EmailComplaintSubjectResponse;
import ph.com.talribex.globeathome.http.model.kt.SendEmailComplaintRequest;
import ph.com.talribex.globeathome.http.model.kt.SendEmailComplaintResponse;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;

public class EmailComplaintApiService extends BaseApiService {

    /**
     * Shared stateless factory, used as EmailComplaintApiService.Factory.create(...).
     */
    public static final Factory Factory = new Factory();

    public static final class Factory {

        private Factory() {}

        public final EmailComplaintApiService create(Context context, String accountNumber) {
            EmailComplaintApiService emailComplaintApiService;
            // A fresh ConcreteBaseApiService supplies the Retrofit instance that builds the API
            // proxy.
            EmailComplaintApi api = new ConcreteBaseApiService()
                    .getRetrofit()
                    .create(EmailComplaintApi.class);

            // The expiry check takes no account argument. Its result is frozen into the instance,
            // so a token that expires after creation is not noticed until setHasAccessTokenExpired
            // is called.
            boolean hasTokenExpired = AccessTokenPrefs.isAccessTokenExpired();
            KAccessTokenApiService kAccessTokenApiService = KAccessTokenApiService.Factory.create(context);
            // The ids are passed as stored; KAccessTokenApiService RSA-decrypts them, so they must
            // be the encrypted values.
            String clientId = UserPrefs.getClientIdByCustomerID(accountNumber);
            String developerId = UserPrefs.getDevIdByCustomerID(accountNumber);

            emailComplaintApiService = new EmailComplaintApiService(accountNumber,
                    api,
                    hasTokenExpired,
                    developerId,
                    clientId,
                    kAccessTokenApiService);

            return emailComplaintApiService;
        }
    }

    private String accountNumber;
    private EmailComplaintApi serviceApi;
    /**
     * Read by every call to choose between refreshing first and calling directly; nothing in this
     * class resets it after a successful refresh.
     */
    private boolean hasAccessTokenExpired;
    private String developerId;
    private String clientId;
    private KAccessTokenApiService accessTokenApiService;


    /**
     * The constructor does no lookups itself, so tests can pass in a stub API and token service.
     */
    public EmailComplaintApiService(String accountNumber,
                                    EmailComplaintApi serviceApi,
                                    boolean hasAccessTokenExpired,
                                    String developerId,
                                    String clientId,
                                    KAccessTokenApiService accessTokenApiService) {
        this.accountNumber = accountNumber;
        this.serviceApi = serviceApi;
        this.hasAccessTokenExpired = hasAccessTokenExpired;
        this.developerId = developerId;
        this.clientId = clientId;
        this.accessTokenApiService = accessTokenApiService;
    }

    public final KAccessTokenApiService getAccessTokenApiService() {
        return accessTokenApiService;
    }

    public final String getAccountNumber() {
        return accountNumber;
    }

    public final String getClientId() {
        return clientId;
    }

    public final String getDeveloperId() {
        return developerId;
    }

    public final boolean getHasAccessTokenExpired() {
        return hasAccessTokenExpired;
    }

    public final EmailComplaintApi getServiceApi() {
        return serviceApi;
    }

    public final void setAccessTokenApiService(KAccessTokenApiService accessTokenApiService) {
        this.accessTokenApiService = accessTokenApiService;
    }

    public final void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public final void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public final void setDeveloperId(String developerId) {
        this.developerId = developerId;
    }

    /**
     * This is the only way to change the refresh decision on an existing instance.
     */
    public final void setHasAccessTokenExpired(boolean hasAccessTokenExpired) {
        this.hasAccessTokenExpired = hasAccessTokenExpired;
    }

    public final void setServiceApi(EmailComplaintApi emailComplaintApi) {
        this.serviceApi =  emailComplaintApi;
    }

    /**
     * The user id is read now, at call time, not at subscription. Example: with the flag true,
     * subscribing sends the token request first, and isUserValid runs only after the token is
     * emitted and saved.
     */
    public final Observable<EmailComplaintResult> isUserValid() {
        String customerIdentifier = LoginStatePrefs.getCurrentUserId();
        return hasAccessTokenExpired
                ? accessTokenApiService.getAccessToken(
                        accountNumber,
                        developerId,
                        clientId)
                        .flatMap(accessTokenResponse ->
                                serviceApi.isUserValid(customerIdentifier))
                : serviceApi.isUserValid(customerIdentifier);
    }

    public final Observable<SendEmailComplaintResponse> sendEmailComplaint(
            SendEmailComplaintRequest sendEmailComplaintRequest) {
        return hasAccessTokenExpired
                ? accessTokenApiService.getAccessToken(
                        accountNumber,
                        developerId,
                        clientId)
                        .flatMap(accessTokenResponse -> serviceApi.sendEmailComplaint(sendEmailComplaintRequest))
                : serviceApi.sendEmailComplaint(sendEmailComplaintRequest);
    }

    public final Observable<EmailComplaintSubjectResponse> getSubjects(String type) {
       // A mutable box holds the id that the lambda reads; it is filled once, before either branch
       // runs.
       final ObjectRef customerIdentifier = new ObjectRef();
        customerIdentifier.element = LoginStatePrefs.getCurrentUserId();
        return hasAccessTokenExpired
                ? accessTokenApiService.getAccessToken(accountNumber,
                        developerId, clientId)
                    .flatMap(accessTokenResponse -> serviceApi.getSubjects((String)customerIdentifier
                            .element, type))
                : serviceApi.getSubjects((String)customerIdentifier.element, type);
    }

    /**
     * Unlike the other calls, the identifier comes from the caller rather than from
     * LoginStatePrefs.
     */
    public final Observable<Response<PrepaidDetails>> getPrepaidDetails(String customerIdentifier) {
        return hasAccessTokenExpired
                ? accessTokenApiService.getAccessToken(accountNumber, developerId, clientId)
                        .flatMap(accessTokenResponse -> serviceApi.getPrepaidDetails(customerIdentifier))
                : serviceApi.getPrepaidDetails(customerIdentifier);
    }

    /**
     * The category argument is sent as the "page" query parameter of the form subjects endpoint.
     */
    public final Observable<FormSubjectResponse> getFormSubjects(String type, String category) {
        final String customerIdentifier = LoginStatePrefs.getCurrentUserId();

        return hasAccessTokenExpired
                ? accessTokenApiService.getAccessToken(accountNumber, developerId, clientId)
                .flatMap(accessTokenResponse -> serviceApi.getFormsSubjects(customerIdentifier, type,category))
                : serviceApi.getFormsSubjects(customerIdentifier, type,category);
    }

    /**
     * As in getFormSubjects, category becomes "page", and id picks the single form to fetch.
     */
    public final Observable<FormBuilderResponse> getFormDetails(String type, String category, int id) {
        final String customerIdentifier = LoginStatePrefs.getCurrentUserId();

        return hasAccessTokenExpired
                ? accessTokenApiService.getAccessToken(accountNumber, developerId, clientId)
                .flatMap(accessTokenResponse -> serviceApi.getFormsDetails(customerIdentifier, type,category,id))
                : serviceApi.getFormsDetails(customerIdentifier, type,category,id);
    }
}
