/*
 * Stand-in for Google Play Services (not served, and the sign-in, games and +1 services need the
 * device's Google Play services): only the members that ActivityMainMenu calls.
 */
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
    public static final String API = "Games.API";
    public static final String SCOPE_GAMES = "Games.SCOPE_GAMES";

    public static final class Achievements {
        /** As the games service does, refuses a client that is not connected, which this one never is. */
        public static void unlock(GoogleApiClient client, String achievement_id) {
            if (!client.isConnected())
                throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
    }
}
