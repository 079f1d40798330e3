/*
 * Lists the user's accounts as tappable rows, each with a display name, a formatted number and an
 * avatar. A tap goes either to the verification-exhausted screen or back to the hosting activity.
 * onBindViewHolder reads each Account from the list, asks AccountDetailsDao for stored details to
 * pick the name and number, and loads the photo through Glide. It also stores the account number
 * in the holder. The holder's click listener reads that stored number later, so binding must run
 * before a tap is handled. A click does anything only when the context is a ChooseAccountActivity.
 */
package ph.com.talribex.globeathome.login.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.login.ChooseAccountActivity;
import ph.com.talribex.globeathome.login.exhaust.ExhaustVerifPostpaidAllActivity;
import ph.com.talribex.globeathome.login.util.ExhaustionUtil;
import ph.com.talribex.globeathome.utils.TextUtils;

public class ChooseAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder, so changes to the
     * list show only after a notify call.
     */
    private List<Account> accounts;
    private Context context;

    public ChooseAccountAdapter(Context context, List<Account> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    public int getItemCount() {
        return this.accounts.size();
    }

    /**
     * Returns the position itself, so every row has its own view type and RecyclerView reuses a
     * row view only for the same position.
     */
    public int getItemViewType(int i) {
        return i;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        if (viewHolder instanceof ChooseAccountViewHolder) {
            final ChooseAccountViewHolder chooseAccountViewHolder = (ChooseAccountViewHolder) viewHolder;
            final Account account = this.accounts.get(i);
            // The default name is the starting value and also the fallback first name when the
            // details lookup throws.
            String displayName = this.context.getString(R.string.default_display_name);
            chooseAccountViewHolder.mobileNum = account.getAccountNum();
            String firstName;
            try {
                // A fresh DAO instance is made on each bind. Any exception, including a null
                // result from getAccountDetails, falls back to the default name.
                AccountDetailsDao accountDetailsDao = AccountDetailsDao.createAccountDetailsDaoInstance();
                firstName = accountDetailsDao
                        .getAccountDetails(account.getAccountNum()).getFirstName();
            } catch (Exception e) {
                firstName = displayName;
            }
            // The nickname wins only when it is non-null and the default string is non-empty.
            // Otherwise a non-empty first name replaces the default. Example: nickname null and
            // first name "Ana" gives "Ana"; nickname "Home" gives "Home".
            if (account.getNickname() == null || displayName.isEmpty()) {
                if (firstName != null && !firstName.isEmpty()) {
                    displayName = firstName;
                }
            } else {
                displayName = account.getNickname();
            }
            String formattedMobileNumber;
            // A prepaid account shows the list's own number formatted as a mobile number. Every
            // other type shows the account number from the stored details, formatted as an account
            // number.
            if (account.getAccountType().equals("PREPAID")) {
                formattedMobileNumber = TextUtils.getFormattedMobileNumber(account.getAccountNum());
            } else {
                try {
                    AccountDetailsDao accountDetailsDao = AccountDetailsDao.createAccountDetailsDaoInstance();
                    formattedMobileNumber = TextUtils.getFormattedAcctNumber(accountDetailsDao
                            .getAccountDetails(account.getAccountNum()).getAccountNumber());
                } catch (Exception e) {
                    // If the details lookup throws, the list's own number is formatted instead, or
                    // an empty string is shown when that number is null.
                    formattedMobileNumber = account.getAccountNum() != null
                            ? TextUtils.getFormattedAcctNumber(account.getAccountNum())
                            : "";
                }
            }
            // Text is set before the image load starts. The avatar comes from the photo path when
            // one is set, else from the built-in drawable. Glide's disk and memory caches are both
            // skipped, so each bind reads the image anew.
            chooseAccountViewHolder.tvName.setText(displayName);
            chooseAccountViewHolder.tvMobtel.setText(formattedMobileNumber);
            (account.getPhotoPath() != null
                    ? Glide.with(this.context).load(account.getPhotoPath())
                    : Glide.with(this.context).load(this.context.getResources().getDrawable(
                            R.drawable.sun_add)))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .into(chooseAccountViewHolder.ivAvatar);
        }
    }

    /**
     * Inflates without attaching to the parent, since RecyclerView adds the view itself. The
     * viewType is ignored, so every type gets the same layout.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ChooseAccountViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_choose_account, viewGroup, false));
    }

    public class ChooseAccountViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_profile_img)
        public CircularImageView ivAvatar;
        /**
         * Account number of the row last bound to this holder. onBindViewHolder sets it and the
         * click listener reads it.
         */
        public String mobileNum;
        @BindView(R.id.tv_mobtel)
        public TextView tvMobtel;
        @BindView(R.id.tv_name)
        public TextView tvName;

        public ChooseAccountViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Set once per holder. It reads mobileNum at click time, so it follows whichever
            // account was bound last.
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (ChooseAccountAdapter.this.context instanceof ChooseAccountActivity) {
                        // When every postpaid verification medium is used up for this number, the
                        // exhausted screen opens with the "choose_acnnt" redirect, which sends its
                        // OK button back to ChooseAccountActivity. Otherwise the activity's
                        // proceedVerify continues with the number.
                        if (ExhaustionUtil.isAllPostpaidVerMediumExhausted(ChooseAccountViewHolder.this.mobileNum)) {
                            Intent intent = new Intent(ChooseAccountAdapter.this.context,
                                    ExhaustVerifPostpaidAllActivity.class);
                            intent.putExtra(ExhaustVerifPostpaidAllActivity.EXTRA_EXHAUST_REDIRECT, "choose_acnnt");
                            intent.putExtra(ExhaustVerifPostpaidAllActivity.EXTRA_EXHAUST_ACCOUNTNUM,
                                    ChooseAccountViewHolder.this.mobileNum);
                            ChooseAccountAdapter.this.context.startActivity(intent);
                            return;
                        }
                        ((ChooseAccountActivity) ChooseAccountAdapter.this.context)
                                .proceedVerify(ChooseAccountViewHolder.this.mobileNum);
                    }
                }
            });
        }
    }
}
