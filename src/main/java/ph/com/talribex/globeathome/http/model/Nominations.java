/*
 * Pairs the nominations from the JSON keys "email_address" and "mobile_number". Each getter
 * creates an empty Nomination when its key was absent and stamps the key on every call, because
 * Gson leaves key unset. Nomination.getValue depends on that key for mobile formatting, and the
 * setters do not stamp it.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class Nominations {

    @SerializedName("email_address")
    private Nomination emailNomination;

    @SerializedName("mobile_number")
    private Nomination mobileNomination;

    public Nomination getEmailNomination() {
        if (emailNomination == null) {
            emailNomination = new Nomination();
        }

        emailNomination.setKey("email");
        return emailNomination;
    }

    public Nomination getMobileNomination() {
        if (mobileNomination == null) {
            mobileNomination = new Nomination();
        }

        mobileNomination.setKey("mobile");
        return mobileNomination;
    }

    public void setEmailNomination(Nomination emailNomination) {
        this.emailNomination = emailNomination;
    }

    public void setMobileNomination(Nomination mobileNomination) {
        this.mobileNomination = mobileNomination;
    }

}
