/*
 * Builds the takeover view model from four values fixed at construction: a context, the page's
 * disposable container, the account type and the stored data usage. The page passes this factory
 * to ViewModelProviders, which calls create only when no view model is stored for that activity.
 */
package ph.com.talribex.globeathome.sylvester;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.http.model.DataUsageData;

public final class SylvesterTakeoverVMFactory implements ViewModelProvider.Factory {
    private final String accountType;
    private final CompositeDisposable compositeDisposable;
    /**
     * The page passes itself here, and each view model built below receives it.
     */
    private final Context context;
    private final DataUsageData dataUsageData;

    public SylvesterTakeoverVMFactory(Context context, CompositeDisposable compositeDisposable, String accountType, DataUsageData dataUsageData) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(compositeDisposable, "compositeDisposable");
        Intrinsics.checkParameterIsNotNull(accountType, "accountType");
        Intrinsics.checkParameterIsNotNull(dataUsageData, "dataUsageData");
        this.context = context;
        this.compositeDisposable = compositeDisposable;
        this.accountType = accountType;
        this.dataUsageData = dataUsageData;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // Every call builds a SylvesterTakeoverViewModel from the stored values and casts it to T,
        // whatever class was requested.
        return (T) new SylvesterTakeoverViewModel(this.context, this.compositeDisposable, this.accountType, this.dataUsageData);
    }
}
