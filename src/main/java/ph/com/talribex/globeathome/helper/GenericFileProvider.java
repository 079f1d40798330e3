package ph.com.talribex.globeathome.helper;

import androidx.core.content.FileProvider;

/**
 * Generic implementation of FileProvider
 */

public class GenericFileProvider extends FileProvider {
}
