/*
 * Maps a pixel rectangle inside a video frame to OpenGL clip-space vertex positions, in the same
 * corner order that TexCoordUtil uses. Each edge is first normalized by the video size, then
 * passed through toClipX or toClipY. The caller's array of at least eight floats is filled in
 * place and returned.
 */
package quavivio

import com.solrino.sharedbox.quavivio.PointRect

object VertexCoordUtil {

    private fun toClipX(x: Float): Float {
        // Maps 0 to -1, 0.5 to 0 and 1 to 1.
        return (x * 2.toFloat()) - 1
    }

    private fun toClipY(y: Float): Float {
        // Simplifies to 1 - 2y, turning the downward pixel axis into the upward clip axis: 0 gives
        // 1 and 1 gives -1.
        return ((y * 2 - 2) * -1.toFloat()) - 1
    }

    fun toVertexCoords(
        videoWidth: Int,
        videoHeight: Int,
        frame: PointRect,
        floatArray: FloatArray
    ): FloatArray {
        // Rect x 0, y 0, width 100, height 50 in a 200×100 video gives (-1,1), (-1,0), (0,1),
        // (0,0).
        floatArray[0] = toClipX(frame.readPosX().toFloat() / videoWidth)
        floatArray[1] = toClipY(frame.readPosY().toFloat() / videoHeight)

        floatArray[2] = toClipX(frame.readPosX().toFloat() / videoWidth)
        floatArray[3] =
            toClipY((frame.readPosY().toFloat() + frame.readHeight().toFloat()) / videoHeight)

        floatArray[4] =
            toClipX((frame.readPosX().toFloat() + frame.readWidth().toFloat()) / videoWidth)
        floatArray[5] = toClipY(frame.readPosY().toFloat() / videoHeight)

        floatArray[6] =
            toClipX((frame.readPosX().toFloat() + frame.readWidth().toFloat()) / videoWidth)
        floatArray[7] =
            toClipY((frame.readPosY().toFloat() + frame.readHeight().toFloat()) / videoHeight)

        return floatArray
    }
}
