/*
 * Local store for the ToL feature. Send-email responses are saved as Gson JSON strings in the base
 * preferences, one entry per account number, and account details come from the account details
 * DAO. Each read is wrapped in an RxJava Observable built with just, so the value is fetched when
 * the method is called, not when it is subscribed. The Gson instance is created lazily on first
 * use and then reused. Instances come from the companion's create, which supplies the default DAO
 * and preferences.
 */
package ph.com.talribex.globeathome.serviceability.data.datasource;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import kotlin.Lazy;
import kotlin.LazyKt;

import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.serviceability.domain.abstraction.TolRepositoryContract;
import ph.com.talribex.globeathome.serviceability.domain.entity.SendEmailResponse;

public final class ToLLocalDataSourceImpl implements TolRepositoryContract.ToLLocalDataSource {
  public static final Companion Companion = new Companion();
  private final GlobeAtHomeBasePreferences globeAtHomeBasePreferences;
  private final Lazy<Gson> gsonDelegate;
  private final AccountDetailsDao accountDetailsDao;

  public static final ToLLocalDataSourceImpl create() {
    return Companion.create();
  }

  private final Gson getGson() {
    return this.gsonDelegate.getValue();
  }

  // Send-email responses are cached per account under a "TOL_" key
  @Override
  public void deleteSendEmailResponse(String accountNumber) {
    this.globeAtHomeBasePreferences.putString("TOL_" + accountNumber, null);
  }

  @Override
  public Observable<AccountDetailsData> getAccountDetailsData(String accountNumber) {
    return Observable.just(this.accountDetailsDao.getAccountDetails(accountNumber));
  }

  @Override
  public Observable<SendEmailResponse> getSendEmailResponse(String accountNumber) {
    String data = this.globeAtHomeBasePreferences.getString("TOL_" + accountNumber);
    // Returns null, not an empty Observable, when nothing is stored or the string is empty, so
    // callers must null-check before subscribing; otherwise the JSON is parsed back into a
    // SendEmailResponse.
    return data == null || data.length() == 0?null:Observable.just((SendEmailResponse)this.getGson().fromJson(data, (new TypeToken<SendEmailResponse>() {

    }).getType()));
  }

  @Override
  public void saveSendEmailResponse(String accountNumber, SendEmailResponse sendEmailResponse) {
    // Serialised with the same lazily built Gson used for reading, so the saved and loaded forms
    // match.
    String data = this.getGson().toJson(sendEmailResponse);
    this.globeAtHomeBasePreferences.putString("TOL_" + accountNumber, data);
  }

  public ToLLocalDataSourceImpl(AccountDetailsDao accountDetailsDao, GlobeAtHomeBasePreferences globeAtHomeBasePreferences) {
    this.accountDetailsDao = accountDetailsDao;
    this.globeAtHomeBasePreferences = globeAtHomeBasePreferences;
    // Gson is not built here; the lazy delegate defers it until the first save or read.
    this.gsonDelegate = LazyKt.lazy(() -> new Gson());
  }

  public static final class Companion {
    private Companion() {
    }

    public final ToLLocalDataSourceImpl create() {
      AccountDetailsDao accountDetailsDao = AccountDetailsDao.createAccountDetailsDaoInstance();
      GlobeAtHomeBasePreferences globeAtHomeBasePreferences = GlobeAtHomeBasePreferences.createInstance();
      return new ToLLocalDataSourceImpl(accountDetailsDao, globeAtHomeBasePreferences);
    }
  }
}
