package app.core;

/**
 * Told what happens to an invitation (intercept) the SDK shows.
 */
public abstract class y {

    public abstract void onInterceptAccepted(long id, String formName, t_2 interceptType);

    public abstract void onInterceptDeclined(long id, String formName, t_2 interceptType);

    public abstract void onInterceptDeferred(long id, String formName, String reason, t_2 interceptType);

    public abstract void onInterceptDisplayed(long id, String formName, t_2 interceptType);
}
