/*
 * Maps an eligibility type string to the banner image resource to show; OTHERS and NONE share one
 * image.
 */
package ph.com.talribex.globeathome.upgradeplanbanner;

public class BannerImageResourceFactoryImpl implements BannerImageResourceFactory {

    @Override
    public BannerImageResource getImageResourceID(String eligibilityType) {

        // The switch matches case-sensitively; null and any other string skip it and reach the
        // exception below.
        if (eligibilityType != null) {
            switch (eligibilityType) {
                case EligibilityType.GOUNLIPLUS:
                    return new GoUnliPlusBannerImageResource();
                case EligibilityType.GOUNLI:
                    return new GoUnliBannerImageResource();
                case EligibilityType.OTHERS:
                case EligibilityType.NONE:
                    return new OthersBannerImageResource();
            }
        }

        throw new IllegalArgumentException("eligibilityType can only be GOUNLIPLUS, GOUNLI, OTHERS OR NONE!");
    }
}
