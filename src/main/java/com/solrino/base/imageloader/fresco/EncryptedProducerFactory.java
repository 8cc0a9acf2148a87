/*
 * Fresco ProducerFactory that behaves like the default one but can also create
 * EncryptedLocalFileFetchProducer instances. EncryptedProducerFactoryProvider constructs it while
 * the pipeline is built. EncryptedProducerSequenceFactory casts the pipeline's factory to this
 * type to get the fetch producer for encrypted URIs, and it throws if a different factory is in
 * place.
 */
package com.solrino.base.imageloader.fresco;

import android.content.Context;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.internal.Supplier;
import com.facebook.common.memory.ByteArrayPool;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.CloseableReferenceFactory;
import com.facebook.imagepipeline.core.ExecutorSupplier;
import com.facebook.imagepipeline.core.ProducerFactory;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.transcoder.ImageTranscoderFactory;

/**
 * ProducerFactory supporting local encrypted file loading
 *
 * Creates an EncryptedLocalFileFetchProducer to support loading locally encrypted images
 */
public class EncryptedProducerFactory extends ProducerFactory {

    /**
     * Takes the same arguments, in the same order, as the base ProducerFactory constructor and
     * forwards them unchanged, so every default producer keeps its normal configuration.
     */
    public EncryptedProducerFactory(
        Context context,
        ByteArrayPool pooledByteBufferFactory,
        ImageDecoder imageDecoder,
        ProgressiveJpegConfig progressiveJpegConfig,
        ExecutorSupplier decodeExecutorSupplier,
        boolean downsampleEnabled,
        boolean resizeAndRotateEnabledForNetwork,
        ImageTranscoderFactory imageTranscoderFactory,
        PooledByteBufferFactory poolFactory,
        MemoryCache<CacheKey, CloseableImage> bitmapMemoryCache,
        MemoryCache<CacheKey, PooledByteBuffer> encodedMemoryCache,
        Supplier<MemoryCacheParams> mMemoryCacheParamsSupplier,
        CacheKeyFactory cacheKeyFactory,
        PlatformBitmapFactory platformBitmapFactory,
        int downsampleMode,
        int bitmapPrepareToDraw,
        boolean isDecodeCancellationEnabled,
        int threadPoolCount,
        CloseableReferenceFactory closeableReferenceFactory,
        boolean partialImageCachingEnabled,
        int circularByteBufferPoolSize) {

        super(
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

    /**
     * Create EncryptedLocalFileFetchProducer
     */
    public EncryptedLocalFileFetchProducer createFetchProducer() {
        // Uses the base class's local-storage-read executor and pooled buffer factory, so reading
        // and decrypting the file run on the executor Fresco uses for local reads and share the
        // pipeline's buffer pool. Each call returns a new producer.
        return new EncryptedLocalFileFetchProducer(mExecutorSupplier.forLocalStorageRead(), mPooledByteBufferFactory);
    }
}
