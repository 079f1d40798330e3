/*
 * One selectable answer for a survey question: a title, a drawable resource id, a selected flag
 * and a view type number. It can be written to a Parcel and read back field for field.
 */
package ph.com.talribex.globeathome.campaign.graduation.survey.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SurveyAnswerChoice implements Parcelable {

    private String title;
    private int imageId;
    private boolean selected;

    /**
     * The base view type; subclasses set viewType to other values to mark a different kind of
     * choice.
     */
    public static final int VIEW_TYPE_DEFAULT = 1;
    /**
     * Public and non-final so subclass constructors can overwrite it; CampaignSurveyQuestionData
     * reads it from a question's first choice.
     */
    public int viewType;

    /**
     * Reads title, image id, selected and view type in the order writeToParcel writes them. The
     * flag is stored as one byte, and any non-zero byte reads as true. Subclasses read their extra
     * fields after these.
     */
    public SurveyAnswerChoice(Parcel in) {
        title = in.readString();
        imageId = in.readInt();
        selected = in.readByte() != 0;
        viewType = in.readInt();
    }

    /**
     * New choices start unselected with the default view type.
     */
    public SurveyAnswerChoice(String title, int imageId) {
        this.title = title;
        this.imageId = imageId;
        this.viewType = VIEW_TYPE_DEFAULT;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public int getImageId() {
        return imageId;
    }

    public String getTitle() {
        return title;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(imageId);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(viewType);
    }

    public static final Creator<SurveyAnswerChoice> CREATOR = new Creator<SurveyAnswerChoice>() {
        @Override
        public SurveyAnswerChoice createFromParcel(Parcel in) {
            return new SurveyAnswerChoice(in);
        }

        @Override
        public SurveyAnswerChoice[] newArray(int size) {
            return new SurveyAnswerChoice[size];
        }
    };

    /**
     * Returns just the title, so the choice prints as its label.
     */
    @Override
    public String toString() {
        return title;
    }

}
