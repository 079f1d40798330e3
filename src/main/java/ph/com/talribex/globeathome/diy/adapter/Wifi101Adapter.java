/*
 * Builds three Wifi 101 pages for a ViewPager from parallel title and message string arrays. The
 * message is rendered as HTML, the image is chosen by position, and each page's done icon finishes
 * the host activity, so the context passed in must be an Activity.
 */
package ph.com.talribex.globeathome.diy.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import ph.com.talribex.globeathome.R;

public class Wifi101Adapter extends PagerAdapter {
    private Context mContext;
    private String[] titles;
    private String[] msgs;

    public Wifi101Adapter(Context context) {
        // Kept as a Context, but finishActivity casts it to Activity, so a non-Activity context
        // fails only when done is tapped.
        mContext = context;
        titles = new String[]{
                mContext.getString(R.string.diy_wifi101_title1),
                mContext.getString(R.string.diy_wifi101_title2),
                mContext.getString(R.string.diy_wifi101_title3)};

        msgs = new String[]{
                mContext.getString(R.string.diy_wifi101_msg1),
                mContext.getString(R.string.diy_wifi101_msg2),
                mContext.getString(R.string.diy_wifi101_msg3)};
    }

    private void finishActivity(View view) {
        ((Activity) mContext).finish();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated without attaching, then added at index 0 after its done listener is
        // set.
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_wifi101, container, false);

        ImageView ivImage = view.findViewById(R.id.iv_image);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        ImageView ivDone = view.findViewById(R.id.iv_done);
        ivDone.setOnClickListener(this::finishActivity);

        container.addView(view, 0);

        tvTitle.setText(titles[position]);
        // Html.fromHtml lets the message strings carry markup such as bold or line breaks.
        tvMsg.setText(Html.fromHtml(msgs[position]));

        if (position == 0) {
            ivImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_applejack_blackbox_ob01));
        } else if (position == 1) {
            ivImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_applejack_blackbox_ob02));
        } else {
            ivImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_applejack_blackbox_ob03));
        }

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
