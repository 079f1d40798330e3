/*
 * Shows how to use a voucher, chosen by its title, and links the first step to a web page.
 * onCreate inflates the layout, reads the title from the "TITLE" extra, wires the back arrow and
 * then calls displayDetails. displayDetails matches the title case-insensitively against three
 * known values. For a match it puts a blue, underlined first step into tv_desc_link, makes that
 * view open the matching page through an ACTION_VIEW intent, and fills in the remaining steps. Any
 * other title sets only the subtitle and leaves the link and details views as the layout defines
 * them.
 */
package ph.com.talribex.globeathome.dior.voucher;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ph.com.talribex.globeathome.R;

public class DiorVoucherLearnMoreActivity extends AppCompatActivity {

    /**
     * The clicked view is ignored; the download page goes to whichever app handles ACTION_VIEW for
     * that URI.
     */
    private void openGrabDownloadLink(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.grab.com/ph/download/"));
        startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    private void displayDetails(String title) {
        TextView subtitle = (TextView) findViewById(R.id.tv_subtitle);
        subtitle.setText("Please follow the directions on how to use your " + title + " voucher code.");

        if (title.equalsIgnoreCase("GRAB EXPRESS")) {
            Spannable sb = new SpannableString("1. Visit https://www.grab.com/ph/download.");
            // "1. Visit " is 9 characters and the address is 32, so 9 to 41 styles only the
            // address and leaves the closing period plain; editing the sentence means recounting
            // both offsets.
            sb.setSpan(new UnderlineSpan(), 9, 41, 0);
            sb.setSpan(new ForegroundColorSpan(Color.BLUE), 9, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ((TextView) findViewById(R.id.tv_desc_link)).setText(sb, TextView.BufferType.SPANNABLE);
            // The listener is on the whole TextView, so a tap anywhere on the step opens the page,
            // not only a tap on the coloured span.
            findViewById(R.id.tv_desc_link).setOnClickListener(this::openGrabDownloadLink);

            ((TextView) findViewById(R.id.tv_learn_more_details)).setText("\n" +
                    "2. Pick delivery and set pick-up & drop off point and select service type.\n" +
                    "\n" +
                    "3.  Click \"promo\" and input the code before confirmation of delivery and payment method.\n" +
                    "\n" +
                    "4. Promo code is valid till 11/30/19 and can only be used once.");
        } else if (title.equalsIgnoreCase("SHAW ACADEMY")) {
            Spannable sb = new SpannableString("1. Visit https://www.glbe.co/GAHPW-ShawAcademy.");
            // Same layout as above: a 9-character prefix plus a 37-character address gives an end
            // offset of 46, just before the period.
            sb.setSpan(new UnderlineSpan(), 9, 46, 0);
            sb.setSpan(new ForegroundColorSpan(Color.BLUE), 9, 46, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ((TextView) findViewById(R.id.tv_desc_link)).setText(sb, TextView.BufferType.SPANNABLE);
            findViewById(R.id.tv_desc_link).setOnClickListener(this::openShawAcademyLink);

            ((TextView) findViewById(R.id.tv_learn_more_details)).setText("\n" +
                    "2. Pick a subject and enroll to your course. T&Cs apply.\n" +
                    "\n" +
                    "3.  Input voucher code in the account registration page.\n" +
                    "\n" +
                    "4. Promo code is valid till 12/31/19 and can only be used once.");
        } else if (title.equalsIgnoreCase("SHOPEE")) {
            Spannable sb = new SpannableString("1. Download and install the Shopee app at http://bit.ly/shpgs.");
            // The text before the address is 42 characters and the address is 19, so the span runs
            // from 42 to 61, excluding the final period.
            sb.setSpan(new UnderlineSpan(), 42, 61, 0);
            sb.setSpan(new ForegroundColorSpan(Color.BLUE), 42, 61, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ((TextView) findViewById(R.id.tv_desc_link)).setText(sb, TextView.BufferType.SPANNABLE);
            findViewById(R.id.tv_desc_link).setOnClickListener(this::openShopeeLink);

            ((TextView) findViewById(R.id.tv_learn_more_details)).setText("\n" +
                    "2. Add item to your cart and use the code upon check out. T&Cs apply.\n" +
                    "\n" +
                    "3. Promo code is valid till 12/31/19 and can only be used once.");
        }

    }

    private void openShawAcademyLink(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.glbe.co/GAHPW-ShawAcademy"));
        startActivity(intent);
    }

    private void openShopeeLink(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://bit.ly/shpgs"));
        startActivity(intent);
    }

    /**
     * The back arrow behaves like the system back key.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dior_voucher_learnmore);

        // This key must match the one DiorVoucherCodeActivity.onLearnMoreClick writes, or the
        // title is null.
        String title = getIntent().getStringExtra("TITLE");

        findViewById(R.id.img_back).setOnClickListener(this::onBackClick);

        displayDetails(title);
    }
}
