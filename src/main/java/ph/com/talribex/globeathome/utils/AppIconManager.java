/*
 * Swaps the launcher icon between the default component and the ProjectGV component by enabling
 * and disabling them through PackageManager. checkIfAppIconChange compares the current time with a
 * fixed start and end instant. Inside that window it enables ProjectGV and disables Launcher;
 * outside it reverses this, in each case only while the current component states show the switch
 * is still pending. On API levels 28 and 29 the switch waits until the user taps OK on an
 * announcement dialog; elsewhere it happens at once.
 */
package ph.com.talribex.globeathome.utils;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import java.util.Calendar;

import ph.com.talribex.globeathome.custom.view.dialogs.DialogOnClickListener;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;

public final class AppIconManager {

    private final FragmentActivity activity;

    public AppIconManager(FragmentActivity activity) {
        this.activity = activity;
        this.calendar = Calendar.getInstance();
    }

    /**
     * Companion.getInstance simply creates a new manager for the given activity, so no instance is
     * shared between callers.
     */
    public static final class Companion {

        private Companion() {
        }

        public final AppIconManager getInstance(FragmentActivity activity) {
            return new AppIconManager(activity);
        }

    }

    /**
     * Calendar whose fields startDate and endDate overwrite on each call; currentDate uses its own
     * fresh instance instead.
     */
    private Calendar calendar;

    public static final Companion Companion = new Companion();

    public final void checkIfAppIconChange() {
        // Both bounds are inclusive, and currentDate is sampled separately for each comparison.
        if (currentDate() >= startDate() && currentDate() <= endDate()) {
            // ProjectGV is switched on unless it is already explicitly enabled.
            if (checkCurrentDefaultValue(AppIcon.ProjectGV, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) || checkCurrentDefaultValue(AppIcon.ProjectGV, PackageManager.COMPONENT_ENABLED_STATE_DISABLED)) {
                // The switch is done in the OK callback of the dialog, not here, on these API
                // levels.
                if (isNeedToDisplayModal()) {
                    DialogUtils.showOKWithCustomFontSize(activity, activity.getSupportFragmentManager(),
                            "A Very App-y Christmas to you!", "Check out our festive Globe At Home app icon", "OK", new DialogOnClickListener() {
                        @Override
                        public void onClick() {
                            // ProjectGV is enabled before Launcher is disabled, so between the two
                            // calls both icons are enabled rather than neither.
                            setAppIcon(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, AppIcon.ProjectGV);
                            setAppIcon(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, AppIcon.Launcher);
                        }
                    }, 18);
                } else {
                    setAppIcon(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, AppIcon.ProjectGV);
                    setAppIcon(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, AppIcon.Launcher);
                }
            }
        } else {
            // Reverts when both components have been set explicitly or Launcher is disabled.
            // Example: right after the window ends Launcher is DISABLED, so the second clause
            // triggers the revert; afterwards Launcher is DEFAULT and ProjectGV DISABLED, so
            // neither clause holds and later launches change nothing.
            if ((!checkCurrentDefaultValue(AppIcon.Launcher, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) && !checkCurrentDefaultValue(AppIcon.ProjectGV, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT))
                    || checkCurrentDefaultValue(AppIcon.Launcher, PackageManager.COMPONENT_ENABLED_STATE_DISABLED)) {
                if (isNeedToDisplayModal()) {
                    DialogUtils.showOKWithCustomFontSize(activity, activity.getSupportFragmentManager(),
                            "A Very App-y New Year to you!", "Changing it back to default app icon.", "OK", new DialogOnClickListener() {
                        @Override
                        public void onClick() {
                            // Launcher is reset to DEFAULT, its manifest state, rather than forced
                            // to ENABLED, which keeps the first clause of the check false
                            // afterwards.
                            setAppIcon(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, AppIcon.ProjectGV);
                            setAppIcon(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, AppIcon.Launcher);
                        }
                    }, 18);
                } else {
                    setAppIcon(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, AppIcon.ProjectGV);
                    setAppIcon(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, AppIcon.Launcher);
                }
            }
        }
    }

    /**
     * Applies the state to the component named by the package plus the icon value; DONT_KILL_APP
     * keeps the running process alive after the change.
     */
    private void setAppIcon(int stateHideComponent, AppIcon item) {
        activity.getApplicationContext().getPackageManager().setComponentEnabledSetting(new ComponentName("ph.com.talribex.globeathome",
                "ph.com.talribex.globeathome." + item.getValue()), stateHideComponent,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Compares the component's current setting with one exact state; DEFAULT means no explicit
     * setting has been made yet.
     */
    private boolean checkCurrentDefaultValue(AppIcon icon, int state) {
        boolean equal = false;
        if (activity.getPackageManager()
                .getComponentEnabledSetting(new ComponentName("ph.com.talribex.globeathome",
                        "ph.com.talribex.globeathome." + icon.getValue())) == state) {
            equal = true;
        }

        return equal;
    }

    /**
     * True only on API levels 28 and 29, that is above O_MR1 and up to Q.
     */
    private boolean isNeedToDisplayModal() {
        boolean display = false;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            display = true;
        }
        return display;
    }

    /**
     * Writes the start instant into the shared calendar and reads it back, so it also changes what
     * getCalendar returns.
     */
    private long startDate() {
        calendar.set(2020, Calendar.DECEMBER, 10, 0, 0, 0);
        return this.calendar.getTimeInMillis();
    }

    private long currentDate() {
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Same as startDate for the end instant; calling one after the other leaves the calendar
     * holding whichever ran last.
     */
    private long endDate() {
        calendar.set(2021, Calendar.JANUARY, 7, 0, 0, 0);
        return this.calendar.getTimeInMillis();
    }

    public final Calendar getCalendar() {
        return this.calendar;
    }

    /**
     * Replacing the calendar changes which instance startDate and endDate write into; the window
     * bounds themselves stay fixed.
     */
    public final void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }
}
