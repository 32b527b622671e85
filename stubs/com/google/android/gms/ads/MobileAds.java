// Stand-in for the Google Mobile Ads SDK: no ad network is reachable here.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds
{
    /**
     * There is nothing to set up, so the listener hears at once that initialization is complete.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener)
    {
        listener.onInitializationComplete(new InitializationStatus());
    }
}
