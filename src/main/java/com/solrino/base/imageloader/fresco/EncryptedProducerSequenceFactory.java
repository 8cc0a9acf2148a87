/*
 * Routes encrypted local images through a custom Fresco pipeline. For decoded-image requests whose
 * URI EncryptedFileUtils marks as encrypted, it builds the bitmap-cache-to-local-transform
 * sequence on top of an EncryptedLocalFileFetchProducer. Every other request gets null, which
 * leaves it to Fresco's own sequence.
 */
package com.solrino.base.imageloader.fresco;

import androidx.annotation.Nullable;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.core.ProducerFactory;
import com.facebook.imagepipeline.core.ProducerSequenceFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.Producer;
import com.facebook.imagepipeline.producers.CustomProducerSequenceFactory;
import com.facebook.imagepipeline.producers.ThreadHandoffProducerQueue;
import com.facebook.imagepipeline.request.ImageRequest;

public class EncryptedProducerSequenceFactory extends CustomProducerSequenceFactory {

    @Override
    @Nullable
    public Producer<CloseableReference<CloseableImage>> getCustomDecodedImageSequence(
        ImageRequest imageRequest,
        ProducerSequenceFactory producerFactory,
        ProducerFactory factory,
        ThreadHandoffProducerQueue producerContext,
        boolean isPostprocessEnabled,
        boolean isBitmapResult) {

        if (!EncryptedFileUtils.isEncrypted(imageRequest.getSourceUri())) {
            return null;
        }

        // Needs the factory from EncryptedProducerFactoryProvider; without it, the request fails
        // here with an IllegalStateException.
        if (!(factory instanceof EncryptedProducerFactory)) {
            throw new IllegalStateException("ProducerFactory is not EncryptedProducerFactory");
        }

        EncryptedProducerFactory encryptedFactory = (EncryptedProducerFactory) factory;

        Producer<EncodedImage> fetchProducer = encryptedFactory.createFetchProducer();

        return producerFactory.newBitmapCacheGetToLocalTransformSequence(fetchProducer);
    }

    @Override
    @Nullable
    public Producer<CloseableReference<PooledByteBuffer>> getCustomEncodedImageSequence(
        ImageRequest imageRequest,
        ProducerSequenceFactory producerFactory,
        ProducerFactory factory,
        ThreadHandoffProducerQueue producerContext) {
        // Encoded-image requests always use the default sequence, even for encrypted URIs.
        return null;

    }
}
