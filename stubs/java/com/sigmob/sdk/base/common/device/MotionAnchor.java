/* Stand-in for the ad SDK's motion event anchor (ad services are not rebuilt). */
package com.sigmob.sdk.base.common.device;

public class MotionAnchor {
    public MotionSample beginSample;
    public Object eventTarget;
    public String eventTag;
}
