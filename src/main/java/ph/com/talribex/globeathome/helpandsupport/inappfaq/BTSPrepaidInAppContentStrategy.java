/*
 * Builds the fixed list of seven FAQ entries for the prepaid help screen, each an
 * AccordionContentView with a question title and its own answer layout. getContents calls the
 * seven builders in order, so array index matches the entry number. Entries 1 and 4 read the
 * current user's stored web links and set a store link only when those links hold a "web_loading"
 * key. Entry 0 passes fixed link values, and the remaining entries set no links.
 */
package ph.com.talribex.globeathome.helpandsupport.inappfaq;

import android.content.Context;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.dao.WebLinksDao;
import ph.com.talribex.globeathome.http.model.WebLinksResponse;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

/**
 * Provides the In-App FAQs for BTS Pre Paid.
 */
public class BTSPrepaidInAppContentStrategy implements InAppFaqContentStrategy {

  /**
   * Passed to every builder, and every view is inflated with it.
   */
  private final Context context;

  public BTSPrepaidInAppContentStrategy(Context context) {
    this.context = context;
  }

  /**
   * The returned entry carries fixed link values, so its link row doesn't depend on the stored web
   * links.
   */
  private AccordionContentView getInAppFaqContent0() {
    final WebLinksResponse webLinks =
        WebLinksDao.createWebLinksDaoInstance().getWebLinks(LoginStatePrefs.getCurrentUserId());

    // the fetched web loading link is read but not used for this item
    if (webLinks != null && webLinks.getResults().containsKey("web_loading")) {
      webLinks.getResults().get("web_loading").replace("https://", "");
      String webLoadingRedirectUrl = webLinks.getResults().get("web_loading");
    }

    return new AccordionContentView.Builder()
        .setContext(context)
        .setTitle("How do I know that my unit is valid for warranty?")
        .setPrepaidWebLoadingLink("Zenith Stores", "www.google.com")
        .setContentLayout(R.layout.bts_view_prepaid_faq0).build();
  }

  /**
   * The stored links only decide whether the link is set, since the redirect URL is a fixed value
   * rather than the stored one. Without a stored "web_loading" entry, both strings stay empty and
   * reach the view's emptiness check, which then hides the link row.
   */
  private AccordionContentView getInAppFaqContent1() {
    WebLinksResponse webLinks = WebLinksDao.createWebLinksDaoInstance().getWebLinks(LoginStatePrefs.getCurrentUserId());

    String webLoadingWebsite = "";
    String webLoadingRedirectUrl = "";
    if (webLinks != null && webLinks.getResults().containsKey("web_loading")) {
      webLoadingWebsite = "Zenith Stores";
      webLoadingRedirectUrl = "https://www.zenith.example/help/store-locator.html";
    }

    return new AccordionContentView.Builder()
        .setContext(context)
        .setTitle("Is your unit within the 7-day warranty? Check out our Zenith stores:")
        .setPrepaidWebLoadingLink(webLoadingWebsite, webLoadingRedirectUrl)
        .setContentLayout(R.layout.bts_view_prepaid_faq1)
        .build();
  }

  /**
   * No links are set, so the builder's empty defaults reach the view's link check.
   */
  private AccordionContentView getInAppFaqContent2() {
    return new AccordionContentView.Builder()
        .setContext(context)
        .setTitle("My location is far away/not accessible to any of the branches above. How can I have my device checked?")
        .setContentLayout(R.layout.bts_view_prepaid_faq2)
        .build();
  }

  private AccordionContentView getInAppFaqContent3() {
    return new AccordionContentView.Builder()
        .setContext(context)
        .setTitle("Where can I have my modem repaired?")
        .setContentLayout(R.layout.bts_view_prepaid_faq3)
        .build();
  }

  /**
   * Uses the same stored-link test and the same fixed URL as entry 1.
   */
  private AccordionContentView getInAppFaqContent4() {
    WebLinksResponse webLinks = WebLinksDao.createWebLinksDaoInstance().getWebLinks(LoginStatePrefs.getCurrentUserId());

    String webLoadingWebsite = "";
    String webLoadingRedirectUrl = "";
    if (webLinks != null && webLinks.getResults().containsKey("web_loading")) {
      webLoadingWebsite = "Zenith Stores";
      webLoadingRedirectUrl = "https://www.zenith.example/help/store-locator.html";
    }

    return new AccordionContentView.Builder()
        .setContext(context)
        .setTitle("You may also get a new Zenith Prepaid WiFi unit through:")
        .setPrepaidWebLoadingLink(webLoadingWebsite, webLoadingRedirectUrl)
        .setContentLayout(R.layout.bts_view_prepaid_faq4)
        .build();
  }

  private AccordionContentView getInAppFaqContent5() {
    return new AccordionContentView.Builder()
        .setContext(context)
        .setTitle("What do I bring when I go to a Zenith store for a request for replacement?")
        .setContentLayout(R.layout.bts_view_prepaid_faq5)
        .build();
  }

  private AccordionContentView getInAppFaqContent6() {
    return new AccordionContentView.Builder()
        .setContext(context)
        .setTitle("I bought from a black market reseller online. Is it valid for warranty replacement?")
        .setContentLayout(R.layout.bts_view_prepaid_faq6)
        .build();
  }

  /**
   * Every call creates seven new views and reads the stored web links three times, once each for
   * entries 0, 1 and 4.
   */
  @Override
  public AccordionContentView[] getContents() {
    return new AccordionContentView[] {
        getInAppFaqContent0(),
        getInAppFaqContent1(),
        getInAppFaqContent2(),
        getInAppFaqContent3(),
        getInAppFaqContent4(),
        getInAppFaqContent5(),
        getInAppFaqContent6(),
    };
  }
}
