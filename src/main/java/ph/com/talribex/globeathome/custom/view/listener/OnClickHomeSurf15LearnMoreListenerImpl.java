package ph.com.talribex.globeathome.custom.view.listener;

import f.n.a.c;
import f.n.a.o_2;

/**
 * On click, shows the given dialog fragment through the given transaction.
 */
public class OnClickHomeSurf15LearnMoreListenerImpl implements OnClickHomeSurf15LearnMoreListener {

    private final o_2 fragmentTransaction;
    private final c dialogFragment;

    public OnClickHomeSurf15LearnMoreListenerImpl(final c dialogFragment, final o_2 fragmentTransaction){
        this.fragmentTransaction = fragmentTransaction;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClickHomeSurf15LearnMore() {
        // Nulls are checked at click time, not at construction, and throw
        // IllegalArgumentException.
        checkForNullValuesThenThrowIllegalArgumentException();

        onShowHomeSurf15LearnMoreDialog();
    }

    private void checkForNullValuesThenThrowIllegalArgumentException() {
        if (dialogFragment == null || fragmentTransaction == null) {
            throw new IllegalArgumentException("dialogFragment and fragmentTransaction in OnClickHomeSurf15LearnMoreListenerImpl should not be null!");
        }
    }

    private void onShowHomeSurf15LearnMoreDialog() {
        fragmentTransaction.c(dialogFragment, null);
        fragmentTransaction.g();
    }
}
