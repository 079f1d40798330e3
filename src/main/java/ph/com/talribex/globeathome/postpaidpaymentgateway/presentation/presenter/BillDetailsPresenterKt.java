/*
 * Reformats an ISO-style due-date timestamp into abbreviated month, day and year text by way of
 * epoch time.
 */
package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.presenter;

import ph.com.talribex.globeathome.utils.DateUtils;

public final class BillDetailsPresenterKt {
    public static final String toDueDateFormat(String dueDate) {
        return DateUtils.getDate(DateUtils.getEpochTime(dueDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), "MMM. d, yyyy");
    }
}
