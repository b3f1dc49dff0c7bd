// Stand-in for the ad network's SDK, which is not served here: there is no ad network, so
// initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
