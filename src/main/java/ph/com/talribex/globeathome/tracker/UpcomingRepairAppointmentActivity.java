/*
 * Shows an upcoming repair appointment: onCreate binds the views, reads a TechDetailData intent
 * extra, reformats its appointment date and writes date, time window and work order number into
 * text views. It then builds the hotline line with makeSectionOfTextBold, which styles the phone
 * number inside it and makes tapping it open the dialer.
 */
package ph.com.talribex.globeathome.tracker;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AppCompatActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.http.model.TechDetailData;
import ph.com.talribex.globeathome.utils.TextUtils;

public class UpcomingRepairAppointmentActivity extends AppCompatActivity {

    public static final String EXTRA_TECHDETAILS = "extra_techdetails";

    @BindView(R.id.tv_hotline)
    public TextView tvHotline;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_work_order_id)
    public TextView tvWorkOrderId;


    /**
     * Kept as a field but rebuilt on every makeSectionOfTextBold call, and its onClick dials the
     * text passed to that call.
     */
    private ClickableSpan clickableSpan;

    /**
     * Parses the stored appointment date, and the quoted parts after the seconds must appear
     * literally in the input or parsing throws.
     */
    private SimpleDateFormat sdfFromString = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.'000Z'");
    private SimpleDateFormat sdfToDisplay = new SimpleDateFormat("MMMM d, yyyy (EEEE)");

    private TechDetailData techDetailData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_repair_appointment);
        ButterKnife.bind(this);

        if(getIntent().getExtras().get(EXTRA_TECHDETAILS) != null){
            techDetailData = (TechDetailData) getIntent().getExtras().get(EXTRA_TECHDETAILS);

            Date myDate = null;
            String date = "";
            try {
                // If parsing fails, date stays empty, so tvDate shows only a leading space and the
                // error is just logged.
                myDate = sdfFromString.parse(techDetailData.getAppointmentDate());
                date = sdfToDisplay.format(myDate);

            } catch (ParseException e) {
                Log.e("BBAPP", e.toString());
            }
            tvDate.setText(" "+date);
            tvTime.setText(" Between "+techDetailData.getAppointmentTime());
            tvWorkOrderId.setText(" "+TextUtils.getFormattedWorkOrderNum(techDetailData.getWorkOrderNumber()));
        }

        String hotline = "Call: (02) 5 555-0100";
        String hotlinetoClick = "(02) 5 555-0100";
        tvHotline.setText(makeSectionOfTextBold(hotline,hotlinetoClick));
        // Without this movement method, taps on the clickable span never reach its onClick.
        tvHotline.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private SpannableStringBuilder makeSectionOfTextBold(String text, final String textToBold){
        clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The target text is appended to the tel: scheme as is, spaces and parentheses
                // included.
                intent.setData(Uri.parse("tel:"+textToBold));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                super.updateDrawState(ds);
                // Runs after the super call so the default link colour is replaced and the number
                // stays black and underlined.
                ds.setColor(getResources().getColor(android.R.color.black));
                ds.setUnderlineText(true);
            }
        };
        SpannableStringBuilder builder=new SpannableStringBuilder();


        // The match ignores case under US locale rules: for the hotline string above, the number
        // starts at 6, right after the six-character prefix, and its length of 15 puts the end at
        // 21, the end of the text.
        int startIndexOfLink = text.toLowerCase(Locale.US).indexOf(textToBold.toLowerCase(Locale.US));
        int endIndexOfLink = startIndexOfLink + textToBold.toLowerCase(Locale.US).length();
        // If the target text is absent the plain text comes back unstyled; otherwise the same
        // range gets bold, underline, black colour and the clickable span.
        if (startIndexOfLink == -1 || endIndexOfLink == -1) {
            builder.append(text);
            return builder;
        }else if (startIndexOfLink >= 0 && endIndexOfLink >= 0) {
            builder.append(text);
            builder.setSpan(new StyleSpan(Typeface.BOLD), startIndexOfLink, endIndexOfLink, 0);
            builder.setSpan(new UnderlineSpan(), startIndexOfLink, endIndexOfLink, 0);
            builder.setSpan(new ForegroundColorSpan(Color.BLACK), startIndexOfLink, endIndexOfLink, 0x21);
            builder.setSpan(clickableSpan, startIndexOfLink, endIndexOfLink, 0);
        }

        return builder;
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(){
        super.onBackPressed();
    }
}
