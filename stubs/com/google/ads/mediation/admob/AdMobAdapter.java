/*
 * Stand-in for the ad SDK's mediation adapter class, which no registry serves: only its class is
 * used, as the key of the network extras that AdRequestBuilderBase checks.
 */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
