/*
 * Shows the voucher codes passed in by intent and copies a code to the clipboard when it is
 * tapped. onCreate reads the vouchers JSON, keyword, title and description extras, sets the header
 * texts only when they are non-empty, and picks a header image by keyword. The codes of every
 * group are joined into one list for the RecyclerView adapter, whose tap callback reaches
 * copyVoucherCode. ButterKnife binds the back and how-to-redeem buttons; the how-to-redeem button
 * passes the keyword on.
 */
package ph.com.talribex.globeathome.premiumsubscriptions;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.http.model.VoucherCode;
import ph.com.talribex.globeathome.http.model.VoucherCodeGroup;
import ph.com.talribex.globeathome.http.model.VoucherCodesResponse;
import ph.com.talribex.globeathome.utils.MiscUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class VoucherCodeActivity
  extends AppCompatActivity
{
  /**
   * onCreate and onClickHowToRedeemListener use these keys as literal strings, so both places must
   * keep the same text.
   */
  public static final String EXTRA_DESCRIPTION = "extra_description";
  public static final String EXTRA_KEYWORD = "extra_keyword";
  public static final String EXTRA_PROMO_ID = "extra_promo_id";
  public static final String EXTRA_TITLE = "extra_title";
  public static final String EXTRA_VOUCHERS = "extra_vouchers";
  @BindView(R.id.img_voucher_header)
  public ImageView imgVoucherHeader;
  private String keyword;
  private VoucherCodesAdapter mVoucherCodesAdapter;
  private VoucherCodesResponse mVoucherCodesResponse;
  @BindView(R.id.rv_voucher_codes)
  public RecyclerView rvVoucherCodes;
  @BindView(R.id.tv_voucher_header)
  public TextView tvHeader;
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  
  private void copyVoucherCode(VoucherCode voucherCode)
  {
    // Copies only the code text; the toast confirms the copy.
    MiscUtils.copyTextToClipboard(getBaseContext(), voucherCode.getCode());
    Toast.makeText(getBaseContext(), getBaseContext().getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show();
  }
  
  @OnClick(R.id.btn_back)
  public void onClickBack()
  {
    onBackPressed();
  }
  
  @OnClick(R.id.btn_learn_how_to_activate)
  public void onClickHowToRedeemListener()
  {
    Intent intent = new Intent(this, HowToRedeemVoucherActivity.class);
    // Same key as EXTRA_KEYWORD. The keyword is null if the starting intent had none.
    intent.putExtra("extra_keyword", keyword);
    startActivity(intent);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_voucher_code);
    ButterKnife.bind(this);
    // The JSON becomes the response model; a null result is handled further down by skipping the
    // adapter.
    mVoucherCodesResponse = new Gson().fromJson(getIntent().getStringExtra("extra_vouchers"), VoucherCodesResponse.class);
    keyword = getIntent().getStringExtra("extra_keyword");
    String title = getIntent().getStringExtra("extra_title");
    String description = getIntent().getStringExtra("extra_description");
    if (!ValidationUtils.isEmpty(description)) {
      tvHeader.setText(description);
    }
    List<VoucherCode> voucherCodes = new ArrayList<>();
    if (!ValidationUtils.isEmpty(title)) {
      tvTitle.setText(title);
    }
    if (!ValidationUtils.isEmpty(keyword))
    {
      // Only the keywords equal to RewardsType.LOL and RewardsType.AOV load a header image; any
      // other keyword keeps the image from the layout.
      if (keyword.equals("LOL")) {
        com.bumptech.glide.Glide.with(this).load(R.drawable.voucher_code_header_lol).into(imgVoucherHeader);
      } else if (keyword.equals("AOV")) {
        com.bumptech.glide.Glide.with(this).load(R.drawable.voucher_code_header_aov).into(imgVoucherHeader);
      }
    }
    // With no parsed vouchers, no adapter is set and the list stays empty.
    if (mVoucherCodesResponse != null)
    {
      // Flattens the groups in order, so the first group's codes come first in the list.
      for (VoucherCodeGroup group : mVoucherCodesResponse.getVoucherCodeGroups()) {
        voucherCodes.addAll(group.getVoucherCodes());
      }
      mVoucherCodesAdapter = new VoucherCodesAdapter(this, code -> copyVoucherCode(code), voucherCodes);
      rvVoucherCodes.setAdapter(mVoucherCodesAdapter);
      rvVoucherCodes.setLayoutManager(new LinearLayoutManager(this));
    }
  }
}
