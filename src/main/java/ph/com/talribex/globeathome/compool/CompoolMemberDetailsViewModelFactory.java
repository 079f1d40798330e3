/*
 * ViewModelProvider factory that injects a Context and a shared CompositeDisposable into
 * CompoolMemberDetailsViewModel, which has no no-argument constructor.
 */
package ph.com.talribex.globeathome.compool;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import io.reactivex.disposables.CompositeDisposable;

public final class CompoolMemberDetailsViewModelFactory implements ViewModelProvider.Factory {

    private final Context context;
    private final CompositeDisposable disposable;
    public CompoolMemberDetailsViewModelFactory(final Context context,
                                                final CompositeDisposable disposable) {
        this.context = context;
        this.disposable = disposable;
    }


    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Ignores modelClass. The unchecked cast means asking for any other ViewModel type fails
        // with ClassCastException where the result is used.
        return (T) new CompoolMemberDetailsViewModel(context, disposable);
    }
}
