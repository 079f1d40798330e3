/*
 * Shows a list of FAQ entries as rows with an icon, title, note and an optional new badge. Each
 * bind reads one FAQData item by position, collapses rows whose isVisible flag is false, and sends
 * taps to the item's own in-app click listener. The constructor stores the list by reference, and
 * getFaqDataList returns that same list to callers.
 */
package ph.com.talribex.globeathome.helpandsupport;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.dao.model.FAQData;
import ph.com.talribex.globeathome.prefs.kt.EmailComplaintSharedPrefs;
import ph.com.talribex.globeathome.utils.ValidationUtils;
import ph.com.talribex.globeathome.utils.kt.manager.BBAppFeatureManager;

public class HelpAndSupportAdapter extends RecyclerView.Adapter<HelpAndSupportAdapter.ViewHolder> {

    private Context context;
    private List<FAQData> faqDataList;

    public HelpAndSupportAdapter(Context context, List<FAQData> faqDataList) {
        this.context = context;
        this.faqDataList = faqDataList;
    }

    public List<FAQData> getFaqDataList() {
        return faqDataList;
    }

    @Override
    public int getItemCount() {
        return faqDataList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FAQData faqData = faqDataList.get(position);
        holder.faqTitleTv.setText(faqData.getTitle());
        holder.faqNoteTv.setText(faqData.getNote());
        EmailComplaintSharedPrefs emailComplaintSharedPrefs = EmailComplaintSharedPrefs.Companion.create();
        // The badge shows only when all four conditions hold; the title check ignores case, so a
        // title of "SEND US AN EMAIL" also matches.
        holder.tvNewBadge.setVisibility(
                BBAppFeatureManager.INSTANCE.isEmailComplaintOn()
                        && !ValidationUtils.isEmpty(faqData.getTitle())
                        && "Send us an email".equalsIgnoreCase(faqData.getTitle())
                        && emailComplaintSharedPrefs.isSendEmailNewBadgeVisible()
                        ? View.VISIBLE : View.GONE
        );
        holder.itemView.setVisibility(faqData.isVisible ? View.VISIBLE : View.GONE);
        // Hidden rows also get 0x0 layout params so they take no space, and visible rows get full
        // width and wrapped height; both cases are set on every bind because a holder can be
        // reused for a visible item after a hidden one.
        holder.itemView.setLayoutParams(faqData.isVisible ? new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT) : new RecyclerView.LayoutParams(0, 0));
        // The icon field holds a drawable resource name that is looked up at bind time;
        // getIdentifier returns 0 when no drawable has that name.
        final int drawableId = context.getResources().getIdentifier(faqData.getIcon(), "drawable", context.getPackageName());
        holder.faqIconIv.setImageResource(drawableId);
        // The listener is set again on every bind so that a reused holder calls the current item's
        // listener, not the previous one's.
        holder.itemView.setOnClickListener(v -> {
            faqData.getOnInAppClickListener().onInAppFaqClick();
            if ("Send us an email".equalsIgnoreCase(faqData.getTitle())) {
                // After a 1000 ms delay, only this row's badge view is hidden; the next bind works
                // out the badge's visibility again from the shared prefs flag.
                new Handler().postDelayed(() -> {
                    try {
                        holder.tvNewBadge.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                }, 1000);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_faq, parent, false);
        return new ViewHolder(view);
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.faq_icon)
        public ImageView faqIconIv;

        @BindView(R.id.faq_title)
        public TextView faqTitleTv;

        @BindView(R.id.faq_note)
        public TextView faqNoteTv;

        @BindView(R.id.tv_new_badge)
        public TextView tvNewBadge;

        public ViewHolder(View view) {
            super(view);
            // Fills the four annotated fields with views from the inflated item_faq row.
            ButterKnife.bind(this, view);
        }
    }
}
