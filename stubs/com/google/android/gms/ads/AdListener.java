// Stand-in for the AdMob SDK's AdListener: the two callbacks the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {}

    public void onAdClosed() {}
}
