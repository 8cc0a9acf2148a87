/*
 * Configures Glide so that every network image loaded through a GlideUrl goes over one shared
 * OkHttp client instead of Glide's default URL loader. applyOptions makes Glide keep its request
 * on views under a dedicated tag id. registerComponents builds the client with retry, the custom
 * DNS resolver, 15-second connect and 60-second read timeouts, and the SSL socket factory, trust
 * manager and hostname checker supplied by the shown helpers.
 */
package com.solrino.base.imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.target.ViewTarget;
import com.solrino.base.R;
import com.solrino.base.network.client.CustomDns;
import com.solrino.base.network.client.NetworkConfig;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp.OkHttpStreamLoader;
import okhttp3.OkHttpClient;

public class HttpsGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // With a tag id set, Glide stores its request through setTag(int, Object), so views may
        // still use their plain setTag for their own data.
        ViewTarget.setTagId(R.id.glide_tag);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .dns(new CustomDns())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .sslSocketFactory(SslHelper.createSslSocketFactory(), NetworkConfig.getInstance().trustManager)
                .hostnameVerifier(new SslHelper.HostnameChecker())
                .build();

        // 网络图片通过上面的 OkHttp 客户端加载
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpStreamLoader.Factory(okHttpClient));
    }

}
