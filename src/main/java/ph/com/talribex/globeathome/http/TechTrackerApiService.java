/*
 * Wraps TechTrackerApi in a lazily created single instance that builds its own Retrofit client.
 * For each request, it first gets a fresh access token when AccessTokenPrefs reports the stored
 * one as expired. Each public method checks expiry when called. If the token has expired, it
 * flatMaps the AccessTokenApiService token Observable into the matching API call; otherwise it
 * returns the API call directly. The two work-order reads also write each response's results to
 * TechWorkOrderDao as they pass through, and the temp variant first clears that customer's stored
 * record. No schedulers are set here, so threading is left to the subscriber.
 */
package ph.com.talribex.globeathome.http;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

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

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class TechTrackerApiService extends BaseApiService {
    private static TechTrackerApiService techTrackerApiService;

    /**
     * Created from the Retrofit built in the constructor, so every call uses this service's base
     * URL and client.
     */
    private TechTrackerApi techTrackerApi;

    public static final String USAGE_PRECHECK = "precheck";

    public static final String USAGE_TECH_TRACKER = "tech_tracker";

    private TechTrackerApiService() {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.baseUrl("https://service.example/api2/");

        // The client takes the inherited connection and read timeouts; the other two factory
        // arguments are fixed literals.
        retrofitBuilder.client(OkHttpClientFactory
                .createOkHttpClient(
                        0
                        , CONN_TIMEOUT_MS
                        , READ_TIMEOUT_MS
                        , true)
                .build()
        );

        // Overwrites the retrofit field inherited from BaseApiService, so later reads of that
        // field through this object see this instance.
        retrofit = retrofitBuilder.build();

        techTrackerApi = retrofit.create(TechTrackerApi.class);
    }

    /**
     * The token argument is ignored. It exists only to fit the flatMap lambda, which holds back
     * the location request until the token request emits.
     */
    private io.reactivex.ObservableSource getTechLocationAfterToken(String landlineAccntNum, AccessTokenResponse accessToken) throws Exception {
        return techTrackerApi.getTechLocation(landlineAccntNum);
    }

    /**
     * Expired-token path of getTechWorkOrder. It repeats the direct branch's caching, so results
     * are saved whichever branch made the request.
     */
    private io.reactivex.ObservableSource getTechWorkOrderAfterToken(
            String customerIdentifier,
            String type,
            String usage,
            AccessTokenResponse accessTokenResponse
    ) throws Exception {
        return techTrackerApi.getTechRepairWorkOrder(customerIdentifier, type, usage)
                .doOnNext(response -> {
                    // Runs for each emitted response before the subscriber sees it, and stores the
                    // response's results under the customer identifier. An exception thrown here
                    // reaches the subscriber as an error instead of the response.
                    TechWorkOrderDao techWorkOrderDao = TechWorkOrderDao.createTechWorkOrderDaoInstance();
                    techWorkOrderDao.saveTechWorkOrder(customerIdentifier, response.getResults());
                });

    }

    /**
     * Expired-token path of getTechWorkOrderTemp. It saves through saveTechWorkOrderTemp, not
     * saveTechWorkOrder, matching that method's direct branch.
     */
    private io.reactivex.ObservableSource getTechWorkOrderTempAfterToken(
            String customerIdentifier,
            String type,
            AccessTokenResponse accessTokenResponse
    ) throws Exception {
        return techTrackerApi.getTechWorkOrderTemp(customerIdentifier, type)
                .doOnNext(response -> {
                    TechWorkOrderDao techWorkOrderDao = TechWorkOrderDao.createTechWorkOrderDaoInstance();
                    techWorkOrderDao.saveTechWorkOrderTemp(customerIdentifier, response.getResults());
                });
    }

    private io.reactivex.ObservableSource getAvailableDatesAfterToken(String customerIdentifier, AccessTokenResponse accessToken) throws Exception {
        return techTrackerApi.getAvailableDates(customerIdentifier);
    }

    private io.reactivex.ObservableSource bookAnAppointmentAfterToken(BookAnAppointmentRequest request
            , AccessTokenResponse accessToken) throws Exception {
        return techTrackerApi.bookAnAppointment(request);
    }

    private io.reactivex.ObservableSource createWorkOrderAfterToken(WorkOrderRequest request, AccessTokenResponse accessToken) throws Exception {
        return techTrackerApi.createWorkOrder(request);
    }

    /**
     * The first call builds the Retrofit client and API proxy; later calls reuse them.
     */
    public static TechTrackerApiService createTechTrackerApiServiceInstance() {
        if (techTrackerApiService == null) {
            techTrackerApiService = new TechTrackerApiService();
        }
        return techTrackerApiService;
    }

    /**
     * The landline account number also serves as the customer identifier used to look up the
     * device id and client id for the token request.
     */
    public Observable<TechLocResponse> getTechLocation(Context context, String landlineAccntNum) {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            Observable<AccessTokenResponse> accessToken =
                    AccessTokenApiService.createAccessTokenApiServiceInstance()
                            .getAccessToken(
                                    context
                                    , landlineAccntNum
                                    , UserPrefs.getDevIdByCustomerID(landlineAccntNum)
                                    , UserPrefs.getClientIdByCustomerID(landlineAccntNum)
                            );

            return accessToken
                    .flatMap(accessTokenResponse -> getTechLocationAfterToken(landlineAccntNum, accessTokenResponse));
        } else {
            return techTrackerApi.getTechLocation(landlineAccntNum);
        }
    }

    public Observable<WorkOrderResponse> getTechWorkOrder(
            Context context,
            String customerIdentifier,
            String type,
            String usage
    ) {
        // Expiry is decided when this method runs. An Observable built while the token was valid
        // skips the refresh even if it is subscribed after expiry.
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            Observable<AccessTokenResponse> accessToken =
                    AccessTokenApiService.createAccessTokenApiServiceInstance()
                            .getAccessToken(
                                    context
                                    , customerIdentifier
                                    , UserPrefs.getDevIdByCustomerID(customerIdentifier)
                                    , UserPrefs.getClientIdByCustomerID(customerIdentifier)
                            );

            return accessToken
                    .flatMap(tokenResponse -> getTechWorkOrderAfterToken(customerIdentifier, type, usage, tokenResponse));
        } else {
            return techTrackerApi.getTechRepairWorkOrder(customerIdentifier, type, usage)
                    .doOnNext(response -> {
                        TechWorkOrderDao techWorkOrderDao = TechWorkOrderDao.createTechWorkOrderDaoInstance();
                        techWorkOrderDao.saveTechWorkOrder(customerIdentifier, response.getResults());
                    });
        }
    }

    public Observable<WorkOrderResponse> getTechWorkOrderTemp(Context context, String customerIdentifier, String type) {
        // The DAO is cleared here, when the method is called, not on subscription. The stored
        // record is therefore gone even if the returned Observable is never subscribed or its
        // request fails.
        TechWorkOrderDao techWorkOrderDaoTemp = TechWorkOrderDao.createTechWorkOrderDaoInstance();

        //clear existing record
        techWorkOrderDaoTemp.clear(customerIdentifier);

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            Observable<AccessTokenResponse> accessToken =
                    AccessTokenApiService.createAccessTokenApiServiceInstance()
                            .getAccessToken(
                                    context
                                    , customerIdentifier
                                    , UserPrefs.getDevIdByCustomerID(customerIdentifier)
                                    , UserPrefs.getClientIdByCustomerID(customerIdentifier)
                            );

            return accessToken
                    .flatMap(tokenResponse -> getTechWorkOrderTempAfterToken(customerIdentifier, type, tokenResponse));
        } else {
            // Same request as the expired branch but without a token step; results go to the temp
            // store for the same customer.
            return techTrackerApi.getTechWorkOrderTemp(customerIdentifier, type)
                    .doOnNext(response -> {
                        TechWorkOrderDao techWorkOrderDao = TechWorkOrderDao.createTechWorkOrderDaoInstance();
                        techWorkOrderDao.saveTechWorkOrderTemp(customerIdentifier, response.getResults());
                    });
        }
    }

    public Observable<BookAnAppointmentResponse> getAvailableDates(Context context, String customerIdentifier) {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            Observable<AccessTokenResponse> accessToken =
                    AccessTokenApiService.createAccessTokenApiServiceInstance()
                            .getAccessToken(
                                    context
                                    , customerIdentifier
                                    , UserPrefs.getDevIdByCustomerID(customerIdentifier)
                                    , UserPrefs.getClientIdByCustomerID(customerIdentifier)
                            );

            return accessToken
                    .flatMap(response -> getAvailableDatesAfterToken(customerIdentifier, response));
        } else {
            return techTrackerApi.getAvailableDates(customerIdentifier);
        }
    }

    /**
     * customerIdentifier only decides whose device id and client id refresh the token; the booking
     * sends just the request body.
     */
    public Observable<SubmittedBookAnAppointmentResponse> bookAnAppointment(
            Context context
            , String customerIdentifier
            , BookAnAppointmentRequest request) {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            Observable<AccessTokenResponse> accessToken =
                    AccessTokenApiService.createAccessTokenApiServiceInstance()
                            .getAccessToken(
                                    context
                                    , customerIdentifier
                                    , UserPrefs.getDevIdByCustomerID(customerIdentifier)
                                    , UserPrefs.getClientIdByCustomerID(customerIdentifier)
                            );

            return accessToken
                    .flatMap(response -> bookAnAppointmentAfterToken(request, response));
        } else {
            return techTrackerApi.bookAnAppointment(request);
        }
    }

    public Observable<MigrationEmailResponse> createWorkOrder(Context context, WorkOrderRequest request) {
        // Unlike most methods here, the token is refreshed for the logged-in user from
        // LoginStatePrefs rather than for an argument.
        String currentUserId = LoginStatePrefs.getCurrentUserId();

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            Observable<AccessTokenResponse> accessToken =
                    AccessTokenApiService.createAccessTokenApiServiceInstance()
                            .getAccessToken(
                                    context
                                    , currentUserId
                                    , UserPrefs.getDevIdByCustomerID(currentUserId)
                                    , UserPrefs.getClientIdByCustomerID(currentUserId)
                            );

            return accessToken
                    .flatMap(response -> createWorkOrderAfterToken(request, response));
        } else {
            return techTrackerApi.createWorkOrder(request);
        }
    }

    public Observable<WorkOrderStatusResponse> notifyWorkOrderStatus(Context context, WorkOrderStatusRequest workOrderStatusRequest) {

        if (AccessTokenPrefs.isAccessTokenExpired()) {

            // The user id is read only in this branch, because the direct branch needs no
            // credentials.
            String currentUserId = LoginStatePrefs.getCurrentUserId();
            Observable<AccessTokenResponse> accessToken =
                    AccessTokenApiService.createAccessTokenApiServiceInstance()
                            .getAccessToken(
                                    context
                                    , currentUserId
                                    , UserPrefs.getDevIdByCustomerID(currentUserId)
                                    , UserPrefs.getClientIdByCustomerID(currentUserId)
                            );

            return accessToken
                    .flatMap(new Function<AccessTokenResponse, io.reactivex.ObservableSource<WorkOrderStatusResponse>>() {
                        @Override
                        public io.reactivex.ObservableSource<WorkOrderStatusResponse> apply(AccessTokenResponse accessToken) throws Exception {
                            return techTrackerApi.notifyWorkOrderStatus(workOrderStatusRequest);
                        }
                    });

        } else {
            return techTrackerApi.notifyWorkOrderStatus(workOrderStatusRequest);

        }

    }

}
