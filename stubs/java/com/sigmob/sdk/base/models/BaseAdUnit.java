/* Stand-in for the ad SDK's BaseAdUnit (ad services are not rebuilt): an ad kept with a download. */
package com.sigmob.sdk.base.models;

import java.io.Serializable;

public class BaseAdUnit implements Serializable {
    public String adId;

    public BaseAdUnit(String adId) {
        this.adId = adId;
    }
}
