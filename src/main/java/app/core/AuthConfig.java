package app.core;

public class AuthConfig {

    /**
     * Each key names the header it is sent in and the scheme before its value.
     */
    public enum AuthKeys {
        ACCESS_TOKEN("Authorization", "Bearer ");

        public final String header;
        public final String prefix;

        AuthKeys(String header, String prefix) {
            this.header = header;
            this.prefix = prefix;
        }
    }
}
