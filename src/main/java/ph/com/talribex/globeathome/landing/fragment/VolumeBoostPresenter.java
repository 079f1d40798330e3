/*
 * Drives the volume boost screen in three ways: it loads the postpaid promo list, checks whether
 * an account may boost, and submits a boost. Each is an Rx call run on the computation scheduler,
 * and its result is delivered to the attached view on the main thread. All subscriptions share one
 * CompositeDisposable, so attachView must run before any request, and detachView cancels whatever
 * is still pending. Server errors arrive as an HTTP error body parsed into VBBaseResponse, and its
 * code decides which view callback fires, whether the retry or pending order flag is set, and
 * which analytics status is logged. Outcomes are logged through PostAnalyticsManager, tagged with
 * the zelda or plain volume boost category and an allocation label.
 */
package ph.com.talribex.globeathome.landing.fragment;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import ph.com.talribex.globeathome.analytics.GoogleAnalyticsForFirebase;
import ph.com.talribex.globeathome.analytics.InfoPointStatus;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.dao.PostpaidPromoDao;
import ph.com.talribex.globeathome.http.model.Analytics;
import ph.com.talribex.globeathome.http.model.PostpaidPromoResponse;
import ph.com.talribex.globeathome.http.model.VBBaseResponse;
import ph.com.talribex.globeathome.http.model.VBError;
import ph.com.talribex.globeathome.http.model.VolumeBoostData;
import ph.com.talribex.globeathome.http.model.VolumeBoostResultResponse;
import ph.com.talribex.globeathome.http.model.VolumeboostEligibiltyResponse;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

import retrofit2.HttpException;

public class VolumeBoostPresenter implements MvpPresenter<VolumeBoostView> {

    /**
     * Holds every request subscription so that detachView can cancel them together. It is replaced
     * with a new container on each attachView.
     */
    private CompositeDisposable compositeDisposable;

    private VolumeBoostModel volumeBoostModel;
    private VolumeBoostView view;
    private Context context;

    /**
     * The constructor creates a container as well, so a request made before any attachView still
     * has somewhere to be registered.
     */
    public VolumeBoostPresenter(Context context, VolumeBoostModel volumeBoostModel) {
        this.context = context;
        this.volumeBoostModel = volumeBoostModel;
        this.compositeDisposable = new CompositeDisposable();
    }

    /**
     * A fresh container is needed here because a CompositeDisposable that detachView has already
     * disposed would dispose anything added to it at once, so requests after a reattach would
     * never run. The view reference is simply overwritten.
     */
    @Override
    public void attachView(VolumeBoostView view) {
        this.view = view;
        this.compositeDisposable = new CompositeDisposable();
    }

    /**
     * Disposing cancels in-flight calls, so their callbacks never reach a view that has gone away.
     */
    @Override
    public void detachView() {
        if (compositeDisposable != null)
            compositeDisposable.dispose();
    }

    /**
     * Behaves exactly like detachView(); the flag is never read.
     */
    public void detachView(boolean isClearUser) {
        if (compositeDisposable != null)
            compositeDisposable.dispose();
    }

    @Override
    public void destroy() {

    }

    /**
     * Fetches the promos for the access number and account type. On success the response is saved
     * under accessNumber before the view is told, so the stored promos match what is shown. Any
     * error is handed to the view unchanged.
     */
    public void getVolumeBoostList(final String accessNumber, String accountType) {
        compositeDisposable.add(volumeBoostModel.getPostpaidPromos(context, accessNumber, accountType)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PostpaidPromoResponse>() {
                    @Override
                    public void accept(PostpaidPromoResponse postpaidPromoResponse) throws Exception {
                        //save to db
                        PostpaidPromoDao.createPostpaidPromosDaoInstance().savePostpaidPromos(accessNumber, postpaidPromoResponse);
                        view.onSuccessPostpaidPromoList(postpaidPromoResponse);

                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.onFailedPostpaidPromoList(throwable);
                    }
                }
        ));
    }

    /**
     * Asks the server whether accNum may boost, passing whether the stored access token has
     * expired. volumeBoostData only supplies the analytics tag: category zelda, in any letter
     * case, selects the zelda event category, and alloc followed by allocUom forms the label, e.g.
     * 5 and GB give 5GB.
     */
    public void checkVolumeboostEligibility(String accNum, final VolumeBoostData volumeBoostData) {
        compositeDisposable.add(volumeBoostModel.getVolumeboostEligibility(context, accNum, AccessTokenPrefs.isAccessTokenExpired())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VolumeboostEligibiltyResponse>() {
                    @Override
                    public void accept(VolumeboostEligibiltyResponse volumeboostEligibiltyResponse) throws Exception {

                        // The view always gets the message and note. The open orders status is
                        // logged only when the message is non-empty.
                        VolumeBoostPresenter.this.view.onSuccessGetVolumeboostEligibiltity(
                                volumeboostEligibiltyResponse.getResults().getMessage(),
                                volumeboostEligibiltyResponse.getResults().getNote());
                        if (!ValidationUtils.isEmpty(volumeboostEligibiltyResponse.getResults().getMessage())) {
                            PostAnalyticsManager.INSTANCE.logAnalyticsVB(
                                    AnalyticsDictionary.VOLUME_BOOST_STATUS_OPEN_ORDERS.getValue(),
                                    volumeBoostData.getCategory().equalsIgnoreCase("zelda") ? EventCategory.VOLUME_BOOST_ZELDA : EventCategory.VOLUME_BOOST,
                                    volumeBoostData.getAlloc() + volumeBoostData.getAllocUom(),
                                    ActionEvent.BTN_CLICK, VolumeBoostPresenter.this.context);
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The cast and the body read throw for anything that is not an HTTP error
                        // with a readable body, and the catch below then handles it.
                        try {
                            String error = ((HttpException) throwable).response().errorBody().string();
                            VBBaseResponse volumeBoostErrorResponse = new Gson().fromJson(error, VBBaseResponse.class);
                            // A non-empty message whose code does not start with sww is a business
                            // refusal shown to the user as text. Everything else goes to the
                            // generic failure callback.
                            if (!ValidationUtils.isEmpty(volumeBoostErrorResponse.getError().getMessage())
                                    && !volumeBoostErrorResponse.getError().getCode().startsWith("sww")
                                    ) {
                                // addAnalytics catches its own exceptions, so a logging problem
                                // cannot stop the view from being told.
                                addAnalytics(volumeBoostErrorResponse.getError(), volumeBoostData);
                                // True only when the code equals the pending order key, so the
                                // view can treat that refusal differently.
                                boolean showNormalizeRate = AnalyticsDictionary.VOLUME_BOOST_STATUS_PENDING_ORDER.getValue().equals(volumeBoostErrorResponse.getError().getCode());
                                view.onFailVolumeBoostWithMessage(volumeBoostErrorResponse.getError().getMessage(),
                                        volumeBoostErrorResponse.getError().getNote(),
                                        showNormalizeRate);
                            } else {
                                PostAnalyticsManager.INSTANCE.logAnalyticsVB(AnalyticsDictionary.VOLUME_BOOST_STATUS_FAILED.getValue(),
                                        volumeBoostData.getCategory().equalsIgnoreCase("zelda") ? EventCategory.VOLUME_BOOST_ZELDA : EventCategory.VOLUME_BOOST,
                                        volumeBoostData.getAlloc() + volumeBoostData.getAllocUom(),
                                        ActionEvent.BTN_CLICK, VolumeBoostPresenter.this.context);
                                // The retry text is offered only for the code sww-retry; any other
                                // code gives false.
                                VolumeBoostPresenter.this.view.onFailedGetVolumeboostEligibiltity(throwable, shouldDisplayCanRetryText(volumeBoostErrorResponse));
                            }
                        } catch (Exception e) {
                            // Reached when the error is not an HTTP error or reading or parsing
                            // its body throws. Status 504 is logged as a timeout and anything else
                            // as a failure, and the retry text is never offered.
                            PostAnalyticsManager.INSTANCE.logAnalyticsVB(
                                    (throwable instanceof HttpException && ((HttpException) throwable).response().code() == 504) ? AnalyticsDictionary.VOLUME_BOOST_STATUS_TIMEOUT.getValue() : AnalyticsDictionary.VOLUME_BOOST_STATUS_FAILED.getValue(),
                                    volumeBoostData.getCategory().equalsIgnoreCase("zelda") ? EventCategory.VOLUME_BOOST_ZELDA : EventCategory.VOLUME_BOOST,
                                    volumeBoostData.getAlloc() + volumeBoostData.getAllocUom(),
                                    ActionEvent.BTN_CLICK, VolumeBoostPresenter.this.context);
                            VolumeBoostPresenter.this.view.onFailedGetVolumeboostEligibiltity(throwable, false);
                        }
                    }
                }
        ));
    }

    /**
     * Submits the boost for the landline account and product description. On success the view is
     * told first. Then Firebase records SUCCESS, the success status is logged, and an availment
     * record is saved with the price and the pending action.
     */
    public void volumeBoost(final String landlineAccntNum, final String prodDesc, final VolumeBoostData volumeBoostData) {
        compositeDisposable.add(volumeBoostModel.startVolumeBoost(context, landlineAccntNum, prodDesc, AccessTokenPrefs.isAccessTokenExpired())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VolumeBoostResultResponse>() {
                    @Override
                    public void accept(VolumeBoostResultResponse volumeBoostResultResponse) throws Exception {
                        VolumeBoostPresenter.this.view.onSuccessVolumeBoost(volumeBoostData);
                        GoogleAnalyticsForFirebase analytics = new GoogleAnalyticsForFirebase(VolumeBoostPresenter.this.context);
                        analytics.trackVolumeBoostPurchase(landlineAccntNum, prodDesc, InfoPointStatus.SUCCESS.toString());
                        PostAnalyticsManager.INSTANCE.logAnalyticsVB(AnalyticsDictionary.VOLUME_BOOST_STATUS_SUCCESS.getValue(),
                                volumeBoostData.getCategory().equalsIgnoreCase("zelda") ? EventCategory.VOLUME_BOOST_ZELDA : EventCategory.VOLUME_BOOST,
                                volumeBoostData.getAlloc() + volumeBoostData.getAllocUom(),
                                ActionEvent.BTN_CLICK, VolumeBoostPresenter.this.context);
                        // The price goes into the record's first field; see addAnalytics(String,
                        // String).
                        addAnalytics(volumeBoostData.getPrice(), ActionEvent.STATUS_PENDING.getAction());
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        try {
                            // Same parsing as in the eligibility error path: a non-HTTP error or
                            // an unreadable body jumps to the catch.
                            String error = ((HttpException) throwable).response().errorBody().string();
                            VBBaseResponse volumeBoostErrorResponse = new Gson().fromJson(error, VBBaseResponse.class);
                            if (!ValidationUtils.isEmpty(volumeBoostErrorResponse.getError().getMessage())
                                    && !volumeBoostErrorResponse.getError().getCode().startsWith("sww")
                                    ) {
                                boolean showNormalizeRate = AnalyticsDictionary.VOLUME_BOOST_STATUS_PENDING_ORDER.getValue().equals(volumeBoostErrorResponse.getError().getCode());
                                String creditLimitMessage = "status_credit_limit";
                                String title;
                                String subtitle;
                                addAnalytics(volumeBoostErrorResponse.getError(), volumeBoostData);
                                // For a credit limit refusal the message holds HTML paragraphs:
                                // the text of the first <p> becomes the title and the remainder
                                // becomes the subtitle. For example, <p>Limit hit</p><p>Pay
                                // first</p> gives the title Limit hit and the subtitle " <p>Pay
                                // first</p>". Other codes use the message and note as they are.
                                if (volumeBoostErrorResponse.getError().getCode().equals(creditLimitMessage)) {
                                    title = TextUtils.getSubstringBetweenRegex("<p>(.+?)</p>", volumeBoostErrorResponse.getError().getMessage(), 1);
                                    subtitle = separateTitleFromMessage(volumeBoostErrorResponse.getError().getMessage());
                                } else {
                                    title = volumeBoostErrorResponse.getError().getMessage();
                                    subtitle = volumeBoostErrorResponse.getError().getNote();
                                }
                                view.onFailVolumeBoostWithMessage(title, subtitle, showNormalizeRate);
                            } else {
                                // The throwable here has already passed the HttpException cast
                                // above. The log records a timeout for status 504 and a failure
                                // for any other status.
                                VolumeBoostPresenter.this.view.onFailVolumeBoost(throwable, shouldDisplayCanRetryText(volumeBoostErrorResponse));
                                PostAnalyticsManager.INSTANCE.logAnalyticsVB((((HttpException) throwable).response().code() == 504) ? AnalyticsDictionary.VOLUME_BOOST_STATUS_TIMEOUT.getValue() : AnalyticsDictionary.VOLUME_BOOST_STATUS_FAILED.getValue(),
                                        volumeBoostData.getCategory().equalsIgnoreCase("zelda") ? EventCategory.VOLUME_BOOST_ZELDA : EventCategory.VOLUME_BOOST,
                                        volumeBoostData.getAlloc() + volumeBoostData.getAllocUom(),
                                        ActionEvent.BTN_CLICK, VolumeBoostPresenter.this.context);
                            }
                        } catch (Exception e) {
                            // Same fallback as in the eligibility check: a timeout for HTTP 504
                            // and a failure otherwise, with no retry text offered.
                            PostAnalyticsManager.INSTANCE.logAnalyticsVB((throwable instanceof HttpException && ((HttpException) throwable).response().code() == 504) ?
                                            AnalyticsDictionary.VOLUME_BOOST_STATUS_TIMEOUT.getValue() :
                                            AnalyticsDictionary.VOLUME_BOOST_STATUS_FAILED.getValue(),
                                    volumeBoostData.getCategory().equalsIgnoreCase("zelda") ? EventCategory.VOLUME_BOOST_ZELDA : EventCategory.VOLUME_BOOST,
                                    volumeBoostData.getAlloc() + volumeBoostData.getAllocUom(),
                                    ActionEvent.BTN_CLICK, VolumeBoostPresenter.this.context);
                            VolumeBoostPresenter.this.view.onFailVolumeBoost(throwable, false);
                        }
                        // Runs after whichever branch above handled the error, so each failed
                        // submit is tracked in Firebase as FAILED and saved with the failed
                        // action, whatever the server said.
                        GoogleAnalyticsForFirebase analytics = new GoogleAnalyticsForFirebase(VolumeBoostPresenter.this.context);
                        analytics.trackVolumeBoostPurchase(landlineAccntNum, prodDesc, InfoPointStatus.FAILED.toString());
                        addAnalytics(volumeBoostData.getPrice(), ActionEvent.STATUS_FAILED.getAction());
                    }
                }));
    }

    // Removes the first <p>...</p> paragraph (the title) from the message
    public String separateTitleFromMessage(String message) {
        // The tag is rebuilt around the lazily matched first paragraph so that replace removes
        // exactly that paragraph. replace swaps every identical copy of it for a single space.
        String startTag = "<p>";
        String endTag = "</p>";
        String regEx = startTag + "(.+?)" + endTag;
        String titleTag = startTag + TextUtils.getSubstringBetweenRegex(regEx, message, 1) + endTag;
        Log.i("getTitleFromMessage", titleTag);
        return message.replace(titleTag, " ");
    }

    /**
     * Maps a server error code to its analytics status, and codes not listed fall to the generic
     * error status. A null code makes the String switch throw, and logging may throw too. Both are
     * caught here so that the caller's handling of the error carries on.
     */
    private void addAnalytics(VBError error, VolumeBoostData volumeBoostData) {
        try {
            switch (error.getCode()) {
                case "status_max_vb_no_freebie":
                    PostAnalyticsManager.INSTANCE.logAnalyticsVB(AnalyticsDictionary.VOLUME_BOOST_STAUS_MAX_VB.getValue(),
                            volumeBoostData.getCategory().equalsIgnoreCase("zelda") ? EventCategory.VOLUME_BOOST_ZELDA : EventCategory.VOLUME_BOOST,
                            volumeBoostData.getAlloc() + volumeBoostData.getAllocUom(),
                            ActionEvent.BTN_CLICK, context);
                    break;
                case "status_30_days_4vb":
                    PostAnalyticsManager.INSTANCE.logAnalyticsVB(AnalyticsDictionary.VOLUME_BOOST_STATUS_30_DAYS_4VB.getValue(),
                            volumeBoostData.getCategory().equalsIgnoreCase("zelda") ? EventCategory.VOLUME_BOOST_ZELDA : EventCategory.VOLUME_BOOST,
                            volumeBoostData.getAlloc() + volumeBoostData.getAllocUom(),
                            ActionEvent.BTN_CLICK, context);
                    break;
                case "status_credit_limit":
                    PostAnalyticsManager.INSTANCE.logAnalyticsVB(AnalyticsDictionary.VOLUME_BOOST_STATUS_CREDIT_LIMIT.getValue(),
                            volumeBoostData.getCategory().equalsIgnoreCase("zelda") ? EventCategory.VOLUME_BOOST_ZELDA : EventCategory.VOLUME_BOOST,
                            volumeBoostData.getAlloc() + volumeBoostData.getAllocUom(),
                            ActionEvent.BTN_CLICK, context);
                    break;
                case "status_open_orders":
                    PostAnalyticsManager.INSTANCE.logAnalyticsVB(AnalyticsDictionary.VOLUME_BOOST_STATUS_OPEN_ORDERS.getValue(),
                            volumeBoostData.getCategory().equalsIgnoreCase("zelda") ? EventCategory.VOLUME_BOOST_ZELDA : EventCategory.VOLUME_BOOST,
                            volumeBoostData.getAlloc() + volumeBoostData.getAllocUom(),
                            ActionEvent.BTN_CLICK, context);
                    break;
                case "status_pending_order":
                    PostAnalyticsManager.INSTANCE.logAnalyticsVB(AnalyticsDictionary.VOLUME_BOOST_STATUS_PENDING_ORDER.getValue(),
                            volumeBoostData.getCategory().equalsIgnoreCase("zelda") ? EventCategory.VOLUME_BOOST_ZELDA : EventCategory.VOLUME_BOOST,
                            volumeBoostData.getAlloc() + volumeBoostData.getAllocUom(),
                            ActionEvent.BTN_CLICK, context);
                    break;
                case "status_calendar_period":
                    PostAnalyticsManager.INSTANCE.logAnalyticsVB(AnalyticsDictionary.VOLUME_BOOST_STATUS_CALENDAR_PERIOD.getValue(),
                            volumeBoostData.getCategory().equalsIgnoreCase("zelda") ? EventCategory.VOLUME_BOOST_ZELDA : EventCategory.VOLUME_BOOST,
                            volumeBoostData.getAlloc() + volumeBoostData.getAllocUom(),
                            ActionEvent.BTN_CLICK, context);
                    break;
                default:
                    PostAnalyticsManager.INSTANCE.logAnalyticsVB(AnalyticsDictionary.VOLUME_BOOST_STATUS_GENERIC_ERROR.getValue(),
                            volumeBoostData.getCategory().equalsIgnoreCase("zelda") ? EventCategory.VOLUME_BOOST_ZELDA : EventCategory.VOLUME_BOOST,
                            volumeBoostData.getAlloc() + volumeBoostData.getAllocUom(),
                            ActionEvent.BTN_CLICK, context);
                    break;
            }
        } catch (Exception e) {
            Log.d("VolumeBoost", "Cannot add log");
        }

    }

    /**
     * Saves an availment record for the subscribe button. The first argument, which is the price
     * at both call sites, fills the record's first field, and the action marks the record pending
     * or failed. The timestamp uses a pattern that ends in a literal Z, and the last field is left
     * null.
     */
    private void addAnalytics(String category, String action) {
        PostAnalyticsManager.INSTANCE.saveAnalytics(new Analytics(
                category,
                EventCategory.AVAILMENT.getCategory(),
                AnalyticsDictionary.VOLUME_BOOST_BUTTON_SUBSCRIBE.getValue(),
                action,
                DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                null
        ), context);
    }

    /**
     * Uses an exact match, so only sww-retry yields true, and codes such as sww-other yield false.
     * A null error throws into the caller's catch, which then passes false.
     */
    private boolean shouldDisplayCanRetryText(VBBaseResponse volumeBoostBaseResponse) {
        return "sww-retry".equals(volumeBoostBaseResponse.getError().getCode());
    }
}
