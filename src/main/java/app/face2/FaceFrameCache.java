/*
 * Keeps one shared set of camera-frame state for face capture: the latest NV21 frame with its size
 * and rotation, a capped list of face attributes, the best-quality frame so far, and one decoded
 * bitmap. setFrame stores the raw frame. decodeFrame turns it into a rotated, optionally mirrored
 * bitmap that stays cached until releaseBitmap. The attribute list stays null, and addFaceAttr
 * stores nothing, until clearFaceAttrs or reset creates it.
 */
package app.face2;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.dtf.face.log.RecordService;
import com.dtf.face.utils.ClientConfigUtil;
import com.dtf.toyger.base.face.ToygerFaceAttr;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import app.imaging.BitmapCodec;
import app.imaging.SampleSizeUtil;

public class FaceFrameCache {
    public ArrayList<ToygerFaceAttr> faceAttrs;
    /**
     * This is the same array object that frameData held when that face was chosen, not a copy.
     */
    public byte[] bestFrame;
    public ToygerFaceAttr bestFace;
    public byte[] frameData;
    public int width;
    public int height;
    public int rotation;
    /**
     * Once this is set, decodeFrame returns it whatever arguments it gets, until releaseBitmap
     * clears it.
     */
    public Bitmap cachedBitmap = null;

    // 单例
    public static FaceFrameCache instance = new FaceFrameCache();

    public static FaceFrameCache getInstance() {
        return instance;
    }

    /**
     * Synchronized so that concurrent callers never both decode into cachedBitmap. Any exception
     * is swallowed, and the current cachedBitmap, possibly null, is returned.
     */
    public final synchronized Bitmap decodeFrame(byte[] data, int w, int h, int r, boolean mirror) {
        if (cachedBitmap != null) {
            return cachedBitmap;
        }
        if (data == null || w == 0 || h == 0) {
            return null;
        }
        try {
            ByteArrayOutputStream jpegOut = new ByteArrayOutputStream();
            YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, w, h, null);
            Rect rect = new Rect(0, 0, w, h);
            // BitmapFactory cannot read raw NV21, so the whole frame is first compressed to JPEG
            // at quality 100.
            yuvImage.compressToJpeg(rect, 100, jpegOut);
            byte[] jpegData = jpegOut.toByteArray();

            Options opts = new Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length, opts);
            
            // 压缩图片尺寸
            int targetWidth = opts.outWidth / 2;
            // The target is half of each side, for example 640x480 asks for 320x240.
            int targetHeight = opts.outHeight / 2;
            opts.inSampleSize = SampleSizeUtil.calculateInSampleSize(opts, targetWidth, targetHeight);
            opts.inJustDecodeBounds = false;
            opts.inPreferredConfig = Config.ARGB_8888;
            opts.inPurgeable=true;
            opts.inInputShareable=true;
            
            Bitmap bitmap = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length, opts);
            if (bitmap != null) {
                Matrix matrix = new Matrix();
                matrix.setRotate(r);
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, false);
                Bitmap processedBitmap = rotatedBitmap;
                
                if (mirror) {
                    Matrix mirrorMatrix = new Matrix();
                    // This matrix scales x by -1, flipping the image left to right.
                    float[] mirrorValues = new float[]{-1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 1.0F};
                    mirrorMatrix.setValues(mirrorValues);
                    processedBitmap = Bitmap.createBitmap(rotatedBitmap, 0, 0, rotatedBitmap.getWidth(),
                            rotatedBitmap.getHeight(), mirrorMatrix, true);
                    // createBitmap can return its source unchanged, so rotatedBitmap is recycled
                    // only when a new bitmap replaced it.
                    if (rotatedBitmap != processedBitmap) {
                        rotatedBitmap.recycle();
                    }
                }
                
                // When r is 0, rotatedBitmap may be bitmap itself and may already have been
                // recycled in the mirror branch. The isRecycled check avoids freeing it twice.
                if (bitmap != processedBitmap && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                cachedBitmap = processedBitmap;
            }
        } catch (Exception e) {
        }
        return cachedBitmap;
    }

    /**
     * Clearing cachedBitmap is what lets the next decodeFrame decode a new frame.
     */
    public void releaseBitmap() {
        frameData = null;
        try {
            if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
                cachedBitmap.recycle();
            }
            cachedBitmap = null;
        } catch (Throwable e) {
        }
    }

    /**
     * 添加人脸属性到缓存
     * 限制缓存大小
     *
     * @param toygerFaceAttr 人脸属性
     */
    public void addFaceAttr(ToygerFaceAttr toygerFaceAttr) {
        // The oldest entry is removed only when the size already exceeds ClientConfigUtil.h(), so
        // the list settles one above that value. With 3, sizes grow to 4, then each add removes
        // one (3) and appends one (4).
        if (faceAttrs != null && ClientConfigUtil.h() > 0) {
            try {
                if (faceAttrs.size() > ClientConfigUtil.h()) {
                    faceAttrs.remove(0);
                }
                faceAttrs.add(toygerFaceAttr);
            } catch (Throwable th) {
                RecordService.getInstance().recordException(th);
            }
        }
    }

    public void setFrame(byte[] data, int w, int h, int r) {
        if (data == null) {
            return;
        }
        // cachedBitmap is not cleared here, so an earlier decoded bitmap is still returned until
        // releaseBitmap runs.
        frameData = data;
        width = w;
        height = h;
        rotation = r;
    }

    /**
     * 解码当前帧
     *
     * @return 解码后的Bitmap
     */
    public Bitmap decodeCurrentFrame() {
        return decodeFrame(frameData, width, height, rotation, true);
    }

    /**
     * 更新最佳帧
     * 根据人脸质量选择最佳帧
     *
     * @param faceAttr 人脸属性
     */
    public void updateBestFrame(ToygerFaceAttr faceAttr) {
        // The first frame after reset is taken even without a face. Later frames win only with a
        // face and strictly higher quality, so a tie keeps the earlier frame.
        if (bestFrame == null) {
            bestFrame = frameData;
            bestFace = faceAttr;
        } else {
            if (bestFace != null && faceAttr.hasFace) {

                // 质量更好
                if (faceAttr.quality > bestFace.quality) {
                    bestFace = faceAttr;
                    bestFrame = frameData;
                }
            } else if (bestFace == null) {
                bestFace = faceAttr;
                bestFrame = frameData;
            }
        }
    }

    /**
     * 获取当前帧的图片数据
     *
     * @return byte[] 图片数据
     */
    public byte[] getFrameJpeg() {
        Bitmap bitmap = decodeFrame(frameData, width, height, rotation, true);
        byte[] jpegBytes = null;
        if (bitmap != null) {
            // Uses the same cached, mirrored bitmap as decodeCurrentFrame and yields null when
            // decoding fails.
            jpegBytes = BitmapCodec.toBytes(bitmap);
        }
        return jpegBytes;
    }

    public void reset() {
        // frameData and cachedBitmap are left untouched.
        clearFaceAttrs();
        bestFrame = null;
        bestFace = null;
    }

    public void clearFaceAttrs() {
        if (faceAttrs != null) {
            faceAttrs.clear();
        }
        // The old list is emptied before being replaced, so anyone still holding it sees it empty.
        faceAttrs = new ArrayList();
    }

    /**
     * 将人脸属性转换为字符串
     * 按缓存顺序输出faceAttrs
     *
     * @return String 格式化的人脸属性字符串
     */
    public String faceAttrsToString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        if (faceAttrs != null) {
            for (int i = 0; i < faceAttrs.size(); i++) {
                ToygerFaceAttr faceAttr = faceAttrs.get(i);
                if (i != 0) {
                    sb.append(",");
                }
                // Entries are joined by commas in insertion order, e.g. [a,b]; a null list gives
                // [].
                sb.append(faceAttr.toString());
            }
        }
        sb.append("]");
        return sb.toString();
    }

    public void clearAll() {
        reset();
    }

}
