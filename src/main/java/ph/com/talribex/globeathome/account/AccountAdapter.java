package ph.com.talribex.globeathome.account;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.helper.AccountDetailsHelper;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.NotificationsInbox;
import ph.com.talribex.globeathome.utils.TextUtils;

/**
 * One adapter serving two modes, fixed by the constructor used: delete-listener mode, or landing
 * mode with a disposable set. setItem tells them apart by whether mListener is null.
 */
public class AccountAdapter extends ArrayAdapter<Account> {

    private Context context;
    private OnDeleteClickListener mListener;
    private boolean isEditMode = false;
    private boolean fromLanding = false;
    private CompositeDisposable compositeDisposable;

    /**
     * Delete-listener mode: compositeDisposable stays null. setItem only touches it when mListener
     * is null.
     */
    public AccountAdapter(Context context, OnDeleteClickListener listener) {
        super(context, 0);
        this.context = context;
        mListener = listener;
    }

    /**
     * Landing mode: mListener stays null, so delete taps report nothing, and getView never
     * attaches the verify click.
     */
    public AccountAdapter(Context context, CompositeDisposable compositeDisposable) {
        super(context, 0);
        this.context = context;
        this.fromLanding = true;
        this.compositeDisposable = compositeDisposable;
    }

    /**
     * Verification starts only when the host is AccountListActivity and edit mode is off, so taps
     * made while deleting are ignored.
     */
    private void onAccountItemClicked(Account acc, View view) {

        if (context instanceof AccountListActivity && !isEditMode) {

            ((AccountListActivity)context).proceedVerify(acc.getAccountNum());
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Account acc = getItem(position);
        View view = convertView;
        ViewHolder holder;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_account, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.setItem(acc);

        // Only unverified POSTPAID rows outside landing mode become clickable.
        if (acc != null && !acc.isSecurityVerified() && acc.getAccountType().equalsIgnoreCase("POSTPAID") && !fromLanding) {
            view.setOnClickListener(view1 -> onAccountItemClicked(acc, view1));
        }

        return view;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    public class ViewHolder {
        @BindView(R.id.iv_profile_img)
        public CircularImageView ivAvatar;

        @BindView(R.id.tv_name)
        public TextView tvName;

        @BindView(R.id.tv_mobtel)
        public TextView tvMobtel;

        @BindView(R.id.iv_delete)
        public ImageView ivDelete;

        @BindView(R.id.iv_warning)
        public ImageView ivWarning;

        @BindView(R.id.tv_warning_msg)
        public TextView tvWarningMsg;

        @BindView(R.id.tv_notif_count)
        public TextView tvNotifsCount;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * A count from 1 to 99 is shown as is, and anything larger is capped (150 shows "99+").
         * Zero or less hides the badge.
         */
        private void updateNotifsCount(Integer unreadCount) throws Exception {
            if(unreadCount > 0) {
                tvNotifsCount.setVisibility(View.VISIBLE);
                if(unreadCount > 99) {
                    tvNotifsCount.setText("99+");
                } else {
                    tvNotifsCount.setText("" + unreadCount);
                }
            } else {
                tvNotifsCount.setVisibility(View.GONE);
            }
        }

        /**
         * The analytics event fires even when no listener is set. The last argument carries the
         * stored account number only for POSTPAID or DIY accounts that have a details record, and
         * is null otherwise.
         */
        private void notifyDeleteClicked(Account account, String displayName, View view) {
            PostAnalyticsManager.INSTANCE.analyzeEvent(view, context.getApplicationContext(), this.getClass().getSimpleName());
            AccountDetailsData accountDetailsData = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(account.getAccountNum());
            AccountDetailsHelper accountDetailsHelper = AccountDetailsHelper.createInstance(context, account.getAccountNum());
            if (mListener != null) {
            if (accountDetailsData != null && ("POSTPAID".equals(accountDetailsHelper.getAccountType()) || "DIY".equals(accountDetailsHelper.getAccountType()))) {
                mListener.onDeleteClicked(account.getPhotoPath(), displayName, account.getAccountNum(), accountDetailsData.getAccountNumber());
            } else {
                mListener.onDeleteClicked(account.getPhotoPath(), displayName, account.getAccountNum(), null);
            }
             }
        }

        /**
         * In edit mode the delete icon replaces the warning icon, but the warning text stays for
         * unverified POSTPAID accounts. The delete listener is reset on every bind, so a recycled
         * row always deletes the account it now shows.
         */
        private void setUpDeleteLogic(Account acc, String displayName) {

            if (isEditMode) {
                ivDelete.setVisibility(View.VISIBLE);
                ivWarning.setVisibility(View.GONE);
                if (!acc.isSecurityVerified() && acc.getAccountType().equalsIgnoreCase("POSTPAID")) {
                    tvWarningMsg.setVisibility(View.VISIBLE);
                } else {
                    tvWarningMsg.setVisibility(View.GONE);
                }
            } else {
                ivDelete.setVisibility(View.GONE);
                if (!acc.isSecurityVerified() && acc.getAccountType().equalsIgnoreCase("POSTPAID")) {
                    ivWarning.setVisibility(View.VISIBLE);
                    tvWarningMsg.setVisibility(View.VISIBLE);
                } else {
                    ivWarning.setVisibility(View.GONE);
                    tvWarningMsg.setVisibility(View.GONE);
                }
            }

            ivDelete.setOnClickListener(view -> notifyDeleteClicked(acc, displayName, view));
        }

        /**
         * The name falls back from nickname, to stored first name, to the default string. An empty
         * value counts as missing.
         */
        public void setItem(Account account) {
            String defaultName = getContext().getString(R.string.default_display_name);
            String first_name;
            // A missing details record throws here and is treated as having no first name.
            try {
                first_name = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(account.getAccountNum()).getFirstName();
            } catch (Exception e) {
                Log.e("BBAPP", e.toString());
                first_name = defaultName;
            }
            String nickName = (account.getNickname() != null && !account.getNickname().isEmpty() ) ? account.getNickname() : (first_name != null && !first_name.isEmpty() ) ? first_name : defaultName;
            String accType;
            // Prepaid rows show the formatted mobile number. Other rows show the stored account
            // number, or the row's own number when no details record exists.
            if (account.getAccountType().equals("PREPAID")) {
                accType = TextUtils.getFormattedMobileNumber(account.getAccountNum());
            } else {
                try {
                    AccountDetailsData accountDetailsData = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(account.getAccountNum());
                    accType = TextUtils.getFormattedAcctNumber(accountDetailsData.getAccountNumber());
                } catch (Exception e) {
                    accType = TextUtils.getFormattedAcctNumber(account.getAccountNum());
                }
            }

            tvName.setText(nickName);
            tvMobtel.setText(accType);

            // Landing mode looks up the unread count for each row. Each bind adds a subscription
            // to the shared set, and nothing here removes it.
            if(mListener != null) {
                tvNotifsCount.setVisibility(View.GONE);
            } else {
                compositeDisposable.add(Single
                        .just(account.getAccountNum())
                        .flatMap(accountNumber -> NotificationsInbox.Utils.getNewUnreadCount(accountNumber))
                        .subscribe(newUnreadCount -> {
                            updateNotifsCount(newUnreadCount);
                        }));
            }

            setUpDeleteLogic(account, nickName);

            (account.getPhotoPath()!=null? Glide.with(context).load(account.getPhotoPath()): Glide.with(context).load(context.getResources().getDrawable(R.drawable.sun_add)))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .into(ivAvatar);

        }
    }

    /**
     * soa is null unless the account is POSTPAID or DIY and has a details record.
     */
    public interface OnDeleteClickListener {
        void onDeleteClicked(String photoPath, String nickName, String accountNum, String soa);
    }
}
