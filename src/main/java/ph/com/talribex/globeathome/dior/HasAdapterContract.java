/*
 * Declares the contract between a list adapter and its item holders: registering holders, choosing
 * view types, setting layouts and binding views.
 */
package ph.com.talribex.globeathome.dior;

import android.view.View;

public interface HasAdapterContract {
    interface Adapter {
        void addViewHolder(ViewHolder viewHolder);
        int viewTypeCondition(int position);
    }

    interface Holder {
        void setContentView(int layoutId);
        void onBindViewHolder(View view, int position);
        void setView(View view);
    }
}
