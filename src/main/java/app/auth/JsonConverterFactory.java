/*
 * Plugs into Retrofit as the body converter. Every request object becomes UTF-8 JSON through the
 * shared Gson. Every response body is read in full, decrypted with the device id taken from the
 * application context, and then bound to the call's declared type. The same Gson instance serves
 * both directions, so its type adapters shape requests and responses alike.
 */
package app.auth;

import com.drabevik.zqya.core.LauncherApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import app.util.CipherUtils;
import app.util.ViewUtils;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Request bodies go out as Gson JSON; a response body is decrypted with this device's id, then
 * parsed. A body that does not decrypt fails the call with an IOException.
 */
public class JsonConverterFactory extends Converter.Factory {
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
    public final Gson gson;

    public JsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return body -> {
            try {
                // body.bytes() reads the whole body into memory before decryption, and the device
                // id is the only key passed.
                String json = CipherUtils.decrypt(body.bytes(), ViewUtils.getDeviceId(LauncherApplication.appContext));
                if (json == null) {
                    // With enqueue, Retrofit reports an IOException thrown by a converter through
                    // the callback's onFailure.
                    throw new IOException("response is not encrypted for this device");
                }
                return gson.getAdapter(TypeToken.get(type)).fromJson(json);
            } finally {
                // Closing in finally releases the body whether decryption, the null check or
                // parsing throws.
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return value -> RequestBody.create(JSON, gson.toJson(value));
    }
}
