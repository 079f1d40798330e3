/*
 * Shows the card for an unlimited plan: amount used with its unit, a "used since" date from the
 * promo's last renewal, a Fair Use Policy link, and an illustration. init inflates, binds, sets a
 * drawable from ImageBucketManager, then calls updateView when usage data was given. applyImageURL
 * may later replace the illustration with the first asset whose name contains "unli_data": a
 * Lottie animation for .json files, otherwise a Glide image keyed by the asset's update time.
 * Lottie load failure falls back to the bundled drawable. Each setup path toggles the two views so
 * only one shows, and most steps discard their exceptions, leaving the earlier state in place.
 */
package ph.com.talribex.globeathome.custom.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.util.List;
import java.util.Locale;

import ph.com.talribex.globeathome.ImageBucketManager;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.listener.LearnMoreClickListener;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.AssetImages;
import ph.com.talribex.globeathome.http.model.DataUsageResult;
import ph.com.talribex.globeathome.http.model.PromoDetailData;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class DataUsageUnliView extends LinearLayout {

    @BindView(R.id.data_usage)
    public TextView dataUsageTV;

    @BindView(R.id.data_usage_used_since)
    public TextView dataUsageSinceTV;

    @BindView(R.id.fup_link)
    public TextView fupLinkView;

    @BindView(R.id.iv_unli)
    public ImageView ivUnli;

    @BindView(R.id.lottie_unli)
    public LottieAnimationView lottieUnli;

    /**
     * Set only by the four-argument constructor; init uses it to decide whether to fill the view
     * at once.
     */
    private DataUsageResult mDataUsageData;
    private AccountDetailsData mAccountDetailsData;

    private PromoDetailData mPromoDetail;

    public LearnMoreClickListener learnMoreClickListener;

    public DataUsageUnliView(Context context, DataUsageResult mDataUsageData, AccountDetailsData mAccountDetailsData,
            PromoDetailData mPromoDetail) {
        super(context);
        this.mDataUsageData = mDataUsageData;
        this.mAccountDetailsData = mAccountDetailsData;
        this.mPromoDetail = mPromoDetail;
        if (!isInEditMode()) {
            init(context);
        }
    }

    public DataUsageUnliView(Context context) {
        super(context);
        if (!isInEditMode()) {
            init(context);
        }
    }

    public DataUsageUnliView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(context);
        }
    }

    public DataUsageUnliView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(context);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DataUsageUnliView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            init(context);
        }
    }


    /**
     * Runs when the remote animation loads. Each step has its own try so one failure does not skip
     * the rest; it ends by showing the animation and hiding the static image.
     */
    private void applyLottieComposition(LottieComposition composition) {
        try {
            lottieUnli.setComposition(composition);
        } catch (Exception ignored) {
        }

        // enableMergePathsForKitKatAndAbove is only called when the runtime API level is KitKat or
        // later.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                lottieUnli.enableMergePathsForKitKatAndAbove(true);
            } catch (Exception ignored) {
            }
        }

        try {
            // repeat forever
            lottieUnli.setRepeatCount(-1);
            lottieUnli.playAnimation();
        } catch (Exception ignored) {
        }

        try {
            lottieUnli.setVisibility(VISIBLE);
            ivUnli.setVisibility(GONE);
        } catch (Exception ignored) {
        }
    }

    /**
     * Turns the 15-character phrase "Fair Use Policy" in R.string.data_usage_fup into a span that
     * calls learnMoreClickListener; LinkMovementMethod lets the TextView deliver the tap.
     */
    private void applyFUPLink() {
        String fupString = getResources().getString(R.string.data_usage_fup);
        SpannableString ss = new SpannableString(fupString);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                learnMoreClickListener.onclickLearnMore();
            }
        };

        int index = fupString.indexOf("Fair Use Policy");
        ss.setSpan(clickableSpan, index, index + 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        fupLinkView.setText(ss);
        fupLinkView.setLinkTextColor(getResources().getColor(R.color.card_clickable_text_color));
        fupLinkView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Any failure loading the remote animation falls back to the bundled drawable through
     * setupImage.
     */
    private void onLottieError(Throwable error) {
        setupImage();
    }

    /**
     * Sets the first illustration from the resource id ImageBucketManager returns; it stays until
     * applyImageURL replaces it.
     */
    private void displayCNY(Context context) {
        int resId = ImageBucketManager.createInstance(context).getUnliDataDuck();
        ivUnli.setImageDrawable(ContextCompat.getDrawable(context, resId));
    }

    private int geDefaultDrawable() {
        return R.drawable.unli_data_duck;
    }

    /**
     * The bundled drawable serves as image, placeholder and error fallback, so a failed load still
     * shows it.
     */
    private void setupImage() {
        try {
            Glide.with(getContext())
                    .asBitmap()
                    .load(geDefaultDrawable())
                    .apply(
                            new RequestOptions()
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .error(geDefaultDrawable())
                                    .placeholder(geDefaultDrawable())
                    )
                    .into(ivUnli);
        } catch (Exception ignored) {
        }

        try {
            lottieUnli.setVisibility(GONE);
            ivUnli.setVisibility(VISIBLE);
        } catch (Exception e) {
        }
    }

    /**
     * The ObjectKey made from lastUpdate is part of Glide's cache key, so the same URL with a new
     * update time is fetched again instead of served from the cache.
     */
    private void setupImage(String imageURL, String lastUpdate) {
        try {
            RequestBuilder<Bitmap> request = Glide.with(getContext())
                    .asBitmap();
            request.load(imageURL);

            request.apply(
                    new RequestOptions()
                            .dontAnimate()
                            .signature(new ObjectKey(lastUpdate))
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .error(geDefaultDrawable())
                            .placeholder(geDefaultDrawable())
            )
                    .into(ivUnli);
        } catch (Exception ignored) {
        }

        try {
            lottieUnli.setVisibility(GONE);
            ivUnli.setVisibility(VISIBLE);
        } catch (Exception ignored) {
        }
    }

    /**
     * fromUrl returns a LottieTask; success leads to applyLottieComposition and failure to
     * onLottieError once loading ends.
     */
    private void setupLottie(String url) {
        try {
            LottieTask<LottieComposition> task = LottieCompositionFactory.fromUrl(getContext(), url);
            task.addListener(composition -> applyLottieComposition(composition));
            task.addFailureListener(this::onLottieError);
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds each asset URL as the base string plus the file name and lowercases it with
     * Locale.ENGLISH, so matching ignores case and device locale. Example: "Unli_Data.JSON"
     * matches and ends in ".json", so it plays as Lottie. Only the first match is used. A
     * non-empty list with no match changes nothing, and an item that throws is skipped.
     */
    public void applyImageURL(String mobile, List<AssetImages> dataList) {
        if (!dataList.isEmpty()) {
            for (AssetImages item : dataList) {
                try {
                    String url = mobile + item.getImage().getFileName();
                    String file = url.toLowerCase(Locale.ENGLISH);
                    if (file.contains("unli_data")) {
                        if (file.toLowerCase(Locale.ENGLISH).endsWith(".json")) {
                            setupLottie(url);
                        } else {
                            setupImage(url, item.getImage().getUpdatedAt());
                        }
                        return;
                    }
                } catch (Exception ignored) {
                }
            }
        } else {
            // An empty list means no remote asset, so the bundled drawable is loaded.
            setupImage();
        }
    }

    /**
     * Binding must follow inflation, and displayCNY runs after binding because it writes to the
     * bound ivUnli.
     */
    public void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.datausage_view_unlinet, this, true);
        ButterKnife.bind(this);
        displayCNY(context);
        if (mDataUsageData != null) {
            updateView(mDataUsageData, mAccountDetailsData);
        }
    }

    /**
     * Guarded, so taps before setLearnmoreClickListener do nothing.
     */
    @OnClick(R.id.fup_link)
    public void onClickLearnMore() {
        if (learnMoreClickListener != null) {
            learnMoreClickListener.onclickLearnMore();
        }
    }

    public void setLearnmoreClickListener(LearnMoreClickListener learnmoreListener) {
        this.learnMoreClickListener = learnmoreListener;
    }


    /**
     * Shows usage with two decimals and its unit. The used-since line is set only when a promo
     * with a non-empty last renewal date exists; otherwise that view keeps its previous text. The
     * FUP link is rebuilt on every call.
     */
    public void updateView(DataUsageResult mDataUsageData, AccountDetailsData accountDetailsData) {

        dataUsageTV.setText(String.format("%s %s", TextUtils.getNewNumberWithTwoDecimal(
                mDataUsageData.getTotal().getDataUsage()), mDataUsageData.getTotal().getDataUsageUOM()));

        if (mPromoDetail != null && !ValidationUtils.isEmpty(mPromoDetail.getLastRenewalDate())) {
            dataUsageSinceTV.setText(getContext().getString(R.string.used_since_x,
                    DateUtils.formatStringDateInUTC(mPromoDetail.getLastRenewalDate(),
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            "MMM. d, yyyy")));
        }
        applyFUPLink();
    }

}
