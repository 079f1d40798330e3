package ph.com.talribex.globeathome.medallia;

import h.g.a.c.e_2;

/**
 * Callbacks a screen implements to learn whether showing the form finished or failed.
 */
public interface MedalliaView extends e_2 {
    void onDoneShowingForm();

    void onFailedShowingForm();
}
