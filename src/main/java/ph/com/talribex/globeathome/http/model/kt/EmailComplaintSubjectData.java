/*
 * Maps one complaint subject entry from JSON, with each field tied to a mostly snake-case key
 * through SerializedName. Each entry has its own id, a parent id, a name, a type and a category,
 * plus active and deleted flags and raw timestamp strings. Gson writes the private fields by
 * reflection, so the setters are only needed by code that changes entries by hand.
 */
package ph.com.talribex.globeathome.http.model.kt;

import com.google.gson.annotations.SerializedName;

public class EmailComplaintSubjectData{
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("category")
    private String category;
    /**
     * This is a primitive long, so if parent_id is missing it keeps its default of 0 rather than
     * being null.
     */
    @SerializedName("parent_id")
    private long parentId;
    /**
     * Both flags are primitives, so a missing key reads as false.
     */
    @SerializedName("is_active")
    private boolean isActive;
    @SerializedName("is_deleted")
    private boolean isDeleted;
    /**
     * Timestamps stay as the strings received; no date parsing happens here.
     */
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;

    public EmailComplaintSubjectData(long id, String name, String type, String category, long parentId, boolean isActive, boolean isDeleted, String createdAt, String updatedAt) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.category = category;
        this.parentId = parentId;
        this.isActive = isActive;
        this.isDeleted = isDeleted;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getCategory() {
        return category;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final long getParentId() {
        return parentId;
    }

    public final void setParentId(long parentId) {
        this.parentId = parentId;
    }

    /**
     * The boolean accessors follow the bean style isActive and setActive, while the fields
     * themselves are named isActive and isDeleted.
     */
    public final boolean isActive() {
        return isActive;
    }

    public final boolean isDeleted() {
        return isDeleted;
    }

    public final String getCreatedAt() {
        return createdAt;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final String getUpdatedAt() {
        return updatedAt;
    }

    public final void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final void setActive(boolean active) {
        isActive = active;
    }

    public final void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }
}
