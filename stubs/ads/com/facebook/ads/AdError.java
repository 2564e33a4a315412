/*
 * Stand-in for the Facebook Audience Network ad SDK (ad services are not rebuilt here): only the
 * members this app calls, with no network.
 */
package com.facebook.ads;

public class AdError {
}
