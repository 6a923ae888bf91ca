/*
 * Rewrites outgoing form-encoded POSTs into JSON bodies and passes every other request on
 * untouched. It copies each form pair into a map and adds channel, version, client, device start
 * time and model from the ad config, plus the register time, all read from SQAdManager. It then
 * swaps in the new body, keeping the URL and headers.
 */
package com.welveno.ad.net;

import com.welveno.ad.SQAdManager;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        okhttp3.Request request = chain.request();
        String method = request.method();
        // Form posts are re-sent as JSON with the shared ad config fields added.
        if ("POST".equals(method) && (request.body() instanceof FormBody)) {
            okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();
            FormBody formBody = (FormBody) request.body();
            HashMap hashMap = new HashMap();
            int size = formBody.size();
            // Keys use the encoded field name while values are decoded, so a name with reserved
            // characters is stored in its encoded form.
            for (int i = 0; i < size; i++) {
                String encodedName = formBody.encodedName(i);
                String value = formBody.value(i);
                hashMap.put(encodedName, value);
                builder.add(formBody.name(i), formBody.value(i));
            }
            // These puts run after the copy, so a form field with one of these names, for example
            // channel, is overwritten by the config value.
            hashMap.put("channel", SQAdManager.INSTANCE.getAdConfig().getChannel());
            hashMap.put("version", SQAdManager.INSTANCE.getAdConfig().getVersion());
            hashMap.put("appClient", SQAdManager.INSTANCE.getAdConfig().getAppClient());
            hashMap.put("deviceStartTime", SQAdManager.INSTANCE.getAdConfig().getDeviceStartTime());
            hashMap.put("model", SQAdManager.INSTANCE.getAdConfig().getModel());
            hashMap.put("registerTime", SQAdManager.INSTANCE.getRegisterTime());
            MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
            // A new Gson is created for every intercepted request. An empty form still yields a
            // JSON object holding the added fields.
            RequestBody body = RequestBody.create(mediaType, new Gson().toJson(hashMap));
            request = request.newBuilder().post(body).build();
        }
        return chain.proceed(request);
    }
}
