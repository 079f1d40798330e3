/*
 * Marker MVP view interface that declares no callbacks of its own.
 */
package ph.com.talribex.globeathome.dashboard.upsell;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface PostpaidDeviceView extends MvpView {
}
