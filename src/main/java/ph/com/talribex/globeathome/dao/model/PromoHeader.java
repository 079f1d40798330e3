/*
 * Holds a promo header's text, description and link, and passes them between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor reached through CREATOR must keep the
 * order text, description, link. equals and hashCode cover all three fields, and isEmpty reports
 * whether none of them has content.
 */
package ph.com.talribex.globeathome.dao.model;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;

public class PromoHeader implements Parcelable {
    /**
     * Defaults are empty strings, so a header from the no-argument constructor reports isEmpty
     * true until a setter stores some text.
     */
    private String headerText = "";
    private String headerDescription = "";
    private String headerLink = "";

    public PromoHeader() {
    }

    /**
     * Reads the three strings in the same order writeToParcel writes them; a null written there
     * comes back as null.
     */
    public PromoHeader(Parcel in) {
        headerText = in.readString();
        headerDescription = in.readString();
        headerLink = in.readString();
    }

    public static final Creator<PromoHeader> CREATOR = new Creator<PromoHeader>() {
        @Override
        public PromoHeader createFromParcel(Parcel in) {
            return new PromoHeader(in);
        }

        @Override
        public PromoHeader[] newArray(int size) {
            return new PromoHeader[size];
        }
    };

    public String getHeaderDescription() {
        return headerDescription;
    }

    public String getHeaderLink() {
        return headerLink;
    }

    public String getHeaderText() {
        return headerText;
    }

    /**
     * The && chain stops at the first field with content. Any null field it reaches throws
     * NullPointerException, and the setters, the three-argument constructor or a parcel can store
     * null. A field holding only spaces counts as content.
     */
    public boolean isEmpty() {
        return headerText.isEmpty() && headerDescription.isEmpty() && headerLink.isEmpty();
    }

    public void setHeaderDescription(String mHeaderDescription) {
        this.headerDescription = mHeaderDescription;
    }

    public void setHeaderLink(String mHeaderLink) {
        this.headerLink = mHeaderLink;
    }

    public void setHeaderText(String mHeaderText) {
        this.headerText = mHeaderText;
    }

    public PromoHeader(String headerText, String headerDescription, String headerLink) {
        this.headerText = headerText;
        this.headerDescription = headerDescription;
        this.headerLink = headerLink;
    }

    @Override
    public String toString() {
        return "PromoHeader{" +
                "headerText='" + headerText + '\'' +
                ", headerDescription='" + headerDescription + '\'' +
                ", headerLink='" + headerLink + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(headerText);
        dest.writeString(headerDescription);
        dest.writeString(headerLink);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PromoHeader that = (PromoHeader) o;

        // From KitKat on, Objects.equals compares null-safely. The older branch does the same by
        // hand: two nulls match and a null never equals a non-null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Objects.equals(headerText, that.headerText) &&
                    Objects.equals(headerDescription, that.headerDescription) &&
                    Objects.equals(headerLink, that.headerLink);
        } else {
            boolean headerText_equals = headerText != null ? headerText.equals(that.headerText) : (this.headerText == null && that.headerText == null);
            boolean headerDescription_equals = headerDescription != null ? headerDescription.equals(that.headerDescription) : (this.headerDescription == null && that.headerDescription == null);
            boolean headerLink_equals = headerLink != null ? headerLink.equals(that.headerLink) : (this.headerLink == null && that.headerLink == null);
            return headerText_equals && headerDescription_equals && headerLink_equals;
        }
    }

    @Override
    public int hashCode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Hashes the same three fields equals compares, so equal headers always share a hash.
            return Arrays.hashCode(new Object[]{headerText, headerDescription, headerLink});
        }
        // Below KitKat every header hashes to 0, which stays consistent with equals.
        return 0;
    }
}
