package ph.com.talribex.globeathome.permission.model;

import java.io.Serializable;

/**
 * Display texts and icon for one permission. It is Serializable, so an instance can be put into an
 * Intent extra or Bundle.
 */
public class PermissionDetails implements Serializable {

    /**
     * R.drawable icon resource
     */
    private int iconRes;

    /**
     * The title of permission
     */
    private String title;

    /**
     * Details about the permission
     */
    private String message;

    /**
     * Initializes the instance of {@link PermissionDetails}
     */
    public PermissionDetails() {
    }

    /**
     * Initializes the instance of {@link PermissionDetails}
     *
     * @param title   The title of permission to be used
     * @param message The message about the the permission
     * @param iconRes The resource id of image to be used
     */
    public PermissionDetails(String title, String message, int iconRes) {
        this.title = title;
        this.message = message;
        this.iconRes = iconRes;
    }

    /**
     * Gets the iconRes value
     *
     * @return iconRes value
     */
    public int getIconRes() {
        // Stays 0 when the no-argument constructor is used and setIconRes is never called.
        return this.iconRes;
    }

    /**
     * Gets the message value
     *
     * @return message value
     */
    public String getMessage() {
        // Never returns null. A missing message reads as "", so callers can pass it straight to
        // setText.
        return this.message == null ? "" : this.message;
    }

    /**
     * Gets the title value
     *
     * @return title value
     */
    public String getTitle() {
        // Never null, for the same reason as getMessage.
        return this.title == null ? "" : this.title;
    }

    /**
     * Sets the iconRes value
     *
     * @param iconRes The value to be set
     */
    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    /**
     * Sets the message value
     *
     * @param message The value to be set
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Sets the title value
     *
     * @param title The value to be set
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
