/*
 * Holds, in final fields, the values for a payment gateway request, assembled through the nested
 * Builder. A caller creates a Builder, sets any subset of fields with the chained methods and
 * calls build. The private constructor then copies every value across through the Builder's
 * getters, so the Builder must hold all wanted values before build is called. Later changes to the
 * Builder do not reach an object already built, though the list and the nested info objects are
 * shared by reference, not copied.
 */
package ph.com.talribex.globeathome.http.model.paymentgateway;

import java.util.Collections;
import java.util.List;

public final class PaymentGatewayPaymentInfo {

    /**
     * This is the Builder's empty list when the caller never sets one, so it is non-null in that
     * case; any list the caller passes is kept as the same object.
     */
    private final List<String> allowedPaymentMethods;

    private final String channel;

    private final String countryCode;

    private final String amountCurrency;


    private final String returnUrl;

    private final String origin;

    private final String shopperLocale;

    private final PaymentGatewayBrowserInfo browserInfo;

    private final String token;

    private final PaymentGatewayNotificationUrls notificationUrls;

    private final PaymentGatewayEnvironmentInformation environmentInformation;

    private final PaymentGatewayOrder order;

    /**
     * Reads each field through the Builder getters in one pass. No field is checked, so anything
     * left unset on the Builder is null here, apart from allowedPaymentMethods.
     */
    private PaymentGatewayPaymentInfo(Builder builder) {
        allowedPaymentMethods = builder.getAllowedPaymentMethods();
        channel = builder.getChannel();
        countryCode = builder.getCountryCode();
        amountCurrency = builder.getAmountCurrency();
        returnUrl = builder.getReturnUrl();
        origin = builder.getOrigin();
        shopperLocale = builder.getShopperLocale();
        browserInfo = builder.getBrowserInfo();
        token = builder.getToken();
        notificationUrls = builder.getNotificationUrls();
        environmentInformation = builder.getEnvironmentInformation();
        order = builder.getOrder();

    }

    /**
     * Returns the stored list itself; with the default it is the immutable empty list from
     * Collections, so adding to it throws UnsupportedOperationException.
     */
    public final List<String> getAllowedPaymentMethods() {
        return allowedPaymentMethods;
    }

    public final String getAmountCurrency() {
        return amountCurrency;
    }

    public final PaymentGatewayBrowserInfo getBrowserInfo() {
        return browserInfo;
    }

    public final String getChannel() {
        return channel;
    }

    public final String getCountryCode() {
        return countryCode;
    }

    public final PaymentGatewayEnvironmentInformation getEnvironmentInformation() {
        return environmentInformation;
    }

    public final PaymentGatewayNotificationUrls getNotificationUrls() {
        return notificationUrls;
    }

    public final PaymentGatewayOrder getOrder() {
        return order;
    }

    public final String getOrigin() {
        return origin;
    }

    public final String getReturnUrl() {
        return returnUrl;
    }

    public final String getShopperLocale() {
        return shopperLocale;
    }

    public final String getToken() {
        return token;
    }

    /**
     * Mutable collector: each setter stores its argument and returns the same Builder, so calls
     * can be chained in any order, and a repeated call overwrites the earlier value. One Builder
     * can be built more than once; each build gives a new object holding whatever values the
     * Builder has at that moment.
     */
    public static final class Builder {
        /**
         * Defaults to an empty list rather than null, so an object built without payment methods
         * still carries a list.
         */
        private List <String> allowedPaymentMethods = Collections.emptyList();

        private String channel;

        private String countryCode;

        private String amountCurrency;

        private String returnUrl;

        private String origin;

        private String shopperLocale;

        private PaymentGatewayBrowserInfo browserInfo;

        private String token;

        private PaymentGatewayNotificationUrls notificationUrls;

        private PaymentGatewayEnvironmentInformation environmentInformation;

        private PaymentGatewayOrder order;


        public Builder() {

        }

        /**
         * Passing null here replaces the empty default, and the built object then holds null.
         */
        public final Builder allowedPaymentMethods(List<String> allowedPaymentMethods) {
            this.allowedPaymentMethods = allowedPaymentMethods;
            return this;
        }

        public final Builder channel(String channel){
            this.channel = channel;
            return this;
        }

        public final Builder countryCode(String countryCode){
            this.countryCode = countryCode;
            return this;
        }

        public final Builder amountCurrency(String amountCurrency){
            this.amountCurrency = amountCurrency;
            return this;
        }

        public final Builder returnUrl(String returnUrl){
            this.returnUrl = returnUrl;
            return this;
        }

        public final Builder origin(String origin){
            this.origin = origin;
            return this;
        }

        public final Builder shopperLocale(String shopperLocale){
            this.shopperLocale = shopperLocale;
            return this;
        }

        public final Builder browserInfo(PaymentGatewayBrowserInfo browserInfo){
            this.browserInfo = browserInfo;
            return this;
        }

        public final Builder token(String token){
            this.token = token;
            return this;
        }

        public final Builder notificationUrls(PaymentGatewayNotificationUrls notificationUrls){
            this.notificationUrls = notificationUrls;
            return this;
        }

        public final Builder environmentInformation(PaymentGatewayEnvironmentInformation environmentInformation){
            this.environmentInformation = environmentInformation;
            return this;
        }

        public final Builder order(PaymentGatewayOrder order){
            this.order = order;
            return this;
        }

        /**
         * These getters let the outer constructor read the Builder's state; they return the stored
         * values unchanged.
         */
        public final List<String> getAllowedPaymentMethods() {
            return allowedPaymentMethods;
        }

        public final String getChannel(){
            return channel;
        }

        public final String getCountryCode(){
            return countryCode;
        }

        public final String getAmountCurrency(){
            return amountCurrency;
        }

        public final String getReturnUrl(){
            return returnUrl;
        }

        public final String getOrigin(){
            return origin;
        }

        public final String getShopperLocale(){
            return shopperLocale;
        }

        public final PaymentGatewayBrowserInfo getBrowserInfo(){
            return browserInfo;
        }

        public final String getToken(){
            return token;
        }

        public final PaymentGatewayNotificationUrls getNotificationUrls(){
            return notificationUrls;
        }

        public final PaymentGatewayEnvironmentInformation getEnvironmentInformation(){
            return environmentInformation;
        }

        public final PaymentGatewayOrder getOrder(){
            return order;
        }


        /**
         * Example: new Builder().channel(c).token(t).build() yields an object with channel c,
         * token t, an empty method list and null for the other nine fields.
         */
        public final PaymentGatewayPaymentInfo build() {
            return new PaymentGatewayPaymentInfo(this);
        }

    }
}
