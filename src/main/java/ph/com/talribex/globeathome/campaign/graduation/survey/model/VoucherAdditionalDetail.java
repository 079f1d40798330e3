/*
 * Common getters for a voucher text section's header, title and detail.
 */
package ph.com.talribex.globeathome.campaign.graduation.survey.model;

public interface VoucherAdditionalDetail {

    String getDetail();

    String getHeader();

    String getTitle();
}
