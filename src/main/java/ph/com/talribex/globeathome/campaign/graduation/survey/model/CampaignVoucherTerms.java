/*
 * Holds a voucher's terms-and-conditions section as a title and a detail string, and can travel in
 * a Parcel inside a voucher.
 */
package ph.com.talribex.globeathome.campaign.graduation.survey.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CampaignVoucherTerms implements VoucherAdditionalDetail, Parcelable {

    private String title, detail;

    /**
     * Reads title then detail, the order writeToParcel uses.
     */
    public CampaignVoucherTerms(Parcel in) {
        title = in.readString();
        detail = in.readString();

    }

    /**
     * Both strings stay null until the setters are called.
     */
    public CampaignVoucherTerms() {
    }

    public String getDetail() {
        return detail;
    }

    /**
     * Terms have no header field, so this always returns null; callers going through the shared
     * interface must handle that.
     */
    public String getHeader() {
        return null;
    }

    public String getTitle() {
        return title;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(detail);
    }

    public static final Creator<CampaignVoucherTerms> CREATOR = new Creator<CampaignVoucherTerms>() {
        @Override
        public CampaignVoucherTerms createFromParcel(Parcel in) {
            return new CampaignVoucherTerms(in);
        }

        @Override
        public CampaignVoucherTerms[] newArray(int size) {
            return new CampaignVoucherTerms[size];
        }
    };

}
