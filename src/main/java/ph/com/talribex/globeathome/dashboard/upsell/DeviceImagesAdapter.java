/*
 * Supplies a ViewPager with one image page per URL string in the list. Each page is a freshly
 * inflated view that is added to the container and then returned as the page key, so
 * isViewFromObject compares the view with that key and destroyItem removes the same view. Glide
 * loads each URL into the page's image view and falls back to a bundled failure drawable when the
 * load fails.
 */
package ph.com.talribex.globeathome.dashboard.upsell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

import ph.com.talribex.globeathome.R;

public class DeviceImagesAdapter extends PagerAdapter {

    private List<String> mDevices;
    private Context mContext;

    public DeviceImagesAdapter(Context context,
                               List<String> devices){

        this.mContext = context;
        this.mDevices = devices;
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so the list must not be null.
        return mDevices.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.item_device, container, false);

        container.addView(view, 0);
        ImageView ivDevice = (ImageView) view.findViewById(R.id.iv_device);
        // Kept as a separate request that only runs if the URL load fails.
        RequestBuilder<Drawable> requestBuilder =
                Glide.with(mContext)
                        .load(R.drawable.failed_load);

        // Request a base request builder to load the url
        RequestBuilder<Drawable> deviceRequestBuilder = Glide.with(mContext)
                .load(mDevices.get(position));
        // The fallback request is set as the error request before into() starts the load.
        deviceRequestBuilder.error(requestBuilder);
        deviceRequestBuilder.into(ivDevice);

        return view;
    }

}
