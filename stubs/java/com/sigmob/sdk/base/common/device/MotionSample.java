/* Stand-in for the ad SDK's motion sample (ad services are not rebuilt). */
package com.sigmob.sdk.base.common.device;

public class MotionSample implements Cloneable {
    public long timestamp;
    public float x, y, z;

    public MotionSample snapshot() throws CloneNotSupportedException {
        return (MotionSample) clone();
    }
}
