/*
 * Carries one campaign voucher: an id, an instruction section and a terms-and-conditions section,
 * each its own Parcelable, so the whole voucher can travel in a Parcel. Outside code fills it only
 * through the nested Builder, because the no-argument constructor and the setters are private. The
 * builder's setters write straight into the nested instruction and terms objects that the private
 * constructor creates. Readers get the instruction text through flat getters, while the terms
 * object is handed out whole.
 */
package ph.com.talribex.globeathome.campaign.graduation.survey.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CampaignVoucherData implements Parcelable {

    /**
     * Reads fields in the exact order writeToParcel writes them: id, instruction, then terms.
     * Changing one side without the other garbles the read. The class loaders let the nested
     * Parcelables be found when unpacking.
     */
    public CampaignVoucherData(Parcel in) {
        id = in.readInt();
        instruction = in.readParcelable(CampaignVoucherInstruction.class.getClassLoader());
        termsAndConditions = in.readParcelable(CampaignVoucherTerms.class.getClassLoader());
    }

    private int id;
    private CampaignVoucherInstruction instruction;
    private CampaignVoucherTerms termsAndConditions;

    /**
     * Creates empty instruction and terms objects so the private setters below always have a
     * target to write into.
     */
    private CampaignVoucherData() {
        instruction = new CampaignVoucherInstruction();
        termsAndConditions = new CampaignVoucherTerms();
    }

    private void setId(int id) {
        this.id = id;
    }

    private void setInstructionDetail(String instructionDetail) {
        this.instruction.setInstructionDetail(instructionDetail);
    }

    private void setInstructionHeader(String instructionHeader) {
        this.instruction.setInstructionHeader(instructionHeader);
    }

    private void setInstructionTitle(String instructionTitle) {
        this.instruction.setInstructionTitle(instructionTitle);
    }

    private void setTermsDetail(String detail) {
        termsAndConditions.setDetail(detail);
    }

    private void setTermsTitle(String title) {
        termsAndConditions.setTitle(title);
    }

    public int getId() {
        return id;
    }

    public String getInstructionDetail() {
        return instruction.getDetail();
    }

    public String getInstructionHeader() {
        return instruction.getHeader();
    }

    public String getInstructionTitle() {
        return instruction.getTitle();
    }

    /**
     * Returns the held terms object itself, so changes made through it alter this voucher.
     */
    public CampaignVoucherTerms getTermsAndConditions() {
        return termsAndConditions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeParcelable(instruction, flags);
        dest.writeParcelable(termsAndConditions, flags);
    }

    /**
     * Lets Android rebuild vouchers from a Parcel by delegating to the Parcel constructor.
     */
    public static final Creator<CampaignVoucherData> CREATOR = new Creator<CampaignVoucherData>() {
        @Override
        public CampaignVoucherData createFromParcel(Parcel in) {
            return new CampaignVoucherData(in);
        }

        @Override
        public CampaignVoucherData[] newArray(int size) {
            return new CampaignVoucherData[size];
        }
    };

    /**
     * Builds a voucher step by step; as a nested class it may call the outer class's private
     * constructor and setters.
     */
    public static class Builder {
        public CampaignVoucherData campaignVoucherData;

        public Builder() {
            this.campaignVoucherData = new CampaignVoucherData();
        }

        /**
         * Hands out the same instance the builder keeps editing, not a copy, so later setter calls
         * still change an already built voucher until reset is called.
         */
        public CampaignVoucherData build() {
            return campaignVoucherData;
        }

        /**
         * Starts over with a fresh empty voucher and returns it; vouchers built earlier keep their
         * values.
         */
        public CampaignVoucherData reset() {
            campaignVoucherData = new CampaignVoucherData();
            return campaignVoucherData;
        }

        /**
         * The id and instruction setters return the voucher under construction rather than the
         * builder, while the terms setters return nothing.
         */
        public CampaignVoucherData setId(int id) {
            campaignVoucherData.setId(id);
            return campaignVoucherData;
        }

        public CampaignVoucherData setInstructionDetail(String instructionDetail) {
            campaignVoucherData.setInstructionDetail(instructionDetail);
            return campaignVoucherData;
        }

        public CampaignVoucherData setInstructionHeader(String instructionHeader) {
            campaignVoucherData.setInstructionHeader(instructionHeader);
            return campaignVoucherData;
        }

        public CampaignVoucherData setInstructionTitle(String instructionTitle) {
            campaignVoucherData.setInstructionTitle(instructionTitle);
            return campaignVoucherData;
        }

        public void setTermsDetail(String termsDetail) {
            campaignVoucherData.setTermsDetail(termsDetail);
        }

        public void setTermsTitle(String termsTitle) {
            campaignVoucherData.setTermsTitle(termsTitle);
        }
    }

}
