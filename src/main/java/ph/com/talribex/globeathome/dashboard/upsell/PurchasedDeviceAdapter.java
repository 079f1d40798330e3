/*
 * Shows a list of purchased devices in a RecyclerView and hands a tapped device to a
 * PurchasedDeviceListener. onCreateViewHolder inflates item_purchased_device, onBindViewHolder
 * passes the device at the position and the listener to the holder, and the holder fills in the
 * thumbnail, name and purchase count and wires the check-info text. The thumbnail stays hidden
 * until its Glide load finishes, and the first full device image is preloaded into Glide's cache
 * while the row binds.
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
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.http.model.PurchaseDeviceAssets;
import ph.com.talribex.globeathome.http.model.PurchasedDevice;
import ph.com.talribex.globeathome.http.model.PurchasedDeviceSpiels;

public final class PurchasedDeviceAdapter extends RecyclerView.Adapter<PurchasedDeviceAdapter.PurchasedDeviceViewHoler> {
    private final PurchasedDeviceListener purchasedDeviceListener;
    private final Context context;
    /**
     * Stored as given without a copy, so changes to the caller's list appear only after the
     * adapter is notified.
     */
    private final List<PurchasedDevice> purchasedDevices;

    public final List<PurchasedDevice> getPurchasedDevices() {
        return this.purchasedDevices;
    }

    @Override
    public int getItemCount() {
        // A null list ends in a NullPointerException instead of a zero count.
        if (purchasedDevices == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return purchasedDevices.size();
    }

    @Override
    public void onBindViewHolder(PurchasedDeviceViewHoler holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        if (purchasedDevices == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        PurchasedDevice purchasedDevice = purchasedDevices.get(position);
        // isLastItem is true only for the final position, e.g. 4 in a five-device list.
        holder.bind(position == purchasedDevices.size() - 1, purchasedDevice, purchasedDeviceListener);
    }

    @Override
    public PurchasedDeviceViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = LayoutInflater.from(context).inflate(R.layout.item_purchased_device, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(cont…ed_device, parent, false)");
        return new PurchasedDeviceViewHoler(view);
    }

    public final PurchasedDeviceListener getPurchasedDeviceListener() {
        return this.purchasedDeviceListener;
    }

    public final Context getContext() {
        return this.context;
    }

    public PurchasedDeviceAdapter(List<? extends PurchasedDevice> purchasedDevices, PurchasedDeviceListener purchasedDeviceListener, Context context) {
        // Only the listener and context are null-checked; the list is not checked until
        // getItemCount or binding reads it.
        Intrinsics.checkParameterIsNotNull(purchasedDeviceListener, "purchasedDeviceListener");
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The unchecked cast narrows List<? extends PurchasedDevice> for storage; elements are
        // only read from it.
        this.purchasedDevices = (List<PurchasedDevice>) purchasedDevices;
        this.purchasedDeviceListener = purchasedDeviceListener;
        this.context = context;
    }

    // Default-argument constructor: bit 0 of mask selects an empty device list
    public PurchasedDeviceAdapter(List<? extends PurchasedDevice> purchasedDevices, PurchasedDeviceListener purchasedDeviceListener, Context context, int mask, DefaultConstructorMarker marker) {
        // With mask 1 the passed list is ignored and an empty ArrayList is used; with mask 0 the
        // passed list is kept.
        this((mask & 1) != 0 ? new ArrayList<PurchasedDevice>() : purchasedDevices, purchasedDeviceListener, context);
    }

    /**
     * Holds no state; views are looked up by id on every bind.
     */
    public static final class PurchasedDeviceViewHoler extends RecyclerView.ViewHolder {
        public PurchasedDeviceViewHoler(View parent) {
            super(parent);
            Intrinsics.checkParameterIsNotNull(parent, "parent");
        }

        /**
         * Rebinding replaces every view's content and the click listener, so a recycled row always
         * reports the device it currently shows.
         */
        public final void bind(boolean isLastItem, PurchasedDevice purchasedDevice, PurchasedDeviceListener purchasedDeviceListener) {
            Intrinsics.checkParameterIsNotNull(purchasedDevice, "purchasedDevice");
            Intrinsics.checkParameterIsNotNull(purchasedDeviceListener, "purchasedDeviceListener");
            View itemView = this.itemView;
            ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_partner_thumbnail);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "iv_partner_thumbnail");
            // Hidden first so a recycled row does not show the previous device's thumbnail while
            // the new one loads.
            imageView.setVisibility(View.GONE);
            // Create placeholder for failed loading
            RequestBuilder<Drawable> errorDevicePlaceholder = Glide.with(itemView.getContext())
                    .load(R.drawable.failed_load);
            Intrinsics.checkExpressionValueIsNotNull(errorDevicePlaceholder, "Glide.with(context).load(R.drawable.failed_load)");
            // Load Partner thumbnail Image
            RequestManager requestManager = Glide.with(itemView.getContext());
            PurchaseDeviceAssets deviceAssets = purchasedDevice.getDeviceAssets();
            Intrinsics.checkExpressionValueIsNotNull(deviceAssets, "purchasedDevice.deviceAssets");
            RequestBuilder<Drawable> requestBuilder = requestManager.load(deviceAssets.getThumbnailImage());
            // A failed load falls back to the failed_load drawable.
            requestBuilder.error(errorDevicePlaceholder);
            // show the thumbnail once loading finishes, whether it succeeded or failed
            requestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException loadException, Object model, Target<Drawable> target, boolean isFirstResource) {
                    Intrinsics.checkParameterIsNotNull(model, "model");
                    Intrinsics.checkParameterIsNotNull(target, "target");
                    // Found through the itemView the listener captured, so the callback changes
                    // this row's thumbnail.
                    ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_partner_thumbnail);
                    Intrinsics.checkExpressionValueIsNotNull(imageView, "iv_partner_thumbnail");
                    imageView.setVisibility(View.VISIBLE);
                    // Returning false lets Glide go on to put the error drawable into the view,
                    // which is now visible.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    Intrinsics.checkParameterIsNotNull(resource, "resource");
                    Intrinsics.checkParameterIsNotNull(model, "model");
                    Intrinsics.checkParameterIsNotNull(target, "target");
                    Intrinsics.checkParameterIsNotNull(dataSource, "dataSource");
                    ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_partner_thumbnail);
                    Intrinsics.checkExpressionValueIsNotNull(imageView, "iv_partner_thumbnail");
                    imageView.setVisibility(View.VISIBLE);
                    // Returning false lets Glide set the loaded drawable itself; this listener
                    // only changes visibility.
                    return false;
                }
            });
            // REGISTER ONTO VIEW
            requestBuilder.into((ImageView) itemView.findViewById(R.id.iv_partner_thumbnail));
            // Load Devices images
            RequestManager requestManager2 = Glide.with(itemView.getContext());
            PurchaseDeviceAssets deviceAssets2 = purchasedDevice.getDeviceAssets();
            Intrinsics.checkExpressionValueIsNotNull(deviceAssets2, "purchasedDevice.deviceAssets");
            // Requires at least one device image, since get(0) on an empty list throws; preload
            // only fetches into Glide's cache without showing it.
            requestManager2.load(deviceAssets2.getDeviceImages().get(0)).preload();
            // set device name
            TextView tv_device_name = (TextView) this.itemView.findViewById(R.id.tv_device_name);
            Intrinsics.checkExpressionValueIsNotNull(tv_device_name, "tv_device_name");
            PurchasedDeviceSpiels spiels = purchasedDevice.getSpiels();
            Intrinsics.checkExpressionValueIsNotNull(spiels, "purchasedDevice.spiels");
            tv_device_name.setText(spiels.getName());
            // set purchase count
            String desc = "Purchased device/s: " + purchasedDevice.getTotalPurchase();
            TextView tv_desc = (TextView) this.itemView.findViewById(R.id.tv_desc);
            Intrinsics.checkExpressionValueIsNotNull(tv_desc, "tv_desc");
            tv_desc.setText(desc);
            // Check more historic transaction
            ((TextView) this.itemView.findViewById(R.id.tv_check_info))
                    .setOnClickListener(view -> purchasedDeviceListener.onClickCta(purchasedDevice));
        }
    }
}
