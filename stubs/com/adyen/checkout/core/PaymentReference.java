/*
 * Stand-in for the Adyen Checkout SDK 2.x (com.adyen.checkout:core / :ui), which no reachable
 * registry serves. Payment is not rebuilt: this plain stand-in lets the app run its card-payment
 * flow on the device (sessions are handed over, card input is validated the way a checkout form
 * does), and no payment is ever made, so a payment stays unpaid.
 */
package com.adyen.checkout.core;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

/** Names one payment session; the payment form and the result screens refer to it. */
public final class PaymentReference implements Parcelable {
    private final String uuid;
    private final String paymentSession;

    public PaymentReference(String uuid, String paymentSession) {
        this.uuid = uuid;
        this.paymentSession = paymentSession;
    }

    public String getUuid() {
        return uuid;
    }

    public String getPaymentSession() {
        return paymentSession;
    }

    /** The handler of this session: the same one for every screen that asks. */
    public PaymentHandler getPaymentHandler(Activity activity) {
        return PaymentHandler.forReference(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(paymentSession);
    }

    public static final Creator<PaymentReference> CREATOR = new Creator<PaymentReference>() {
        @Override
        public PaymentReference createFromParcel(Parcel source) {
            return new PaymentReference(source.readString(), source.readString());
        }

        @Override
        public PaymentReference[] newArray(int size) {
            return new PaymentReference[size];
        }
    };
}
