package app.core;

/**
 * A campaign the SDK can run: a form invitation with its targeting.
 */
public abstract class BaseCampaign {
}
