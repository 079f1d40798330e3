/*
 * Full-screen takeover activity that shows a spiel and a looping animation chosen from the current
 * user's remaining-data percentage. When a button is pressed, it records the user's opt-out choice
 * and the percentage bucket. The stored data usage is loaded lazily once per activity and passed,
 * with the account type and a disposable container, to a factory that builds the view model.
 * onCreate must run initViewModel before addObservers and the view-model calls, because every read
 * of viewModel throws while it is unset. Remaining percentages fall into three buckets, (20, 50],
 * (0, 20] and everything else, which map to animation names and to stored values 50.0, 80.0 and
 * 100.0.
 */
package ph.com.talribex.globeathome.sylvester;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

import io.reactivex.disposables.CompositeDisposable;

import java.math.BigDecimal;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.DataUsageDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.deeplink.DeepLink;
import ph.com.talribex.globeathome.deeplink.DeepLinkHelper;
import ph.com.talribex.globeathome.http.model.DataUsageData;
import ph.com.talribex.globeathome.http.model.DataUsageResult;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public final class SylvesterTakeoverPage extends AppCompatActivity {
    /**
     * Kotlin property metadata for the lazily delegated dataUsageData. getDataUsageData reads
     * entry 0, but the value itself comes only from the Lazy.
     */
    public static final KProperty[] $$delegatedProperties;

    static {
        PropertyReference1Impl dataUsageDataProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SylvesterTakeoverPage.class), "dataUsageData", "getDataUsageData()Lph/com/talribex/globeathome/http/model/DataUsageData;");
        Reflection.property1(dataUsageDataProperty);
        $$delegatedProperties = new KProperty[]{dataUsageDataProperty};
    }

    public static final Companion Companion = new Companion(null);

    private CompositeDisposable compositeDisposable;
    private SylvesterTakeoverViewModel viewModel;
    /**
     * Created with Kotlin's lazy, so StoredDataUsageLoader runs on the first getDataUsageData
     * call, normally from initViewModel. Later calls reuse that result for the life of this
     * activity instance.
     */
    private final Lazy dataUsageDataLazy = LazyKt.lazy(StoredDataUsageLoader.INSTANCE);


    /**
     * Binds view-model LiveData to views with this activity as lifecycle owner, so updates stop
     * once it is destroyed. Must run after setContentView, because the observers look up views,
     * and after initViewModel.
     */
    private final void addObservers() {
        SylvesterTakeoverViewModel sylvesterTakeoverViewModel = this.viewModel;
        if (sylvesterTakeoverViewModel != null) {
            sylvesterTakeoverViewModel.getSpiels().observe(this, new Observer<String>() {
                public final void onChanged(String spiel) {
                    // Each spiel that arrives, such as the one loaded by fetchSpiels, replaces the
                    // message text.
                    TextView textView = (TextView) SylvesterTakeoverPage.this.findViewById(R.id.tv_message);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "tv_message");
                    textView.setText(spiel);
                }
            });
            SylvesterTakeoverViewModel sylvesterTakeoverViewModel2 = this.viewModel;
            if (sylvesterTakeoverViewModel2 != null) {
                sylvesterTakeoverViewModel2.getBtnGetMoreDataVisibility().observe(this, new Observer<Integer>() {
                    public final void onChanged(Integer visibility) {
                        int buttonVisibility;
                        Button button = (Button) SylvesterTakeoverPage.this.findViewById(R.id.btn_get_more_data);
                        Intrinsics.checkExpressionValueIsNotNull(button, "btn_get_more_data");
                        if (visibility != null) {
                            buttonVisibility = visibility.intValue();
                        } else {
                            // A null visibility falls back to VISIBLE.
                            buttonVisibility = View.VISIBLE;
                        }
                        button.setVisibility(buttonVisibility);
                    }
                });
                SylvesterTakeoverViewModel sylvesterTakeoverViewModel3 = this.viewModel;
                if (sylvesterTakeoverViewModel3 != null) {
                    sylvesterTakeoverViewModel3.getDontShowMessageVisibility().observe(this, new Observer<Integer>() {
                        public final void onChanged(Integer visibility) {
                            int groupVisibility;
                            // Setting a Group's visibility applies it to every view the group
                            // references.
                            Group group = (Group) SylvesterTakeoverPage.this.findViewById(R.id.group_dont_show);
                            Intrinsics.checkExpressionValueIsNotNull(group, "group_dont_show");
                            if (visibility != null) {
                                groupVisibility = visibility.intValue();
                            } else {
                                groupVisibility = View.VISIBLE;
                            }
                            group.setVisibility(groupVisibility);
                        }
                    });
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    /**
     * Returns the lazily loaded data usage; only the first call reaches the DAO.
     */
    private final DataUsageData getDataUsageData() {
        Lazy lazy = this.dataUsageDataLazy;
        KProperty property = $$delegatedProperties[0];
        return (DataUsageData) lazy.getValue();
    }

    // Animation for the bucket the remaining percentage falls in: (20, 50], (0, 20], or anything else.
    private final String getLottieAnimation(DataUsageData dataUsageData) {
        // Example: 50.0 equals the upper bound and gives sylvester_duck_50. 20.0 fails the strict
        // lower bound of the first test and falls to the second, giving sylvester_duck_80. 0.0
        // passes neither test and gives sylvester_duck_100.
        if (dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("50.0")) == 0 || (dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("50.0")) == -1 && dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("20.0")) == 1)) {
            return "sylvester_duck_50";
        }
        if (dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("20.0")) == 0 || (dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("20.0")) == -1 && dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("0.0")) == 1)) {
            return "sylvester_duck_80";
        }
        return "sylvester_duck_100";
    }

    // Percentage stored for the same buckets as the animation.
    private final BigDecimal getSylvesterTotalRemainingRange(DataUsageData dataUsageData) {
        if (dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("50.0")) == 0 || (dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("50.0")) == -1 && dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("20.0")) == 1)) {
            // E.g. 35% remaining gives 50.0, 10% gives 80.0, and 75% or exactly 0% gives 100.0.
            return new BigDecimal("50.0");
        }
        if (dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("20.0")) == 0 || (dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("20.0")) == -1 && dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("0.0")) == 1)) {
            return new BigDecimal("80.0");
        }
        return new BigDecimal("100.0");
    }

    private final void initViewModel() {
        // A new container is made on each run of onCreate; onDestroy clears it.
        this.compositeDisposable = new CompositeDisposable();
        String currentUserId = LoginStatePrefs.getCurrentUserId();
        // The current user must have a stored account. The non-null check throws otherwise, before
        // any view model exists.
        Account userByCustumerId = AccountDao.createInstance().getUserByCustumerId(currentUserId);
        Intrinsics.checkExpressionValueIsNotNull(userByCustumerId, "AccountDao.createInstanc…CustumerId(currentUserId)");
        String accountType = userByCustumerId.getAccountType();
        CompositeDisposable compositeDisposable2 = this.compositeDisposable;
        if (compositeDisposable2 != null) {
            Intrinsics.checkExpressionValueIsNotNull(accountType, "accountType");
            SylvesterTakeoverVMFactory sylvesterTakeoverVMFactory = new SylvesterTakeoverVMFactory(this, compositeDisposable2, accountType, getDataUsageData());
            // ViewModelProviders returns the view model already kept for this activity if there is
            // one, so the factory only builds a new one when none exists yet. getDataUsageData is
            // still called above, so the lazy load happens either way.
            ViewModel model = ViewModelProviders.of(this, sylvesterTakeoverVMFactory).get(SylvesterTakeoverViewModel.class);
            Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(th…verViewModel::class.java)");
            this.viewModel = (SylvesterTakeoverViewModel) model;
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("compositeDisposable");
        throw null;
    }

    /**
     * True only for remaining percentages in (20, 50]. For example, 35.0 and 50.0 give true, while
     * 20.0 and 60.0 give false.
     */
    private final boolean isDataUsageAlert50(DataUsageData dataUsageData) {
        if (dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("50.0")) == 0 || (dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("50.0")) == -1 && dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("20.0")) == 1)) {
            return true;
        }
        if (dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("20.0")) != 0 && dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("20.0")) == -1) {
            dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("0.0"));
        }
        return false;
    }

    /**
     * True only for remaining percentages in (0, 20]. The three negated alternatives cover exactly
     * 50, (20, 50), and anything that is neither 20 nor inside (0, 20). Trace: 10.0 makes every
     * alternative false, so the result is true. 60.0 is neither 20 nor below 20, so it gives
     * false. 0.0 fails the above-zero test and also gives false.
     */
    private final boolean isDataUsageAlert80(DataUsageData dataUsageData) {
        return (dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("50.0")) == 0 || (dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("50.0")) == -1 && dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("20.0")) == 1) || ((dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("20.0")) != 0 && (!(dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("20.0")) == -1) || (dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("0.0")) != 1))))) ? false : true;
    }

    /**
     * Static shortcut to the companion's newIntent for Java callers.
     */
    public static final Intent newIntent(Context context) {
        return Companion.newIntent(context);
    }

    /**
     * Both buttons save the opt-out choice and the percentage bucket before the page goes away.
     */
    private final void setBtnClickListeners() {
        ((Button) findViewById(R.id.btn_get_more_data)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Opening the deep link calls finish, but finish only schedules the close, so the
                // two saves below still run.
                SylvesterTakeoverPage.this.showGetMoreDataPage();
                SylvesterTakeoverPage.this.updateOptInOutDataUsageAlert();
                SylvesterTakeoverPage.this.updateLastRemainingPercentage();
            }
        });
        ((Button) findViewById(R.id.btn_dismiss)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                SylvesterTakeoverPage.this.updateOptInOutDataUsageAlert();
                SylvesterTakeoverPage.this.updateLastRemainingPercentage();
                SylvesterTakeoverPage.this.finish();
                // Replaces the default close animation with this pair.
                SylvesterTakeoverPage.this.overridePendingTransition(R.anim.no_anim, R.anim.abc_popup_exit);
            }
        });
    }

    private final void setLottieAnimation(LottieAnimationView lottieAnimationView, String animationName) {
        Resources resources = lottieAnimationView.getResources();
        Context context = lottieAnimationView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // The animation is looked up by resource name in raw under this app's package, e.g.
        // sylvester_duck_50.
        lottieAnimationView.setAnimation(resources.getIdentifier(animationName, "raw", context.getPackageName()));
        // The animation loops without end.
        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        lottieAnimationView.playAnimation();
    }

    private final void showGetMoreDataPage() {
        // Hands the GET_MORE_DATA deep link value to DeepLinkHelper, then closes this page.
        DeepLinkHelper.createInstance(this).showDeepLink(DeepLink.GET_MORE_DATA.getValue());
        finish();
    }

    /**
     * Stores the bucket value rather than the raw percentage for the current user: 35% is saved as
     * 50.0 and 10% as 80.0.
     */
    private final void updateLastRemainingPercentage() {
        SylvesterLocalDataSourceImpl localDataSource = SylvesterLocalDataSourceImpl.Companion.create();
        String currentUserId = LoginStatePrefs.getCurrentUserId();
        Intrinsics.checkExpressionValueIsNotNull(currentUserId, "LoginStatePrefs.getCurrentUserId()");
        localDataSource.setLastTotalRemainingPercentage(currentUserId, getSylvesterTotalRemainingRange(getDataUsageData()));
    }

    private final void updateOptInOutDataUsageAlert() {
        // At exactly 0% remaining nothing is written, so both opt-ins and the has-updated flag
        // keep their values.
        if (getDataUsageData().getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("0.0")) == 0) {
            return;
        }
        CheckBox checkBox = (CheckBox) findViewById(R.id.checkBox);
        Intrinsics.checkExpressionValueIsNotNull(checkBox, "checkBox");
        boolean isChecked = checkBox.isChecked();
        SylvesterLocalDataSourceImpl.Companion companion = SylvesterLocalDataSourceImpl.Companion;
        SylvesterLocalDataSourceImpl localDataSource = companion.create();
        String currentUserId = LoginStatePrefs.getCurrentUserId();
        Intrinsics.checkExpressionValueIsNotNull(currentUserId, "LoginStatePrefs.getCurrentUserId()");
        // Both flags start from their stored values, which are true if never set, so an unchecked
        // box writes them back unchanged.
        boolean isOptInToDataUsageAlert50 = localDataSource.isOptInToDataUsageAlert50(currentUserId);
        SylvesterLocalDataSourceImpl localDataSource2 = companion.create();
        String currentUserId2 = LoginStatePrefs.getCurrentUserId();
        Intrinsics.checkExpressionValueIsNotNull(currentUserId2, "LoginStatePrefs.getCurrentUserId()");
        boolean isOptInToDataUsageAlert80 = localDataSource2.isOptInToDataUsageAlert80(currentUserId2);
        // A checked box turns off only the alert for the bucket being shown. At 30%, the 50 alert
        // becomes false and the 80 alert keeps its value; at 10%, the 80 alert becomes false.
        // Above 50% neither flag changes, but the opt-out is still tracked.
        if (isChecked) {
            if (isDataUsageAlert50(getDataUsageData())) {
                isOptInToDataUsageAlert50 = false;
            } else if (isDataUsageAlert80(getDataUsageData())) {
                isOptInToDataUsageAlert80 = false;
            }
            SylvesterTakeoverViewModel sylvesterTakeoverViewModel = this.viewModel;
            if (sylvesterTakeoverViewModel != null) {
                sylvesterTakeoverViewModel.trackOptOut();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
        SylvesterLocalDataSourceImpl localDataSource3 = companion.create();
        String currentUserId3 = LoginStatePrefs.getCurrentUserId();
        Intrinsics.checkExpressionValueIsNotNull(currentUserId3, "LoginStatePrefs.getCurrentUserId()");
        // Both writes happen on every call that gets past the zero check, and each setter also
        // marks the alert switch as updated for this user.
        localDataSource3.setIsOptInToDataUsageAlert50(currentUserId3, isOptInToDataUsageAlert50);
        SylvesterLocalDataSourceImpl localDataSource4 = companion.create();
        String currentUserId4 = LoginStatePrefs.getCurrentUserId();
        Intrinsics.checkExpressionValueIsNotNull(currentUserId4, "LoginStatePrefs.getCurrentUserId()");
        localDataSource4.setIsOptInToDataUsageAlert80(currentUserId4, isOptInToDataUsageAlert80);
    }

    /**
     * Back does nothing here; the page closes through its buttons.
     */
    @Override // androidx.activity.ComponentActivity
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Order matters: the layout goes first because the observers look up views, and
        // initViewModel must run before any viewModel access.
        super.onCreate(bundle);
        setContentView(R.layout.activity_sylvester_takeover_page);
        initViewModel();
        addObservers();
        SylvesterTakeoverViewModel sylvesterTakeoverViewModel = this.viewModel;
        if (sylvesterTakeoverViewModel != null) {
            // Loads the spiel that reaches the screen through the getSpiels observer.
            sylvesterTakeoverViewModel.fetchSpiels();
            SylvesterTakeoverViewModel sylvesterTakeoverViewModel2 = this.viewModel;
            if (sylvesterTakeoverViewModel2 != null) {
                sylvesterTakeoverViewModel2.hideBtnDismiss();
                SylvesterTakeoverViewModel sylvesterTakeoverViewModel3 = this.viewModel;
                if (sylvesterTakeoverViewModel3 != null) {
                    sylvesterTakeoverViewModel3.hideDontShowMessage();
                    SylvesterTakeoverViewModel sylvesterTakeoverViewModel4 = this.viewModel;
                    if (sylvesterTakeoverViewModel4 != null) {
                        sylvesterTakeoverViewModel4.trackShow();
                        setBtnClickListeners();
                        LottieAnimationView lottieAnimationView = (LottieAnimationView) findViewById(R.id.iv_sylvester);
                        Intrinsics.checkExpressionValueIsNotNull(lottieAnimationView, "iv_sylvester");
                        // The animation uses the same lazily loaded data that was handed to the
                        // view model.
                        setLottieAnimation(lottieAnimationView, getLottieAnimation(getDataUsageData()));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // compositeDisposable is assigned in initViewModel. If onCreate stopped before that point,
        // this throws UninitializedPropertyAccessException. The pending work is cleared, not
        // disposed, because the view model kept across a rotation goes on adding to this container.
        CompositeDisposable compositeDisposable2 = this.compositeDisposable;
        if (compositeDisposable2 != null) {
            if (compositeDisposable2 != null) {
                compositeDisposable2.clear();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("compositeDisposable");
            throw null;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Intent newIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // Explicit intent that targets this activity; callers start it themselves.
            return new Intent(context, SylvesterTakeoverPage.class);
        }
    }

    /**
     * Loader for the lazy dataUsageData property, shared as one stateless instance.
     */
    private static final class StoredDataUsageLoader extends Lambda<DataUsageData> implements Function0<DataUsageData> {
        public static final StoredDataUsageLoader INSTANCE = new StoredDataUsageLoader();

        public StoredDataUsageLoader() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public final DataUsageData invoke() {
            // Reads the stored usage result for the current user ID. A null result fails the check
            // below; only its total is returned.
            DataUsageResult dataUsageResult = DataUsageDao.createDataUsageDaoInstance().getDataUsageResult(LoginStatePrefs.getCurrentUserId());
            Intrinsics.checkExpressionValueIsNotNull(dataUsageResult, "DataUsageDao.createDataU…Prefs.getCurrentUserId())");
            return dataUsageResult.getTotal();
        }
    }
}
