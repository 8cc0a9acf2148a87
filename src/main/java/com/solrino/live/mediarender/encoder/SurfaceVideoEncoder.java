/*
 * Records frames from the render thread into H.264 through MediaCodec's input surface. Each
 * encodeFrame call checks the recording flag: while it is set, the first frame builds the codec,
 * the optional muxer and a private EGL context on demand, then every frame is drawn, timestamped,
 * swapped and drained without blocking. Once the flag is cleared, the next encodeFrame call
 * finishes the stream and frees everything. An exception stops recording and frees everything
 * without finishing the stream. The caller's EGL binding is put back after every frame.
 */
package com.solrino.live.mediarender.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.text.TextUtils;
import android.view.Surface;

import com.solrino.live.mediarender.render.gles.EglCore;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.log.AppLogger;

/**
 * H.264 encoder fed through its input surface: while recording, each frame's texture is drawn
 * into the MediaCodec surface (on an EGL context shared with the render thread) and the encoded
 * output is written to an MP4 at the output path; without a path the frames are encoded and
 * dropped. setRecording(false) ends the stream and releases everything.
 */
public class SurfaceVideoEncoder implements VideoEncoder {

    private static final String TAG = "SurfaceVideoEncoder";
    private static final String MIME_TYPE = MediaFormat.MIMETYPE_VIDEO_AVC;
    /**
     * The frame rate declared to the codec; the timestamps passed in set the real timing.
     */
    private static final int FRAME_RATE = 15;
    /**
     * In seconds, so at 15 fps a key frame is asked for about every 30 frames.
     */
    private static final int I_FRAME_INTERVAL = 2;

    private static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n"
                    + "attribute vec2 aTexCoord;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = aPosition;\n"
                    + "  vTexCoord = aTexCoord;\n"
                    + "}\n";
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "uniform sampler2D uTexture;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(uTexture, vTexCoord);\n"
                    + "}\n";
    /**
     * A full-viewport quad as a triangle strip; TEX_COORDS pairs each corner with the same texture
     * corner, so the whole texture fills the frame unflipped.
     */
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private String outputPath;
    /**
     * Volatile, so a write from any thread is seen by the render thread's next encodeFrame.
     */
    private volatile boolean recording;

    private MediaCodec codec;
    private MediaMuxer muxer;
    /**
     * Stays -1 until the codec reports its output format and the track is added.
     */
    private int trackIndex = -1;
    /**
     * Gates writing: any data buffer that comes before the muxer starts is released unwritten.
     */
    private boolean muxerStarted;
    private Surface inputSurface;
    private EglCore eglCore;
    private EGLSurface encoderSurface;
    private int program;
    private int width;
    private int height;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private final FloatBuffer vertexBuffer = asBuffer(VERTICES);
    private final FloatBuffer texBuffer = asBuffer(TEX_COORDS);

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    /** Starts taking frames, or ends the stream and releases the encoder. */
    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public boolean isRecording() {
        return recording;
    }

    @Override
    public void encodeFrame(EGLContext sharedContext, int textureId, int width, int height, long timestampNs) {
        // Stopping happens here, on the thread that owns the codec and EGL objects, not inside
        // setRecording.
        if (!recording) {
            if (codec != null) {
                release(true);
            }
            return;
        }
        // makeCurrent on the encoder surface replaces the caller's binding, so it is saved first.
        EGLDisplay display = EGL14.eglGetCurrentDisplay();
        EGLContext context = EGL14.eglGetCurrentContext();
        EGLSurface draw = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);
        EGLSurface read = EGL14.eglGetCurrentSurface(EGL14.EGL_READ);
        try {
            // The encoder keeps the size it was prepared with; later frames are scaled into it.
            if (codec == null) {
                // With codec null this only frees anything left over; drain is skipped.
                release(true);
                prepare(sharedContext, width, height);
            }
            eglCore.makeCurrent(encoderSurface);
            drawTexture(textureId);
            // Becomes the buffer's presentation time, which the muxer writes for the sample.
            eglCore.setPresentationTime(encoderSurface, timestampNs);
            eglCore.swapBuffers(encoderSurface);
            // Non-blocking: it takes whatever output is ready and returns on INFO_TRY_AGAIN_LATER.
            drain(false);
        } catch (Exception e) {
            AppLogger.error(TAG, "encodeFrame failed", e);
            // release(false) skips the end-of-stream drain, so it does not wait on a codec that
            // has failed.
            recording = false;
            release(false);
        } finally {
            // The render thread carries on with its own context and surface.
            if (display != null && context != null && !EGL14.EGL_NO_CONTEXT.equals(context)) {
                EGL14.eglMakeCurrent(display, draw, read, context);
            }
        }
    }

    private void prepare(EGLContext sharedContext, int width, int height) throws IOException {
        this.width = width;
        this.height = height;
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // About 4 bits per pixel per second, e.g. 720 x 1280 gives 3,686,400 bps.
        format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 4);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL);
        codec = MediaCodec.createEncoderByType(MIME_TYPE);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // MediaCodec allows this only between configure and start.
        inputSurface = codec.createInputSurface();
        codec.start();
        // Without a path, drain still empties the codec but writes nothing.
        if (!TextUtils.isEmpty(outputPath)) {
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        }
        trackIndex = -1;
        muxerStarted = false;
        // Shared with the render context, so the caller's texture ids are valid here.
        eglCore = new EglCore(sharedContext, EglCore.FLAG_RECORDABLE);
        encoderSurface = eglCore.createWindowSurface(inputSurface);
        // Made current first, so the program is created in the encoder's context.
        eglCore.makeCurrent(encoderSurface);
        program = createProgram();
    }

    private void drawTexture(int textureId) {
        // Always the prepared size, so a frame of another size is stretched to fit.
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texBuffer);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // Sampler unit 0, matching glActiveTexture(GL_TEXTURE0).
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /** Moves the encoded output to the muxer; at the end of the stream waits for the last buffer. */
    private void drain(boolean endOfStream) {
        if (codec == null) {
            return;
        }
        if (endOfStream) {
            codec.signalEndOfInputStream();
        }
        while (true) {
            // The timeout is in microseconds: 10 ms while finishing, 0 for a frame-time poll.
            int index = codec.dequeueOutputBuffer(bufferInfo, endOfStream ? 10000 : 0);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // While finishing, the loop keeps polling until the END_OF_STREAM buffer arrives.
                if (!endOfStream) {
                    return;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The format arrives before the first data buffer; the track can only be added
                // before muxer.start.
                if (muxer != null && !muxerStarted) {
                    trackIndex = muxer.addTrack(codec.getOutputFormat());
                    muxer.start();
                    muxerStarted = true;
                }
            } else if (index >= 0) {
                ByteBuffer data = codec.getOutputBuffer(index);
                // Config buffers are skipped, since the muxer gets that data from the output
                // format passed to addTrack.
                boolean config = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                if (data != null && !config && bufferInfo.size > 0 && muxerStarted) {
                    // Narrows the buffer to just this sample.
                    data.position(bufferInfo.offset);
                    data.limit(bufferInfo.offset + bufferInfo.size);
                    muxer.writeSampleData(trackIndex, data, bufferInfo);
                }
                // Every dequeued buffer goes back to the codec, whether written or not.
                codec.releaseOutputBuffer(index, false);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }

    /**
     * Frees in order: codec (after the final drain when finishStream is set), muxer, GL program
     * and surface, EGL context, then the input surface. Each field is reset to null or 0, so a
     * second call does nothing.
     */
    private void release(boolean finishStream) {
        try {
            if (codec != null && finishStream) {
                drain(true);
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "drain at end failed", e);
        }
        if (codec != null) {
            try {
                codec.stop();
            } catch (Exception ignored) {
                // already stopped after an error
            }
            codec.release();
            codec = null;
        }
        if (muxer != null) {
            try {
                // Stopped only if it was started; the format change may never have arrived.
                if (muxerStarted) {
                    muxer.stop();
                }
            } catch (Exception ignored) {
                // nothing was written
            }
            muxer.release();
            muxer = null;
            muxerStarted = false;
        }
        if (eglCore != null) {
            if (program != 0) {
                GLES20.glDeleteProgram(program);
                program = 0;
            }
            if (encoderSurface != null) {
                eglCore.releaseSurface(encoderSurface);
                encoderSurface = null;
            }
            eglCore.release();
            eglCore = null;
        }
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
    }

    private static int createProgram() {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        // Shaders can be flagged for deletion once linked; they stay alive while attached to the
        // program.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static FloatBuffer asBuffer(float[] values) {
        // 4 bytes per float, in native order as GL reads client arrays.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
