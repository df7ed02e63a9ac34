/*
 * Stand-in for the ad SDK's ServerConfig (ad services are not rebuilt): the ad server is the
 * setting fenneLin.baseUrl, on this machine by default.
 */
package com.fenneLin.config;

public class ServerConfig {
    public static String getBaseUrl() {
        return System.getProperty("fenneLin.baseUrl", "http://127.0.0.1:8080");
    }
}
