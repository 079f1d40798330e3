/*
 * Shows user accounts in a RecyclerView, each with a username, an account number, an avatar and an
 * indicator for the chosen account. The caller fills the list through updateUsersList, and each
 * bind strips spaces from the row's account number and compares it with the chosen number given at
 * construction. Avatars load through Glide with both caches turned off, using a bundled drawable
 * when a row has no photo path. A tap passes the tapped row's account number, without spaces, to
 * OnItemClickListener.onItemClick.
 */
package ph.com.talribex.globeathome.custom.view.kt.dropdown;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.R;

public final class UserDetailsAdapter extends RecyclerView.Adapter<UserDetailsAdapter.ViewHolder> {
    private final ArrayList<UserDetailsViewModel> usersList;
    /**
     * Passed to every view holder for loading avatars and the fallback drawable.
     */
    private final Context context;
    private final OnItemClickListener onItemClickListener;
    /**
     * Compared with each row's number after spaces are removed from the row's number only. A row
     * showing "1234 5678" matches a chosen value of "12345678" but not "1234 5678".
     */
    private final String chosenAccountNum;

    public UserDetailsAdapter(
            Context context,
            OnItemClickListener onItemClickListener,
            String chosenAccountNum
    ) {
        super();
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.chosenAccountNum = chosenAccountNum;
        usersList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return usersList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        UserDetailsViewModel item = usersList.get(position);
        viewHolder.bindData(item);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The position is read at tap time because a holder can move to another position
                // without being bound again.
                UserDetailsViewModel user = usersList.get(viewHolder.getAdapterPosition());
                // The account number is passed on without spaces.
                onItemClickListener.onItemClick(StringsKt.replace(user.getAccountNumber(), " ", "", false));
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_view_drop_down_item_0, parent, false);
        return new ViewHolder(this.context, view, this.chosenAccountNum);
    }

    /**
     * Copies the entries into the adapter's own list and rebinds every row, so later changes to
     * the caller's list do not show.
     */
    public final void updateUsersList(List<UserDetailsViewModel> usersList) {
        this.usersList.clear();
        this.usersList.addAll(usersList);
        this.notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(String accountNumber);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final Context context;
        private final TextView tvUsername;
        private final TextView tvAccountNumber;
        private final CircularImageView ivAvatar;
        private final ImageView ivIndicator;
        private final String chosenAccountNum;

        public ViewHolder(
                Context context,
                View itemView,
                String chosenAccountNum
        ) {
            super(itemView);
            this.context = context;
            this.chosenAccountNum = chosenAccountNum;
            tvUsername = itemView.findViewById(R.id.tv_username);
            tvAccountNumber = itemView.findViewById(R.id.tv_account_number);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            ivIndicator = itemView.findViewById(R.id.iv_indicator_0);
        }

        public final void bindData(UserDetailsViewModel userDetailViewModel) {
            this.tvUsername.setText(userDetailViewModel.getUsername());
            this.tvAccountNumber.setText(userDetailViewModel.getAccountNumber());
            // Removes every space, matching case-sensitively, so "1234 5678" becomes "12345678"
            // before the comparison.
            String accountNum = StringsKt.replace(userDetailViewModel.getAccountNumber(), " ", "", false);
            ImageView indicator = this.ivIndicator;
            boolean isChosenEmpty;
            // A null or empty chosen number hides the indicator on every row.
            if (chosenAccountNum != null) {
                CharSequence chosen = this.chosenAccountNum;
                isChosenEmpty = chosen.length() == 0;
            } else {
                isChosenEmpty = true;
            }

            // The indicator marks the currently chosen account.
            indicator.setVisibility(!isChosenEmpty && Intrinsics.areEqual(chosenAccountNum, accountNum) ? View.VISIBLE : View.GONE);
            // Held as Object so it can be swapped for a Drawable below; Glide's load accepts
            // either kind.
            Object avatarSrc = userDetailViewModel.getPhotoPath();
            boolean isPhotoEmpty;
            if (avatarSrc != null) {
                // The path is handled as text, and an empty path counts as no photo.
                CharSequence photoPath = (CharSequence)avatarSrc;
                isPhotoEmpty = photoPath.length() == 0;
            } else {
                isPhotoEmpty = true;
            }

            if (isPhotoEmpty) {
                // Rows without a photo show this bundled drawable instead.
                avatarSrc = ContextCompat.getDrawable(this.context, R.drawable.sun_add);
            }

            // With disk and memory caching both off, each bind loads the image again, so a new
            // photo stored at an unchanged path shows the next time the row is bound.
            Glide.with(context).load(avatarSrc)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .into(this.ivAvatar);
        }
    }
}
