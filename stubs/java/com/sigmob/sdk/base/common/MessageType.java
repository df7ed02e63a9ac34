/* Stand-in for the ad SDK's MessageType (ad services are not rebuilt): the motion sampling messages. */
package com.sigmob.sdk.base.common;

public enum MessageType {
    SENSOR_EVENT_BEGIN(1), SENSOR_EVENT_END(2), SENSOR_EVENT_PUSH(3);

    private final int value;

    MessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
