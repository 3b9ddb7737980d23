/*
 * Token answer whose snake_case field names match the OAuth JSON keys so a name-based parser can
 * fill them. expires_in is a String, so it must be parsed before any arithmetic.
 */
package com.privevia.gtkairrecharge.http.bean;

/** The token answer of the login call (OAuth password grant). */
public class Login {
    private String access_token;
    private String refresh_token;
    private String expires_in;
    private String token_type;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public String getToken_type() {
        return token_type;
    }
}
