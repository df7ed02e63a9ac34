/*
 * Builds one shared Retrofit instance in a static initializer, so the OkHttp stack is set up once,
 * on first use of the class. Each request passes first through AutoLoginInterceptor and then
 * through the signing interceptor, which adds identity headers and a SHA-256 sign header. The
 * logging network interceptor runs after both, so logged requests show the added headers.
 * createService hands out implementations backed by this single instance.
 */
package app.auth;

import android.text.TextUtils;
import android.util.Log;

import com.drabevik.zqya.core.LauncherApplication;

import com.google.gson.Gson;
import app.client.core.util.ChannelHelper;
import app.main.core.util.StringHasher;
import app.util.ViewUtils;

import app.data.UserSession;

import app.thread.MainThreadExecutor;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;
import okio.Buffer;

import retrofit2.Retrofit;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class RetrofitClient {
    public static Retrofit retrofit;

    static {
        HttpLoggingInterceptor log = new HttpLoggingInterceptor(message -> {
            // Messages that are empty or longer than 10240 characters are dropped entirely;
            // messages of up to 3072 characters are logged as one line.
            if (message == null || message.length() == 0 || message.length() > 1024 * 10)
                return;
            if (message.length() <= 1024 * 3) {
                Log.d("Http", message);
            } else {
                // log in chunks of at most 3072 characters
                while (message.length() > 1024 * 3) {
                    String chunk = message.substring(0, 1024 * 3);
                    message = message.replace(chunk, "");
                    Log.d("Http", chunk);
                }
                Log.e("Http", message);
            }
        });
        // BODY level logs headers and full bodies of both requests and responses.
        log.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addNetworkInterceptor(log);
        builder.addInterceptor(new AutoLoginInterceptor(LauncherApplication.appContext));
        builder.addInterceptor(chain -> {
                    // A missing token is sent as an empty string, so the token header is present
                    // with no value and token is left out of the signed string.
                    final String token = TextUtils.isEmpty(UserSession.INSTANCE.loginToken) ? "" : UserSession.INSTANCE.loginToken;
                    // 生成签名
                    TreeMap<String, String> signMap = new TreeMap<>();
                    String did = ViewUtils.getDeviceId(LauncherApplication.appContext);
                    signMap.put("did", did);
                    signMap.put("token", token);
                    signMap.put("productVersion", String.valueOf(1));
                    signMap.put("channel", ChannelHelper.INSTANCE.getChannel(LauncherApplication.appContext));
                    signMap.put("productId", "MONEY_DUCK_ANDROID");
                    String data = "";
                    // appId is added only when a user id is set, as the hex form of its UTF-8
                    // bytes.
                    if (!ViewUtils.isBlank(UserSession.INSTANCE.userId)) {
                        signMap.put("appId", ViewUtils.toHex(UserSession.INSTANCE.userId.getBytes(StandardCharsets.UTF_8)));
                    }
                    try {
                        RequestBody requestBody = chain.request().body();
                        // The body is hashed only when present and not reported as zero-length; an
                        // unknown length of -1 is still hashed. If reading fails, data stays empty
                        // and the request still proceeds.
                        if (requestBody != null && requestBody.contentLength() != 0) {
                            Buffer buffer = new Buffer();
                            requestBody.writeTo(buffer);
                            byte[] bytes = MessageDigest.getInstance("MD5").digest(buffer.readByteArray());
                            data = ViewUtils.toHex(bytes);
                        }
                    } catch (Exception e) {
                        Log.e("RetrofitHelper", "getRequestData error", e);
                    }
                    signMap.put("data", data);

                    Request.Builder request = chain.request().newBuilder();
                    boolean mark = true;
                    StringBuilder signPlain = new StringBuilder();
                    // TreeMap iterates keys sorted: appId, channel, data, did, productId,
                    // productVersion, token. Example: did d1, channel c, token t, no user id and
                    // empty body give channel=c&did=d1&productId= followed by the fixed id, then
                    // &productVersion=1&token=t. mark keeps a leading & off the first pair.
                    for (Map.Entry<String, String> entry : signMap.entrySet()) {
                        // Every key except data goes to addHeader, blank values included; blank
                        // values are left out of the signed string.
                        if (!"data".equals(entry.getKey())) {
                            request.addHeader(entry.getKey(), entry.getValue());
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
                    // The hash of did is appended directly, with no & or key before it.
                    String rawStr = signPlain.toString() + StringHasher.hash(did, 8);
                    String sign = "";
                    // If SHA-256 or UTF-8 is unavailable, sign stays empty and the request still
                    // goes out with an empty sign header.
                    try {
                        MessageDigest digest = MessageDigest.getInstance("SHA-256");
                        digest.update(rawStr.getBytes("UTF-8"));
                        sign = ViewUtils.toHex(digest.digest());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    request.addHeader("sign", sign);
                    Request newRequest = request.build();
                    return chain.proceed(newRequest);
                });

        OkHttpClient client = builder.build();

        // The base URL is the backend's; the system property zqya.baseUrl points it elsewhere
        // (the backend stand-in on this machine). Answers come back on the main thread.
        String baseUrl = System.getProperty("zqya.baseUrl", "https://www.backend.example/");
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(new JsonConverterFactory(new Gson()))
                .callbackExecutor(new MainThreadExecutor())
                .build();
    }


    /**
     * Using this method first runs the static initializer, so the client exists. Each call returns
     * a new proxy over the shared retrofit instance.
     */
    public static <T> T createService(Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }
}
