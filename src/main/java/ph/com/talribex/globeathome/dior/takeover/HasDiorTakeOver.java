/*
 * The contract between the takeover activity and its view: the view navigates by class, and the
 * activity handles the three button clicks.
 */
package ph.com.talribex.globeathome.dior.takeover;

public interface HasDiorTakeOver {

    public interface ViewMethod {
        void startActivity(Class<?> activityClass, boolean keepCurrent);
    }

    public interface Event {
        void onContinueClick();

        void onDismissClick();

        void onLearnMoreClick();
    }
}
