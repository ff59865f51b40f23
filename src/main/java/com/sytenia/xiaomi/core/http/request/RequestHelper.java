/*
 * Process-wide singleton that posts any object as a JSON body: Gson serializes it and one shared
 * OkHttpClient enqueues the call, so the caller returns at once and learns the outcome only
 * through its Callback.
 */
package com.sytenia.xiaomi.core.http.request;

import com.google.gson.Gson;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 网络请求工具
 */
public final class RequestHelper {

    private static final RequestHelper INSTANCE = new RequestHelper();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * Shared by every request so that OkHttp reuses its connection pool and dispatcher threads.
     */
    private final OkHttpClient mClient = new OkHttpClient();
    private final Gson mGson = new Gson();

    private RequestHelper() {
    }

    public static RequestHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 以 JSON 异步 POST 请求体，结果交给 callback（在 OkHttp 的线程上回调）
     */
    public void executePostRequest(String url, Object body, Callback callback) {
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(mGson.toJson(body), JSON))
                .build();
        mClient.newCall(request).enqueue(callback);
    }
}
