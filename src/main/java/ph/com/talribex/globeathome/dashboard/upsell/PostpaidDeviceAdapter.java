/*
 * RecyclerView adapter for postpaid device rows. onCreateViewHolder inflates the row layout, and
 * onBindViewHolder hands the device at that position, the listener and a last-row flag to the
 * holder's bind. bind loads the device's first image, with a failure drawable as fallback,
 * preloads all its images, fills in the name and the price spiel, and wires the button to report
 * the device to the listener.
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

import java.util.Iterator;
import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.http.model.PostpaidDevice;

public final class PostpaidDeviceAdapter
        extends RecyclerView.Adapter<PostpaidDeviceAdapter.PostpaidDeviceViewHolder> {
  private final PostpaidDeviceListener postpaidDeviceListener;
  /**
   * The list is kept exactly as the caller passed it, so changes made to it elsewhere show up here
   * only after the adapter is notified.
   */
  private final List<PostpaidDevice> postpaidDevices;
  private final Context context;

  @Override
  public int getItemCount() {
    return this.postpaidDevices.size();
  }

  @Override
  public void onBindViewHolder(PostpaidDeviceViewHolder holder, int position) {
    PostpaidDevice postpaidDevice = this.postpaidDevices.get(position);
    // True only for the final position: with 3 devices, only position 2 gives true.
    boolean lastItem = position == this.postpaidDevices.size() - 1;
    PostpaidDeviceListener listener = this.postpaidDeviceListener;
    holder.bind(lastItem, postpaidDevice, listener);
  }

  @Override
  public PostpaidDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflates with the parent but without attaching, so RecyclerView can add the row itself.
    View view = LayoutInflater.from(this.context).inflate(R.layout.item_postpaid_device_addons, parent, false);
    return new PostpaidDeviceViewHolder(view);
  }

  @SuppressWarnings("unchecked")
  public PostpaidDeviceAdapter(List<? extends PostpaidDevice> postpaidDevices,
                               PostpaidDeviceListener postpaidDeviceListener,
                               Context context) {
    super();
    // The unchecked cast is what lets a list of any PostpaidDevice subtype be stored as
    // List<PostpaidDevice>, and it is the reason for the warning suppression above.
    this.postpaidDevices = (List<PostpaidDevice>) postpaidDevices;
    this.postpaidDeviceListener = postpaidDeviceListener;
    this.context = context;
  }

  public final Context getContext() {
    return context;
  }

  public final PostpaidDeviceListener getPostpaidDeviceListener() {
    return postpaidDeviceListener;
  }

  public final List<PostpaidDevice> getPostpaidDevices() {
    return postpaidDevices;
  }

  /**
   * Holds one row view and fills it in again each time the row is bound to a device.
   */
  public static final class PostpaidDeviceViewHolder
          extends RecyclerView.ViewHolder {
    public final void bind(boolean lastItem, final PostpaidDevice postpaidDevice,
                           final PostpaidDeviceListener postpaidDeviceListener) {
      View itemView = this.itemView;
      RequestBuilder<Drawable> thumbnail = Glide
              .with(itemView.getContext())
              .load(R.drawable.failed_load);
      RequestBuilder<Drawable> deviceImageRequest = Glide
              .with(itemView.getContext())
              .load(postpaidDevice.getAssets().getDeviceImages().get(0));
      // Sets the failed_load request as the fallback before into() starts the load, so this call
      // has to come first.
      deviceImageRequest.error(thumbnail);
      deviceImageRequest.into((ImageView)itemView.findViewById(R.id.iv_device));

      // request every device image up front so later views load from cache
      Iterator imageIterator = postpaidDevice.getAssets().getDeviceImages().iterator();

      while(imageIterator.hasNext()) {
        String image = (String)imageIterator.next();
        // Every image is preloaded, including the first one, which was requested just above.
        Glide.with(itemView.getContext()).load(image).preload();
      }

        TextView tv_name = itemView.findViewById(R.id.tv_name);
      tv_name.setText(postpaidDevice.getName());
        TextView tv_description = itemView.findViewById(R.id.tv_description);
      // The description line shows the price spiel, not a separate description field.
      tv_description.setText(postpaidDevice.getSpiels().getPrice());
        View btn_know_more = itemView.findViewById(R.id.btn_know_more);
      ((Button)btn_know_more).setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          postpaidDeviceListener.onClickCta(postpaidDevice);
        }
      });
    }

    public PostpaidDeviceViewHolder(View parent) {
      super(parent);
    }
  }
}
