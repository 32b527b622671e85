// Stand-in for the Google Mobile Ads SDK: no ad network is reachable here. A load succeeds when
// the device reports an active network connection and fails otherwise; show() displays nothing.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd
{
    private boolean used = false;

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback)
    {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected())
            callback.onAdLoaded(new InterstitialAd());
        else
            callback.onAdFailedToLoad(new LoadAdError("No network connection"));
    }

    /**
     * Displays nothing; the ad is used up.
     */
    public void show(Activity activity)
    {
        used = true;
    }
}
