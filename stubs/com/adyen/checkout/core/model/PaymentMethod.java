/*
 * Stand-in for the Adyen Checkout SDK 2.x (com.adyen.checkout:core / :ui), which no reachable
 * registry serves. Payment is not rebuilt: this plain stand-in lets the app run its card-payment
 * flow on the device (sessions are handed over, card input is validated the way a checkout form
 * does), and no payment is ever made, so a payment stays unpaid.
 */
package com.adyen.checkout.core.model;

import com.adyen.checkout.base.TxVariantProvider;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** One payment method of a payment session: its variant ("visa", "mc", ...), name and input fields. */
public final class PaymentMethod implements TxVariantProvider, Parcelable {

    /** One input field the method asks for, such as "encryptedSecurityCode". */
    public static final class InputDetail {
        private final String key;
        private final boolean optional;

        public InputDetail(String key, boolean optional) {
            this.key = key;
            this.optional = optional;
        }

        public String getKey() {
            return key;
        }

        public boolean isOptional() {
            return optional;
        }
    }

    private final String type;
    private final String name;
    private final List<InputDetail> inputDetails;

    public PaymentMethod(String type, String name, List<InputDetail> inputDetails) {
        this.type = type;
        this.name = name;
        this.inputDetails = inputDetails == null ? Collections.<InputDetail>emptyList() : inputDetails;
    }

    public List<InputDetail> getInputDetails() {
        return inputDetails;
    }

    @Override
    public String getTxVariant() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(name);
        dest.writeInt(inputDetails.size());
        for (InputDetail detail : inputDetails) {
            dest.writeString(detail.getKey());
            dest.writeInt(detail.isOptional() ? 1 : 0);
        }
    }

    public static final Creator<PaymentMethod> CREATOR = new Creator<PaymentMethod>() {
        @Override
        public PaymentMethod createFromParcel(Parcel source) {
            String type = source.readString();
            String name = source.readString();
            int count = source.readInt();
            List<InputDetail> details = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                details.add(new InputDetail(source.readString(), source.readInt() == 1));
            }
            return new PaymentMethod(type, name, details);
        }

        @Override
        public PaymentMethod[] newArray(int size) {
            return new PaymentMethod[size];
        }
    };
}
