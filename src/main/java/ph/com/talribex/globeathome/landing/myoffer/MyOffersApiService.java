/*
 * Wraps MyOffersApi so that a request first fetches an access token whenever the stored one has
 * expired. Each public call reads the current customer identifier and its two linked IDs from the
 * preference stores. It then checks AccessTokenPrefs once and returns either the direct Retrofit
 * observable or the token request flat-mapped into it. Nothing is sent until the caller
 * subscribes. Factory.create builds the API proxy and the token service, and the setters let
 * either be swapped.
 */
package ph.com.talribex.globeathome.landing.myoffer;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.http.AccessTokenApiService;
import ph.com.talribex.globeathome.http.BaseApiService;
import ph.com.talribex.globeathome.http.ConcreteBaseApiService;
import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.landing.myoffer.model.MyOfferCheckResponse;
import ph.com.talribex.globeathome.landing.myoffer.model.MyOfferGCashRequest;
import ph.com.talribex.globeathome.landing.myoffer.model.MyOfferRequest;
import ph.com.talribex.globeathome.landing.myoffer.model.MyOfferResponse;
import ph.com.talribex.globeathome.landing.myoffer.model.MyOfferSubscriptionResponse;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;

public class MyOffersApiService extends BaseApiService {
	/**
	 * The token callbacks read this field through getServiceApi. If setServiceApi replaces it
	 * before the token arrives, the replacement makes the call; the direct branch uses the field
	 * as it was when the method ran.
	 */
	private MyOffersApi serviceApi;
	private AccessTokenApiService accessTokenApiService;
	private Context context;

	public MyOffersApiService(Context context, MyOffersApi serviceApi, AccessTokenApiService accessTokenApiService) {
		super();

		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(serviceApi, "serviceApi");
		Intrinsics.checkNotNullParameter(accessTokenApiService, "accessTokenApiService");

		this.context = context;
		this.serviceApi = serviceApi;
		this.accessTokenApiService = accessTokenApiService;
	}

	/**
	 * userId and accountId only feed the token request; the offers call itself sends just the
	 * customer identifier.
	 */
	public final Observable<MyOfferResponse> fetchMyOffersPromo() {
		Observable<MyOfferResponse> observable;

		String customerIdentifier = LoginStatePrefs.getCurrentUserId();
		String userId = UserPrefs.getDevIdByCustomerID(customerIdentifier);
		String accountId = UserPrefs.getClientIdByCustomerID(customerIdentifier);
		// Evaluated when this method runs, not at subscription. An observable that is kept and
		// subscribed later still follows the branch chosen here.
		if (AccessTokenPrefs.isAccessTokenExpired()) {
			observable = accessTokenApiService.getAccessToken(this.context, customerIdentifier, userId, accountId)
					.flatMap(new Function<AccessTokenResponse, ObservableSource<? extends MyOfferResponse>>() {
						@Override
						public Observable<MyOfferResponse> apply(AccessTokenResponse it) {
							// The token response is not used to build the call. The offers request
							// starts only after the token request emits, and an error from the
							// token request skips it.
							Intrinsics.checkNotNullParameter(it, "it");
							MyOffersApi api = MyOffersApiService.this.getServiceApi();
							String customerId = customerIdentifier;
							// In this branch a null identifier fails inside flatMap and reaches
							// the subscriber as an error. In the else branch the same check throws
							// straight to the caller of this method.
							Intrinsics.checkNotNullExpressionValue(customerId, "customerIdentifier");

							return api.fetchMyOffersPromo(customerId);
						}
					});
			Intrinsics.checkNotNullExpressionValue(observable, "accessTokenApiService.ge\u2026omo(customerIdentifier) }");
		} else {
			MyOffersApi api = this.serviceApi;
			Intrinsics.checkNotNullExpressionValue(customerIdentifier, "customerIdentifier");
			observable = api.fetchMyOffersPromo(customerIdentifier);
		}

		return observable;
	}

	/**
	 * Same token-then-call flow as fetchMyOffersPromo, but the body carries everything sent.
	 * customerIdentifier serves only the token request and is not null-checked here.
	 */
	public final Observable<MyOfferSubscriptionResponse> subscribeMyOffer(final MyOfferRequest request) {
		Intrinsics.checkNotNullParameter(request, "request");

		Observable<MyOfferSubscriptionResponse> observable;
		String customerIdentifier = LoginStatePrefs.getCurrentUserId();
		String userId = UserPrefs.getDevIdByCustomerID(customerIdentifier);
		String accountId = UserPrefs.getClientIdByCustomerID(customerIdentifier);
		if(AccessTokenPrefs.isAccessTokenExpired()){
			observable = accessTokenApiService.getAccessToken(context, customerIdentifier, userId, accountId).flatMap(new Function<AccessTokenResponse, ObservableSource<? extends MyOfferSubscriptionResponse>>() {
				@Override
				public Observable<MyOfferSubscriptionResponse> apply(AccessTokenResponse it) {
					Intrinsics.checkNotNullParameter(it, "it");

					return getServiceApi().subscribeMyOffer(request);
				}
			});

			Intrinsics.checkNotNullExpressionValue(observable, "accessTokenApiService.ge\u2026bscribeMyOffer(request) }");
		}else {
			observable = serviceApi.subscribeMyOffer(request);
		}
		return observable;
	}

	/**
	 * Sends the MyOfferGCashRequest body to the subscribeMyOffer endpoint under the same expiry
	 * rule.
	 */
	public final Observable<MyOfferSubscriptionResponse> subscribeGCashMyOffer(final MyOfferGCashRequest request) {
		Intrinsics.checkNotNullParameter(request, "request");

		Observable<MyOfferSubscriptionResponse> observable;
		String customerIdentifier = LoginStatePrefs.getCurrentUserId();
		String userId = UserPrefs.getDevIdByCustomerID(customerIdentifier);
		String accountId = UserPrefs.getClientIdByCustomerID(customerIdentifier);
		if(AccessTokenPrefs.isAccessTokenExpired()){
			observable = accessTokenApiService.getAccessToken(context, customerIdentifier, userId, accountId).flatMap(new Function<AccessTokenResponse, ObservableSource<? extends MyOfferSubscriptionResponse>>() {
				@Override
				public Observable<MyOfferSubscriptionResponse> apply(AccessTokenResponse it) {
					Intrinsics.checkNotNullParameter(it, "it");

					return getServiceApi().subscribeGCashMyOffer(request);
				}
			});

			Intrinsics.checkNotNullExpressionValue(observable, "accessTokenApiService.ge\u2026beGCashMyOffer(request) }");
		}else {
			observable = serviceApi.subscribeGCashMyOffer(request);
		}
		return observable;
	}

	/**
	 * Follows the subscribeMyOffer flow, but against the POST check-offers endpoint.
	 */
	public final Observable<MyOfferSubscriptionResponse> subscribeMyOfferShareApromo(final MyOfferRequest request) {
		Intrinsics.checkNotNullParameter(request, "request");

		Observable<MyOfferSubscriptionResponse> observable;
		String customerIdentifier = LoginStatePrefs.getCurrentUserId();
		String userId = UserPrefs.getDevIdByCustomerID(customerIdentifier);
		String accountId = UserPrefs.getClientIdByCustomerID(customerIdentifier);
		if(AccessTokenPrefs.isAccessTokenExpired()){
			observable = accessTokenApiService.getAccessToken(context, customerIdentifier, userId, accountId).flatMap(new Function<AccessTokenResponse, ObservableSource<? extends MyOfferSubscriptionResponse>>() {
				@Override
				public Observable<MyOfferSubscriptionResponse> apply(AccessTokenResponse it) {
					Intrinsics.checkNotNullParameter(it, "it");

					return getServiceApi().subscribeMyOfferShareApromo(request);
				}
			});

			Intrinsics.checkNotNullExpressionValue(observable, "accessTokenApiService.ge\u2026ferShareApromo(request) }");
		}else {
			observable = serviceApi.subscribeMyOfferShareApromo(request);
		}
		return observable;
	}

	/**
	 * A null offer id throws at once. The customer identifier is checked later in the token branch
	 * and immediately in the direct branch.
	 */
	public final Observable<MyOfferCheckResponse> checkOffers(final String id) {
		Intrinsics.checkNotNullParameter(id, "id");

		Observable<MyOfferCheckResponse> observable;
		String customerIdentifier = LoginStatePrefs.getCurrentUserId();
		String userId = UserPrefs.getDevIdByCustomerID(customerIdentifier);
		String accountId = UserPrefs.getClientIdByCustomerID(customerIdentifier);
		if(AccessTokenPrefs.isAccessTokenExpired()){
			observable = accessTokenApiService.getAccessToken(context, customerIdentifier, userId, accountId).flatMap(new Function<AccessTokenResponse, ObservableSource<? extends MyOfferCheckResponse>>() {
				@Override
				public Observable<MyOfferCheckResponse> apply(AccessTokenResponse it) {
					Intrinsics.checkNotNullParameter(it, "it");
					Intrinsics.checkNotNullExpressionValue(customerIdentifier, "customerIdentifier");
					return getServiceApi().checkOffers(customerIdentifier, id);
				}
			});

			Intrinsics.checkNotNullExpressionValue(observable, "accessTokenApiService.ge\u2026customerIdentifier, id) }");
		}else {
			Intrinsics.checkNotNullExpressionValue(customerIdentifier, "customerIdentifier");
			observable = serviceApi.checkOffers(customerIdentifier, id);
		}
		return observable;
	}

	public final MyOffersApi getServiceApi() {
		return this.serviceApi;
	}

	/**
	 * The setters reject null, which keeps the non-null state that the constructor checks for all
	 * three fields.
	 */
	public final void setServiceApi(MyOffersApi serviceApi) {
		Intrinsics.checkNotNullParameter(serviceApi, "<set-?>");
		this.serviceApi = serviceApi;
	}

	public final AccessTokenApiService getAccessTokenApiService() {
		return this.accessTokenApiService;
	}

	public final void setAccessTokenApiService(AccessTokenApiService accessTokenApiService) {
		Intrinsics.checkNotNullParameter(accessTokenApiService, "<set-?>");
		this.accessTokenApiService = accessTokenApiService;
	}

	public final Context getContext() {
		return this.context;
	}

	public final void setContext(Context context) {
		Intrinsics.checkNotNullParameter(context, "<set-?>");
		this.context = context;
	}

	/**
	 * Factory's constructor is private, so only MyOffersApiService can create one; this field is
	 * the shared instance.
	 */
	public static final MyOffersApiService.Factory Factory = new MyOffersApiService.Factory();

	/**
	 * Same as Factory.create; Kotlin callers reach the factory through this name.
	 */
	public static MyOffersApiService create(Context context) {
		return Factory.create(context);
	}

	public static final class Factory {
		public final MyOffersApiService create(Context context) {
			Intrinsics.checkNotNullParameter(context, "context");

			// Each call creates a new ConcreteBaseApiService to get the Retrofit proxy. It then
			// asks AccessTokenApiService for its instance and null-checks both before
			// constructing.
			MyOffersApi serviceApi = (new ConcreteBaseApiService()).getRetrofit().create(MyOffersApi.class);
			AccessTokenApiService accessTokenApiService = AccessTokenApiService.createAccessTokenApiServiceInstance();

			Intrinsics.checkNotNullExpressionValue(serviceApi, "serviceApi");
			Intrinsics.checkNotNullExpressionValue(accessTokenApiService, "accessTokenApiService");

			return new MyOffersApiService(context, serviceApi, accessTokenApiService);
		}

		private Factory() {
		}

	}
}
