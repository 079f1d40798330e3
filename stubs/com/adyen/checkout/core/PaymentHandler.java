/*
 * Stand-in for the Adyen Checkout SDK 2.x (com.adyen.checkout:core / :ui), which no reachable
 * registry serves. Payment is not rebuilt: this plain stand-in lets the app run its card-payment
 * flow on the device (sessions are handed over, card input is validated the way a checkout form
 * does), and no payment is ever made, so a payment stays unpaid.
 */
package com.adyen.checkout.core;

import android.app.Activity;
import android.net.Uri;

import com.adyen.checkout.core.handler.ErrorHandler;
import com.adyen.checkout.core.handler.RedirectHandler;
import com.adyen.checkout.core.model.PaymentMethod;
import com.adyen.checkout.core.model.PaymentMethodDetails;
import com.adyen.checkout.core.model.PaymentResultCode;
import com.adyen.checkout.core.model.PaymentSession;

import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs the payment of one payment session. The session (card methods Mastercard and Visa, each
 * asking for the four encrypted card fields) is offered as soon as the handler exists. A payment
 * is never made: every attempt ends with the result code set by {@link #setResultCode}, REFUSED
 * unless a test sets another, so the bill stays unpaid.
 */
public final class PaymentHandler {
    private static final Map<String, PaymentHandler> HANDLERS = new HashMap<>();
    private static PaymentResultCode resultCode = PaymentResultCode.REFUSED;

    private final Observable<PaymentSession> paymentSessionObservable = new Observable<>();
    private final Observable<NetworkingState> networkingStateObservable = new Observable<>();
    private final Observable<PaymentResult> paymentResultObservable = new Observable<>();
    private ErrorHandler errorHandler;
    private RedirectHandler redirectHandler;

    private PaymentHandler() {
        String publicKey;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            RSAPublicKey key = (RSAPublicKey) generator.generateKeyPair().getPublic();
            publicKey = key.getPublicExponent().toString(16).toUpperCase() + "|" + key.getModulus().toString(16).toUpperCase();
        } catch (Exception e) {
            publicKey = null;
        }
        PaymentMethod mastercard = new PaymentMethod("mc", "MasterCard", cardInputs());
        PaymentMethod visa = new PaymentMethod("visa", "VISA", cardInputs());
        paymentSessionObservable.setValue(new PaymentSession(Arrays.asList(mastercard, visa), new Date(), publicKey));
        networkingStateObservable.setValue(new NetworkingState(false));
    }

    private static java.util.List<PaymentMethod.InputDetail> cardInputs() {
        return Arrays.asList(
                new PaymentMethod.InputDetail("encryptedCardNumber", false),
                new PaymentMethod.InputDetail("encryptedExpiryMonth", false),
                new PaymentMethod.InputDetail("encryptedExpiryYear", false),
                new PaymentMethod.InputDetail("encryptedSecurityCode", false));
    }

    /** One handler per payment reference, kept while the process lives. */
    static synchronized PaymentHandler forReference(PaymentReference paymentReference) {
        PaymentHandler handler = HANDLERS.get(paymentReference.getUuid());
        if (handler == null) {
            handler = new PaymentHandler();
            HANDLERS.put(paymentReference.getUuid(), handler);
        }
        return handler;
    }

    /** The result code that every later payment attempt ends with (tests only; REFUSED by default). */
    public static void setResultCode(PaymentResultCode code) {
        resultCode = code;
    }

    public Observable<PaymentSession> getPaymentSessionObservable() {
        return paymentSessionObservable;
    }

    public Observable<NetworkingState> getNetworkingStateObservable() {
        return networkingStateObservable;
    }

    public Observable<PaymentResult> getPaymentResultObservable() {
        return paymentResultObservable;
    }

    public void setErrorHandler(Activity activity, ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    public void setRedirectHandler(Activity activity, RedirectHandler redirectHandler) {
        this.redirectHandler = redirectHandler;
    }

    /**
     * Takes the payment attempt. Card details without an encrypted number are an error; any other
     * attempt ends with the configured result code, and no money moves.
     */
    public void initiatePayment(PaymentMethod paymentMethod, PaymentMethodDetails paymentMethodDetails) {
        networkingStateObservable.setValue(new NetworkingState(true));
        boolean complete = paymentMethodDetails instanceof com.adyen.checkout.core.model.CardDetails
                && ((com.adyen.checkout.core.model.CardDetails) paymentMethodDetails).getEncryptedCardNumber() != null;
        networkingStateObservable.setValue(new NetworkingState(false));
        if (!complete) {
            if (errorHandler != null) {
                errorHandler.onError(new CheckoutException("The card details are incomplete."));
            }
            return;
        }
        paymentResultObservable.setValue(new PaymentResult(resultCode));
    }

    /** Takes the shopper's return from a redirect page; the attempt ends like any other. */
    public void handleRedirectResult(Uri redirectResult) {
        paymentResultObservable.setValue(new PaymentResult(resultCode));
    }
}
