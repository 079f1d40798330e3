package ph.com.talribex.globeathome.login.verify;

import h.g.a.c.e_2;

public interface ModemView extends e_2 {

    /**
     * Receives an address together with a reachability flag for it.
     */
    void isReachable(String address, boolean reachable);
}
