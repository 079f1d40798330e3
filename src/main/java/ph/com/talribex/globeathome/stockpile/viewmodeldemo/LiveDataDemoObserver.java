/*
 * Subscribes to each LiveData the presenter exposes, with the activity as lifecycle owner, and
 * writes every new value into a view found by id in the activity's decor view. Icon visibility and
 * the drawable both act on the same ImageView: one decides whether it shows, the other what it
 * shows. The constructor does all the work, and the instance keeps only the root view.
 */
package ph.com.talribex.globeathome.stockpile.viewmodeldemo;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import ph.com.talribex.globeathome.R;

public final class LiveDataDemoObserver {

    private final View source;


    public LiveDataDemoObserver(LiveDataDemoActivity target, LiveDataDemoPresenter presenter) {
        this.source = target.getWindow().getDecorView();
        LiveData<Boolean> iconVisible = presenter.isImageIconVisible();
        Observer<Boolean> iconObserver = new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean visible) {
                int visibility;

                // Boolean.TRUE.equals treats null as false, so a null value hides the icon; GONE
                // also removes the space it takes.
                if(Boolean.TRUE.equals(visible)) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }
                View view = source.findViewById(R.id.iv_icon);
                view.setVisibility(visibility);
            }
        };
        iconVisible.observe(target, iconObserver);
      // The raw liveData and observer variables are reused for each subscription, so each pair is
      // registered before being reassigned.
      LiveData liveData = presenter.getTextResult();
      Observer observer = new Observer<String>() {
        @Override
        public final void onChanged(String text) {
          View view = LiveDataDemoObserver.this.source.findViewById(R.id.tv_result);
          ((TextView)view).setText(text);
        }
      };
        liveData.observe(target, observer);
        liveData = presenter.getDrawable();
        observer = new Observer<Drawable>() {
            @Override
            public final void onChanged(Drawable d) {
                // Glide caches all data on disk but skips the memory cache for each load, then
                // puts the result in the icon view.
                RequestBuilder<Drawable> request = Glide.with(target).load(d)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .apply(RequestOptions.skipMemoryCacheOf(true));
                View imageView = source.findViewById(R.id.iv_icon);
                request.into((ImageView)imageView);
            }
        };
        liveData.observe(target, observer);
        liveData = presenter.getCount();
        observer = new Observer<Integer>() {
            @Override
            public final void onChanged(Integer count) {
                // The view is looked up again on every change, not cached.
                View view = LiveDataDemoObserver.this.source.findViewById(R.id.tv_count);
                ((TextView)view).setText(String.valueOf(count));
            }
        };
        liveData.observe(target, observer);
    }
}
