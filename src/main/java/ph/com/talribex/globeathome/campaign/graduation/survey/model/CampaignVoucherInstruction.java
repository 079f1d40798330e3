/*
 * Holds a voucher's instruction section as three strings (header, title and detail) and exposes
 * them through the VoucherAdditionalDetail getters. It can be written to and read back from a
 * Parcel, so it travels inside a voucher.
 */
package ph.com.talribex.globeathome.campaign.graduation.survey.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CampaignVoucherInstruction implements VoucherAdditionalDetail, Parcelable {

    private String instructionHeader, instructionTitle, instructionDetail;

    /**
     * Reads in the same order writeToParcel writes: header, title, detail. Both must change
     * together.
     */
    public CampaignVoucherInstruction(Parcel in) {
        instructionHeader = in.readString();
        instructionTitle  = in.readString();
        instructionDetail = in.readString();
    }

    /**
     * Leaves all three strings null until the setters fill them, as the voucher's private
     * constructor and builder do.
     */
    public CampaignVoucherInstruction() {
    }

    /**
     * These getters implement the interface, so they are named getDetail, getHeader and getTitle,
     * while the setters keep the instruction prefix.
     */
    public String getDetail() {
        return instructionDetail;
    }

    public String getHeader() {
        return instructionHeader;
    }

    public String getTitle() {
        return instructionTitle;
    }

    public void setInstructionDetail(String instructionDetail) {
        this.instructionDetail = instructionDetail;
    }

    public void setInstructionHeader(String instructionHeader) {
        this.instructionHeader = instructionHeader;
    }

    public void setInstructionTitle(String instructionTitle) {
        this.instructionTitle = instructionTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(instructionHeader);
        dest.writeString(instructionTitle);
        dest.writeString(instructionDetail);
    }

    /**
     * Lets Android recreate the instruction when the enclosing voucher reads it with
     * readParcelable.
     */
    public static final Creator<CampaignVoucherInstruction> CREATOR = new Creator<CampaignVoucherInstruction>() {
        @Override
        public CampaignVoucherInstruction createFromParcel(Parcel in) {
            return new CampaignVoucherInstruction(in);
        }

        @Override
        public CampaignVoucherInstruction[] newArray(int size) {
            return new CampaignVoucherInstruction[size];
        }
    };

}
