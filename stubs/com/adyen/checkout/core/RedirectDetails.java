/*
 * Stand-in for the Adyen Checkout SDK 2.x (com.adyen.checkout:core / :ui), which no reachable
 * registry serves. Payment is not rebuilt: this plain stand-in lets the app run its card-payment
 * flow on the device (sessions are handed over, card input is validated the way a checkout form
 * does), and no payment is ever made, so a payment stays unpaid.
 */
package com.adyen.checkout.core;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** The page a payment method sends the shopper to before it can finish. */
public final class RedirectDetails implements Parcelable {
    private final Uri uri;

    public RedirectDetails(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uri.toString());
    }

    public static final Creator<RedirectDetails> CREATOR = new Creator<RedirectDetails>() {
        @Override
        public RedirectDetails createFromParcel(Parcel source) {
            return new RedirectDetails(Uri.parse(source.readString()));
        }

        @Override
        public RedirectDetails[] newArray(int size) {
            return new RedirectDetails[size];
        }
    };
}
