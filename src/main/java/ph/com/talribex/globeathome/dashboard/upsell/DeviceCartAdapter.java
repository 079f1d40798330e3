/*
 * Shows the device cart as a list of rows, pairing each DeviceCartItem with the PostpaidDevice
 * whose id matches its lpid in the response, or with a placeholder device when none matches. Each
 * row's holder keeps its own copy of the quantity. The plus and minus buttons step that copy only
 * within the device's min and max and report each accepted change through DeviceQuantityListener.
 * The remove button hands the device to CartRemoveListener. The adapter writes the cart list only
 * in removeAllHomeSetRequiredCartItem; that list is the same object the caller passed in, so
 * outside changes show up after a notify call.
 */
package ph.com.talribex.globeathome.dashboard.upsell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.math.BigDecimal;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.http.model.DeviceAssets;
import ph.com.talribex.globeathome.http.model.DeviceCartItem;
import ph.com.talribex.globeathome.http.model.DeviceSpiels;
import ph.com.talribex.globeathome.http.model.PostpaidDevice;
import ph.com.talribex.globeathome.http.model.PostpaidDeviceResponse;

public final class DeviceCartAdapter extends RecyclerView.Adapter<DeviceCartAdapter.PostpaidDeviceViewHolder> {
    private final DeviceQuantityListener onUpdateQuantity;
    private final CartRemoveListener onRemoveListener;
    private final PostpaidDeviceResponse postpaidDeviceResponse;
    private final List<DeviceCartItem> deviceCart;
    private final Context context;

    /**
     * Mutates the caller's list in place, so the removal is visible to whoever owns it; the name
     * match is a case-sensitive substring test.
     */
    public final void removeAllHomeSetRequiredCartItem() {
        // drops the "Connected Home" items from the cart
        CollectionsKt.removeAll(this.deviceCart, item -> StringsKt.contains(item.getName(), "Connected Home", false));
        // A full refresh is used because the positions of the removed rows are not tracked.
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PostpaidDeviceViewHolder holder, int position) {
        DeviceCartItem deviceCartItem = this.deviceCart.get(position);
        // A null result means the response has no device for this lpid.
        PostpaidDevice postpaidDevice = this.postpaidDeviceResponse.getDevice()
                .getPostpaidDevice(deviceCartItem.getLpid());

        // The placeholder sets min and max to 0, which blocks both buttons: plus needs mQuantity +
        // 1 <= 0, and minus needs mQuantity >= 2 and mQuantity - 1 <= 0, which cannot both hold.
        if (postpaidDevice == null) {
            postpaidDevice = new PostpaidDevice();
            postpaidDevice.setId(deviceCartItem.getLpid());
            postpaidDevice.setMin(0);
            postpaidDevice.setMax(0);
            postpaidDevice.setName(deviceCartItem.getName());
            postpaidDevice.setPrice(new BigDecimal(0));
            postpaidDevice.setPaymentTerm("Failed loading data..");
            postpaidDevice.setId(deviceCartItem.getLpid());
            // bind calls getSpiels() and getAssets() without null checks, so both are given fresh
            // objects here; a null image list on the assets is skipped in bind.
            postpaidDevice.setSpiels(new DeviceSpiels());
            postpaidDevice.setAssets(new DeviceAssets());
        }

        holder.bind(position == this.deviceCart.size() - 1 , deviceCartItem, postpaidDevice,
                this.onRemoveListener, this.onUpdateQuantity);
    }

    @Override
    public PostpaidDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(this.context)
                .inflate(R.layout.item_device_cart, parent, false);
        return new PostpaidDeviceViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.deviceCart.size();
    }

    public final Context getContext() {
        return this.context;
    }

    public final PostpaidDeviceResponse getPostpaidDeviceResponse() {
        return this.postpaidDeviceResponse;
    }

    public final List<DeviceCartItem> getDeviceCart() {
        return this.deviceCart;
    }

    public final CartRemoveListener getOnRemoveListener() {
        return this.onRemoveListener;
    }

    public final DeviceQuantityListener getOnUpdateQuantity() {
        return this.onUpdateQuantity;
    }

    public DeviceCartAdapter(Context context, List<DeviceCartItem> deviceCart,
                             PostpaidDeviceResponse postpaidDeviceResponse,
                             CartRemoveListener onRemoveListener,
                             DeviceQuantityListener onUpdateQuantity) {
        super();
        this.context = context;
        this.deviceCart = deviceCart;
        this.postpaidDeviceResponse = postpaidDeviceResponse;
        this.onRemoveListener = onRemoveListener;
        this.onUpdateQuantity = onUpdateQuantity;
    }

    /**
     * Holders are recycled across positions, so every per-row value, mQuantity included, is reset
     * in bind before use.
     */
    public static final class PostpaidDeviceViewHolder extends RecyclerView.ViewHolder {
        private int mQuantity;
        private DeviceQuantityListener mOnUpdateQuantityListener;

        /**
         * Accepts the quantity only if it lies in the inclusive range [minQuantity, maxQuantity];
         * otherwise nothing changes and no callback fires. With min 1 and max 5, a request for 6
         * is ignored.
         */
        public final void onChangeQuantity(TextView tvQuantity, String lpid, int quantity,
                                           int minQuantity, int maxQuantity) {
            if (quantity >= minQuantity && quantity <= maxQuantity) {
                this.mQuantity = quantity;
                tvQuantity.setText(String.valueOf(quantity));
                // Unlike the button handlers in bind, this path tolerates a listener that has not
                // been set.
                if (this.mOnUpdateQuantityListener != null) {
                    this.mOnUpdateQuantityListener.onUpdateQuantity(lpid, quantity);
                }
            }

        }

        public final int getMQuantity() {
            return this.mQuantity;
        }

        public final void setMQuantity(int mQuantity) {
            this.mQuantity = mQuantity;
        }

        public final DeviceQuantityListener getMOnUpdateQuantityListener() {
            return this.mOnUpdateQuantityListener;
        }

        public final void setMOnUpdateQuantityListener(DeviceQuantityListener mOnUpdateQuantityListener) {
            this.mOnUpdateQuantityListener = mOnUpdateQuantityListener;
        }

        public final void bind(boolean isLastItem, DeviceCartItem deviceCartItem,
                               PostpaidDevice postpaidDevice,
                               CartRemoveListener onRemoveListener,
                               DeviceQuantityListener onUpdateQuantity) {
            View itemView = this.itemView;
            RequestBuilder<Drawable> failedLoadRequest =
                    Glide.with(itemView.getContext()).load(R.drawable.failed_load);

            // This must be refreshed from the cart item each time, or a recycled holder would keep
            // counting from the previous row's quantity.
            this.mQuantity = deviceCartItem.getQuantity();
            this.mOnUpdateQuantityListener = onUpdateQuantity;
            ImageView ivThumbnail = (ImageView)itemView.findViewById(R.id.iv_device_thumbnail);
            // Cancels any pending load from the row's previous use and blanks the image, so a
            // device with no images does not show another device's picture.
            Glide.with(itemView.getContext()).clear(ivThumbnail);
            ivThumbnail.setImageDrawable(null);
            // Only the first image is shown; if it fails to load, the failed_load drawable is
            // shown instead.
            if (postpaidDevice.getAssets().getDeviceImages() != null) {
                if (!postpaidDevice.getAssets().getDeviceImages().isEmpty()) {
                    RequestManager imageRequests = Glide.with(itemView.getContext());
                    DeviceAssets assets = postpaidDevice.getAssets();
                    RequestBuilder<Drawable> imageRequest =
                            imageRequests.load(assets.getDeviceImages().get(0));
                    imageRequest.error(failedLoadRequest);
                    imageRequest.into((ImageView)itemView.findViewById(R.id.iv_device_thumbnail));
                }
            }

            TextView textView =
                    (TextView)itemView.findViewById(R.id.tv_device_name);
            textView.setText(postpaidDevice.getName());
            textView = (TextView)itemView.findViewById(R.id.tv_device_description);
            DeviceSpiels spiels = postpaidDevice.getSpiels();
            // The description line shows the spiel's price text, not the numeric price.
            textView.setText(spiels.getPrice());
            textView = (TextView)itemView.findViewById(R.id.tv_quantity);
            textView.setText(String.valueOf(deviceCartItem.getQuantity()));
            ((Button)itemView.findViewById(R.id.btn_minus)).setOnClickListener(
                    new View.OnClickListener() {
                        // The handlers read and write the holder's mQuantity field, so repeated
                        // clicks build on each other until the next bind resets it.
                        public final void onClick(View view) {
                            // Decrement is allowed only if the quantity stays at least 1 and
                            // within [min, max]. With min 1 and max 3, a quantity of 2 becomes 1,
                            // while a quantity of 1 stays.
                            if (mQuantity >= 2) {
                                if (mQuantity - 1 >= postpaidDevice.getMin()) {
                                    if (mQuantity - 1 <= postpaidDevice.getMax()) {
                                        --mQuantity;
                                        TextView tvQuantity = (TextView)itemView.findViewById(R.id.tv_quantity);
                                        tvQuantity.setText(String.valueOf(mQuantity));
                                        DeviceQuantityListener listener = onUpdateQuantity;
                                        String lpid = deviceCartItem.getLpid();
                                        // The listener is called with no null check, so a bound
                                        // row needs a non-null DeviceQuantityListener.
                                        listener.onUpdateQuantity(lpid, mQuantity);
                                    }
                                }
                            }
                        }
                    });
            ((Button)itemView.findViewById(R.id.btn_plus)).setOnClickListener(
                    new View.OnClickListener() {
                        public final void onClick(View view) {
                            // Increment needs the new value within [min, max]. With max 3, a
                            // quantity of 3 would become 4 and is ignored.
                            if (mQuantity + 1 >= postpaidDevice.getMin()) {
                                if (mQuantity + 1 <= postpaidDevice.getMax()) {
                                    ++mQuantity;
                                    TextView tvQuantity = (TextView)itemView.findViewById(R.id.tv_quantity);
                                    tvQuantity.setText(String.valueOf(mQuantity));
                                    DeviceQuantityListener listener = onUpdateQuantity;
                                    String lpid = deviceCartItem.getLpid();
                                    listener.onUpdateQuantity(lpid, mQuantity);
                                }
                            }
                        }
                    });
            ((Button)itemView.findViewById(R.id.btn_remove)).setOnClickListener(
                    new View.OnClickListener() {
                        public final void onClick(View view) {
                            CartRemoveListener listener = onRemoveListener;
                            PostpaidDevice device = postpaidDevice;

                            // The flag is true only for that one device id and tells the remove
                            // listener to take out more than this single item.
                            boolean remove_all_sets = false;

                            if(device.getId().equals("LPB822")){
                                remove_all_sets = true;
                            }

                            listener.onRemoveCartItem(device, remove_all_sets);
                        }
                    });
        }

        public PostpaidDeviceViewHolder(View parent) {
            super(parent);
        }
    }
}
