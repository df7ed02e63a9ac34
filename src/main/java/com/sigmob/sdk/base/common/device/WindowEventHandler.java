/*
 * Runs a motion-sensor sampling loop and cuts windows of samples around events. PUSH snapshots the
 * current motion data into the owner's sample list and reposts itself each interval. BEGIN marks
 * the newest sample and schedules END. END slices samples before and after that mark and sends
 * them through DeviceInfo. All three share the owner's sample list, interval and count, and post
 * their follow-up messages to DeviceInfo.sensorHandler.
 */
package com.sigmob.sdk.base.common.device;

import android.os.Handler;
import android.os.Message;

import com.sigmob.sdk.base.common.MessageType;

import java.util.concurrent.CopyOnWriteArrayList;

public class WindowEventHandler extends Handler {

    public final DeviceInfo owner;

    public WindowEventHandler(DeviceInfo owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // BEGIN anchors the event at the newest sample, if any (else END sends nothing). It then
        // schedules END once count+1 more sample intervals have passed, e.g. interval 100 ms and
        // count 5 give 600 ms.
        if (msg.what == MessageType.SENSOR_EVENT_BEGIN.getValue()) {

            MotionAnchor anchor = (MotionAnchor) msg.obj;
            // Clamping to 0 alone would still fail on an empty list, so get is also guarded by the
            // emptiness check below.
            int startIndex = DeviceInfo.getMotionSamplesOf(this.owner).size() - 1;

            if (startIndex < 0) {
                startIndex = 0;
            }
            if (!DeviceInfo.getMotionSamplesOf(this.owner).isEmpty()) {
                anchor.beginSample = DeviceInfo.getMotionSamplesOf(this.owner).get(startIndex);
            }

            Message scrollEndMsg = new Message();
            scrollEndMsg.what = MessageType.SENSOR_EVENT_END.getValue();
            scrollEndMsg.obj = anchor;
            DeviceInfo.sensorHandler.sendMessageDelayed(scrollEndMsg, DeviceInfo.getMotionIntervalOf(this.owner) * (DeviceInfo.getMotionCountOf(this.owner) + 1));

        } else if (msg.what == MessageType.SENSOR_EVENT_END.getValue()) {
            MotionAnchor anchor = (MotionAnchor) msg.obj;

            CopyOnWriteArrayList<MotionSample> beforeSampleList = null;
            CopyOnWriteArrayList<MotionSample> afterSampleList = null;

            // If the begin sample was never set or has since been evicted, indexOf returns -1;
            // both windows then stay null and nothing is sent.
            int currentIndex = DeviceInfo.getMotionSamplesOf(this.owner).indexOf(anchor.beginSample);

            int beforeIndex = currentIndex - DeviceInfo.getMotionCountOf(this.owner);

            if (currentIndex < 0 || currentIndex < DeviceInfo.getMotionCountOf(this.owner)) {
                beforeIndex = 0;
            }

            // With count 5, 12 samples and the begin sample at index 8, before starts at 3 and
            // after is clamped from 13 to 11. This gives samples 3 to 7 before and 8 to 10 after,
            // since subList excludes its end index.
            int afterIndex = currentIndex + DeviceInfo.getMotionCountOf(this.owner);
            if (afterIndex > DeviceInfo.getMotionSamplesOf(this.owner).size() - 1) {
                afterIndex = DeviceInfo.getMotionSamplesOf(this.owner).size() - 1;
            }

            if (DeviceInfo.getMotionSamplesOf(this.owner).size() > 0) {

                // Samples recorded before and after the begin sample
                if (beforeIndex < currentIndex) {
                    beforeSampleList = new CopyOnWriteArrayList<>(DeviceInfo.getMotionSamplesOf(this.owner).subList(beforeIndex, currentIndex));
                }

                if (currentIndex >= 0 && currentIndex < afterIndex) {
                    afterSampleList = new CopyOnWriteArrayList<>(DeviceInfo.getMotionSamplesOf(this.owner).subList(currentIndex, afterIndex));
                }

                // An event is sent when at least one window exists; the other one may be null.
                if (beforeSampleList != null || afterSampleList != null) {
                    DeviceInfo.sendMotionEvent(this.owner, beforeSampleList, afterSampleList, anchor.eventTarget, anchor.eventTag);
                }

            }
        } else if (msg.what == MessageType.SENSOR_EVENT_PUSH.getValue()) {
            try {
                // The timestamp is set before the snapshot so that each stored sample carries its
                // capture time.
                DeviceInfo.getMotionDataOf(this.owner).timestamp = System.currentTimeMillis();
                MotionSample motionData = DeviceInfo.getMotionDataOf(this.owner).snapshot();

                // Only the oldest sample is dropped before each add, so once full the list holds
                // at most motionDelay+1 samples; for example, motionDelay 20 caps it at 21.
                if (DeviceInfo.getMotionSamplesOf(this.owner).size() > DeviceInfo.motionDelay) {
                    DeviceInfo.getMotionSamplesOf(this.owner).remove(0);
                }

                if (motionData != null) {
                    DeviceInfo.getMotionSamplesOf(this.owner).add(motionData);
                }
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

            // Reposting after every push, even after a failed snapshot, keeps sampling going at
            // the owner's interval; this handler has no stop condition.
            Message message = new Message();
            message.what = MessageType.SENSOR_EVENT_PUSH.getValue();
            DeviceInfo.sensorHandler.sendMessageDelayed(message,
                    DeviceInfo.getMotionIntervalOf(this.owner));
        }
    }
}
