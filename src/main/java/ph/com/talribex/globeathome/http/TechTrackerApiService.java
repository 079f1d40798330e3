package ph.com.talribex.globeathome.http;

import android.content.Context;

import k.a.g_2;
import k.a.q.e_2;

import ph.com.talribex.globeathome.dao.TechWorkOrderDao;
import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.model.BookAnAppointmentRequest;
import ph.com.talribex.globeathome.http.model.BookAnAppointmentResponse;
import ph.com.talribex.globeathome.http.model.SubmittedBookAnAppointmentResponse;
import ph.com.talribex.globeathome.http.model.TechLocResponse;
import ph.com.talribex.globeathome.http.model.WorkOrderStatusRequest;
import ph.com.talribex.globeathome.http.model.WorkOrderStatusResponse;
import ph.com.talribex.globeathome.http.model.email.MigrationEmailResponse;
import ph.com.talribex.globeathome.http.model.email.WorkOrderRequest;
import ph.com.talribex.globeathome.http.model.installtracker.WorkOrderResponse;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.http.util.OkHttpClientFactory;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;

import t.n_2;
import t.q.a.h_2;
import t.r.a.a;

/**
 * Shared service for the tech tracker endpoints. It builds its own client in the constructor and
 * overwrites the inherited retrofit field, so every call here goes to the URL set below.
 */
public final class TechTrackerApiService extends BaseApiService {
    private static TechTrackerApiService techTrackerApiService;

    private TechTrackerApi techTrackerApi;

    /**
     * Values for the usage query parameter of the v6 tracker read.
     */
    public static final String USAGE_PRECHECK = "precheck";

    public static final String USAGE_TECH_TRACKER = "tech_tracker";

    /**
     * The order matters. The field must be assigned from the builder before the API interface is
     * created from it; otherwise the interface would come from the inherited instance.
     */
    private TechTrackerApiService() {
        n_2.b retrofitBuilder = new n_2.b();
        retrofitBuilder.a(h_2.d());
        retrofitBuilder.b(a.d());
        retrofitBuilder.c("https://service.example/api2/");

        retrofitBuilder.g(OkHttpClientFactory
                .createOkHttpClient(
                        0
                        , 32000L
                        , 32000L
                        , true)
                .b()
        );

        // This overwrites the value inherited from BaseApiService, and the interface on the next
        // line is taken from it.
        retrofit = retrofitBuilder.e();

        techTrackerApi = retrofit.d(TechTrackerApi.class);
    }

    /**
     * Used only in the expired branch of getTechLocation. The token argument is not read.
     */
    private k.a.h_2 getTechLocationAfterToken(String landlineAccntNum, AccessTokenResponse accessToken) throws Exception {
        return techTrackerApi.getTechLocation(landlineAccntNum);
    }

    /**
     * The expired-token path of getTechWorkOrder. It saves results the same way as the other
     * branch, so a change to either save must be made in both.
     */
    private k.a.h_2 getTechWorkOrderAfterToken(
            String customerIdentifier,
            String type,
            String usage,
            AccessTokenResponse accessTokenResponse
    ) throws Exception {
        return techTrackerApi.getTechRepairWorkOrder(customerIdentifier, type, usage)
                .l(response -> {
                    // Results are stored under the customer identifier passed in, not under any id
                    // taken from the response.
                    TechWorkOrderDao techWorkOrderDao = TechWorkOrderDao.createTechWorkOrderDaoInstance();
                    techWorkOrderDao.saveTechWorkOrder(customerIdentifier, response.getResults());
                });

    }

    /**
     * Same as above for the temp read, which stores through saveTechWorkOrderTemp instead.
     */
    private k.a.h_2 getTechWorkOrderTempAfterToken(
            String customerIdentifier,
            String type,
            AccessTokenResponse accessTokenResponse
    ) throws Exception {
        return techTrackerApi.getTechWorkOrderTemp(customerIdentifier, type)
                .l(response -> {
                    TechWorkOrderDao techWorkOrderDao = TechWorkOrderDao.createTechWorkOrderDaoInstance();
                    techWorkOrderDao.saveTechWorkOrderTemp(customerIdentifier, response.getResults());
                });
    }

    private k.a.h_2 getAvailableDatesAfterToken(String customerIdentifier, AccessTokenResponse accessToken) throws Exception {
        return techTrackerApi.getAvailableDates(customerIdentifier);
    }

    private k.a.h_2 bookAnAppointmentAfterToken(BookAnAppointmentRequest request
            , AccessTokenResponse accessToken) throws Exception {
        return techTrackerApi.bookAnAppointment(request);
    }

    private k.a.h_2 createWorkOrderAfterToken(WorkOrderRequest request, AccessTokenResponse accessToken) throws Exception {
        return techTrackerApi.createWorkOrder(request);
    }

    /**
     * Creates the shared instance on first call; later calls return the same one.
     */
    public static TechTrackerApiService createTechTrackerApiServiceInstance() {
        if (techTrackerApiService == null) {
            techTrackerApiService = new TechTrackerApiService();
        }
        return techTrackerApiService;
    }

    /**
     * The landline account number also serves as the customer id for the token request and for the
     * device and client id lookups.
     */
    public g_2<TechLocResponse> getTechLocation(Context context, String landlineAccntNum) {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            g_2<AccessTokenResponse> accessToken =
                    AccessTokenApiService.createAccessTokenApiServiceInstance()
                            .getAccessToken(
                                    context
                                    , landlineAccntNum
                                    , UserPrefs.getDevIdByCustomerID(landlineAccntNum)
                                    , UserPrefs.getClientIdByCustomerID(landlineAccntNum)
                            );

            return accessToken
                    .s(accessTokenResponse -> getTechLocationAfterToken(landlineAccntNum, accessTokenResponse));
        } else {
            return techTrackerApi.getTechLocation(landlineAccntNum);
        }
    }

    /**
     * When the stored token is expired, a token request is built first and the API call is chained
     * behind it; otherwise the API is called directly. Work-order results are saved in both
     * branches.
     */
    public g_2<WorkOrderResponse> getTechWorkOrder(
            Context context,
            String customerIdentifier,
            String type,
            String usage
    ) {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            g_2<AccessTokenResponse> accessToken =
                    AccessTokenApiService.createAccessTokenApiServiceInstance()
                            .getAccessToken(
                                    context
                                    , customerIdentifier
                                    , UserPrefs.getDevIdByCustomerID(customerIdentifier)
                                    , UserPrefs.getClientIdByCustomerID(customerIdentifier)
                            );

            return accessToken
                    .s(tokenResponse -> getTechWorkOrderAfterToken(customerIdentifier, type, usage, tokenResponse));
        } else {
            return techTrackerApi.getTechRepairWorkOrder(customerIdentifier, type, usage)
                    .l(response -> {
                        TechWorkOrderDao techWorkOrderDao = TechWorkOrderDao.createTechWorkOrderDaoInstance();
                        techWorkOrderDao.saveTechWorkOrder(customerIdentifier, response.getResults());
                    });
        }
    }

    /**
     * The clear runs at call time, before any request is built, so it takes effect even if the
     * request later fails or is never used.
     */
    public g_2<WorkOrderResponse> getTechWorkOrderTemp(Context context, String customerIdentifier, String type) {
        TechWorkOrderDao techWorkOrderDaoTemp = TechWorkOrderDao.createTechWorkOrderDaoInstance();

        //clear existing record
        techWorkOrderDaoTemp.clear(customerIdentifier);

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            g_2<AccessTokenResponse> accessToken =
                    AccessTokenApiService.createAccessTokenApiServiceInstance()
                            .getAccessToken(
                                    context
                                    , customerIdentifier
                                    , UserPrefs.getDevIdByCustomerID(customerIdentifier)
                                    , UserPrefs.getClientIdByCustomerID(customerIdentifier)
                            );

            return accessToken
                    .s(tokenResponse -> getTechWorkOrderTempAfterToken(customerIdentifier, type, tokenResponse));
        } else {
            return techTrackerApi.getTechWorkOrderTemp(customerIdentifier, type)
                    .l(response -> {
                        TechWorkOrderDao techWorkOrderDao = TechWorkOrderDao.createTechWorkOrderDaoInstance();
                        techWorkOrderDao.saveTechWorkOrderTemp(customerIdentifier, response.getResults());
                    });
        }
    }

    /**
     * Nothing is written to the DAO here; the response is returned as received.
     */
    public g_2<BookAnAppointmentResponse> getAvailableDates(Context context, String customerIdentifier) {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            g_2<AccessTokenResponse> accessToken =
                    AccessTokenApiService.createAccessTokenApiServiceInstance()
                            .getAccessToken(
                                    context
                                    , customerIdentifier
                                    , UserPrefs.getDevIdByCustomerID(customerIdentifier)
                                    , UserPrefs.getClientIdByCustomerID(customerIdentifier)
                            );

            return accessToken
                    .s(response -> getAvailableDatesAfterToken(customerIdentifier, response));
        } else {
            return techTrackerApi.getAvailableDates(customerIdentifier);
        }
    }

    /**
     * customerIdentifier only picks the credentials for the token request. The request body is
     * sent unchanged.
     */
    public g_2<SubmittedBookAnAppointmentResponse> bookAnAppointment(
            Context context
            , String customerIdentifier
            , BookAnAppointmentRequest request) {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            g_2<AccessTokenResponse> accessToken =
                    AccessTokenApiService.createAccessTokenApiServiceInstance()
                            .getAccessToken(
                                    context
                                    , customerIdentifier
                                    , UserPrefs.getDevIdByCustomerID(customerIdentifier)
                                    , UserPrefs.getClientIdByCustomerID(customerIdentifier)
                            );

            return accessToken
                    .s(response -> bookAnAppointmentAfterToken(request, response));
        } else {
            return techTrackerApi.bookAnAppointment(request);
        }
    }

    /**
     * The token is fetched for the logged-in user from LoginStatePrefs, not for any id inside the
     * request.
     */
    public g_2<MigrationEmailResponse> createWorkOrder(Context context, WorkOrderRequest request) {
        String currentUserId = LoginStatePrefs.getCurrentUserId();

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            g_2<AccessTokenResponse> accessToken =
                    AccessTokenApiService.createAccessTokenApiServiceInstance()
                            .getAccessToken(
                                    context
                                    , currentUserId
                                    , UserPrefs.getDevIdByCustomerID(currentUserId)
                                    , UserPrefs.getClientIdByCustomerID(currentUserId)
                            );

            return accessToken
                    .s(response -> createWorkOrderAfterToken(request, response));
        } else {
            return techTrackerApi.createWorkOrder(request);
        }
    }

    public g_2<WorkOrderStatusResponse> notifyWorkOrderStatus(Context context, WorkOrderStatusRequest workOrderStatusRequest) {

        if (AccessTokenPrefs.isAccessTokenExpired()) {

            // The user id is read only when a token is needed; the other branch sends the request
            // without it.
            String currentUserId = LoginStatePrefs.getCurrentUserId();
            g_2<AccessTokenResponse> accessToken =
                    AccessTokenApiService.createAccessTokenApiServiceInstance()
                            .getAccessToken(
                                    context
                                    , currentUserId
                                    , UserPrefs.getDevIdByCustomerID(currentUserId)
                                    , UserPrefs.getClientIdByCustomerID(currentUserId)
                            );

            // The token argument is not read. The status request captured from the outer call is
            // sent as given.
            return accessToken
                    .s(new e_2<AccessTokenResponse, k.a.h_2<WorkOrderStatusResponse>>() {
                        @Override
                        public k.a.h_2<WorkOrderStatusResponse> apply(AccessTokenResponse accessToken) throws Exception {
                            return techTrackerApi.notifyWorkOrderStatus(workOrderStatusRequest);
                        }
                    });

        } else {
            return techTrackerApi.notifyWorkOrderStatus(workOrderStatusRequest);

        }

    }

}
