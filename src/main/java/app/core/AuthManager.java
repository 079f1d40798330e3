package app.core;

import java.util.HashMap;

/**
 * Holds the API token the app started the SDK with; null before MedalliaDigital.init.
 */
public class AuthManager {

    public static AuthManager instance;

    public String token;

    public static synchronized AuthManager getInstance() {
        if (instance == null) {
            instance = new AuthManager();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The header carrying the token, e.g. {"Authorization": "Bearer <token>"}; empty without a
     * token.
     */
    public HashMap<String, String> getAuthHeader(AuthConfig.AuthKeys key) {
        HashMap<String, String> headers = new HashMap<>();
        if (token != null) {
            headers.put(key.header, key.prefix + token);
        }
        return headers;
    }
}
