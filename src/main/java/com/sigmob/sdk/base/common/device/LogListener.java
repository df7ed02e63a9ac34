/*
 * Callback contract for reporting tagged log messages and errors.
 */
package com.sigmob.sdk.base.common.device;

public interface LogListener {

    void logMessage(String type, String message);

    void logError(String type, Throwable e);
}
