/*
 * Stand-in for Google Play Services (not served, and the sign-in, games and +1 services need the
 * device's Google Play services): only the members that ActivityMainMenu calls.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String display_name;

    GoogleSignInAccount(String display_name) {
        this.display_name = display_name;
    }

    public String getDisplayName() {
        return display_name;
    }
}
