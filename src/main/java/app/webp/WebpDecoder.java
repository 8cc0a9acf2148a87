/*
 * Fresco decoder for WebP images. decode reads the encoded image's pooled byte buffer and, when an
 * array backs it, decodes straight from that array; otherwise it reopens the image as a stream.
 * Both paths end in toCloseableImage, which wraps the bitmap in a closeable static image carrying
 * the quality info and rotation angle.
 */
package app.webp;

import com.facebook.common.internal.Preconditions;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.infer.annotation.Nullsafe;
import com.facebook.webpsupport.WebpBitmapFactoryImpl;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.annotation.Nullable;

/**
 * Decodes WebP images through {@link WebpBitmapFactoryImpl}.
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public class WebpDecoder implements ImageDecoder {

    @Nullable
    @Override
    public CloseableImage decode(
            final EncodedImage encodedImage,
            final int length,
            final QualityInfo options,
            final ImageDecodeOptions decodeConfig) {

        CloseableReference<PooledByteBuffer> bytesRef = encodedImage.getByteBufferRef();
        // Throws a NullPointerException at once if the image has no byte buffer reference.
        Preconditions.checkNotNull(bytesRef);
        try {
            PooledByteBuffer input = bytesRef.get();
            ByteBuffer byteBuffer = input.getByteBuffer();
            // A null buffer or a direct buffer without an accessible array falls through to the
            // stream path.
            if (byteBuffer != null && byteBuffer.hasArray()) {
                // Decoding runs inside the try block, before finally closes bytesRef, so the array
                // is still held while it is read.
                return decodeByteBuffer(byteBuffer, encodedImage, length, options, decodeConfig);
            }
        } finally {
            // This runs on both branches, so the reference is released before any stream decode
            // starts.
            CloseableReference.closeSafely(bytesRef);
        }
        return decodeStream(encodedImage, length, options, decodeConfig);
    }

    @Nullable
    private static CloseableImage decodeByteBuffer(
            final ByteBuffer byteBuffer,
            EncodedImage encodedImage,
            int length,
            QualityInfo options,
            ImageDecodeOptions decodeConfig) {
        // Decodes the first length bytes, starting at array index 0.
        android.graphics.Bitmap b = WebpBitmapFactoryImpl.hookDecodeByteArray(byteBuffer.array(), 0, length);
        return toCloseableImage(b, encodedImage, options);
    }

    @Nullable
    private static CloseableImage decodeStream(
            EncodedImage encodedImage,
            int length,
            QualityInfo options,
            ImageDecodeOptions decodeConfig) {
        // try-with-resources closes the stream, and an IOException, including one thrown on close,
        // becomes a RuntimeException.
        try (InputStream inputStream = encodedImage.getInputStream()) {
            // Both optional arguments are passed as null.
            android.graphics.Bitmap b = WebpBitmapFactoryImpl.hookDecodeStream(inputStream, null, null);
            return toCloseableImage(b, encodedImage, options);
        } catch (IOException ioe) {
            throw new RuntimeException("Error while decoding WebP", ioe);
        }
    }


    @Nullable
    private static CloseableImage toCloseableImage(
            @Nullable android.graphics.Bitmap bitmap, EncodedImage encodedImage, QualityInfo options) {
        // A failed decode yields null instead of an image.
        if (bitmap == null) {
            return null;
        }

        // SimpleBitmapReleaser frees the bitmap once the reference is closed.
        return new CloseableStaticBitmap(
                CloseableReference.of(bitmap, SimpleBitmapReleaser.getInstance()),
                options,
                encodedImage.getRotationAngle());
    }
}
