package ph.com.talribex.globeathome.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.util.List;
import java.util.Locale;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.http.model.AssetImages;
import ph.com.talribex.globeathome.http.model.PromoDetailData;
import ph.com.talribex.globeathome.utils.ValidationUtils;

/**
 * Card shown once the plan's data is used up: a picture, the message and, unless hidden, the
 * plan's speed. The picture is the bundled one until a remote asset whose name contains
 * "zero_data" is given.
 */
public class DataUsageZeroThresholdView extends LinearLayout {

    private ImageView ivZero;
    private TextView tvDataSpeed;

    public DataUsageZeroThresholdView(Context context) {
        super(context);
        if (!isInEditMode())
            init(context);
    }

    public DataUsageZeroThresholdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode())
            init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_data_usage_zero_threshold, this, true);
        ivZero = findViewById(R.id.iv_zero_threshold);
        tvDataSpeed = findViewById(R.id.tv_zero_threshold_speed);
        ivZero.setImageResource(R.drawable.icn_sunmoonduck);
    }

    public void hideDataSpeed() {
        tvDataSpeed.setVisibility(GONE);
    }

    /**
     * Shows the plan's bandwidth as its speed; a plan without one leaves the line hidden.
     */
    public void setPromoDetailsData(PromoDetailData promoDetailsData) {
        if (promoDetailsData == null || ValidationUtils.isEmpty(promoDetailsData.getBandwidth())) {
            tvDataSpeed.setVisibility(GONE);
            return;
        }
        tvDataSpeed.setText(getContext().getString(R.string.zero_threshold_speed_x, promoDetailsData.getBandwidth()));
        tvDataSpeed.setVisibility(VISIBLE);
    }

    /**
     * Loads the first asset whose full URL contains "zero_data" (any case); the asset's update
     * time is the cache signature. A null or empty list, or no match, keeps the bundled picture.
     */
    public void applyImageURL(String baseURL, List<AssetImages> assetImageList) {
        if (assetImageList == null) {
            return;
        }
        for (AssetImages images : assetImageList) {
            try {
                String assetURL = baseURL + images.getImage().getFileName();
                if (assetURL.toLowerCase(Locale.ENGLISH).contains("zero_data")) {
                    Glide.with(getContext())
                            .load(assetURL)
                            .apply(new RequestOptions()
                                    .signature(new ObjectKey(String.valueOf(images.getImage().getUpdatedAt())))
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .error(R.drawable.icn_sunmoonduck)
                                    .placeholder(R.drawable.icn_sunmoonduck))
                            .into(ivZero);
                    break;
                }
            } catch (Exception e) {
                // An entry without an image is skipped.
            }
        }
    }
}
