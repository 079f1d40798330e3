package ph.com.talribex.globeathome.helper;

import f.i.f.c;

/**
 * Generic implementation of FileProvider
 */

public class GenericFileProvider extends c {
}
