/*
 * Shows a greeting header with a formatted display name beside an afternoon image. Each
 * constructor inflates view_afternoon_small (outside edit mode), binds the name and image views,
 * and then sets the drawable chosen by ImageBucketManager as the default image. applyImageURL may
 * later replace that image with a campaign image or the bundled good_afternoon_small drawable,
 * both loaded through Glide, and setDisplayName fills in the name text.
 */
package ph.com.talribex.globeathome.custom.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.util.List;

import ph.com.talribex.globeathome.ImageBucketManager;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignImageEvent;

public class GoodAfternoonSmallView extends LinearLayout {

    @BindView(R.id.display_name)
    public TextView displayNameTV;
    @BindView(R.id.greeting_image)
    public ImageView imgGreeting;

    public GoodAfternoonSmallView(Context context) {
        super(context);
        if (!isInEditMode()) init(context);
        ButterKnife.bind(this);
        displayCNY(context);
    }

    public GoodAfternoonSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) init(context);
        ButterKnife.bind(this);
        displayCNY(context);
    }

    public GoodAfternoonSmallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) init(context);
        ButterKnife.bind(this);
        displayCNY(context);
    }

    @TargetApi(21)
    public GoodAfternoonSmallView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) init(context);
        ButterKnife.bind(this);
        displayCNY(context);
    }

    private void displayCNY(Context context) {
        // Resolves the drawable resource ID that ImageBucketManager returns and sets it
        // synchronously, so an image shows before any Glide load finishes.
        imgGreeting.setImageDrawable(ContextCompat.getDrawable(context,
            ImageBucketManager
                .createInstance(context)
                .getGoodAfternoonSmall()));
    }

    public void applyImageURL(String host, List<CampaignImageEvent> campaignImageEvents) {
        // An empty list loads the bundled drawable, which also serves as placeholder and error
        // image; the list itself must not be null.
        if (campaignImageEvents.isEmpty()) {

            Glide.with(getContext())
                .asBitmap()
                .load(R.drawable.good_afternoon_small)
                .apply(((RequestOptions) new RequestOptions()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(R.drawable.good_afternoon_small)).placeholder(R.drawable.good_afternoon_small)
                ).into(imgGreeting);
        } else {
            // Every event whose file name contains afternoon, in any letter case, starts a load
            // into the same image view. Glide cancels the previous request on that view, so the
            // last match wins; if none match, the default from displayCNY stays.
            for (CampaignImageEvent campaignImageEvent : campaignImageEvents) {
                if (campaignImageEvent.getImage().getFileName().toLowerCase().contains("afternoon")) {
                    RequestBuilder requestBuilder = Glide.with(getContext()).asBitmap();
                    // Plain concatenation, so host must end with its own separator; for example,
                    // host "H/" and file "Afternoon_Banner.png" load "H/Afternoon_Banner.png".
                    requestBuilder.load(host + campaignImageEvent.getImage().getFileName());
                    // The signature uses the event's updatedAt, so a changed value bypasses the
                    // cached copy of the same file name.
                    requestBuilder.apply(((RequestOptions) new RequestOptions()
                        .fitCenter()
                        .signature(new ObjectKey(campaignImageEvent.getUpdatedAt()))
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(R.drawable.good_afternoon_small)).placeholder(R.drawable.good_afternoon_small)
                    ).into(imgGreeting);
                }
            }
        }
    }

    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_afternoon_small, this, true);
    }

    public void setDisplayName(String displayName) {
        // displayName must not be null. Both branches set the same greetings_name_x text; only
        // names other than the default string also get a two-line limit, while the default keeps
        // the layout's own line setting.
        if (displayName.equals(getResources().getString(R.string.default_display_name))) {
            displayNameTV.setText(getResources().getString(R.string.greetings_name_x, displayName));
        } else {
            displayNameTV.setText(getResources().getString(R.string.greetings_name_x, displayName));
            displayNameTV.setMaxLines(2);
        }
    }
}
