package com.solrino.base.imageloader.fresco;

import android.content.Context;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.internal.q_2;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.common.memory.m_2;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.core.ProducerFactory;
import com.facebook.imagepipeline.core.k1_2;
import com.facebook.imagepipeline.core.n_2;
import com.facebook.imagepipeline.core.p_2;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.image.CloseableImage;

/**
 * Supplies EncryptedProducerFactory as the pipeline's factory. It must be the registered provider
 * whenever EncryptedProducerSequenceFactory is in use, otherwise that class throws
 * IllegalStateException on the first encrypted request.
 */
public class EncryptedProducerFactoryProvider implements k1_2.d_2 {

    @Override
    public ProducerFactory a(
        Context context,
        com.facebook.common.memory.a_2 pooledByteBufferFactory,
        ImageDecoder imageDecoder,
        com.facebook.imagepipeline.decoder.f_2 progressiveJpegConfig,
        n_2 decodeExecutorSupplier,
        boolean downsampleEnabled,
        boolean resizeAndRotateEnabledForNetwork,
        p_2 imageTranscoderFactory,
        PooledByteBufferFactory poolFactory,
        m_2 memoryTrimmableRegistry,
        MemoryCache<CacheKey, CloseableImage> bitmapMemoryCache,
        MemoryCache<CacheKey, PooledByteBuffer> encodedMemoryCache,
        q_2<com.facebook.imagepipeline.core.c_2> mMemoryCacheParamsSupplier,
        com.facebook.imagepipeline.cache.n_2 cacheKeyFactory,
        com.facebook.imagepipeline.bitmaps.e_2 platformBitmapFactory,
        int downsampleMode,
        int bitmapPrepareToDraw,
        boolean isDecodeCancellationEnabled,
        int threadPoolCount,
        com.facebook.imagepipeline.core.a_2 closeableReferenceFactory,
        boolean partialImageCachingEnabled,
        int circularByteBufferPoolSize) {

        // The remaining arguments are forwarded in the same order the EncryptedProducerFactory
        // constructor declares them. Keep the two lists in step when either signature changes.
        return new EncryptedProducerFactory(
            context,
            pooledByteBufferFactory,
            imageDecoder,
            progressiveJpegConfig,
            decodeExecutorSupplier,
            downsampleEnabled,
            resizeAndRotateEnabledForNetwork,
            imageTranscoderFactory,
            poolFactory,
            bitmapMemoryCache,
            encodedMemoryCache,
            mMemoryCacheParamsSupplier,
            cacheKeyFactory,
            platformBitmapFactory,
            downsampleMode,
            bitmapPrepareToDraw,
            isDecodeCancellationEnabled,
            threadPoolCount,
            closeableReferenceFactory,
            partialImageCachingEnabled,
            circularByteBufferPoolSize
        );
    }
}
