/*
 * Describes one FAQ entry for Gson: title, note, url and icon take JSON keys of the same name,
 * while mUrl, btnIcon and btnTitle come from m_url, btn_icon and btn_title, and an optional
 * listener object can be attached in code.
 */
package ph.com.talribex.globeathome.dao.model;

import com.google.gson.annotations.SerializedName;

import ph.com.talribex.globeathome.helpandsupport.inappfaq.OnInAppFaqClickListener;

public class FAQData {

    private String title;

    private String note;

    private String url;

    private String icon;

    @SerializedName(value = "isVisible")
    public boolean isVisible;

    @SerializedName(value = "m_url")
    private String mUrl;

    @SerializedName(value = "btn_icon")
    private String btnIcon;

    @SerializedName(value = "btn_title")
    private String btnTitle;

    /**
     * Has no serialized-name annotation and is set through setOnInAppClickListener, so the entry
     * can carry its own click handler object.
     */
    private OnInAppFaqClickListener onInAppClickListener;

    public String getBtnIcon() {
        return btnIcon;
    }

    public String getBtnTitle() {
        return btnTitle;
    }

    public String getIcon() {
        return icon;
    }

    public String getNote() {
        return note;
    }

    public OnInAppFaqClickListener getOnInAppClickListener() {
        return onInAppClickListener;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getmUrl() {
        return mUrl;
    }

    public void setBtnIcon(String btnIcon) {
        this.btnIcon = btnIcon;
    }

    public void setBtnTitle(String btnTitle) {
        this.btnTitle = btnTitle;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOnInAppClickListener(OnInAppFaqClickListener onInAppClickListener) {
        this.onInAppClickListener = onInAppClickListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    @Override
    public String toString() {
        // Prints every field, including isVisible and the listener's own toString, with string
        // values wrapped in single quotes; a null field prints as null.
        return "FAQData{" +
                "title='" + title + '\'' +
                ", note='" + note + '\'' +
                ", url='" + url + '\'' +
                ", icon='" + icon + '\'' +
                ", isVisible=" + isVisible +
                ", mUrl='" + mUrl + '\'' +
                ", btnIcon='" + btnIcon + '\'' +
                ", btnTitle='" + btnTitle + '\'' +
                ", onInAppClickListener=" + onInAppClickListener +
                '}';
    }
}
