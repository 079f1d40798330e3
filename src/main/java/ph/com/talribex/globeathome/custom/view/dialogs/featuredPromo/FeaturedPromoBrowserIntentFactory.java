/*
 * Maps two featured promo names to BrowserIntent objects for their web pages, built once per
 * factory. makeBrowserIntent looks up the string from FeaturedPromos.getFeaturedPromo and returns
 * null for any other promo.
 */
package ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo;

import java.util.HashMap;
import java.util.Map;

import ph.com.talribex.globeathome.utils.BrowserIntent;

public class FeaturedPromoBrowserIntentFactory {
    private final Map<String, BrowserIntent> browserIntentsMap;

    public FeaturedPromoBrowserIntentFactory() {
        browserIntentsMap = new HashMap<>();
        browserIntentsMap.put(FeaturedPromos.Elyxion.getFeaturedPromo(),
                new BrowserIntent("http://broadband.isp.example/exo.html"));
        browserIntentsMap.put(FeaturedPromos.BigBang.getFeaturedPromo(),
                new BrowserIntent("http://www.isp.example/help/homesurf"));
    }

    public BrowserIntent makeBrowserIntent(final String featuredPromo) {
        return browserIntentsMap.get(featuredPromo);
    }
}
