package com.samsung.android.utilityapp.common.logging;

/**
 * Interface for collecting logs with the Samsung Analytics SDK.
 */
public interface LoggingHelper {

    /**
     * Update the current status value of a feature.
     *
     * @param key string resource id of the status key
     * @param value status value
     * @param text status text, stored instead of value when value is -1
     */
    void insertStatusLog(int key, long value, String text);

    /**
     * Send an event for a screen view.
     *
     * @param screenView string resource id of the screen view name.
     * @param event string resource id of the event name.
     * @param value The value of the event, -1 for none.
     */
    void insertEventLog(int screenView, int event, int value);

    /**
     * Send a page view.
     *
     * @param screenView Set a screen view name.
     */
    void insertPageLog(String screenView);
}
