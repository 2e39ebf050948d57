/*
 * Stand-in for Google Play Services (not served, and the sign-in, games and +1 services need the
 * device's Google Play services): only the members that ActivityMainMenu calls.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {
    private final GoogleSignInAccount account;

    GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
