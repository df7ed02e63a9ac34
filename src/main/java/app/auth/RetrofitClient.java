package app.auth;

import android.text.TextUtils;
import android.util.Log;

import com.drabevik.zqya.core.LauncherApplication;

import d.f.b.p;
import app.main.core.util.ChannelHelper;
import app.main.core.util.StringHasher;
import app.main.core.util.ViewUtils;

import app.data.UserSession;

import e.A;
import e.F;
import e.I;
import e.L;
import e.b.a_2;

import h.s;
import h.w;
import h.y;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executor;

/**
 * All setup runs once at class load; an exception here fails class initialization, so any later
 * use of the class fails too.
 */
public class RetrofitClient {
    public static w retrofit;

    static {
        a_2 log = new a_2(message -> {
            // Messages that are empty or longer than 10240 characters are dropped; up to 3072
            // characters go out as one debug line.
            if (message == null || message.length() == 0 || message.length() > 1024 * 10)
                return;
            if (message.length() <= 1024 * 3) {
                Log.d("Http", message);
            } else {
                // log in chunks of at most 3072 characters
                while (message.length() > 1024 * 3) {
                    // A 7000-character message gives two 3072-character debug lines, then the last
                    // 856 characters at error level.
                    String log1 = message.substring(0, 1024 * 3);
                    message = message.replace(log1, "");
                    Log.d("Http", log1);
                }
                Log.e("Http", message);
            }
        });
        a_2.a_3 level = a_2.a_3.BODY;
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        log.c = level;

        F.a_2 builder = new F.a_2();
        builder.f.add(log);
        builder.a(new AutoLoginInterceptor(LauncherApplication.appContext));
        builder.a(chain -> {
                    // A missing login token is sent as an empty value.
                    final String token = TextUtils.isEmpty(UserSession.INSTANCE.loginToken) ? "" : UserSession.INSTANCE.loginToken;
                    // 生成签名
                    TreeMap<String, String> signMap = new TreeMap<>();
                    // The TreeMap keeps keys sorted, so the signed string is always in key order:
                    // appId, channel, data, did, productId, productVersion, token.
                    String did = ViewUtils.getDeviceId(LauncherApplication.appContext);
                    signMap.put("did", did);
                    signMap.put("token", token);
                    signMap.put("productVersion", String.valueOf(1));
                    signMap.put("channel", ChannelHelper.INSTANCE.getChannel(LauncherApplication.appContext));
                    signMap.put("productId", "MONEY_DUCK_ANDROID");
                    String data = "";
                    if (!ViewUtils.isBlank(UserSession.INSTANCE.userId)) {
                        // appId is present only for a non-blank userId, as hex of its bytes.
                        signMap.put("appId", ViewUtils.toHex(UserSession.INSTANCE.userId.getBytes(e.a.e_2.d_4)));
                    }
                    try {
                        e.a.c.g_2 chainReal = (e.a.c.g_2) chain;

                        L requestBody = chainReal.f.d_4;
                        // data is the hex MD5 of the body bytes; with no body, a zero result or a
                        // read failure it stays empty and drops out of the signed string.
                        if (requestBody != null && requestBody.a() != 0) {
                            f.e_2 buffer = new f.e_2();
                            requestBody.a(buffer);
                            byte[] bytes = MessageDigest.getInstance("MD5").digest(buffer.readByteArray());
                            data = ViewUtils.toHex(bytes);
                        }
                    } catch (Exception e) {
                        Log.e("RetrofitHelper", "getRequestData error", e);
                    }
                    signMap.put("data", data);

                    e.a.c.g_2 realChain = (e.a.c.g_2) chain;
                    I.a_2 request = realChain.f.c();
                    boolean mark = true;
                    StringBuilder signPlain = new StringBuilder();
                    for (Map.Entry<String, String> entry : signMap.entrySet()) {
                        // Every key except data goes to request.c.a, blank values included; blank
                        // values are left out of the signed string.
                        if (!"data".equals(entry.getKey())) {
                            request.c.a(entry.getKey(), entry.getValue());
                        }
                        if (ViewUtils.isBlank(entry.getValue())) {
                            continue;
                        }
                        signPlain.append(mark ? "" : "&")
                                .append(entry.getKey())
                                .append("=")
                                .append(entry.getValue());
                        mark = false;
                    }
                    // The result of StringHasher.hash(did, 8) is appended with no separator; with
                    // blank token and appId the plain text looks like
                    // "channel=c&did=d&productId=MONEY_DUCK_ANDROID&productVersion=1" followed by
                    // that hash.
                    String rawStr = signPlain.toString() + StringHasher.hash(did, 8);
                    String sign = "";
                    try {
                        MessageDigest digest = MessageDigest.getInstance("SHA-256");
                        digest.update(rawStr.getBytes("UTF-8"));
                        sign = ViewUtils.toHex(digest.digest());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    request.c.a("sign", sign);
                    I newRequest = request.a();
                    return realChain.a(newRequest, realChain.b, realChain.c, realChain.d_4);
                });

        F client = builder.a();

        s platform = s.a;
        List converterFactories = new ArrayList<>();
        List callAdapterFactories = new ArrayList<>();
        converterFactories.add(new h.a_2());

        y.a("https://www.backend.example", "baseUrl == null");
        A baseUrl = A.c("https://www.backend.example");
        if (baseUrl == null) {
            throw new IllegalArgumentException("Illegal URL: " + "https://www.backend.example");
        }
        y.a(baseUrl, "baseUrl == null");
        List<String> pathSegments = baseUrl.g;
        // Throws unless the last path segment of the base URL is empty, which the message states
        // as ending in /.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        JsonConverterFactory converterFactory = new JsonConverterFactory(new p());
        y.a(converterFactory, "factory == null");
        converterFactories.add(converterFactory);
        y.a(client, "client == null");
        y.a(client, "factory == null");
        if (baseUrl == null) {
            throw new IllegalStateException("Base URL required.");
        }
        Executor callbackExecutor = platform.a();
        // Make a defensive copy of the adapters and add the default Call adapter.
        List callAdapterFactoriesTemp = new ArrayList<>(callAdapterFactories);
        callAdapterFactoriesTemp.add(platform.a(callbackExecutor));

        // Make a defensive copy of the converters.
        List converterFactoriesTemp = new ArrayList<>(converterFactories);

        retrofit = new w(client, baseUrl, converterFactoriesTemp, callAdapterFactoriesTemp, callbackExecutor, false);
    }


    public static <T> T createService(Class<T> serviceClass) {
        return retrofit.a(serviceClass);
    }
}
