package ph.com.talribex.globeathome.premiumsubscriptions;

/**
 * One row of the voucher list: a section header (view type 0) or a voucher (view type 1) with its
 * reward details, image (a URL or partner name, else a bundled drawable), count and label, and the
 * listener its tap goes to.
 */
public class VoucherDetails {
  private int viewType;
  private String header;
  private int promoDetailsId;
  private String description;
  private String keyword;
  private String imageUrl;
  private int imageDrawableId;
  private int voucherCount;
  private String voucherLabel;
  private String[] rewardsDetails;
  private VoucherAdapter.VoucherListener onVoucherClickListener;

  public int getViewType() {
    return viewType;
  }

  public void setViewType(int viewType) {
    this.viewType = viewType;
  }

  public String getHeader() {
    return header;
  }

  public void setHeader(String header) {
    this.header = header;
  }

  public int getPromoDetailsId() {
    return promoDetailsId;
  }

  public void setPromoDetailsId(int promoDetailsId) {
    this.promoDetailsId = promoDetailsId;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getKeyword() {
    return keyword;
  }

  public void setKeyword(String keyword) {
    this.keyword = keyword;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public int getImageDrawableId() {
    return imageDrawableId;
  }

  public void setImageDrawableId(int imageDrawableId) {
    this.imageDrawableId = imageDrawableId;
  }

  public int getVoucherCount() {
    return voucherCount;
  }

  public void setVoucherCount(int voucherCount) {
    this.voucherCount = voucherCount;
  }

  public String getVoucherLabel() {
    return voucherLabel;
  }

  public void setVoucherLabel(String voucherLabel) {
    this.voucherLabel = voucherLabel;
  }

  public String[] getRewardsDetails() {
    return rewardsDetails;
  }

  public void setRewardsDetails(String[] rewardsDetails) {
    this.rewardsDetails = rewardsDetails;
  }

  public VoucherAdapter.VoucherListener getOnVoucherClickListener() {
    return onVoucherClickListener;
  }

  public void setOnVoucherClickListener(VoucherAdapter.VoucherListener onVoucherClickListener) {
    this.onVoucherClickListener = onVoucherClickListener;
  }

  public static class Builder {
    private final VoucherDetails voucherDetails = new VoucherDetails();

    public Builder setViewType(int viewType) {
      voucherDetails.setViewType(viewType);
      return this;
    }

    public Builder setHeader(String header) {
      voucherDetails.setHeader(header);
      return this;
    }

    public Builder setPromoDetailsId(int promoDetailsId) {
      voucherDetails.setPromoDetailsId(promoDetailsId);
      return this;
    }

    public Builder setVoucherDescription(String description) {
      voucherDetails.setDescription(description);
      return this;
    }

    public Builder setKeyword(String keyword) {
      voucherDetails.setKeyword(keyword);
      return this;
    }

    public Builder setImageUrl(String imageUrl) {
      voucherDetails.setImageUrl(imageUrl);
      return this;
    }

    public Builder setVoucherCount(int voucherCount) {
      voucherDetails.setVoucherCount(voucherCount);
      return this;
    }

    public Builder setVoucherLabel(String voucherLabel) {
      voucherDetails.setVoucherLabel(voucherLabel);
      return this;
    }

    public Builder setRewardsDetails(String[] rewardsDetails) {
      voucherDetails.setRewardsDetails(rewardsDetails);
      return this;
    }

    public Builder setOnVoucherClickListener(VoucherAdapter.VoucherListener onVoucherClickListener) {
      voucherDetails.setOnVoucherClickListener(onVoucherClickListener);
      return this;
    }

    public VoucherDetails build() {
      return voucherDetails;
    }
  }
}
