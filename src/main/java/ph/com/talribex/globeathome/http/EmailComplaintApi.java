/*
 * Declares the Retrofit endpoints for email complaints and the form builder, each returning an
 * RxJava Observable that emits the parsed response body. The plain endpoints look up prepaid
 * details, complaint subjects and complaint details, and post a complaint. The "cmsable" pair
 * lists form subjects and fetches one form by id. Every GET sends the customer identifier as a
 * query parameter. EmailComplaintApiService is the caller that wraps these calls with token
 * refresh.
 */
package ph.com.talribex.globeathome.http;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.emailcomplaint.domain.model.PrepaidDetails;
import ph.com.talribex.globeathome.http.model.Response;
import ph.com.talribex.globeathome.http.model.formbuilder.FormBuilderResponse;
import ph.com.talribex.globeathome.http.model.formbuilder.FormSubjectResponse;
import ph.com.talribex.globeathome.http.model.kt.EmailComplaintResult;
import ph.com.talribex.globeathome.http.model.kt.EmailComplaintSubjectResponse;
import ph.com.talribex.globeathome.http.model.kt.SendEmailComplaintRequest;
import ph.com.talribex.globeathome.http.model.kt.SendEmailComplaintResponse;

public interface EmailComplaintApi {
    /**
     * The payload arrives wrapped in the generic Response type, so callers unwrap it to reach the
     * PrepaidDetails.
     */
    @GET("v3/account/prepaid-details")
    Observable<Response<PrepaidDetails>> getPrepaidDetails(@Query("customer_identifier") String customerIdentifier);

    @GET("v2/email-complaint/subjects")
    Observable<EmailComplaintSubjectResponse> getSubjects(@Query("customer_identifier")String customerIdentifier,
                                                          @Query("type")String type);
    /**
     * Despite its name, this only GETs the complaint details endpoint and emits whatever
     * EmailComplaintResult the server returns; the boolean meaning lives in that result.
     */
    @GET("v2/email-complaint/details")
    Observable<EmailComplaintResult> isUserValid(@Query("customer_identifier") String customerIdentifier);

    /**
     * The request object is sent as the JSON body, serialized by the converter configured on the
     * Retrofit instance.
     */
    @POST("v2/email-complaint/send")
    Observable<SendEmailComplaintResponse> sendEmailComplaint(@Body SendEmailComplaintRequest sendEmailComplaintRequest);

    /**
     * The page query value is what EmailComplaintApiService passes as its category argument.
     */
    @GET("v2/email-complaint/cmsable-subjects")
    Observable<FormSubjectResponse> getFormsSubjects(@Query("customer_identifier") String customerIdentifier,
                                                @Query("type") String type,
                                                @Query("page") String page);

    /**
     * The id selects one form within the type and page, and is sent as a query value rather than a
     * path segment.
     */
    @GET("v2/email-complaint/cmsable-details")
    Observable<FormBuilderResponse> getFormsDetails( @Query("customer_identifier") String customerIdentifier,
                                                     @Query("type") String type,
                                                     @Query("page") String page,
                                                     @Query("id") int id);
}
