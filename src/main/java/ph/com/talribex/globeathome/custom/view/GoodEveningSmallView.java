/*
 * Renders the compact evening greeting. Outside edit mode it inflates view_evening_small, binds
 * the name text and image, and shows the evening-small drawable picked by ImageBucketManager.
 * Unlike the full-size greeting views, it has no label field and does no density-based resizing.
 * Afterwards, applyImageURL can replace the picture and setDisplayName fills in the name.
 */
package ph.com.talribex.globeathome.custom.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.util.List;

import ph.com.talribex.globeathome.ImageBucketManager;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignImageEvent;

public class GoodEveningSmallView extends LinearLayout {

    /**
     * Name text; setDisplayName decides whether it may wrap to two lines.
     */
    @BindView(R.id.display_name)
    public TextView displayNameTV;
    /**
     * Receives the startup drawable and any later Glide load.
     */
    @BindView(R.id.greeting_image)
    public ImageView imgGreeting;


    /**
     * Each constructor runs inflate, bind, then displayCNY. Binding needs the inflated children,
     * and displayCNY needs the bound image.
     */
    public GoodEveningSmallView(Context context) {
        super(context);
        if (!isInEditMode()) {
            init(context);
        }
        ButterKnife.bind(this);
        displayCNY(context);
    }

    public GoodEveningSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(context);
        }
        ButterKnife.bind(this);
        displayCNY(context);
    }

    public GoodEveningSmallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(context);
        }
        ButterKnife.bind(this);
        displayCNY(context);
    }

    /**
     * Marked for API 21, where the four-argument super constructor first exists.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GoodEveningSmallView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            init(context);
        }
        ButterKnife.bind(this);
        displayCNY(context);
    }

    /**
     * Shows the drawable resource id from ImageBucketManager's evening-small slot immediately,
     * ahead of any network image.
     */
    private void displayCNY(Context context) {
        imgGreeting.setImageDrawable(ContextCompat.getDrawable(context, ImageBucketManager.createInstance(context).getGoodEveningSmall()));
    }


    /**
     * Falls back to good_evening_small for an empty list. Otherwise it requests url plus the file
     * name for every entry whose lowercased file name contains "evening", all into one ImageView,
     * so the last match remains. No match keeps the displayCNY drawable.
     */
    public void applyImageURL(String url, List<CampaignImageEvent> imageList) {
        int imageID = R.drawable.good_evening_small;

        if (imageList.isEmpty()) {
            Glide.with(getContext())
                    .asBitmap()
                    .load(imageID)
                    .apply(new RequestOptions()
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .error(imageID)
                            .placeholder(imageID)
                    )
                    .into(imgGreeting);
        } else {
            for(CampaignImageEvent imageEvent : imageList) {
                if (imageEvent.getImage().getFileName().toLowerCase().contains("evening")) {
                    RequestBuilder<?> asBitmap = Glide.with(getContext())
                            .asBitmap();

                    asBitmap.load(url + imageEvent.getImage().getFileName());
                    // Keying the cache on updatedAt makes a re-uploaded file with the same name
                    // download again, and the bundled drawable covers loading and failure.
                    asBitmap.apply(new RequestOptions()
                            .fitCenter()
                            .signature(new ObjectKey(imageEvent.getUpdatedAt()))
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .error(imageID)
                            .placeholder(imageID)
                    )
                            .into(imgGreeting);
                }
            }
        }
    }

    /**
     * The inflated layout is attached straight to this view.
     */
    public void init(Context c) {
        LayoutInflater mInflater = LayoutInflater.from(c);
        mInflater.inflate(R.layout.view_evening_small, this, true);
    }

    /**
     * Both branches set the same formatted text; only a name different from default_display_name
     * also gets a two-line cap. A null name throws at equals.
     */
    public void setDisplayName(String displayName) {
        if(displayName.equals(getResources().getString(R.string.default_display_name))){
                displayNameTV.setText(getResources().getString(R.string.greetings_name_x,displayName));
        }else {
                displayNameTV.setText(getResources().getString(R.string.greetings_name_x,displayName));
                displayNameTV.setMaxLines(2);
        }
    }
}
