/* Stand-in for the Unity Ads SDK: show options (none are read). */
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
