// Stand-in for the Facebook Audience Network SDK: no ad network is reachable here.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds
{
    /**
     * There is nothing to set up: the stand-in has no network to reach.
     */
    public static void initialize(Context context)
    {
    }
}
