package app.core;

/**
 * Told what happens to a form the SDK shows. A link in a form is for the form's own handling, so
 * onFormLinkSelected does nothing unless overridden.
 */
public abstract class FormListener {

    public abstract void onFormClosed(long id, String formName, FormType formType);

    public abstract void onFormDismissed(long id, String formName, FormType formType);

    public abstract void onFormSubmitted(long id, String formName, FormType formType);

    public void onFormLinkSelected(long id, String formName, FormType formType, String link, boolean isCustomActivity) {
    }
}
