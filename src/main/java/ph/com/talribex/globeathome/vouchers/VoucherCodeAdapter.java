package ph.com.talribex.globeathome.vouchers;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.vouchers.holder.HolderType;
import ph.com.talribex.globeathome.vouchers.holder.SetupHolder;
import ph.com.talribex.globeathome.vouchers.holder.StubActionDataHolder;
import ph.com.talribex.globeathome.vouchers.holder.StubStatusHolder;
import ph.com.talribex.globeathome.vouchers.holder.VoucherCodeClaimedHolder;
import ph.com.talribex.globeathome.vouchers.holder.VoucherCodeDataHolder;
import ph.com.talribex.globeathome.vouchers.holder.VoucherCodeExpiredHolder;
import ph.com.talribex.globeathome.vouchers.holder.VoucherCodeHolder;
import ph.com.talribex.globeathome.vouchers.holder.VoucherCodeUsedHolder;
import ph.com.talribex.globeathome.vouchers.model.VoucherCode;

/**
 * Lists the codes of one voucher. Each row's holder follows the item's view type ("code", "data",
 * "used", "claimed", "expired" or "linkout", see HolderType); SetupHolder fills the rows, and the
 * item's own VoucherCodeListener receives its clicks.
 */
public class VoucherCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = VoucherCodeAdapter.class.getSimpleName();

    private final Context context;
    private final VoucherCodeAdapterListener mListener;
    private List<VoucherCodeData> mVoucherCodeData;

    /**
     * Clicks on a code row.
     */
    public interface VoucherCodeListener {
        void onClickAppLink(String link);

        void onClickClaimCode(VoucherCode voucherCode, VoucherCodeDataHolder voucherCodeHolder);

        void onClickCopyCode(String voucherCode);

        void onClickLearnMore(String link);

        void onClickUseCode(VoucherCode voucherCode, VoucherCodeHolder voucherCodeHolder);

        void onShowInvalidUrlDialog();
    }

    /**
     * Called after setData has refreshed the rows.
     */
    public interface VoucherCodeAdapterListener {
        void onNotifydatasetchanged();
    }

    public VoucherCodeAdapter(Context context, VoucherCodeAdapterListener listener, List<VoucherCodeData> voucherCodeData) {
        this.context = context;
        this.mListener = listener;
        this.mVoucherCodeData = voucherCodeData;
    }

    /**
     * Maps an item's view type name to its HolderType; an unknown name is a plain code row.
     */
    public static int getHolderType(String viewType) {
        switch (viewType.toLowerCase()) {
            case "data":
                return HolderType.DATA;
            case "used":
                return HolderType.USED;
            case "claimed":
                return HolderType.CLAIMED;
            case "expired":
                return HolderType.EXPIRED;
            case "linkout":
                return HolderType.LINKOUT;
            default:
                return HolderType.CODE;
        }
    }

    @Override
    public int getItemCount() {
        return mVoucherCodeData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getHolderType(mVoucherCodeData.get(position).getViewType());
    }

    private View onCreateView(int layout, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case HolderType.DATA: {
                View view = onCreateView(R.layout.item_voucher_code_data, parent);
                VoucherCodeDataHolder holder = new VoucherCodeDataHolder(view);
                holder.actionHolder = new StubActionDataHolder(view.findViewById(R.id.container_action));
                holder.statusHolder = new StubStatusHolder(view.findViewById(R.id.container_status));
                return holder;
            }
            case HolderType.USED:
                return new VoucherCodeUsedHolder(onCreateView(R.layout.item_voucher_code_used, parent));
            case HolderType.CLAIMED:
                return new VoucherCodeClaimedHolder(onCreateView(R.layout.item_voucher_code_claimed, parent));
            case HolderType.EXPIRED:
                return new VoucherCodeExpiredHolder(onCreateView(R.layout.item_voucher_code_expired, parent));
            case HolderType.CODE:
            case HolderType.LINKOUT:
                return new VoucherCodeHolder(onCreateView(R.layout.item_voucher_code, parent));
            default:
                throw new IllegalArgumentException("Invalid ViewType!");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        VoucherCodeData data = mVoucherCodeData.get(position);
        SetupHolder setupHolder = SetupHolder.createInstance();

        if (viewHolder instanceof VoucherCodeHolder) {
            VoucherCodeHolder holder = (VoucherCodeHolder) viewHolder;
            holder.context = context;
            holder.data = data;
            holder.code = data.getVoucherCode();
            holder.btnHowToUserVoucher.setOnClickListener(v -> data.getOnVoucherCodeClickListener().onClickLearnMore(data.getHowToUse()));
            holder.btnAppLinkVoucher.setOnClickListener(v -> data.getOnVoucherCodeClickListener().onClickAppLink(data.getAppLink()));
            holder.btnAppLinkVoucher.setVisibility(data.getAppLink() == null || data.getAppLink().isEmpty() ? View.GONE : View.VISIBLE);
            if (getItemViewType(position) == HolderType.LINKOUT) {
                setupHolder.setupLinkoutView(holder);
            } else {
                setupHolder.setupView(holder);
            }
        } else if (viewHolder instanceof VoucherCodeDataHolder) {
            VoucherCodeDataHolder holder = (VoucherCodeDataHolder) viewHolder;
            holder.context = context;
            holder.data = data;
            holder.code = data.getVoucherCode();
            setupHolder.setupView(holder);
        } else if (viewHolder instanceof VoucherCodeUsedHolder) {
            VoucherCodeUsedHolder holder = (VoucherCodeUsedHolder) viewHolder;
            holder.context = context;
            holder.data = data;
            holder.code = data.getVoucherCode();
            setupHolder.setupView(holder);
        } else if (viewHolder instanceof VoucherCodeExpiredHolder) {
            VoucherCodeExpiredHolder holder = (VoucherCodeExpiredHolder) viewHolder;
            holder.context = context;
            holder.data = data;
            holder.code = data.getVoucherCode();
            setupHolder.setupView(holder);
        } else if (viewHolder instanceof VoucherCodeClaimedHolder) {
            VoucherCodeClaimedHolder holder = (VoucherCodeClaimedHolder) viewHolder;
            holder.context = context;
            holder.data = data;
            holder.code = data.getVoucherCode();
            holder.btnHowToUserVoucher.setOnClickListener(v -> data.getOnVoucherCodeClickListener().onClickLearnMore(data.getHowToUse()));
            setupHolder.setupView(holder);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        if (viewHolder instanceof VoucherCodeHolder) {
            SetupHolder.createInstance().resetView((VoucherCodeHolder) viewHolder);
        } else if (viewHolder instanceof VoucherCodeDataHolder) {
            SetupHolder.createInstance().resetView((VoucherCodeDataHolder) viewHolder);
        }
    }

    /**
     * Empties the list passed to the constructor and continues on a new list.
     */
    public void resetData() {
        try {
            mVoucherCodeData.clear();
            mVoucherCodeData = new ArrayList<>();
            notifyDataSetChanged();
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Shows the given rows in place of the current ones, then tells the listener.
     */
    public void setData(List<VoucherCodeData> data) {
        try {
            resetData();
            mVoucherCodeData.addAll(data);
            notifyDataSetChanged();
            mListener.onNotifydatasetchanged();
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }
}
