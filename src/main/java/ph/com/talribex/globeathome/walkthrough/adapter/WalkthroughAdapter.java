/*
 * Supplies the walkthrough ViewPager with one page per entry in titles, four in all. Each page
 * inflates item_splash and shows the title and the splashIcons drawable at its position. The first
 * page's title is bold and larger. The page view itself serves as the key object, so
 * isViewFromObject compares view and object directly and destroyItem casts the object back to a
 * View.
 */
package ph.com.talribex.globeathome.walkthrough.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.Arrays;
import java.util.List;

import ph.com.talribex.globeathome.R;

public class WalkthroughAdapter extends PagerAdapter {

    private Context mContext;

    private View.OnClickListener mOnclickListener;

    private List<String> introMessages;

    private String[] titles;

    /**
     * Size in scaled pixels for the first page's title.
     */
    private final int  TEXT_SIZE = 32;

    /**
     * Indexed by page position alongside titles. Both arrays have four entries, so every position
     * from getCount is in range here.
     */
    private int[] splashIcons = {
            R.drawable.house,
            R.drawable.globe_model,
            R.drawable.walkthrough_data_usage,
            R.drawable.wifi
    };

    public WalkthroughAdapter(Context context, View.OnClickListener onClickListener) {
        this.mContext = context;
        this.mOnclickListener = onClickListener;
        this.introMessages = Arrays.asList(mContext.getResources().getStringArray(R.array.intro_messages));
        this.titles = new String[]{mContext.getString(R.string.walkthrough_title),
                mContext.getString(R.string.walkthrough_1),
                mContext.getString(R.string.walkthrough_2),
                mContext.getString(R.string.walkthrough_3)};
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count follows titles, so adding a title without a matching splashIcons entry
        // makes instantiateItem throw ArrayIndexOutOfBoundsException.
        return titles.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, because the next line adds the view to the container at
        // index 0.
        View view = inflater.inflate(R.layout.item_splash, container, false);

        container.addView(view, 0);

        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        TextView title = (TextView) view.findViewById(R.id.title);

        title.setText(titles[position]);
        // Only position 0 gets bold enlarged text. Every page is freshly inflated, so the other
        // pages keep the layout's default style.
        if(position == 0){
            title.setTypeface(title.getTypeface(), Typeface.BOLD);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP,TEXT_SIZE);
        }
        icon.setImageResource(splashIcons[position]);
        title.setVisibility(View.VISIBLE);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
