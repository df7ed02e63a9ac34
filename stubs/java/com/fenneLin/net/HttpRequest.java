/* Stand-in for the ad SDK's HttpRequest (ad services are not rebuilt): one GET or POST to make. */
package com.fenneLin.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequest {
    public enum HttpMethod { METHOD_GET, METHOD_POST }

    public interface Listener {
        void onComplete(int id, int code, Object result, Object extra);

        void onUpdate(int id, int code, int finished, Object extra);
    }

    public final int id;
    public final String url;
    public final HttpMethod method;
    public final Listener listener;
    public final Object extra;
    public String saveFilename;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public HttpRequest(String url, Listener listener) {
        this(0, url, HttpMethod.METHOD_GET, listener, null);
    }

    public HttpRequest(int id, String url, HttpMethod method, Listener listener, Object extra) {
        this.id = id;
        this.url = url;
        this.method = method;
        this.listener = listener;
        this.extra = extra;
    }

    public void setSaveFilename(String path) {
        saveFilename = path;
    }

    /** The headers that tell the ad server which client asks. */
    public void setCustomHeader() {
        headers.put("X-Ad-Client", "android");
    }
}
