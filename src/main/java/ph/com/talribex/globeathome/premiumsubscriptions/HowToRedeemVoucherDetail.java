package ph.com.talribex.globeathome.premiumsubscriptions;

/**
 * One row of the how-to-redeem list: its view type (HowToRedeemVoucherAdapter.VIEW_TYPE_*), its
 * text and, for step rows, the drawable id of the step's picture.
 */
public class HowToRedeemVoucherDetail {
  private int viewType;
  private String text;
  private int resourceId;

  public int getViewType() {
    return viewType;
  }

  public String getText() {
    return text;
  }

  public int getResourceId() {
    return resourceId;
  }

  public static class Builder {
    private final HowToRedeemVoucherDetail detail = new HowToRedeemVoucherDetail();

    public Builder setViewType(int viewType) {
      detail.viewType = viewType;
      return this;
    }

    public Builder setText(String text) {
      detail.text = text;
      return this;
    }

    public Builder setResourceId(int resourceId) {
      detail.resourceId = resourceId;
      return this;
    }

    public HowToRedeemVoucherDetail build() {
      return detail;
    }
  }
}
