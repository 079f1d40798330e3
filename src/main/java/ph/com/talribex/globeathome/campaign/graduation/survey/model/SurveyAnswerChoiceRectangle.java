/*
 * An answer choice with an extra description string and a view type of 2 (the default 1 plus one),
 * so code checking view types can tell it apart from a plain choice.
 */
package ph.com.talribex.globeathome.campaign.graduation.survey.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SurveyAnswerChoiceRectangle extends SurveyAnswerChoice{

    private String description;

    public SurveyAnswerChoiceRectangle(String title, int imageId, String description) {
        super(title, imageId);
        this.description = description;
        this.viewType = VIEW_TYPE_DEFAULT + 1;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The base constructor reads the shared fields first, then the description is read, matching
     * the order in writeToParcel.
     */
    public SurveyAnswerChoiceRectangle(Parcel in) {
        super(in);
        description = in.readString();
    }

    /**
     * Its own CREATOR makes Android rebuild this subclass, description included, rather than a
     * plain choice.
     */
    public static final Parcelable.Creator<SurveyAnswerChoiceRectangle> CREATOR = new Parcelable.Creator<SurveyAnswerChoiceRectangle>() {
        @Override
        public SurveyAnswerChoiceRectangle createFromParcel(Parcel in) {
            return new SurveyAnswerChoiceRectangle(in);
        }

        @Override
        public SurveyAnswerChoiceRectangle[] newArray(int size) {
            return new SurveyAnswerChoiceRectangle[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(description);
    }

}
