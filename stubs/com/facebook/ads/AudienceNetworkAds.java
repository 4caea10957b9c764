// Stand-in for Facebook Audience Network's initializer: no ad network is contacted and no ad ever loads.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
