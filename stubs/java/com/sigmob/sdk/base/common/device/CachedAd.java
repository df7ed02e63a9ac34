/* Stand-in for the ad SDK's motion sample (ad services are not rebuilt). */
package com.sigmob.sdk.base.common.device;

public class CachedAd implements Cloneable {
    public long timestamp;
    public float x, y, z;

    public CachedAd snapshot() throws CloneNotSupportedException {
        return (CachedAd) clone();
    }
}
