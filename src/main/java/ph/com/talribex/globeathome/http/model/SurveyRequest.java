/*
 * Builds the survey body sent to the server and lets it travel between Android components as a
 * Parcelable. A SurveyRequest wraps one Survey and a customer identifier. The Survey carries
 * contact and campaign details plus a list of SurveyAnswerData, and SurveyData reuses that row
 * type when reading surveys back. Gson maps each field by its SerializedName key, while the
 * Parcelable code copies the same fields by hand, so every class must read its fields in exactly
 * the order it writes them.
 */
package ph.com.talribex.globeathome.http.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SurveyRequest implements Parcelable {

    /**
     * Nested object under the "survey" key. It may be null, and both the JSON path and the parcel
     * path carry that null through.
     */
    @SerializedName("survey")
    private Survey survey;

    /**
     * Sent at the top level beside the survey, not inside it.
     */
    @SerializedName("customer_identifier")
    private String customerIdentifier;

    public String getCustomerIdentifier() {
        return customerIdentifier;
    }

    public Survey getSurvey() {
        return survey;
    }

    public void setCustomerIdentifier(String customerIdentifier) {
        this.customerIdentifier = customerIdentifier;
    }

    public void setSurvey(Survey survey) {
        this.survey = survey;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the survey first, tagged with its class name, then the identifier. The Parcel
        // constructor reads them back in this same order, and swapping either side would misread
        // the stream.
        dest.writeParcelable(this.survey, flags);
        dest.writeString(this.customerIdentifier);
    }

    /**
     * No-argument constructor used by Gson and by callers that fill the request through setters.
     */
    public SurveyRequest() {
    }

    public SurveyRequest(Parcel in) {
        // Passes Survey's class loader so that readParcelable can resolve the class name written
        // above and find Survey.CREATOR.
        this.survey = in.readParcelable(Survey.class.getClassLoader());
        this.customerIdentifier = in.readString();
    }

    /**
     * Static creator that Android looks up to rebuild instances from a Parcel. It delegates to the
     * Parcel constructor, or allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<SurveyRequest> CREATOR = new Parcelable.Creator<SurveyRequest>() {
        @Override
        public SurveyRequest createFromParcel(Parcel source) {
            return new SurveyRequest(source);
        }

        @Override
        public SurveyRequest[] newArray(int size) {
            return new SurveyRequest[size];
        }
    };

    /**
     * Holds the contact, campaign and progress fields plus the answer list that go under the
     * "survey" key. It is parcelled on its own so that SurveyRequest can nest it with
     * writeParcelable.
     */
    public static class Survey implements Parcelable {
        @SerializedName("email_address")
        private String emailAddress;

        @SerializedName("mobile_number")
        private String mobileNumber;

        @SerializedName("customer_type")
        private String customerType;

        @SerializedName("campaign_type")
        private String campaignType;

        @SerializedName("progress_status")
        private String progressStatus;

        /**
         * Answer rows for this survey. The list may be null, and writeTypedList and
         * createTypedArrayList carry that null through the parcel unchanged.
         */
        @SerializedName("data")
        private List<SurveyAnswerData> data;


        public String getCampaignType() {
            return campaignType;
        }

        public String getCustomerType() {
            return customerType;
        }

        public List<SurveyAnswerData> getData() {
            return data;
        }

        public String getEmailAddress() {
            return emailAddress;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getProgressStatus() {
            return progressStatus;
        }

        public void setCampaignType(String campaignType) {
            this.campaignType = campaignType;
        }

        public void setCustomerType(String customerType) {
            this.customerType = customerType;
        }

        public void setData(List<SurveyAnswerData> data) {
            this.data = data;
        }

        public void setEmailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public void setProgressStatus(String progressStatus) {
            this.progressStatus = progressStatus;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes five strings and then the list. The Survey(Parcel) constructor must read in
            // exactly this order, so a new field has to be added at the same position on both
            // sides.
            dest.writeString(this.emailAddress);
            dest.writeString(this.mobileNumber);
            dest.writeString(this.customerType);
            dest.writeString(this.campaignType);
            dest.writeString(this.progressStatus);
            dest.writeTypedList(this.data);
        }

        /**
         * No-argument constructor for Gson and for building a survey through setters.
         */
        public Survey() {
        }

        public Survey(Parcel in) {
            this.emailAddress = in.readString();
            this.mobileNumber = in.readString();
            this.customerType = in.readString();
            this.campaignType = in.readString();
            this.progressStatus = in.readString();
            // Rebuilds each element through SurveyAnswerData.CREATOR. The result is a new list
            // holding new row objects, not the sender's instances.
            this.data = in.createTypedArrayList(SurveyAnswerData.CREATOR);
        }

        /**
         * Creator that readParcelable finds when a Survey is nested inside a SurveyRequest parcel.
         */
        public static final Creator<Survey> CREATOR = new Creator<Survey>() {
            @Override
            public Survey createFromParcel(Parcel source) {
                return new Survey(source);
            }

            @Override
            public Survey[] newArray(int size) {
                return new Survey[size];
            }
        };
    }

    /**
     * One survey answer row. It also carries the contact, birth date, location and address fields
     * a survey stores. SurveyData.setHasUpdatedData checks only the email and mobile number of the
     * first row.
     */
    public static class SurveyAnswerData implements Parcelable {
        /**
         * Primitive, so it is 0 when the JSON omits "id" or when the no-argument constructor is
         * used.
         */
        @SerializedName("id")
        private int id;

        @SerializedName("answer")
        private String answer;

        @SerializedName("others")
        private String others;

        @SerializedName("question")
        private String question;

        /**
         * Unlike the other keys, this one is camelCase, so the JSON must spell it "fieldName"
         * exactly.
         */
        @SerializedName("fieldName")
        private String fieldName;

        @SerializedName("email")
        private String email;

        @SerializedName("first_name")
        private String firstName;

        @SerializedName("last_name")
        private String lastName;

        @SerializedName("campaign_code")
        private String campaignCode;

        /**
         * Birth date kept as an unparsed string under "date_of_birth". Any date handling happens
         * in callers.
         */
        @SerializedName("date_of_birth")
        private String dob;

        @SerializedName("mobile_number")
        private String mobileNumber;

        /**
         * Map pin coordinates are kept as strings, not numbers, so callers must parse them before
         * doing any arithmetic.
         */
        @SerializedName("latitude_pin_loc")
        private String latPinLoc;

        @SerializedName("longitude_pin_loc")
        private String longPinLoc;

        @SerializedName("installation_address")
        private String installationAddress;

        /**
         * Needed by Gson and by callers that fill fields through setters. Every field starts as
         * null, or 0 for the id.
         */
        public SurveyAnswerData() {

        }

        /**
         * Creates a row with only the id set, leaving the answer and the other fields null until
         * setters fill them.
         */
        public SurveyAnswerData(int id) {
            this.id = id;
        }

        public String getAnswer() {
            return answer;
        }

        public String getCampaignCode() {
            return campaignCode;
        }

        public String getDob() {
            return dob;
        }

        public String getEmail() {
            return email;
        }

        public String getFieldName() {
            return fieldName;
        }

        public String getFirstName() {
            return firstName;
        }

        public int getId() {
            return id;
        }

        public String getInstallationAddress() {
            return installationAddress;
        }

        public String getLastName() {
            return lastName;
        }

        public String getLatPinLoc() {
            return latPinLoc;
        }

        public String getLongPinLoc() {
            return longPinLoc;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getOthers() {
            return others;
        }

        public String getQuestion() {
            return question;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setCampaignCode(String campaignCode) {
            this.campaignCode = campaignCode;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInstallationAddress(String installationAddress) {
            this.installationAddress = installationAddress;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setLatPinLoc(String latPinLoc) {
            this.latPinLoc = latPinLoc;
        }

        public void setLongPinLoc(String longPinLoc) {
            this.longPinLoc = longPinLoc;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public void setOthers(String others) {
            this.others = others;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        /**
         * Prints every field in declaration order, including name, email, mobile number, birth
         * date and location.
         */
        @Override
        public String toString() {
            return "SurveyAnswerData{" +
                    "id=" + id +
                    ", answer='" + answer + '\'' +
                    ", others='" + others + '\'' +
                    ", question='" + question + '\'' +
                    ", fieldName='" + fieldName + '\'' +
                    ", email='" + email + '\'' +
                    ", firstName='" + firstName + '\'' +
                    ", lastName='" + lastName + '\'' +
                    ", campaignCode='" + campaignCode + '\'' +
                    ", dob='" + dob + '\'' +
                    ", mobileNumber='" + mobileNumber + '\'' +
                    ", latPinLoc='" + latPinLoc + '\'' +
                    ", longPinLoc='" + longPinLoc + '\'' +
                    ", installationAddress='" + installationAddress + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the id and then thirteen strings. SurveyAnswerData(Parcel) reads them in
            // exactly this sequence, so any new field must be written and read at the same
            // position.
            dest.writeInt(this.id);
            dest.writeString(this.answer);
            dest.writeString(this.others);
            dest.writeString(this.question);
            dest.writeString(this.fieldName);
            dest.writeString(this.email);
            dest.writeString(this.firstName);
            dest.writeString(this.lastName);
            dest.writeString(this.campaignCode);
            dest.writeString(this.dob);
            dest.writeString(this.mobileNumber);
            dest.writeString(this.latPinLoc);
            dest.writeString(this.longPinLoc);
            dest.writeString(this.installationAddress);
        }

        public SurveyAnswerData(Parcel in) {
            // Reads in the same order that writeToParcel wrote. A null string written by
            // writeString comes back as null.
            this.id = in.readInt();
            this.answer = in.readString();
            this.others = in.readString();
            this.question = in.readString();
            this.fieldName = in.readString();
            this.email = in.readString();
            this.firstName = in.readString();
            this.lastName = in.readString();
            this.campaignCode = in.readString();
            this.dob = in.readString();
            this.mobileNumber = in.readString();
            this.latPinLoc = in.readString();
            this.longPinLoc = in.readString();
            this.installationAddress = in.readString();
        }

        /**
         * Used by Survey's createTypedArrayList and writeTypedList path to rebuild each answer
         * row.
         */
        public static final Parcelable.Creator<SurveyAnswerData> CREATOR = new Parcelable.Creator<SurveyAnswerData>() {
            @Override
            public SurveyAnswerData createFromParcel(Parcel source) {
                return new SurveyAnswerData(source);
            }

            @Override
            public SurveyAnswerData[] newArray(int size) {
                return new SurveyAnswerData[size];
            }
        };
    }

}
