/*
 * Feeds a ready-made list of notification views to a ViewPager, one page per view. instantiateItem
 * adds the stored view to the pager container and returns that view as the page key.
 * isViewFromObject matches pages to keys by equality, and destroyItem removes the view again.
 */
package ph.com.talribex.globeathome.landing.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class LandingNotifsAdapter extends PagerAdapter {
    public Context mContext;
    public List<View> notifViews;
    public int ctr;

    public LandingNotifsAdapter(Context mContext, List<View> notifViews) {

        this.notifViews = notifViews;
        this.mContext = mContext;

        ctr = 0;

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        return notifViews.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged destroy and re-create every page, so
        // changes to notifViews become visible.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(notifViews.get(position), 0);
        return notifViews.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }
}
