/* Stand-in for the Play services ads SDK's RewardItem (not served): only the type is used. */
package com.google.android.gms.ads.reward;

public class RewardItem {
}
