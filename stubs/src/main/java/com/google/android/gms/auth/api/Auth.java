/*
 * Stand-in for Google Play Services (not served, and the sign-in, games and +1 services need the
 * device's Google Play services): only the members that ActivityMainMenu calls.
 */
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public final class Auth {
    public static final String GOOGLE_SIGN_IN_API = "Auth.GOOGLE_SIGN_IN_API";
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();
}
