/*
 * Holds a single boolean, sent, keyed as sent under Gson's default field naming.
 */
package ph.com.talribex.globeathome.http.model.kt;

public class SendEmailComplaintResultData {
    private boolean sent;

    public SendEmailComplaintResultData(boolean sent) {
        this.sent = sent;
    }

    public final boolean getSent() {
        return sent;
    }

    public final void setSent(boolean sent) {
        this.sent = sent;
    }
}
