/*
 * Stand-in for Google Play Services (not served, and the sign-in, games and +1 services need the
 * device's Google Play services): only the members that ActivityMainMenu calls.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleSignInApi {
    /** The extra of the returned Intent that carries the signed-in account's display name. */
    static final String EXTRA_DISPLAY_NAME = "displayName";

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    /** Success, with the account's display name, only when the returned data carries one. */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String display_name = data == null ? null : data.getStringExtra(EXTRA_DISPLAY_NAME);
        return new GoogleSignInResult(display_name == null ? null : new GoogleSignInAccount(display_name));
    }
}
