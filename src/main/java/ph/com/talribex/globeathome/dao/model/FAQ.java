/*
 * Holds an FAQ payload parsed by Gson: the JSON key "data" fills faqDataList with an array of
 * FAQData entries, and "custom_data" fills additionalFaq with one extra entry.
 */
package ph.com.talribex.globeathome.dao.model;

import com.google.gson.annotations.SerializedName;

public class FAQ {

    @SerializedName("custom_data")
    private FAQData additionalFaq;

    @SerializedName("data")
    private FAQData[] faqDataList;

    public FAQData getAdditionalFaq() {
        return additionalFaq;
    }

    public FAQData[] getFaqDataList() {
        return faqDataList;
    }

    public void setAdditionalFaq(FAQData additionalFaq) {
        this.additionalFaq = additionalFaq;
    }

    public void setFaqDataList(FAQData[] faqDataList) {
        this.faqDataList = faqDataList;
    }
}
