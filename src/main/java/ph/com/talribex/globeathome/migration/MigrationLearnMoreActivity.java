/*
 * Shows a "Learn more" screen of migration FAQs as an accordion, and holds a permission-gated path
 * for calling a support number. onCreate inflates the layout and binds views, then
 * onShowPrepaidpaidInAppFaq builds the question-and-answer panels and places them in an
 * AccordionFragment inside fl_container. Each panel reuses one content layout and fills its
 * tv_description. The call path runs from a clickable span through a CALL_PHONE check, then the
 * permission result callback (request code 200 on both sides), then a confirmation dialog, and
 * ends in a direct ACTION_CALL intent.
 */
package ph.com.talribex.globeathome.migration;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.helpandsupport.inappfaq.AccordionContentView;
import ph.com.talribex.globeathome.helpandsupport.inappfaq.AccordionFragment;
import ph.com.talribex.globeathome.permission.PermissionActivity;
import ph.com.talribex.globeathome.permission.util.PermissionHelper;

/**
 * Suppresses the lint warning for passing string literals to setText, which every panel here does.
 */
@SuppressLint("SetTextI18n")
public class MigrationLearnMoreActivity extends AppCompatActivity {

    /**
     * Written to tv_title by onShowPrepaidpaidInAppFaq.
     */
    private static final String TITLE = "Learn more";

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    /**
     * Bound by ButterKnife to iv_back and behaves like the system back key.
     */
    @OnClick(R.id.iv_back)
    public void onClickBack() {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_faq);
        // Must come after setContentView, because binding looks up tv_title and iv_back in the
        // inflated layout, and before onShowPrepaidpaidInAppFaq, which writes to tvTitle.
        ButterKnife.bind(this);
        onShowPrepaidpaidInAppFaq();
    }

    /**
     * The signature matches DialogInterface.OnClickListener so it can be the positive button
     * through a method reference; ACTION_CALL places the call without the dialer, so CALL_PHONE
     * must already be granted.
     */
    private void dialSupportNumber(DialogInterface dialog, int which) {
        dialog.dismiss();
        Uri uri = Uri.parse(("tel:") + "0275550100");
        startActivity(new Intent(Intent.ACTION_CALL, uri));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 200 is the request code the call span in getContent6 passes to requestPermissions;
        // results for any other code are ignored.
        if (requestCode == 200) {
            // An empty grantResults array, which happens when the request is interrupted, is
            // treated like a denial and sends the user to PermissionActivity for CALL_PHONE
            // instead of opening the call dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showCallDialog();
            } else {
                PermissionActivity.startActivity(this, android.Manifest.permission.CALL_PHONE);
            }
        }
    }

    private void showCallDialog() {
        String callDialogQuestion = "(02) 7 555 0100";
        SpannableString stringTitle = new SpannableString(callDialogQuestion);
        // Bold covers index 1 to the end, so in "(02) 7 555 0100" only the opening parenthesis
        // stays regular.
        stringTitle.setSpan(new StyleSpan(Typeface.BOLD), 1, stringTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AlertDialog.Builder callDialog;
        callDialog = new AlertDialog.Builder(this, R.style.AlertDialogTheme2);
        callDialog.setMessage(stringTitle)
                .setPositiveButton("Call", this::dialSupportNumber)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
        // The dialog's message view only exists after show() has built it; the null check covers a
        // theme whose layout has no android.R.id.message.
        AlertDialog dialog = callDialog.show();
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        if (message != null) {
            message.setGravity(Gravity.CENTER);
        }
    }

    public void onShowPrepaidpaidInAppFaq() {
        tvTitle.setText(TITLE);

        // All contents are added before the transaction is committed, so the fragment already
        // holds every panel when it is attached.
        AccordionFragment fragment = AccordionFragment.createInstance();
        AccordionContentView[] contents = getContents();
        for (AccordionContentView content : contents) {
            fragment.addContent(content);
        }

        // replace swaps out whatever fl_container holds; the transaction is not added to the back
        // stack, so back leaves the activity rather than popping the fragment.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, fragment);
        transaction.commit();
    }

    /**
     * Each call builds new panel views tied to this activity, so the array should not be reused
     * across activity instances.
     */
    public AccordionContentView[] getContents() {
        return new AccordionContentView[]{
                getContent0(),
                getContent1(),
                getContent3(),
                getContent4(),
                getContent5()
        };
    }

    /**
     * Every panel follows this pattern: build an AccordionContentView from the shared
     * view_dior_learn_more layout, look up tv_description inside the built view rather than the
     * activity, and set the answer text.
     */
    private AccordionContentView getContent0() {
        AccordionContentView.Builder builder = new AccordionContentView.Builder()
                .setContext(this)
                .setTitle("What is the offer?")
                .setContentLayout(R.layout.view_dior_learn_more);

        AccordionContentView treeContentView = builder.build();
        TextView choiceTv = treeContentView.findViewById(R.id.tv_description);
        choiceTv.setText("This free upgrade is the opportunity to get faster speeds/more data, and more reliable service by upgrading to a wired connection (High Speed DSL/Fiber) and to the latest plans with high data allocation and faster speeds.");
        return treeContentView;
    }

    private AccordionContentView getContent1() {
        AccordionContentView.Builder builder = new AccordionContentView.Builder()
                .setContext(this)
                .setTitle("What is free in this upgrade?")
                .setContentLayout(R.layout.view_dior_learn_more);

        AccordionContentView treeContentView = builder.build();
        TextView choiceTv = treeContentView.findViewById(R.id.tv_description);
        // The savings figures are fixed text; nothing here computes them.
        choiceTv.setText("Free Upgrade pertains to Free Modem Upgrade and Free Installation with savings of up to 5,500.\n\n" +
                " a. ₱ 1,000 Savings from Free Installation\n\n" +
                " b. ₱ 2,500 (High Speed DSL)/₱ 4,500 (Fiber)\n" +
                "   Savings from Free Modem Upgrade");
        return treeContentView;
    }

    private AccordionContentView getContent3() {
        AccordionContentView.Builder builder = new AccordionContentView.Builder()
                .setContext(this)
                .setTitle("Will my lock up refresh?")
                .setContentLayout(R.layout.view_dior_learn_more);

        AccordionContentView treeContentView = builder.build();
        TextView choiceTv = treeContentView.findViewById(R.id.tv_description);
        choiceTv.setText("No lock up refresh. Lock up will just continue.");
        return treeContentView;
    }

    private AccordionContentView getContent4() {
        AccordionContentView.Builder builder = new AccordionContentView.Builder()
                .setContext(this)
                .setTitle("Can I keep my wireless phone and retain the number?")
                .setContentLayout(R.layout.view_dior_learn_more);

        AccordionContentView treeContentView = builder.build();
        TextView choiceTv = treeContentView.findViewById(R.id.tv_description);
        choiceTv.setText("No, we’ll provide you with a new wired landline with unli calls to Northwind and NW Mobile.");
        return treeContentView;
    }

    private AccordionContentView getContent5() {
        AccordionContentView.Builder builder = new AccordionContentView.Builder()
                .setContext(this)
                .setTitle("Is there a termination fee?")
                .setContentLayout(R.layout.view_dior_learn_more);


        AccordionContentView treeContentView = builder.build();
        TextView choiceTv = treeContentView.findViewById(R.id.tv_description);
        choiceTv.setText("There is no pre-termination fee for upgrades.");
        return treeContentView;
    }

    private AccordionContentView getContent6() {
        AccordionContentView.Builder builder = new AccordionContentView.Builder()
                .setContext(this)
                .setTitle("Have further questions?")
                .setContentLayout(R.layout.view_dior_learn_more);

        AccordionContentView treeContentView = builder.build();
        TextView choiceTv = treeContentView.findViewById(R.id.tv_description);
        // Span offsets below index into this string: "Call us at " is 11 characters, so the number
        // "(02) 7 555 0100" spans 11 up to 26 exclusive.
        SpannableString callText = new SpannableString("Call us at (02) 7 555 0100 and use access code 8463.");
        // Tapping the number opens the call dialog, asking for the call permission first if needed
        ClickableSpan callSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (PermissionHelper.isPhoneCallPermissionAllowed(getApplicationContext(),
                        android.Manifest.permission.CALL_PHONE)) {
                    showCallDialog();
                } else {
                    ActivityCompat.requestPermissions(MigrationLearnMoreActivity.this,
                            new String[]{android.Manifest.permission.CALL_PHONE}, 200);
                }
            }

            // Runs after super has applied the default link look, then forces underline, a bold
            // typeface and black instead of the theme's link color.
            @Override
            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                paint.setUnderlineText(true);
                paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                paint.setColor(Color.BLACK);
            }
        };
        // Bold runs from 46, the space before 8463, up to length − 1 = 51, so the closing period
        // is left out.
        callText.setSpan(new StyleSpan(Typeface.BOLD), 46, callText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        callText.setSpan(callSpan, 11, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps to the ClickableSpan; without it the span would draw but
        // never receive onClick.
        choiceTv.setMovementMethod(LinkMovementMethod.getInstance());
        choiceTv.setText(callText);
        return treeContentView;
    }

}
