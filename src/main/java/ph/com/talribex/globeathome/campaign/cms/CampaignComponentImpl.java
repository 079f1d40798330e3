/*
 * Implements the campaign screen's view side by turning each CampaignPage into a content, image,
 * web or welcome fragment and passing it to the shared ViewPagerBuilder. It then drives the pager,
 * toolbar, overlay fragment container and no-internet panel held by the bound component. The
 * add*Page methods feed builder.addPage, while createPage and setViewPager give the builder the
 * fragment manager and the pager. The navigation and query methods read the pager's current item
 * and look up fragments through its ViewPagerAdapter. A FragmentTransaction helper places a web
 * fragment in fragmentContainer above the pager, and that container's visibility is what tells
 * callers the overlay is open.
 */
package ph.com.talribex.globeathome.campaign.cms;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIComponentImpl;
import ph.com.talribex.globeathome.campaign.cms.base.ViewPagerAdapter;
import ph.com.talribex.globeathome.campaign.cms.fragment.content.CampaignContentFragment;
import ph.com.talribex.globeathome.campaign.cms.fragment.image.CampaignImageFragment;
import ph.com.talribex.globeathome.campaign.cms.fragment.web.CampaignWebFragment;
import ph.com.talribex.globeathome.campaign.cms.fragment.welcome.CampaignWelcomeFragment;
import ph.com.talribex.globeathome.campaign.cms.helper.FragmentTransaction;
import ph.com.talribex.globeathome.campaign.cms.helper.ViewPagerBuilder;
import ph.com.talribex.globeathome.campaign.cms.model.requirement.CampaignContentRequirement;
import ph.com.talribex.globeathome.campaign.cms.model.requirement.CampaignImageRequirement;
import ph.com.talribex.globeathome.campaign.cms.model.requirement.CampaignWebRequirement;
import ph.com.talribex.globeathome.campaign.cms.model.requirement.CampaignWelcomeRequirement;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.ContentDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.http.model.Content;
import ph.com.talribex.globeathome.http.model.ContentPartner;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignData;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignPage;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignPageOtherButton;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class CampaignComponentImpl extends AbstractDIComponentImpl<CampaignComponent> implements ICampaign.View {

    public static final String TAG = "CampaignComponentImpl";
    /**
     * Collects page fragments through addPage; createPage and setViewPager later pass it the
     * fragment manager and the pager.
     */
    private final ViewPagerBuilder builder;
    /**
     * Used both to create the pager's pages and to remove the overlay fragment in
     * hideInAppBrowser.
     */
    private final FragmentManager fragmentManager;
    /**
     * Places the in-app browser fragment into fragmentContainer for navigateToInAppBrowser.
     */
    private final FragmentTransaction transaction;

    public CampaignComponentImpl(CampaignComponent component, FragmentManager fragmentManager, ViewPagerBuilder builder, FragmentTransaction transaction) {
        super(component);
        this.fragmentManager = fragmentManager;
        this.builder = builder;
        this.transaction = transaction;
    }

    @Override
    public void addContentPage(String baseUrlEndsWith, CampaignPage page, int pageIndex, CampaignData campaignData) {
        Log.i(TAG, "addContentPage");
        Log.i(TAG ,"PAGE :: "+page);
        // With no account for the current user id, accountType stays empty, which matches neither
        // POSTPAID nor PREPAID below, so the page is never marked subscribed.
        AccountDao accountDao = AccountDao.createInstance();
        Account user = accountDao.getUserByCustumerId(LoginStatePrefs.getCurrentUserId());
        String accountType = "";

        if(user != null){
            accountType = user.getAccountType();
        }

        // otherBtn holds JSON text: null or the literal empty object "{}" gives no button,
        // anything else is parsed by Gson into CampaignPageOtherButton, and malformed JSON throws
        // out of this method.
        CampaignPageOtherButton button = (page.getOtherBtn() == null || page.getOtherBtn().equals("{}"))?null:new Gson().fromJson(page.getOtherBtn(), CampaignPageOtherButton.class);

        ContentDao contentDao = ContentDao.createContentsDaoInstance();
        Content content = contentDao.getContent(LoginStatePrefs.getCurrentUserId());
        boolean isSubscribedToCampaign = false;

        // Add-ons are listed before freebies, so when both hold a matching partner the add-on is
        // the one examined.
        List<ContentPartner> contentPartnerList = new ArrayList<>();
        if(content != null && content.hasAddons())
            contentPartnerList.addAll(content.getAddOns());
        if(content != null && content.hasFreebie())
            contentPartnerList.addAll(content.getFreebies());

        if(!contentPartnerList.isEmpty()){
            for(ContentPartner contentPartner:contentPartnerList){
                // An exception for a partner is swallowed and the loop moves to the next one.
                // Causes include a null campaign code, or a code with no underscore, which makes
                // index 1 out of range.
                try{
                    // A partner matches when its id starts with the part of the campaign code after the first "_"
                    if(!ValidationUtils.isEmpty(contentPartner.getPartnerId()) && contentPartner.getPartnerId().toLowerCase(Locale.ENGLISH).startsWith(campaignData.getCode().toLowerCase(Locale.ENGLISH).split("_")[1])){
                        // For code "promo_abc" the prefix is "abc", so partner id "ABC123"
                        // matches. On a POSTPAID account a match counts only if its status is
                        // "active" in any letter case.
                        if(accountType.equals("POSTPAID") && (contentPartner.getStatus() != null && contentPartner.getStatus().equalsIgnoreCase("active"))){
                            isSubscribedToCampaign = true;
                            break;
                        }

                        if(accountType.equals("PREPAID")){
                            isSubscribedToCampaign = true;
                            break;
                        }
                        // The first matching partner ends the search either way. A POSTPAID match
                        // that is not active, or any other account type, leaves
                        // isSubscribedToCampaign false even if a later partner would qualify.
                        break;
                    }
                }catch (Exception ignored){}
            }
        }

        // The Android app link is optional; packageName stays null when the link object or its
        // Android value is absent.
        String packageName = null;
        if(page.getCampaignPageAppLink() != null && page.getCampaignPageAppLink().getAndroid() != null)
            packageName = page.getCampaignPageAppLink().getAndroid();

        // The background image is passed as the video URL unchanged, while the image and welcome
        // pages prefix baseUrlEndsWith. The dismiss button shows on any page whose dismiss label
        // is non-empty.
        builder.addPage(new CampaignContentFragment().setRequirement(new CampaignContentRequirement()
                .setCode(campaignData.getCode())
                .setTitle(campaignData.getName())
                .setDesc(campaignData.getDescription())
                .setVideoUrl(page.getBackgroundImage())
                .setUpdateAt(page.getUpdatedAt())
                .setSubscribed(isSubscribedToCampaign)
                .setAppLink(packageName)
                .setButtonTextPositive(page.getBtnName())
                .setButtonTextNegative(page.getDismissLabel())
                .setCurrentPage(page.getSequenceNum())
                .setFinalPage(page.isLastPage())
                .setDeepLink(page.getBtnLink())
                .setPageButton(button)
                .setViewType(page.getViewType())
                .setDismissShouldShow(!ValidationUtils.isEmpty(page.getDismissLabel()))
                .setStyle(page.getBtnStyle())
        ));
    }

    @Override
    public void addImagePage(String baseUrlEndsWith,
                             CampaignPage page, int pageIndex, String value) {
        Log.i(TAG, "addImagePage");

        CampaignPageOtherButton button = (page.getOtherBtn() == null || page.getOtherBtn().equals("{}"))?null:new Gson().fromJson(page.getOtherBtn(), CampaignPageOtherButton.class);
        builder.addPage(new CampaignImageFragment().setRequirement(new CampaignImageRequirement()
                .setCurrentPage(page.getSequenceNum())
                .setButtonText(page.getBtnName())
                .setFinalPage(page.isLastPage())
                .setDeepLink(page.getBtnLink())
                .setPageButton(button)
                .setImageUrl(baseUrlEndsWith + page.getBackgroundImage())
                .setImageBackground(!ValidationUtils.isEmpty(page.getPageBackground()) ? baseUrlEndsWith + page.getPageBackground() : null)
                .setUpdateAt(page.getUpdatedAt())
                .setViewType(page.getViewType())
                .setDismissShouldShow(page.getSequenceNum() == 1)
                .setCode(value)
                .setStyle(page.getBtnStyle())));
    }

    @Override
    public void addWebPage(CampaignPage page, String code) {
        Log.i(TAG, "addWebPage");
        builder.addPage(new CampaignWebFragment().setRequirement(new CampaignWebRequirement()
                .setCurrentPage(page.getSequenceNum())
                .setViewType(page.getViewType())
                .setWebUrl(page.getInAppLink())
                .setCampaignType(code)
        ));
    }

    @Override
    public void addWelcomePage(String baseUrlEndsWith, CampaignPage page, int pageIndex, String value) {
        Log.i(TAG, "addWelcomePage");
        CampaignPageOtherButton button = (page.getOtherBtn() == null || page.getOtherBtn().equals("{}"))?null:new Gson().fromJson(page.getOtherBtn(), CampaignPageOtherButton.class);
        builder.addPage(new CampaignWelcomeFragment().setRequirement(new CampaignWelcomeRequirement()
                .setImageUrl(baseUrlEndsWith + page.getBackgroundImage())
                .setImageBackground(!ValidationUtils.isEmpty(page.getPageBackground()) ? baseUrlEndsWith + page.getPageBackground() : null)
                .setUpdateAt(page.getUpdatedAt())
                .setButtonTextPositive(page.getBtnName())
                .setButtonTextNegative(page.getDismissLabel())
                .setCurrentPage(page.getSequenceNum())
                .setFinalPage(page.isLastPage())
                .setDeepLink(page.getBtnLink())
                .setPageButton(button)
                .setViewType(page.getViewType())
                .setCode(value)
                .setDismissShouldShow(page.getSequenceNum() == 1 && !ValidationUtils.isEmpty(page.getDismissLabel()))
                .setStyle(page.getBtnStyle())
        ));
    }

    @Override
    public void createPage() {
        builder.create(fragmentManager);
    }


    @Override
    public int getCurrentPageIndex() {
        return getComponent().viewPager.getCurrentItem();
    }

    @Override
    public void gotoNextPage(int nextPageIndex) {
        getComponent().viewPager.setCurrentItem(nextPageIndex, false);
    }

    @Override
    public void gotoPrevPage() {
        getComponent().viewPager.setCurrentItem(getComponent().viewPager.getCurrentItem() - 1, false);
    }

    @Override
    public void isToolbarHidden(androidx.appcompat.app.ActionBar actionBar, boolean isHidden) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(!isHidden);
            actionBar.setDisplayShowHomeEnabled(!isHidden);

            if (isHidden) {
                hideToolbar();
            }
        }
    }

    @Override
    public void hideToolbar() {
        // Any failure here, such as an unbound view, is ignored and leaves the toolbar partly
        // changed.
        try {

            Resources res = getComponent().toolbarContainer.getContext().getResources();
            getComponent().toolbarContainer.setVisibility(View.GONE);
            // The system status bar height is looked up by resource name. If it is not found the
            // id is 0 and the top padding is 0, and the padding stays on the container if
            // unhideToolbar shows it again.
            int id = res.getIdentifier("status_bar_height", "dimen", "android");
            int statusHeight = 0;
            if (id > 0) {
                statusHeight = res.getDimensionPixelSize(id);
            }
            getComponent().toolbarContainer.setPadding(0, statusHeight, 0, 0);
            getComponent().toolbar.setBackground(new ColorDrawable(res.getColor(R.color.transparent)));
        } catch (Exception ignored) {}
    }

    @Override
    public void unhideToolbar() {
        try {
            getComponent().toolbarContainer.setVisibility(View.VISIBLE);
        }catch (Exception ignored){}
    }

    @Override
    public void hideInAppBrowser(boolean isCustomPageBackground) {
        if (isCustomPageBackground) {
            getComponent().toolbarContainer.setVisibility(View.GONE);
        }
        getComponent().fragmentContainer.setVisibility(View.GONE);
        try {
            androidx.fragment.app.FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(fragmentManager.findFragmentById(R.id.fragmentContainer));
            ft.commit();
        }catch (Exception ignored){}
    }

    @Override
    public void setupToolbar(androidx.appcompat.app.ActionBar actionBar, Runnable onBackPressed) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle("");
        }
        // The navigation icon runs onBackPressed on every click, even when actionBar is null.
        getComponent().toolbar.setNavigationOnClickListener(v -> onBackPressed.run());
    }

    @Override
    public boolean isFirstPage() {
        return getComponent().viewPager.getCurrentItem() == 0;
    }

    @Override
    public boolean isSecondPage() {
        return getComponent().viewPager.getCurrentItem() == 1;
    }

    @Override
    public boolean isOtherButtonContainerActive() {
        return getComponent().fragmentContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showNetworkErrorView(String errorTitle, String errorDesc) {
        getComponent().tvTitle.setText("");
        getComponent().tvError.setText(errorTitle);
        getComponent().tvErrorDesc.setText(errorDesc);
        getComponent().viewNoInternet.setVisibility(View.VISIBLE);
    }

    @Override
    public void navigateToInAppBrowser(String modalUrl, String onCloseBehavior) {
        getComponent().fragmentContainer.setVisibility(View.VISIBLE);

        transaction.setToFragment(new CampaignWebFragment().setRequirement(new CampaignWebRequirement()
                .setWebUrl(modalUrl)
                .setViewType(onCloseBehavior)
        ))
                .setLayoutId(R.id.fragmentContainer)
                .replace();
    }

    @Override
    public void setTitle(String title) {
        getComponent().tvTitle.setText(title);
    }

    @Override
    public boolean isFacebookSharingFragment(int index) {
        // Any failure yields false, including a page at index that is not a CampaignImageFragment,
        // an index out of range or a missing adapter.
        try {
            return ((CampaignImageFragment)((ViewPagerAdapter) getComponent().viewPager.getAdapter()).getItem(index)).isFacebookEnabled();
        }catch (Exception ignored){
            return false;
        }
    }

    @Override
    public void webviewBack(int index, Runnable backAction) {
        CampaignWebFragment fragment = (CampaignWebFragment)((ViewPagerAdapter) getComponent().viewPager.getAdapter()).getItem(index);
        if(fragment.canGoback())
            fragment.onBackPressed();
        else backAction.run();
    }

    @Override
    public void setViewPager() {
        // Gives the builder the bound pager.
        builder.setViewPager(getComponent().viewPager);
    }

    @Override
    public boolean isNetworkErrorGone() {
        // Only GONE counts; an INVISIBLE panel returns false.
        return getComponent().viewNoInternet.getVisibility() == View.GONE;
    }

    @Override
    public boolean isCurrentPageWebFragment(int index) {
        // Lookup or adapter failures return false rather than throwing.
        try {
            return ((ViewPagerAdapter) getComponent().viewPager.getAdapter()).getItem(index) instanceof CampaignWebFragment;
        }catch (Exception ignored){
            return false;
        }
    }

    @Override
    public void refreshUrl(int index){
        // Reloads the web page at index with refreshPage(false). If that page is not a web
        // fragment or the lookup fails, only an error is logged.
        try{
            ((CampaignWebFragment)((ViewPagerAdapter) getComponent().viewPager.getAdapter()).getItem(index)).refreshPage(false);
        }catch (Exception ignored){
            Log.e("Refresg URL" ,"Failed!");
        }
    }

    @Override
    public boolean isLastPageWebFragment(int index){
        // Same test as isCurrentPageWebFragment for whatever index it is given.
        try{
            return ((ViewPagerAdapter) getComponent().viewPager.getAdapter()).getItem(index) instanceof CampaignWebFragment;
        }catch (Exception ignored){
            return false;
        }
    }
}
