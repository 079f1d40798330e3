package ph.com.talribex.globeathome.vouchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ph.com.talribex.globeathome.vouchers.holder.VoucherCodeDataHolder;
import ph.com.talribex.globeathome.vouchers.holder.VoucherCodeHolder;
import ph.com.talribex.globeathome.vouchers.model.VoucherCode;

/**
 * The voucher codes list: each code shows as the row of its state, a long press on a code copies
 * it and reports its use, claiming a data voucher reports the claim once and greys the row, and a
 * recycled row keeps no earlier voucher's ticket.
 */
@RunWith(RobolectricTestRunner.class)
public class VoucherCodeAdapterTest {
    private AppCompatActivity activity;
    private RecyclerView recyclerView;
    private final List<String> events = new ArrayList<>();
    private final VoucherCode usableCode = new Gson().fromJson("{\"code\":\"enc-ABC-123\"}", VoucherCode.class);
    private final VoucherCode dataCode = new Gson().fromJson("{\"code\":\"enc-DATA-5GB\"}", VoucherCode.class);

    private final VoucherCodeAdapter.VoucherCodeListener listener = new VoucherCodeAdapter.VoucherCodeListener() {
        @Override
        public void onClickAppLink(String link) {
            events.add("app link " + link);
        }

        @Override
        public void onClickClaimCode(VoucherCode voucherCode, VoucherCodeDataHolder voucherCodeHolder) {
            assertSame(dataCode, voucherCode);
            events.add("claim " + voucherCodeHolder.data.getVoucherCodeDecrypt());
        }

        @Override
        public void onClickCopyCode(String voucherCode) {
            events.add("copy " + voucherCode);
        }

        @Override
        public void onClickLearnMore(String link) {
            events.add("learn more " + link);
        }

        @Override
        public void onClickUseCode(VoucherCode voucherCode, VoucherCodeHolder voucherCodeHolder) {
            assertSame(usableCode, voucherCode);
            events.add("use " + voucherCodeHolder.data.getVoucherCodeDecrypt());
        }

        @Override
        public void onShowInvalidUrlDialog() {
            events.add("invalid url");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView);
    }

    private VoucherCodeData.Builder code(String viewType, String code) {
        return new VoucherCodeData.Builder()
                .setViewType(viewType)
                .setType("code")
                .setVoucherCode("enc-" + code)
                .setVoucherCodeDecrypt(code)
                .setExpiration("December 31, 2030")
                .setHowToUse("https://example.com/how")
                .setOnVoucherCodeClickListener(listener);
    }

    private void show(VoucherCodeData... rows) {
        VoucherCodeAdapter adapter = new VoucherCodeAdapter(activity, () -> events.add("rows changed"), new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setData(Arrays.asList(rows));
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 4000);
    }

    private RecyclerView.ViewHolder row(int position) {
        return recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void aUsableCodeShowsItsCodeAndExpiryAndALongPressCopiesAndUsesIt() {
        show(code("code", "ABC-123").setVoucherCodeData(usableCode).build(),
                code("used", "USED-1").build());

        assertEquals(Arrays.asList("rows changed"), events);
        VoucherCodeHolder holder = (VoucherCodeHolder) row(0);
        assertEquals("ABC-123", holder.headerHolder.tvVoucherCode.getText().toString());
        assertEquals("Expires on December 31, 2030", holder.headerHolder.tvExpirationDate.getText().toString());
        assertEquals(View.GONE, holder.headerHolder.tvItemVoucherCopied.getVisibility());
        assertEquals("USED-1", ((TextView) row(1).itemView.findViewById(ph.com.talribex.globeathome.R.id.tv_item_voucher_code)).getText().toString());

        holder.flUpperTicket.performLongClick();

        assertEquals(Arrays.asList("rows changed", "copy ABC-123", "use ABC-123"), events);
    }

    @Test
    public void claimingADataVoucherIsReportedOnceAndGreysTheRow() {
        show(code("data", "DATA-5GB").setVoucherCodeData(dataCode).build());
        VoucherCodeDataHolder holder = (VoucherCodeDataHolder) row(0);
        assertEquals(View.VISIBLE, holder.actionHolder.containerAction.getVisibility());
        assertEquals(View.GONE, holder.statusHolder.containerStatus.getVisibility());

        holder.actionHolder.btnAction.performClick();
        holder.actionHolder.btnAction.performClick();

        assertEquals(Arrays.asList("rows changed", "claim DATA-5GB"), events);
        assertEquals(View.GONE, holder.actionHolder.containerAction.getVisibility());
        assertEquals(View.VISIBLE, holder.statusHolder.containerStatus.getVisibility());
        assertEquals(holder.headerHolder.colorGray, holder.headerHolder.tvVoucherCode.getCurrentTextColor());
    }

    @Test
    public void aRecycledRowBoundToAVoucherWithoutATicketDropsTheEarlierTicket() {
        show(code("code", "ABC-123").setTicket("https://example.com/ticket.png").build());
        VoucherCodeHolder holder = (VoucherCodeHolder) row(0);
        holder.ivTicket.setImageDrawable(new ColorDrawable(Color.RED)); // the ticket as loaded
        VoucherCodeAdapter adapter = (VoucherCodeAdapter) recyclerView.getAdapter();
        adapter.setData(Arrays.asList(code("code", "XYZ-789").build()));
        adapter.onBindViewHolder(holder, 0);

        assertNull(holder.ivTicket.getDrawable());
    }

    @Test
    public void theHowToUseButtonOpensTheVouchersInstructions() {
        show(code("code", "ABC-123").setVoucherCodeData(usableCode).build());

        ((VoucherCodeHolder) row(0)).btnHowToUserVoucher.performClick();

        assertTrue(events.contains("learn more https://example.com/how"));
    }
}
