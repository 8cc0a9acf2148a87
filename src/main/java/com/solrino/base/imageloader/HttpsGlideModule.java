package com.solrino.base.imageloader;

import android.content.Context;

import com.bumptech.glide.d.a.r;
import com.bumptech.glide.j_2;
import com.bumptech.glide.load.c.g_2;
import com.solrino.base.R;
import com.solrino.base.network.client.CustomDns;
import com.solrino.base.network.client.NetworkConfig;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp.OkHttpStreamLoader;
import okhttp3.OkHttpClient;

/**
 * Glide module that routes network image loads through its own OkHttp client, built once per
 * registration call.
 */
public class HttpsGlideModule implements com.bumptech.glide.b.c_2 {
    @Override
    public void a(Context context, com.bumptech.glide.c_2 builder) {
        r.a(R.id.glide_tag);
    }

    @Override
    public void a(Context context, com.bumptech.glide.b_2 glide, j_2 registry) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .dns(new CustomDns())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .sslSocketFactory(SslHelper.createSslSocketFactory(), NetworkConfig.getInstance().trustManager)
                .hostnameVerifier(new SslHelper.HostnameChecker())
                .build();

        // 网络图片通过上面的 OkHttp 客户端加载
        registry.c(g_2.class, InputStream.class, new OkHttpStreamLoader.Factory(okHttpClient));
    }

}
