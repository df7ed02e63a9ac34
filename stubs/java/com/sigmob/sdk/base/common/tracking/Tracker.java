/* Stand-in for the ad SDK's Tracker (ad services are not rebuilt): records what it is asked to track. */
package com.sigmob.sdk.base.common.tracking;

import com.sigmob.sdk.base.models.BaseAdUnit;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Tracker {
    private static final Tracker INSTANCE = new Tracker();

    /** One tracked event. */
    public static class Event {
        public final BaseAdUnit adUnit;
        public final TrackingType type;
        public final String requestId;
        public final Map<String, String> params;

        Event(BaseAdUnit adUnit, TrackingType type, String requestId, Map<String, String> params) {
            this.adUnit = adUnit;
            this.type = type;
            this.requestId = requestId;
            this.params = params;
        }
    }

    public final List<Event> tracked = new CopyOnWriteArrayList<>();

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public void track(BaseAdUnit adUnit, TrackingType type, Object reference, String requestId, Map<String, String> params) {
        tracked.add(new Event(adUnit, type, requestId, params));
    }
}
