/* Stand-in for the ad SDK's TrackingType (ad services are not rebuilt). */
package com.sigmob.sdk.base.common.tracking;

public enum TrackingType {
    SIGMOB_TRACKING
}
