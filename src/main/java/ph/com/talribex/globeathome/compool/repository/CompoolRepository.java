/*
 * Declares the Retrofit endpoints for compool data: each method turns its arguments into one HTTP
 * request relative to the base URL and returns an Observable of the parsed reply. Some calls wrap
 * the body in the shared Response type, while others return their own response class.
 */
package ph.com.talribex.globeathome.compool.repository;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.compool.model.ComPoolDashboardData;
import ph.com.talribex.globeathome.compool.model.ComPoolGroupListData;
import ph.com.talribex.globeathome.compool.model.CompoolDataLimit;
import ph.com.talribex.globeathome.compool.model.CompoolDataLimitRequest;
import ph.com.talribex.globeathome.compool.model.CompoolLeaveData;
import ph.com.talribex.globeathome.compool.model.CompoolMemberDetailsResponse;
import ph.com.talribex.globeathome.compool.model.CompoolRemoveAllRequest;
import ph.com.talribex.globeathome.compool.model.MemberAddResponse;
import ph.com.talribex.globeathome.compool.model.MemberRemoveResponse;
import ph.com.talribex.globeathome.http.model.Response;
import ph.com.talribex.globeathome.http.model.compool.MemberAddRequest;
import ph.com.talribex.globeathome.http.model.compool.MemberLeaveRequest;
import ph.com.talribex.globeathome.http.model.compool.MemberRemoveRequest;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CompoolRepository {
    /**
     * addMember, removeAll and setLimit all POST to this same path, and getComPoolDashboard GETs
     * it, so only the body type sent tells the three POST calls apart.
     */
    @POST("v4/account/data-group")
    Observable<MemberAddResponse> addMember(@Body MemberAddRequest memberAddRequest);

    @GET("v4/account/data-group")
    Observable<Response<ComPoolDashboardData>> getComPoolDashboard(@Query("customer_identifier") String customerIdentifier, @Query("group_id") String groupId);

    @GET("v4/account/data-role")
    Observable<Response<ComPoolGroupListData>> getComPoolGroupList(@Query("customer_identifier") String customerIdentifier);

    /**
     * Both values travel as query parameters, unlike the DELETE on this path, which carries its
     * request in a body.
     */
    @GET("v4/account/data-member")
    Observable<CompoolMemberDetailsResponse> getMemberDetails(@Query("customer_identifier") String customerIdentifier, @Query("msisdn") String msisdn);

    @HTTP(hasBody = true, method = "DELETE", path = "v4/account/data-member")
    Observable<CompoolLeaveData> leaveGroup(@Body MemberLeaveRequest memberLeaveRequest);

    @POST("v4/account/data-group")
    Observable<Response<CompoolDataLimit>> removeAll(@Body CompoolRemoveAllRequest compoolRemoveAllRequest);

    @HTTP(hasBody = true, method = "DELETE", path = "v4/account/data-group")
    Observable<MemberRemoveResponse> removeMember(@Body MemberRemoveRequest memberRemoveRequest);

    @POST("v4/account/data-group")
    Observable<Response<CompoolDataLimit>> setLimit(@Body CompoolDataLimitRequest compoolDataLimitRequest);
}
