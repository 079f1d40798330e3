/*
 * Shows the given DialogFragment by adding it through the given FragmentTransaction on the first
 * click. Later clicks return early, since a FragmentTransaction can be committed only once. Both
 * constructor arguments are checked on every click rather than at construction, and a null one
 * makes the click throw IllegalArgumentException.
 */
package ph.com.talribex.globeathome.custom.view.listener;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

public class OnClickHomeSurf15LearnMoreListenerImpl implements OnClickHomeSurf15LearnMoreListener {

    private final FragmentTransaction fragmentTransaction;
    private final DialogFragment dialogFragment;
    private boolean transactionCommitted;

    public OnClickHomeSurf15LearnMoreListenerImpl(final DialogFragment dialogFragment, final FragmentTransaction fragmentTransaction){
        this.fragmentTransaction = fragmentTransaction;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClickHomeSurf15LearnMore() {
        checkForNullValuesThenThrowIllegalArgumentException();

        onShowHomeSurf15LearnMoreDialog();
    }

    private void checkForNullValuesThenThrowIllegalArgumentException() {
        if (dialogFragment == null || fragmentTransaction == null) {
            throw new IllegalArgumentException("dialogFragment and fragmentTransaction in OnClickHomeSurf15LearnMoreListenerImpl should not be null!");
        }
    }

    private void onShowHomeSurf15LearnMoreDialog() {
        if (transactionCommitted) {
            return;
        }
        // The flag is set before add and commit, so if the commit throws, later clicks still
        // return early.
        transactionCommitted = true;
        // The dialog is added with no tag.
        fragmentTransaction.add(dialogFragment, null);
        fragmentTransaction.commit();
    }
}
