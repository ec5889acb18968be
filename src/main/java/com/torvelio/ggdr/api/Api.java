/*
 * Builds one shared Retrofit service on first use and hands it out through getInstance. Requests
 * go through an OkHttp client with fixed timeouts. Responses are parsed by a Gson instance whose
 * factory patches BaseBean bodies, and results come back as RxJava 2 types.
 */
package com.torvelio.ggdr.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.yang.base.bean.BaseBean;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口。服务器地址取系统属性ggdr.server（以/结尾），没有时用ApiService.BASE_URL。
 */
public class Api {
    /**
     * volatile, so under double-checked locking a thread that sees a non-null instance also sees
     * its fully built mApiService.
     */
    private static volatile Api sInstance;

    public final ApiService mApiService;

    private Api() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new BaseBeanDataFactory()).create();
        // Retrofit rejects a base URL whose path does not end in /, so a system property without
        // the slash fails here on the first getInstance call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("ggdr.server", ApiService.BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        mApiService = retrofit.create(ApiService.class);
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each building a client.
     */
    public static Api getInstance() {
        if (sInstance == null) {
            synchronized (Api.class) {
                if (sInstance == null) sInstance = new Api();
            }
        }
        return sInstance;
    }

    /**
     * data为null或没有时填入空对象，RxJava不能发射null
     */
    private static class BaseBeanDataFactory implements TypeAdapterFactory {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
            // Returning null hands every other type back to Gson's normal adapters, so only
            // BaseBean responses are wrapped.
            if (type.getRawType() != BaseBean.class) return null;
            // The delegate is the adapter Gson would use without this factory, so reading does not
            // loop back into this factory.
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            // For BaseBean<BusinessListBean> this is BusinessListBean; a raw BaseBean falls back
            // to Object.
            final Type dataType = type.getType() instanceof ParameterizedType
                    ? ((ParameterizedType) type.getType()).getActualTypeArguments()[0] : Object.class;
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    T value = delegate.read(in);
                    BaseBean<Object> bean = (BaseBean<Object>) value;
                    if (bean != null && bean.getData() == null) {
                        // A JsonElement data type gets an empty JsonObject. Any other type is
                        // parsed from an empty JSON object, so a BaseBean<BusinessListBean> with
                        // null data gets a BusinessListBean whose list is null.
                        bean.setData(JsonElement.class.isAssignableFrom(TypeToken.get(dataType).getRawType())
                                ? new JsonObject() : gson.fromJson("{}", dataType));
                    }
                    return value;
                }
            };
        }
    }
}
