package ph.com.talribex.globeathome.login;

import h.g.a.c.e_2;

/**
 * Declares no methods of its own.
 */
public interface LoginView extends e_2 {
}
