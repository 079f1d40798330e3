/*
 * Defines a pair of callbacks that tell an implementer to show or to close a tooltip.
 */
package ph.com.talribex.globeathome.landing;

public interface TooltipListener {

    void showTooltip();
    void closeTooltip();

}
