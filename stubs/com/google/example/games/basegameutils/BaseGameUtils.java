package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the BaseGameUtils sign-in helper of the Play Games samples (not served by any
 * registry). With no sign-in service to resolve a failure, it shows the message to the user.
 */
public class BaseGameUtils {

    /** Shows the failure message; returns false, as nothing here can resolve it. */
    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client,
            ConnectionResult result, int requestCode, String fallbackErrorMessage) {
        new AlertDialog.Builder(activity).setMessage(fallbackErrorMessage)
                .setNeutralButton(android.R.string.ok, null).create().show();
        return false;
    }

    /** Shows the given error text for a failed sign-in result. */
    public static void showActivityResultError(Activity activity, int requestCode, int actResp,
            int errorDescription) {
        new AlertDialog.Builder(activity).setMessage(errorDescription)
                .setNeutralButton(android.R.string.ok, null).create().show();
    }
}
