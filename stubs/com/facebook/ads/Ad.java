// Stand-in for the Facebook Audience Network SDK: no ad network is reachable here.
package com.facebook.ads;

public interface Ad
{
}
