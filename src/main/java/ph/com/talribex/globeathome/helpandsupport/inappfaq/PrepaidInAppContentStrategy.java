/*
 * Supplies the five prepaid FAQ accordion panels, each built from a title and a layout resource.
 * getContents builds all five in display order on every call, so each call creates new views. Only
 * the first panel reads outside data: the web links stored for the currently logged-in user, from
 * which it passes a loading link into the panel.
 */
package ph.com.talribex.globeathome.helpandsupport.inappfaq;

import android.content.Context;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.dao.WebLinksDao;
import ph.com.talribex.globeathome.http.model.WebLinksResponse;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class PrepaidInAppContentStrategy implements InAppFaqContentStrategy {
    private final Context context;

    public PrepaidInAppContentStrategy(Context context) {
        this.context = context;
    }

    private AccordionContentView getInAppFaqContent0() {
        WebLinksResponse weblinks = WebLinksDao.createWebLinksDaoInstance().getWebLinks(LoginStatePrefs.getCurrentUserId());
        AccordionContentView content0;
        String link = "";
        String link2 = "";
        if (weblinks != null && weblinks.getResults().containsKey("web_loading")) {
            link = weblinks.getResults().get("web_loading").replace("https://", "");
            link2 = weblinks.getResults().get("web_loading");
        }

        content0 = new AccordionContentView.Builder()
                .setContext(context)
                .setTitle("How do I register to a promo?")
                .setPrepaidWebLoadingLink(link, link2)
                .setContentLayout(R.layout.view_prepaid_faq0)
                .build();
        return content0;
    }

    private AccordionContentView getInAppFaqContent1() {
        AccordionContentView content1;
        content1 = new AccordionContentView.Builder()
                .setContext(context)
                .setTitle("Where can I find my Prepaid WiFi number?")
                .setContentLayout(R.layout.view_prepaid_faq1)
                .build();
        return content1;
    }

    private AccordionContentView getInAppFaqContent2() {
        AccordionContentView content1;
        content1 = new AccordionContentView.Builder()
                .setContext(context)
                .setTitle("I\'m experiencing poor to no internet connection. What should I do?")
                .setContentLayout(R.layout.view_prepaid_faq2)
                .build();
        return content1;
    }

    private AccordionContentView getInAppFaqContent3() {
        AccordionContentView content1;
        content1 = new AccordionContentView.Builder()
                .setContext(context)
                .setTitle("Where can I replace or repair my modem?")
                .setContentLayout(R.layout.view_prepaid_faq3)
                .build();
        return content1;
    }

    private AccordionContentView getInAppFaqContent4() {
        AccordionContentView content1;
        content1 = new AccordionContentView.Builder()
                .setContext(context)
                .setTitle("My location is far away/not accessible to any of the branches above. How can I have my device checked?")
                .setContentLayout(R.layout.view_prepaid_faq4)
                .build();
        return content1;
    }

    @Override
    public AccordionContentView[] getContents() {
        // Array order is the order of the panels. Each entry is built fresh, so the web link
        // lookup runs again on every call.
        AccordionContentView[] contents = {
                getInAppFaqContent0(),
                getInAppFaqContent1(),
                getInAppFaqContent2(),
                getInAppFaqContent3(),
                getInAppFaqContent4()};
        return contents;
    }

}
