/*
 * Takeover page content for freebies. The constructor inflates the freebie layout through the
 * parent class and binds the icon view. It then loads into that view the image whose URL is stored
 * under the content takeover banner key in the current user's saved web links.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.promopage.TakeOverPageContent;
import ph.com.talribex.globeathome.dao.WebLinksDao;
import ph.com.talribex.globeathome.http.model.WebLinksResponse;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class FreebieTakeoverPageContent extends TakeOverPageContent {

    @BindView(R.id.iv_icon)
    public ImageView iv_icon;

    public FreebieTakeoverPageContent(Context context) {
        super(context, R.layout.view_freebie_content, -1, null);
        // Binding has to run before the Glide load below, because iv_icon stays null until this
        // call fills it.
        ButterKnife.bind(this);
        WebLinksResponse weblink = WebLinksDao.createWebLinksDaoInstance().getWebLinks(LoginStatePrefs.getCurrentUserId());
        Glide.with(context).load(weblink.getResults().get("content_takeover_banner")).into(iv_icon);
    }

    @Override
    public void init() {
        super.init();
    }
}
