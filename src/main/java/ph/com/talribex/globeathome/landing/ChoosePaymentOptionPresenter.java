/*
 * Decides whether a promo's payment-option note should be shown, and fetches the current user's
 * KYC details for the view. Promo data, the current time, the promo's valid dates and a
 * CompositeDisposable are fixed at construction. attachView must run before
 * updatePaymentOptionNoteAndValidations or hasKyc, because both call the stored view. The note
 * reaches the view only when the promo has a non-empty note and the current time falls within the
 * promo's start and end.
 */
package ph.com.talribex.globeathome.landing;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.PromoValidDate;
import ph.com.talribex.globeathome.dao.model.PromoData;
import ph.com.talribex.globeathome.kyc.service.KycService;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.FeaturedPromoUtils;

import org.threeten.bp.Instant;

public class ChoosePaymentOptionPresenter implements MvpPresenter<ChoosePaymentOptionView> {

  private final Instant currentDate;
  /**
   * Supplied by the caller and never disposed here, so disposing the KYC request is up to whoever
   * owns it.
   */
  private CompositeDisposable compositeDisposable;

  private final PromoData promoData;
  private final PromoValidDate promoValidDate;
  private ChoosePaymentOptionView view;

  public ChoosePaymentOptionPresenter(PromoData promoData, Instant currentDate, PromoValidDate promoValidDate, CompositeDisposable compositeDisposable) {
    this.promoData = promoData;
    this.currentDate = currentDate;
    this.promoValidDate = promoValidDate;
    this.compositeDisposable = compositeDisposable;
  }

  @Override
  public void attachView(ChoosePaymentOptionView view) {
    this.view = view;
  }

  @Override
  public void detachView() {

  }

  public void detachView(boolean retainInstance) {

  }

  @Override
  public void destroy() {

  }

  /**
   * Never returns false: any invalid state throws, and the caller relies on catching that.
   */
  private boolean isPromoDataValid() {
    if (promoData == null) {
      throw new IllegalArgumentException("promoData is null!!!");
    } else if (promoData.getPaymentOptionNote() == null || promoData.getPaymentOptionNote().isEmpty()) {
      throw new IllegalArgumentException("promoData.getPaymentOptionNote() is null or empty!!!");
    }
    return true;
  }

  /**
   * The request runs on the io scheduler and its result arrives on the main thread, where the view
   * callbacks may touch the UI.
   */
  public void hasKyc(Context context) {
    KycService kycService = new KycService();
    compositeDisposable.add(kycService.getKycDetails(LoginStatePrefs.getCurrentUserId(), context)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .subscribe(
        response -> view.onSuccessKycDetails(response),
        throwable -> view.onFailedKycDetails(throwable)
      ));
  }

  /**
   * Throws when any input is missing; otherwise true only when FeaturedPromoUtils reports both
   * that the promo has started and that it has not yet ended at currentDate.
   */
  public boolean isPromoDateValid() {

    if (currentDate == null) {
      throw new IllegalArgumentException("currentDate in ChoosePaymentOptionPresenter is null!!!");
    } else if (promoValidDate == null) {
      throw new IllegalArgumentException("promoValidDate in ChoosePaymentOptionPresenter is null!!!");
    } else if (promoValidDate.getStartDateInstant() == null) {
      throw new IllegalArgumentException("promoValidDate.getStartDateInstant() in ChoosePaymentOptionPresenter is null!!!");
    } else if (promoValidDate.getEndDateInstant() == null) {
      throw new IllegalArgumentException("promoValidDate.getEndDateInstant() in ChoosePaymentOptionPresenter is null!!!");
    }
    return FeaturedPromoUtils.hasFeaturedPromoStarted(currentDate, promoValidDate.getStartDateInstant()) &&
      FeaturedPromoUtils.hasFeaturedNotYetEnded(currentDate, promoValidDate.getEndDateInstant());
  }

  /**
   * Both checks throw rather than return false, so the catch below turns any missing data into
   * silently leaving the note unchanged.
   */
  public void updatePaymentOptionNoteAndValidations() {

    try {
      if (isPromoDataValid()) {
        if (isPromoDateValid()) {
          view.updatePaymentOptionNote(promoData.getPaymentOptionNote());
        }
      }
    } catch (Exception e) {
      // Validation failures are ignored; the note is simply not shown
    }
  }
}
