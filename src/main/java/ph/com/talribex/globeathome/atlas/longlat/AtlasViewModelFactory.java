/*
 * Builds AtlasViewModel instances for a ViewModelProvider, giving each one the context and
 * CompositeDisposable held by this factory.
 */
package ph.com.talribex.globeathome.atlas.longlat;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

public final class AtlasViewModelFactory implements ViewModelProvider.Factory {
    private final CompositeDisposable disposable;
    private final Context context;

   public AtlasViewModelFactory(Context context, CompositeDisposable disposable) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(disposable, "disposable");

        this.context = context;
        this.disposable = disposable;
    }

   /**
    * Returns an AtlasViewModel whatever modelClass is asked for, so the factory only suits that
    * class.
    */
   public ViewModel create(Class modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        return new AtlasViewModel(context, this.disposable);
    }

}
