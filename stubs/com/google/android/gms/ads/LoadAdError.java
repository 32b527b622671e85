// Stand-in for the Google Mobile Ads SDK: no ad network is reachable here.
package com.google.android.gms.ads;

public class LoadAdError
{
    private final String message;

    public LoadAdError(String message)
    {
        this.message = message;
    }

    @Override
    public String toString()
    {
        return message;
    }
}
