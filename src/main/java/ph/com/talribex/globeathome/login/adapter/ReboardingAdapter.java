/*
 * Supplies the pages of a ViewPager walkthrough. Each page is inflated from one layout with an
 * icon, a title, an optional subtitle and an indicator row. The page count comes from the titles
 * array, and each page index picks the icon, title and subtitle at the same index. The page view
 * itself is the key object ViewPager tracks, so instantiateItem adds it to the container and
 * destroyItem removes it.
 */
package ph.com.talribex.globeathome.login.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.Arrays;
import java.util.List;

import ph.com.talribex.globeathome.R;

public class ReboardingAdapter extends PagerAdapter {

    /**
     * Indexed by page position, alongside titles and subTitles.
     */
    private int[] splashIcons = {R.drawable.reboarding_1, R.drawable.reboarding_2, R.drawable.reboarding_3, R.drawable.reboarding_4, R.drawable.reboarding_5};
    private View.OnClickListener mOnclickListener;
    private Context mContext;
    private final int TEXT_SIZE = 32;

    private List<String> introMessages;
    private String[] titles;
    private SpannableString[] subTitles;

    public ReboardingAdapter(Context context, View.OnClickListener onclickListener) {
        this.mContext = context;
        this.mOnclickListener = onclickListener;
        this.introMessages = Arrays.asList(context.getResources().getStringArray(R.array.intro_messages));
        titles = new String[] {mContext.getString(R.string.reboarding_1), mContext.getString(R.string.reboarding_2),
        mContext.getString(R.string.reboarding_3), mContext.getString(R.string.reboarding_4)};
        // One entry per title. Only the last page carries a subtitle, which is a fixed tip text.
        subTitles = new SpannableString[] {null, null, null, new SpannableString("Tip: You may "
        +"also try using your modem in different areas of your home to find the best spot.")};
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Four pages, one per title. splashIcons and subTitles must have at least this many
        // entries or instantiateItem goes out of bounds.
        return titles.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_reboarding, container, false);

        // Adding the view here is required, because ViewPager does not add the returned object to
        // the container itself.
        container.addView(view, 0);
        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView subTitle = (TextView) view.findViewById(R.id.sub_title);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_indicators);
        icon.setImageResource(splashIcons[position]);
        title.setVisibility(View.VISIBLE);
        title.setText(titles[position]);

        // There are three outcomes. A page with a subtitle sets it and hides the indicators, page
        // 2 without one shows the indicators, and any other page hides them. Example: position 3
        // has the tip, so its indicators are gone; position 0 has none and is not 2, so they are
        // gone too.
        if(subTitles[position] != null) {
            subTitle.setText(subTitles[position]);
        } else if (position == 2) {
            linearLayout.setVisibility(View.VISIBLE);
            return view;
        }
        linearLayout.setVisibility(View.GONE);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as its key object.
        return view.equals(object);
    }
}
