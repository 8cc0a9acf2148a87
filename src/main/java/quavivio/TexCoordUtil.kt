/*
 * Converts a pixel rectangle inside a video frame into normalized 0–1 texture coordinates. The
 * corners are written in the order top-left, bottom-left, top-right, bottom-right into the
 * caller's array of at least eight floats, which is filled in place and returned. rotateTexCoords
 * then moves each corner one step around the rectangle, a quarter turn of the sampled image.
 */
package quavivio

import com.solrino.sharedbox.quavivio.PointRect

object TexCoordUtil {

    fun toTextureCoords(
        videoWidth: Int,
        videoHeight: Int,
        frame: PointRect,
        floatArray: FloatArray
    ): FloatArray {
        // Rect x 0, y 0, width 100, height 50 in a 200×100 video gives (0,0), (0,0.5), (0.5,0),
        // (0.5,0.5). A zero video size yields infinite or NaN values.
        floatArray[0] = frame.readPosX().toFloat() / videoWidth
        floatArray[1] = frame.readPosY().toFloat() / videoHeight

        floatArray[2] = frame.readPosX().toFloat() / videoWidth
        floatArray[3] = (frame.readPosY().toFloat() + frame.readHeight().toFloat()) / videoHeight

        floatArray[4] = (frame.readPosX().toFloat() + frame.readWidth().toFloat()) / videoWidth
        floatArray[5] = frame.readPosY().toFloat() / videoHeight

        floatArray[6] = (frame.readPosX().toFloat() + frame.readWidth().toFloat()) / videoWidth
        floatArray[7] = (frame.readPosY().toFloat() + frame.readHeight().toFloat()) / videoHeight
        return floatArray
    }

    fun rotateTexCoords(floatArray: FloatArray): FloatArray {
        val vertexX = floatArray[0]
        val vertexY = floatArray[1]

        // After this, the slots hold the old bottom-left, bottom-right, top-left and top-right
        // corners in that order.
        floatArray[0] = floatArray[2]
        floatArray[1] = floatArray[3]

        floatArray[2] = floatArray[6]
        floatArray[3] = floatArray[7]

        floatArray[6] = floatArray[4]
        floatArray[7] = floatArray[5]

        floatArray[4] = vertexX
        floatArray[5] = vertexY

        return floatArray
    }
}
