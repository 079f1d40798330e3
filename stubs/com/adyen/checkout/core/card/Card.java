/*
 * Stand-in for the Adyen Checkout SDK 2.x (com.adyen.checkout:core / :ui), which no reachable
 * registry serves. Payment is not rebuilt: this plain stand-in lets the app run its card-payment
 * flow on the device (sessions are handed over, card input is validated the way a checkout form
 * does), and no payment is ever made, so a payment stays unpaid.
 */
package com.adyen.checkout.core.card;

import android.os.Parcel;
import android.os.Parcelable;

/** The card details a shopper typed; the SDK encrypts them before they leave the device. */
public final class Card implements Parcelable {
    private final String number;
    private final int expiryMonth;
    private final int expiryYear;
    private final String securityCode;

    private Card(Builder builder) {
        number = builder.number;
        expiryMonth = builder.expiryMonth;
        expiryYear = builder.expiryYear;
        securityCode = builder.securityCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(number);
        dest.writeInt(expiryMonth);
        dest.writeInt(expiryYear);
        dest.writeString(securityCode);
    }

    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel source) {
            return new Builder().setNumber(source.readString()).setExpiryDate(source.readInt(), source.readInt())
                    .setSecurityCode(source.readString()).build();
        }

        @Override
        public Card[] newArray(int size) {
            return new Card[size];
        }
    };

    public String getNumber() {
        return number;
    }

    public int getExpiryMonth() {
        return expiryMonth;
    }

    public int getExpiryYear() {
        return expiryYear;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public static final class Builder {
        private String number;
        private int expiryMonth;
        private int expiryYear;
        private String securityCode;

        public Builder setNumber(String number) {
            this.number = number;
            return this;
        }

        public Builder setExpiryDate(int expiryMonth, int expiryYear) {
            this.expiryMonth = expiryMonth;
            this.expiryYear = expiryYear;
            return this;
        }

        public Builder setSecurityCode(String securityCode) {
            this.securityCode = securityCode;
            return this;
        }

        public Card build() {
            return new Card(this);
        }
    }
}
