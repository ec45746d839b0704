package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult (not served by any registry): the failure that
 * GoogleApiClient hands to OnConnectionFailedListener. The project only passes it on.
 */
public class ConnectionResult {
}
