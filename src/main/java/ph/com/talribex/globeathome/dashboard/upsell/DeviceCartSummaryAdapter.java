/*
 * Lists the cart's items, one inflated row per DeviceCartItem. Each row finds its device in the
 * postpaid catalogue by the item's lpid, then fills the name, price text and quantity. The first
 * device image is loaded with Glide, falling back to a failed-load drawable. The item list and
 * catalogue are fixed at construction.
 */
package ph.com.talribex.globeathome.dashboard.upsell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.http.model.DeviceCartItem;
import ph.com.talribex.globeathome.http.model.PostpaidDevice;
import ph.com.talribex.globeathome.http.model.PostpaidDeviceResponse;

public final class DeviceCartSummaryAdapter extends RecyclerView.Adapter<DeviceCartSummaryAdapter.PostpaidDeviceViewHolder> {
    private final PostpaidDeviceResponse postpaidDeviceResponse;
    private final Context context;

    private final List<DeviceCartItem> deviceCartItems;


    public static final class PostpaidDeviceViewHolder extends RecyclerView.ViewHolder {
        /**
         * The catalogue must contain a device for the item's lpid, and that device must have at
         * least one image, since index 0 is read directly.
         */
        public final void bind(boolean isLastItem, DeviceCartItem deviceCartItem,
                             PostpaidDeviceResponse postpaidDeviceResponse) {
            View itemView = this.itemView;
            // A separate request for the local drawable, used below as the error fallback when the
            // device image fails to load.
            RequestBuilder<Drawable> placeHolder = Glide.with(itemView.getContext()).load(R.drawable.failed_load);

            PostpaidDevice postpaidDevice = postpaidDeviceResponse.getDevice()
                    .getPostpaidDevice(deviceCartItem.getLpid());
            RequestBuilder<Drawable> requestBuilder = Glide.with(itemView.getContext()).load(postpaidDevice.getAssets().getDeviceImages().get(0)
            );

            requestBuilder.error(placeHolder);
            requestBuilder.into((ImageView) itemView.findViewById(R.id.iv_device_thumbnail));

            ((TextView) itemView.findViewById(R.id.tv_device_name)).setText(postpaidDevice.getName());
            ((TextView) itemView.findViewById(R.id.tv_device_decription)).setText(postpaidDevice.getSpiels().getPrice());
            ((TextView) itemView.findViewById(R.id.tv_quantity)).setText("x" + deviceCartItem.getQuantity());
        }

        public PostpaidDeviceViewHolder(View parent) {
            super(parent);
        }
    }


    public final List<DeviceCartItem> getDeviceCartItems() {
        return this.deviceCartItems;
    }

    public final PostpaidDeviceResponse getPostpaidDeviceResponse() {
        return this.postpaidDeviceResponse;
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public int getItemCount() {
        // One row per cart item, with no header or footer rows.
        return this.deviceCartItems.size();
    }

    @Override
    public DeviceCartSummaryAdapter.PostpaidDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params but not attached, because
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_device_cart_summary,
                parent, false);

        return new PostpaidDeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PostpaidDeviceViewHolder holder, int position) {
        DeviceCartItem deviceCartItem = this.deviceCartItems.get(position);
        boolean isLastItem;

        if (position == this.deviceCartItems.size() - 1) {
            isLastItem = true;
        } else {
            isLastItem = false;
        }

        holder.bind(isLastItem, deviceCartItem, this.postpaidDeviceResponse);
    }

    public DeviceCartSummaryAdapter(List<? extends DeviceCartItem> deviceCartItems,
                                    PostpaidDeviceResponse postpaidDeviceResponse,
                                    Context context) {
        super();
        // Stores the caller's list reference without copying it, so later changes to that list
        // show up here.
        this.deviceCartItems = (List<DeviceCartItem>) deviceCartItems;
        this.postpaidDeviceResponse = postpaidDeviceResponse;
        this.context = context;
    }

    // Default-argument constructor: bit 0 of the mask substitutes an empty item list.
    public DeviceCartSummaryAdapter(List deviceCartItems, PostpaidDeviceResponse postpaidDeviceResponse, Context context,
                                    int defaultsMask, DefaultConstructorMarker marker) {
        // For example, a mask of 1 or 3 ignores the passed list and uses a new empty ArrayList,
        // while a mask of 0 keeps it.
        this((defaultsMask & 1) != 0 ? new ArrayList() : deviceCartItems, postpaidDeviceResponse, context);
    }
}
