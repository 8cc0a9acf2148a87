/*
 * Mirrors the BitmapFactory decode entry points (byte array, file path, file descriptor and
 * stream) behind an interface whose implementations also accept a BitmapAllocator and a listener
 * for named events. Every decode is declared as possibly returning null.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.facebook.infer.annotation.Nullsafe;

import java.io.FileDescriptor;
import java.io.InputStream;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.LOCAL)
public interface BitmapDecoder {
    interface DecodeListener {
        /**
         * Only msg is nullable, so the name must always be supplied.
         */
        public void onEvent(String name, @Nullable String msg);
    }

    public void setListener(DecodeListener listener);

    public void setBitmapAllocator(BitmapAllocator alloc);

    public @Nullable Bitmap decodeByteArray(byte[] data, int offset, int length, @Nullable BitmapFactory.Options opts);

    public @Nullable Bitmap decodeFile(String source, @Nullable BitmapFactory.Options opts);

    public @Nullable Bitmap decodeFileDescriptor(FileDescriptor fd, @Nullable Rect outPadding, @Nullable BitmapFactory.Options opts);

    public @Nullable Bitmap decodeStream(InputStream in, @Nullable Rect outPadding, @Nullable BitmapFactory.Options opts);
}
