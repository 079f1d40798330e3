/*
 * Creates GroupDataViewModel with the stored CompoolService for any requested class; the unchecked
 * cast holds only when GroupDataViewModel is asked for, as in its newInstance.
 */
package ph.com.talribex.globeathome.compool;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ph.com.talribex.globeathome.compool.service.CompoolService;

public final class GroupDataViewModelFactory implements ViewModelProvider.Factory {
    private final CompoolService compoolService;
    public GroupDataViewModelFactory(CompoolService compoolService) {
        this.compoolService = compoolService;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new GroupDataViewModel(compoolService);
    }
}
