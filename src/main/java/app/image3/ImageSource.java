package app.image3;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

/**
 * 加载到解码器的图片数据源
 */
public interface ImageSource {
    /**
     * 创建区域解码器({@link BitmapRegionDecoder})
     */
    BitmapRegionDecoder createRegionDecoder() throws IOException;

    /**
     * 获取图片尺寸
     * @return 尺寸二元数组，下标0为宽，下标1为高，单位px
     */
    int[] getImageSize();
}
