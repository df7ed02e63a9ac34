/*
 * Stand-in for the ad SDK's HttpManager (ad services are not rebuilt): makes the request for
 * real; an asynchronous one answers its listener on the main thread.
 */
package com.fenneLin.net;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpManager {
    private static final HttpManager INSTANCE = new HttpManager();

    public static HttpManager Instance() {
        return INSTANCE;
    }

    /** The saved file's path for a download, else the body; null when the request fails. */
    public String doSyncRequest(HttpRequest request) {
        try {
            Object[] answer = fetch(request);
            if ((int) answer[0] != 200) return null;
            if (request.saveFilename == null) return new String((byte[]) answer[1], StandardCharsets.UTF_8);
            try (OutputStream out = new FileOutputStream(request.saveFilename)) {
                out.write((byte[]) answer[1]);
            }
            return request.saveFilename;
        } catch (IOException e) {
            return null;
        }
    }

    /** Answers onComplete(id, status, body, extra) on the main thread; status 0 when it failed. */
    public void doMutiAsyncRequest(HttpRequest request) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int code = 0;
            String body = null;
            try {
                Object[] answer = fetch(request);
                code = (int) answer[0];
                body = new String((byte[]) answer[1], StandardCharsets.UTF_8);
            } catch (IOException ignored) {
            }
            int status = code;
            String result = body;
            main.post(() -> request.listener.onComplete(request.id, status, result, request.extra));
        }, "ad-http").start();
    }

    private static Object[] fetch(HttpRequest request) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(request.url).openConnection();
        c.setRequestMethod(request.method == HttpRequest.HttpMethod.METHOD_POST ? "POST" : "GET");
        for (Map.Entry<String, String> h : request.headers.entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
        int code = c.getResponseCode();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
            if (in != null) in.transferTo(bytes);
        }
        return new Object[]{code, bytes.toByteArray()};
    }
}
