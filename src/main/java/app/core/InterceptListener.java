package app.core;

/**
 * Told what happens to an invitation (intercept) the SDK shows.
 */
public abstract class InterceptListener {

    public abstract void onInterceptAccepted(long id, String formName, InterceptType interceptType);

    public abstract void onInterceptDeclined(long id, String formName, InterceptType interceptType);

    public abstract void onInterceptDeferred(long id, String formName, String reason, InterceptType interceptType);

    public abstract void onInterceptDisplayed(long id, String formName, InterceptType interceptType);
}
