// Stand-in for the Facebook Audience Network SDK: no ad network is reachable here. A load succeeds
// when the device reports an active network connection and fails otherwise; show() displays nothing.
package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InterstitialAd implements Ad
{
    private final Context context;
    private LoadConfig lastConfig;
    private boolean adLoaded = false;

    public InterstitialAd(Context context, String placementId)
    {
        this.context = context;
    }

    public LoadConfigBuilder buildLoadAdConfig()
    {
        return new LoadConfigBuilder();
    }

    /**
     * Loads again with the configuration of the last load.
     */
    public void loadAd()
    {
        loadAd(lastConfig);
    }

    public void loadAd(LoadConfig config)
    {
        lastConfig = config;
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        adLoaded = networkInfo != null && networkInfo.isConnected();
        if (adLoaded)
            config.listener.onAdLoaded(this);
        else
            config.listener.onError(this, new AdError("No network connection"));
    }

    public boolean isAdLoaded()
    {
        return adLoaded;
    }

    /**
     * Uses the loaded ad up: nothing is displayed, the listener is told that it was.
     */
    public void show()
    {
        if (adLoaded)
        {
            adLoaded = false;
            lastConfig.listener.onInterstitialDisplayed(this);
        }
    }

    public static class LoadConfig
    {
        final InterstitialAdListener listener;

        LoadConfig(InterstitialAdListener listener)
        {
            this.listener = listener;
        }
    }

    public static class LoadConfigBuilder
    {
        private InterstitialAdListener listener;

        public LoadConfigBuilder withAdListener(InterstitialAdListener listener)
        {
            this.listener = listener;
            return this;
        }

        public LoadConfig build()
        {
            return new LoadConfig(listener);
        }
    }
}
