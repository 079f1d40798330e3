/*
 * Shows a question-and-answer screen. onCreate inflates the layout, binds the title view through
 * ButterKnife and calls onShowPrepaidpaidInAppFaq. That method picks one of two question sets from
 * GoyardManager.INSTANCE.isGoyard() and puts an AccordionFragment filled with those panels into
 * fl_container. Each panel comes from a private method that sets a title and a content layout
 * through AccordionContentView.Builder, then writes the answer into that layout's tv_content view.
 * One panel in the getYoutubeContents set also shows a link that opens GetMoreDataActivity in a
 * cleared task, and the back button returns through onBackPressed.
 */
package ph.com.talribex.globeathome.dior.learnmore;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.goyard.GoyardManager;
import ph.com.talribex.globeathome.helpandsupport.inappfaq.AccordionContentView;
import ph.com.talribex.globeathome.helpandsupport.inappfaq.AccordionFragment;
import ph.com.talribex.globeathome.landing.GetMoreDataActivity;

/**
 * Lint's SetTextI18n warning is turned off for the whole class because the title and every answer
 * get hard-coded English strings through setText instead of string resources.
 */
@SuppressLint("SetTextI18n")
public class LearnMoreActivity extends AppCompatActivity {
    /**
     * Screen heading written into tvTitle each time the question list is built.
     */
    private static final String TITLE = "Learn more";

    /**
     * Not private because LearnMoreActivity_ViewBinding assigns this field directly; it stays null
     * until ButterKnife.bind runs, and is null again after unbind.
     */
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must supply tv_title, btn_back and fl_container, because the binding and the
        // fragment transaction look them up by id.
        setContentView(R.layout.activity_in_app_faq);
        // Binding must come after setContentView so that tv_title exists in the window. It must
        // also come before onShowPrepaidpaidInAppFaq, which would otherwise meet a null tvTitle.
        ButterKnife.bind(this);
        onShowPrepaidpaidInAppFaq();
    }

    /**
     * Builds the whole accordion in one pass. The method is public, so calling it again creates a
     * new fragment with a new set of panels and swaps them into fl_container.
     */
    public void onShowPrepaidpaidInAppFaq() {
        tvTitle.setText(TITLE);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The fragment is filled before it is attached, so every panel goes in through addContent
        // while the transaction is still pending.
        AccordionFragment accordionFragment = AccordionFragment.createInstance();
        AccordionContentView[] elements = null;
        // Only one set is shown: the three-panel getYoutubeContents list when isGoyard() is true,
        // otherwise the thirteen-panel getContents list. Both branches assign elements, so the
        // first null value never reaches the loop.
        if(GoyardManager.INSTANCE.isGoyard()) {
            elements = getYoutubeContents();
        } else {
            elements = getContents();
        }
        // Panels are handed over in array order, so the index order in getContents and
        // getYoutubeContents is the order in which they are added.
        for (AccordionContentView content : elements) {
            accordionFragment.addContent(content);
        }
        // replace removes any fragment already in fl_container, including one the FragmentManager
        // restored after a configuration change. Recreating the activity therefore ends with one
        // freshly built list instead of two stacked ones.
        ft.replace(R.id.fl_container, accordionFragment);
        // commit is asynchronous: the fragment is attached later on the main thread, not before
        // this method returns.
        ft.commit();
    }


    /**
     * Each call builds thirteen new panels, indexes 0 to 12 as numbered in the trailing notes.
     * Reordering this array reorders the accordion, and every entry must be non-null because the
     * caller iterates without checks.
     */
    public AccordionContentView[] getContents() {
        AccordionContentView[] contents = {getContent0(),//[0] - What is this promo all about?
                getContent1(), //[1] - What is the promo duration?
                getContent2(), //[2] - Who can avail this offer?
                getContent3(), //[3] - How do I avail of these perks?
                getContent4(), //[4] - Can I get all of these perks?
                getContent5(), //[5] -Are these unique promo codes?
                getContent6(), //[6] -How will this be dispensed?
                getContent7(), //[7] -Until when can I avail the promo code?
                getContent8(), //[8] -I've already claimed a promo code from the same partner. Can I claim another one?
                getContent9(), //[9] -Can I share my promo code?
                getContent10(), //[10] - How about for Postpaid customers?
                getContent11(), //[11] - How many times can I use the promo code?
                getContent12()  //[12] - How do I check my available promo codes?
                };
        return contents;
    }



    /**
     * Every text panel has this shape: the builder gets this activity as context, a title and a
     * content layout, and the built panel is searched for tv_content, whose text is then set. The
     * content layout must hold a TextView with id tv_content, or findViewById returns null and
     * setText throws.
     */
    private AccordionContentView getContent0() {//What is this promo all about?
        AccordionContentView item0 = new AccordionContentView.Builder()
                .setContext(this)
                .setTitle("What is this promo all about?")
                .setContentLayout(R.layout.view_dior_learn_more)
                .build();

        // The cast assumes tv_content is a TextView in view_dior_learn_more; any other view type
        // with that id would throw ClassCastException here.
        TextView tvContent0 = (TextView)item0.findViewById(R.id.tv_content);
        tvContent0.setText("Uwian na, there are now more reasons to load HomeSurf! You can now get a free promo code to enjoy exclusive perks from Grab Express, Shaw Academy, Shopee, iflix, HOOQ, Rules of Survival, Zen Rooms, Eatigo, Traveloka, and GCash every time you register to HomeSurf199 and up!");
        return item0;
    }

    private AccordionContentView getContent1() {//What is the promo duration?
        AccordionContentView item1 = new AccordionContentView.Builder()
                .setContext(this)
                .setTitle("What is the promo duration?")
                .setContentLayout(R.layout.view_dior_learn_more)
                .build();

        TextView tvContent1 = (TextView)item1.findViewById(R.id.tv_content);
        tvContent1.setText("Promo starts on June 19 and ends on October 31, 2019.  Voucher validity is until December 31, 2019.");
        return item1;
    }

    private AccordionContentView getContent2() {//Who can avail this offer?
        AccordionContentView item2 = new AccordionContentView.Builder()
                .setContext(this)
                .setTitle("Who can avail this offer?")
                .setContentLayout(R.layout.view_dior_learn_more)
                .build();

        TextView tvContent2 = (TextView)item2.findViewById(R.id.tv_content);
        tvContent2.setText("Globe At Home Prepaid WiFi and Globe Streamwatch Xtreme customers who register to any of the participating promos can get a free promo code with every promo registration.");
        return item2;
    }

    /**
     * Same layout and lookup as getContent0; the answer is set in code, unlike getContent4 just
     * below.
     */
    private AccordionContentView getContent3() {
        AccordionContentView item3 = new AccordionContentView.Builder()
                .setContext(this)
                .setTitle("How do I avail of these perks?")
                .setContentLayout(R.layout.view_dior_learn_more)
                .build();

        TextView tvContent3 = (TextView)item3.findViewById(R.id.tv_content);
        tvContent3.setText("Easy! Just load up your Globe At Home Prepaid WiFi or Globe Streamwatch Xtreme Prepaid via your prepaid wallet or share-a-promo via your Globe At Home App.");
        return item3;
    }

    /**
     * No text is set here: the panel body is whatever view_dior_learn_more3 declares, so changing
     * this answer means editing that layout, not this method.
     */
    private AccordionContentView getContent4() {
        AccordionContentView item4 = new AccordionContentView.Builder()
                .setContext(this)
                .setTitle("Can I get all of these perks?")
                .setContentLayout(R.layout.view_dior_learn_more3)
                .build();
        return item4;
    }

    private AccordionContentView getContent5() {//Are these unique promo codes?
        AccordionContentView item5 = new AccordionContentView.Builder()
                .setContext(this)
                .setTitle("Are these unique promo codes?")
                .setContentLayout(R.layout.view_dior_learn_more)
                .build();


        TextView tvContent5 = (TextView)item5.findViewById(R.id.tv_content);
        tvContent5.setText("Yes, all promo codes are unique and can only be used once within the validity period.");
        return item5;
    }

    /**
     * The curly quotation marks around the tab name are literal characters in the string, not
     * escapes.
     */
    private AccordionContentView getContent6() {//How will this be dispensed?
        AccordionContentView item6 = new AccordionContentView.Builder()
                .setContext(this)
                .setTitle("How will this be dispensed?")
                .setContentLayout(R.layout.view_dior_learn_more)
                .build();

        TextView tvContent6 = (TextView)item6.findViewById(R.id.tv_content);
        tvContent6.setText("Promo codes can be availed via the Globe At Home app under “My Vouchers”.");
        return item6;
    }

    private AccordionContentView getContent7() {//Until when can I avail the promo code?
        AccordionContentView item7 = new AccordionContentView.Builder()
                .setContext(this)
                .setTitle("Until when can I avail the promo code?")
                .setContentLayout(R.layout.view_dior_learn_more)
                .build();

        TextView tvContent7 = (TextView)item7.findViewById(R.id.tv_content);
        tvContent7.setText("Your promo code is valid until the end of the promo period. Make sure you use it before it expires!");
        return item7;
    }

    /**
     * Like getContent4, this panel takes its whole body from view_dior_learn_more8 and sets no
     * text in code.
     */
    private AccordionContentView getContent8() {
        AccordionContentView item8 = new AccordionContentView.Builder()
                .setContext(this)
                .setTitle("I’ve already claimed a promo code from the same partner. Can I claim another one?")
                .setContentLayout(R.layout.view_dior_learn_more8)
                .build();
        return item8;
    }

    private AccordionContentView getContent9() {//Can I share my promo code?
        AccordionContentView item9 = new AccordionContentView.Builder()
                .setContext(this)
                .setTitle("Can I share my promo code?")
                .setContentLayout(R.layout.view_dior_learn_more)
                .build();

        TextView tvContent9= (TextView)item9.findViewById(R.id.tv_content);
        tvContent9.setText("Sure you can! But don’t forget that it can only be used once.");
        return item9;
    }

    private AccordionContentView getContent10() {//How about for Postpaid customers?
        AccordionContentView item10 = new AccordionContentView.Builder()
                .setContext(this)
                .setTitle("How about for Globe At Home Postpaid customers?")
                .setContentLayout(R.layout.view_dior_learn_more)
                .build();

        TextView tvContent10 = (TextView)item10.findViewById(R.id.tv_content);
        tvContent10.setText("Sorry, but this promo is only available to Globe At Home Prepaid WiFi and Globe Streamwatch Xtreme Prepaid customers.");
        return item10;
    }

    private AccordionContentView getContent11() {//How many times can I use the promo code?
        AccordionContentView item11 = new AccordionContentView.Builder()
                .setContext(this)
                .setTitle("How many times can I use the promo code?")
                .setContentLayout(R.layout.view_dior_learn_more)
                .build();

        TextView tvContent11 = (TextView)item11.findViewById(R.id.tv_content);
        tvContent11.setText("Your promo code can only be used once.");
        return item11;
    }

    /**
     * Last entry of getContents, index 12. A new question placed after it must also be added to
     * the array there, because panels are only shown when listed in that array.
     */
    private AccordionContentView getContent12() {//How do I check my available promo codes?
        AccordionContentView item12 = new AccordionContentView.Builder()
                .setContext(this)
                .setTitle("How do I check my available promo codes?")
                .setContentLayout(R.layout.view_dior_learn_more)
                .build();

        TextView tvContent12 = (TextView)item12.findViewById(R.id.tv_content);
        tvContent12.setText("Don’t fret! Just head over to the “My Vouchers” tab on your Globe At Home app to check your available promo codes.");
        return item12;
    }

    // partners
    private AccordionContentView getContent13() {//What is the Globe At Home App and How do I get the Globe At Home App?
        // The answer has two paragraphs: the two literals are joined with "\n\n", which the
        // TextView shows as a blank line between them.
        AccordionContentView item13 = new AccordionContentView.Builder()
                .setContext(this)
                .setTitle("What is the Globe At Home App and how do I get the Globe At Home App?")
                .setContentLayout(R.layout.view_dior_learn_more)
                .build();

        TextView tvContent13 = (TextView)item13.findViewById(R.id.tv_content);
        tvContent13.setText("The Globe At Home app is a free and convenient way to TRACK and BOOST your Globe At Home Postpaid and/or Prepaid WiFi account through the convenience of your smartphone or tablet! With the Globe At Home app, you can easily check your account details, monitor how much data you have used, check your remaining prepaid load and/or outstanding balance, and add more data to your account or plan. \n\n" +
                "You can download the Globe At Home app for free on your mobile phone or tablet via the App Store (for Apple devices) or Google Play Store (for Android devices). Remember, downloading the Globe At Home app requires mobile data, or WiFi connection.");

        return item13;
    }

    /**
     * Four paragraphs, the last three lettered A to C, are joined with "\n\n" separators into one
     * tv_content string. The local names item13 and tvContent13 belong to this method only, so
     * they do not clash with getContent13.
     */
    private AccordionContentView getContent14() {//What is Shaw Academy?
        AccordionContentView item13 = new AccordionContentView.Builder()
                .setContext(this)
                .setTitle("What is Shaw Academy?")
                .setContentLayout(R.layout.view_dior_learn_more)
                .build();
        TextView tvContent13 = (TextView)item13.findViewById(R.id.tv_content);
        tvContent13.setText("Shaw Academy is an online education platform that provides live and interactive courses on Photography, Leadership, Social Media, Sports Nutrition, Mobile App Development, Marketing, Financial Trading, Graphic Design, Beauty and Web Design.\n\n" +
        "A. Voucher is valid for a free 4-week study. Every month thereafter will be at a discounted Globe rate of Php 500/month (regular rate = Php 799).\n\n" +
                "B. Silence means no - customers that choose not to continue their subscription after the free month will not be charged.\n\n" +
                "C. No credit card information will be needed in order to avail of the free 4-week study.");
        return item13;
    }

    /**
     * Single-paragraph answer written into tv_content of view_dior_learn_more, the same way as the
     * text panels in getContents.
     */
    private AccordionContentView getContent15() {//What is Shopee?
        AccordionContentView item14 = new AccordionContentView.Builder()
                .setContext(this)
                .setTitle("What is Shopee?")
                .setContentLayout(R.layout.view_dior_learn_more)
                .build();
        TextView tvContent14 = (TextView)item14.findViewById(R.id.tv_content);
        tvContent14.setText("Shopee is the leading e-commerce platform in Southeast Asia and Taiwan. It is a platform tailored for the region, providing customers with an easy, secure and fast online shopping experience through strong payment and logistical support. Shopee aims to continually enhance its platform and become the region’s e-commerce destination of choice. Shopee has a wide selection of product categories ranging from consumer electronics to home & living, health & beauty, baby & toys, fashion and fitness equipment.");
        return item14;
    }

    private AccordionContentView getContent16() {//What is GCash?
        AccordionContentView item15 = new AccordionContentView.Builder()
                .setContext(this)
                .setTitle("What is GCash?")
                .setContentLayout(R.layout.view_dior_learn_more)
                .build();
        TextView tvContent15 = (TextView)item15.findViewById(R.id.tv_content);
        tvContent15.setText("GCash is a BSP-regulated mobile money service that lets you buy load, purchase items, send and receive money, pay bills, and more using Globe, TM, or any other network.It's like having your wallet inside your phone giving you hassle-free and safer ways to go cashless.");
        return item15;
    }

    private AccordionContentView getContent17() {//What is Grab Express?
        AccordionContentView item16 = new AccordionContentView.Builder()
                .setContext(this)
                .setTitle("What is Grab Express?")
                .setContentLayout(R.layout.view_dior_learn_more)
                .build();
        TextView tvContent16 = (TextView)item16.findViewById(R.id.tv_content);
        tvContent16.setText("GrabExpress is an on-demand, premium delivery service that aims to provide customers in Metro Manila and Cebu City with the convenience of booking deliveries with a few quick clicks. Send items such as documents, parcels, and gifts to business partners or loved ones, and track your delivery in real time.");
        return item16;
    }

    private AccordionContentView getContent18() {//What is iflix?
        AccordionContentView item17 = new AccordionContentView.Builder()
                .setContext(this)
                .setTitle("What is iflix?")
                .setContentLayout(R.layout.view_dior_learn_more)
                .build();
        TextView tvContent17 = (TextView)item17.findViewById(R.id.tv_content);
        tvContent17.setText("iflix is the world’s leading entertainment service for emerging markets with the widest and most compelling selection of TV shows, movies, hyper local originals, premium live sports and up-to-the-minute news from around the world, to stream or download, on any internet connected device…wherever, whenever. Created specifically for the more than one billion consumers in emerging markets, iflix now offers users two exceptional experiences through its iflixFREE and iflixVIP offerings.");
        return item17;
    }

    private AccordionContentView getContent19() {//What is HOOQ?
        AccordionContentView item18 = new AccordionContentView.Builder()
                .setContext(this)
                .setTitle("What is HOOQ?")
                .setContentLayout(R.layout.view_dior_learn_more)
                .build();
        TextView tvContent18 = (TextView)item18.findViewById(R.id.tv_content);
        tvContent18.setText("HOOQ is an online entertainment service offering more than 10,000 foreign and local movies and TV series that can be watched on PCs, tablets, and smartphones connected over the internet.");
        return item18;
    }

    private AccordionContentView getContent20() {//What is Rules of Survival?
        AccordionContentView item19 = new AccordionContentView.Builder()
                .setContext(this)
                .setTitle("What is Rules of Survival?")
                .setContentLayout(R.layout.view_dior_learn_more)
                .build();
        TextView tvContent19 = (TextView)item19.findViewById(R.id.tv_content);
        tvContent19.setText("Rules of Survival is an action-packed Battle Royale game. Up to 300 unarmed players parachute into a vast battleground, where they must fight to be the last alive.");
        return item19;
    }

    private AccordionContentView getContent21() {//What is Zen Rooms?
        AccordionContentView item20 = new AccordionContentView.Builder()
                .setContext(this)
                .setTitle("What is Zen Rooms?")
                .setContentLayout(R.layout.view_dior_learn_more)
                .build();
        TextView tvContent20 = (TextView)item20.findViewById(R.id.tv_content);
        tvContent20.setText("ZEN Rooms operates a network of branded budget accommodation. We offer the best value-for-money rooms across 7 countries! Despite low prices, you will always find a strict quality standard across all ZEN Rooms. No bad surprises guaranteed.");
        return item20;
    }

    private AccordionContentView getContent22() {//What is Eatigo?
        AccordionContentView item21 = new AccordionContentView.Builder()
                .setContext(this)
                .setTitle("What is Eatigo?")
                .setContentLayout(R.layout.view_dior_learn_more)
                .build();
        TextView tvContent21= (TextView)item21.findViewById(R.id.tv_content);
        tvContent21.setText("Eatigo is a restaurant reservation platform which offers time-based discounts of up to 50% off, every day at all of its 4000+ restaurants.");
        return item21;
    }

    /**
     * Like the other partner panels from getContent14 onward, it is built the same way as
     * getContent0 and returns a new panel on each call.
     */
    private AccordionContentView getContent23() {//What is Traveloka?
        AccordionContentView item22 = new AccordionContentView.Builder()
                .setContext(this)
                .setTitle("What is Traveloka?")
                .setContentLayout(R.layout.view_dior_learn_more)
                .build();
        TextView tvContent22= (TextView)item22.findViewById(R.id.tv_content);
        tvContent22.setText("Traveloka is a leading Southeast Asia online travel company that provides a wide range of travel needs in one platform, enabling customers to create moments together with their loved ones.");
        return item22;
    }

    /**
     * Builds the three-panel set shown when GoyardManager.INSTANCE.isGoyard() is true. As with
     * getContents, array order is the order panels are added, and each call creates new panel
     * instances.
     */
    public AccordionContentView[] getYoutubeContents() {
       AccordionContentView[] contents = {
        getYoutubeContent0(), //[0] - How do I register to HomeSURF with +1GB Daily of YouTube
        getYoutubeContent1(), //[1] - When will I get the +1GB Daily of YouTube?
        getYoutubeContent2()  //[2] - My GB Allocation already ran out but I still have validity left in my HomeSURF. Will I still get the free +1GB Daily of YouTube
       };
       return  contents;
    }

    private AccordionContentView getYoutubeContent0() {//How do I register to HomeSURF with +1GB Daily of YouTube?

        // Uses the same view_dior_learn_more layout as the text panels, so that layout must also
        // contain txt_redirect_link for the lookup below to succeed.
        AccordionContentView youtubeHomeSURF = new AccordionContentView.Builder()
                .setContext(this)
                .setTitle("How do I register to HomeSURF with +1GB Daily of YouTube?")
                .setContentLayout(R.layout.view_dior_learn_more)
                .build();

        // The bullet list is one string: "\n\n" between items leaves a blank line after each, and
        // the leading spaces indent the bullet characters.
        String contentYoutube = "You can load any HomeSURF promos via:\n\n" +
                "  • BB App\n\n" +
                "  • Dial #143* on your Globe or TM Mobile\n\n" +
                "  • GCash\n\n" +
                "  • Autoload Max Retailer";
                TextView txtYouTubeRedirectLink = youtubeHomeSURF.findViewById(R.id.txt_redirect_link);
                // Only this panel makes the link view visible and gives it a click handler. Other
                // panels built from the same layout leave txt_redirect_link as the layout declares
                // it.
                txtYouTubeRedirectLink.setVisibility(View.VISIBLE);
                // The lambda passes the clicked view to openGetMoreDataActivity, which leaves this
                // screen.
                txtYouTubeRedirectLink.setOnClickListener(view -> openGetMoreDataActivity(view));


        TextView txtYouTubeContent = youtubeHomeSURF.findViewById(R.id.tv_content);
        txtYouTubeContent.setText(contentYoutube);
        return youtubeHomeSURF;
    }

    /**
     * CLEAR_TASK only takes effect together with NEW_TASK. Together they clear the task before
     * GetMoreDataActivity starts, so it becomes the root and pressing back from it does not return
     * to this screen.
     */
    private void openGetMoreDataActivity(View view) {
        Intent intent = new Intent(getApplicationContext(), GetMoreDataActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Must follow startActivity: it sets no enter animation (0) and plays slide_down as this
        // screen's exit.
        overridePendingTransition(0, R.anim.slide_down);
    }

    /**
     * Same builder and lookup as getYoutubeContent0, but without the link step.
     */
    private AccordionContentView getYoutubeContent1() {//When will I get the +1GB Daily of YouTube?

        AccordionContentView youtubeHomeSURFContent1 = new AccordionContentView.Builder()
                .setContext(this)
                .setTitle("When will I get the +1GB Daily of YouTube?")
                .setContentLayout(R.layout.view_dior_learn_more)
                .build();

        // Plain single-string answer; this panel leaves txt_redirect_link untouched.
        String contentYoutube1 = "The free +1GB daily of YouTube will be seeded to your account upon first registering to a HomeSURF promo and will expire the same day on 11:59PM. Your free 1GB will renew daily at 12:00AM for the duration of your promo.";

        TextView txtYouTubeContent1 = youtubeHomeSURFContent1.findViewById(R.id.tv_content);
        txtYouTubeContent1.setText(contentYoutube1);
        return youtubeHomeSURFContent1;
    }

    /**
     * The long title is passed as it is; how it wraps in the accordion header depends on
     * AccordionContentView, not on this method.
     */
    private AccordionContentView getYoutubeContent2() {//My GB Allocation already ran out but I still have validity left in my HomeSURF. Will I still get the free +1GB Daily of YouTube?

        AccordionContentView youtubeHomeSURFContent2 = new AccordionContentView.Builder()
                .setContext(this)
                .setTitle("My GB Allocation already ran out but I still have validity left in my HomeSURF. Will I still get the free +1GB Daily of YouTube?")
                .setContentLayout(R.layout.view_dior_learn_more)
                .build();

        // The leading "\n" puts an empty line above the answer inside tv_content.
        String contentYoutube2 = "\nYour free 1GB of Youtube will renew daily at the 12:00am for the duration of your HomeSURF promo.";
        TextView txtYouTubeContent2 = youtubeHomeSURFContent2.findViewById(R.id.tv_content);
        txtYouTubeContent2.setText(contentYoutube2);
        return youtubeHomeSURFContent2;
    }
    /**
     * ButterKnife routes btn_back clicks here through LearnMoreActivity_ViewBinding. onBackPressed
     * then acts like the system back key, which by default finishes this activity.
     */
    @OnClick(R.id.btn_back)
    public void onClickBack() {
        onBackPressed();
    }

}
