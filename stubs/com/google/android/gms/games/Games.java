/*
 * Keeps a connected client's unlocked achievement ids and each leaderboard's highest score in the
 * "games" preferences of the client's context, and the show intents only carry these as extras.
 * The real Play Games API sends them to the Play Games service and opens its screens instead.
 */
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashSet;
import java.util.Map;
import java.util.TreeSet;

/**
 * Stand-in for the Google Play Games services API (not served by any registry). A signed-in
 * player's unlocked achievements and each leaderboard's best score are kept in the "games"
 * preferences on this device; the screens' intents carry them as extras.
 */
public final class Games {

    public static final Object API = "Games.API";
    public static final Object SCOPE_GAMES = "games";

    private static final String STORE = "games";
    private static final String UNLOCKED = "unlocked";

    private Games() {
    }

    public static void signOut(GoogleApiClient client) {
        client.disconnect();
    }

    private static SharedPreferences store(GoogleApiClient client) {
        return client.getContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    public static final class Achievements {
        private Achievements() {
        }

        public static void unlock(GoogleApiClient client, String id) {
            if (!client.isConnected()) return;
            HashSet<String> unlocked = new HashSet<String>(store(client).getStringSet(UNLOCKED, new HashSet<String>()));
            unlocked.add(id);
            store(client).edit().putStringSet(UNLOCKED, unlocked).commit();
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            TreeSet<String> unlocked = new TreeSet<String>(store(client).getStringSet(UNLOCKED, new HashSet<String>()));
            return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS")
                    .putExtra(UNLOCKED, unlocked.toString());
        }
    }

    public static final class Leaderboards {
        private Leaderboards() {
        }

        /** Keeps the best score of each board. */
        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            if (!client.isConnected()) return;
            SharedPreferences store = store(client);
            if (!store.contains(leaderboardId) || store.getLong(leaderboardId, 0) < score) {
                store.edit().putLong(leaderboardId, score).commit();
            }
        }

        public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            Intent intent = new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
            for (Map.Entry<String, ?> board : store(client).getAll().entrySet()) {
                if (!board.getKey().equals(UNLOCKED)) intent.putExtra(board.getKey(), (Long) board.getValue());
            }
            return intent;
        }
    }
}
