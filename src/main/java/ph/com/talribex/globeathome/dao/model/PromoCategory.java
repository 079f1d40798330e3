/*
 * Holds one promo category's identifier, display name and three display flags, and carries them
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor (reached
 * through CREATOR) must keep the same field order: two strings, then three bytes. equals and
 * hashCode look only at identifier, displayName, isImage and hasPromoHeader. Two categories that
 * differ only in isBottomGroupName therefore count as equal and hash alike.
 */
package ph.com.talribex.globeathome.dao.model;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;

public class PromoCategory implements Parcelable {
    /**
     * Fields start as empty strings and false. The setters, the full constructors and a parcel
     * holding nulls can still store null, which equals tolerates.
     */
    private String identifier = "";
    private String displayName = "";
    private boolean isImage = false;
    private boolean hasPromoHeader = false;
    private boolean isBottomGroupName = false;

    public PromoCategory() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; moving one read without the matching write
     * shifts every later field. Each flag byte maps non-zero to true, so a written 1 comes back
     * true and 0 comes back false.
     */
    public PromoCategory(Parcel source) {
        identifier = source.readString();
        displayName = source.readString();
        isImage = source.readByte() != 0;
        hasPromoHeader = source.readByte() != 0;
        isBottomGroupName = source.readByte() != 0;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIdentifier() {
        return identifier;
    }

    public boolean isHasPromoHeader() {
        return hasPromoHeader;
    }

    public boolean isImage() {
        return isImage;
    }

    public void setDisplayName(String mDisplayName) {
        this.displayName = mDisplayName;
    }

    public void setHasPromoHeader(boolean hasPromoHeader) {
        this.hasPromoHeader = hasPromoHeader;
    }

    public void setIdentifier(String mIdentifier) {
        this.identifier = mIdentifier;
    }

    public void setImage(boolean image) {
        isImage = image;
    }

    @Override
    public String toString() {
        return "PromoCategory{" +
                "identifier='" + identifier + '\'' +
                ", displayName='" + displayName + '\'' +
                ", isImage=" + isImage +
                ", hasPromoHeader=" + hasPromoHeader +
                ", isBottomGroupName=" + isBottomGroupName +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings first, then the three flags as single bytes (1 for true, 0 for false), in the
        // order the Parcel constructor expects.
        dest.writeString(this.identifier);
        dest.writeString(this.displayName);
        dest.writeByte(this.isImage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasPromoHeader ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBottomGroupName ? (byte) 1 : (byte) 0);
    }

    public static final Creator<PromoCategory> CREATOR = new Creator<PromoCategory>() {
        @Override
        public PromoCategory createFromParcel(Parcel source) {
            return new PromoCategory(source);
        }

        @Override
        public PromoCategory[] newArray(int size) {
            return new PromoCategory[size];
        }
    };

    public PromoCategory(String identifier, String displayName, boolean isImage, boolean hasPromoHeader, boolean isBottomGroupName) {
        this.identifier = identifier;
        this.displayName = displayName;
        this.isImage = isImage;
        this.hasPromoHeader = hasPromoHeader;
        this.isBottomGroupName = isBottomGroupName;
    }

    /**
     * Convenience form that leaves isBottomGroupName false.
     */
    public PromoCategory(String identifier, String displayName, boolean isImage, boolean hasPromoHeader) {
        this(identifier, displayName, isImage, hasPromoHeader, false);
    }

    public boolean isBottomGroupName() {
        return isBottomGroupName;
    }

    public void setBottomGroupName(boolean bottomGroupName) {
        isBottomGroupName = bottomGroupName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PromoCategory category = (PromoCategory) o;

        // From KitKat on, Objects.equals compares the strings null-safely. The older branch
        // repeats the same test by hand: two nulls match and a null never equals a non-null.
        // isBottomGroupName is left out on both paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return isImage == category.isImage &&
                    hasPromoHeader == category.hasPromoHeader &&
                    Objects.equals(identifier, category.identifier) &&
                    Objects.equals(displayName, category.displayName);
        } else {
            boolean identifier_equals = identifier != null ? identifier.equals(category.identifier) : (this.identifier == null && category.identifier == null);
            boolean displayName_equals = displayName != null ? displayName.equals(category.displayName) : (this.displayName == null && category.displayName == null);
            boolean isImage_equals = isImage == category.isImage;
            boolean hasPromoHeader_equals = hasPromoHeader == category.hasPromoHeader;
            return identifier_equals && displayName_equals && isImage_equals && hasPromoHeader_equals;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares. For example, two categories built with
        // identifier "a", displayName "A", true, false, and differing only in the bottom-group
        // flag, get the same hash.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Arrays.hashCode(new Object[]{identifier, displayName, isImage, hasPromoHeader});
        }
        // Below KitKat every instance hashes to 0. This still agrees with equals, since equal
        // objects then share a hash; hashed collections just lose their spread.
        return 0;
    }
}
