/*
 * ViewModelProvider factory that builds CompoolMemberViewModel with the Context and
 * CompositeDisposable given to its constructor.
 */
package ph.com.talribex.globeathome.compool;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import io.reactivex.disposables.CompositeDisposable;

public final class CompoolMemberViewModelFactory implements ViewModelProvider.Factory {

    private final Context context;

    private final CompositeDisposable disposable;


    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Always builds CompoolMemberViewModel whatever modelClass is requested; the unchecked
        // cast makes a mismatched request fail at the caller.
        return (T) new CompoolMemberViewModel(context, disposable);
    }

    public CompoolMemberViewModelFactory(Context context,
        CompositeDisposable disposable) {
        super();
        this.context = context;
        this.disposable = disposable;
    }


}
