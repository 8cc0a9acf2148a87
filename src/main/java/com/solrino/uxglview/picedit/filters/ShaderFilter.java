/*
 * Renders an external OES texture through one GL program into an offscreen RenderTarget and
 * returns that target's texture id. The constructor fills static vertex and texture coordinate
 * buffers, which every instance shares, plus a per-instance index buffer. The first drawTexture
 * call creates the render target and links the program. Each call then binds the input to texture
 * unit 0, wires the position and texcoord attributes, and draws into the target. release deletes
 * the program and the target only after drawTexture has run, and like drawTexture it needs a
 * current GL context on the calling thread.
 */
package com.solrino.uxglview.picedit.filters;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.solrino.uxglview.picedit.GlTextureUtils;
import com.solrino.uxglview.picedit.RenderTarget;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

//提供渲染环境 与渲染数据，执行渲染处理
public class ShaderFilter {
    /**
     * Its length is both the element count passed to glDrawElements and the size of each
     * instance's index buffer.
     */
    static short[] indices = new short[] {};

    /**
     * Static, so every instance draws with it; updatePositions on any instance rewrites what all
     * of them use.
     */
    static FloatBuffer positionBuffer;

    private Context context;

    private boolean initialized;

    private RenderTarget renderTarget = null;

    private ShortBuffer indexBuffer;


    /**
     * Clip-space x,y pairs, matched by index with textureCoords, so vertex 0 (top left) samples
     * texcoord (0,1).
     */
    static final float[] positionCoords = {
            -1.0f, 1.0f, // Top left
            -1.0f, -1.0f, // Bottom left
            1.0f, -1.0f, // Bottom right
            1.0f, 1.0f, // Top right
    };
    /**
     * The same corners with each y negated, so vertex 0 lands bottom left while keeping texcoord
     * (0,1), which mirrors the image vertically.
     */
    static final float[] flippedPositionCoords = new float[] {
            -1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
            1.0f, -1.0f,
    };
    static final float[] rotatedPositionCoords = new float[] {
            1.0f, 1.0f,
            1.0f, -1.0f,
            -1.0f, -1.0f,
            -1.0f, 1.0f,
    };
    public ShaderFilter(final Context context) {
        this.context = context;
        this.initialized = false;
        if (positionBuffer == null) {
            // 8 floats at 4 bytes each give a 32-byte direct buffer; GL reads it in native byte
            // order.
            positionBuffer = ByteBuffer.allocateDirect(positionCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        }
        // Every new instance resets the shared buffer to the unflipped corners, replacing a flip
        // set earlier by another instance.
        this.updatePositions(false);

        // 2 bytes per short index.
        final ByteBuffer indexByteBuffer = ByteBuffer.allocateDirect(ShaderFilter.indices.length * 2);
        indexByteBuffer.order(ByteOrder.nativeOrder());
        this.indexBuffer = indexByteBuffer.asShortBuffer();
        this.indexBuffer.put(ShaderFilter.indices);
        // Rewound so glDrawElements reads from the first index.
        this.indexBuffer.position(0);

        // Allocated and filled once per process, then shared by all instances.
        if (ShaderFilter.texcoordBuffer == null) {
            // texture coordinate for plane
            ShaderFilter.texcoordBuffer = ByteBuffer.allocateDirect(ShaderFilter.textureCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            ShaderFilter.texcoordBuffer.put(ShaderFilter.textureCoords);
            ShaderFilter.texcoordBuffer.position(0);
        }
    }

    int programId = 0;

    private void createProgram() {
        if (this.programId == 0) {
            // programId stays 0 until linking, so this check keeps repeated calls from linking
            // again.
            this.programId = GlTextureUtils.linkProgram(ShaderSources.VERTEX_SHADER, ShaderSources.FRAGMENT_SHADER);
        }
    }

    /**
     * clear resets position and limit before put, and position(0) afterwards makes
     * glVertexAttribPointer start at the first float.
     */
    public void updatePositions(final boolean flip) {
        if (flip) {
            this.positionBuffer.clear();
            this.positionBuffer.put(flippedPositionCoords);
            this.positionBuffer.position(0);
        } else {
            this.positionBuffer.clear();
            this.positionBuffer.put(positionCoords);
            this.positionBuffer.position(0);
        }

    }

    /**
     * 渲染imgTexId，返回渲染结果的纹理
     */
    public final int drawTexture(final int imgTexId, final int w, final int h) {
        synchronized (this) {
            if (!this.initialized) {
                // The target is only built while uninitialized, so later calls with another w or h
                // keep drawing into the first target.
                if (this.renderTarget == null || this.renderTarget.getWidth() != w || this.renderTarget.getHeight() != h) {
                    this.renderTarget = new RenderTarget(w, h);
                }
                this.createProgram();
                this.initialized = true;
            }

            GLES20.glUseProgram(this.programId);

            // Set input texture
            final int imgTexLocation = GLES20.glGetUniformLocation(this.programId, "iChannel0");//Location components 坐标分量
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);//渲染imgTexId
            // Bound to the external OES target, so imgTexId has to be an external texture for the
            // sampler to read it.
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, imgTexId);//texId
            // Points sampler iChannel0 at unit 0, the unit activated above.
            GLES20.glUniform1i(imgTexLocation, 0);

            final int attribPosition = GLES20.glGetAttribLocation(this.programId, "position");//Location components 坐标分量
            GLES20.glEnableVertexAttribArray(attribPosition);
            // Stride 8 is two floats of 4 bytes, one x,y pair per vertex.
            GLES20.glVertexAttribPointer(attribPosition, 2, GLES20.GL_FLOAT, false, 8, positionBuffer);

            final int attribTexCoord = GLES20.glGetAttribLocation(this.programId, "texcoord");//Location components 坐标分量
            GLES20.glEnableVertexAttribArray(attribTexCoord);
            GLES20.glVertexAttribPointer(attribTexCoord, 2, GLES20.GL_FLOAT, false, 8, texcoordBuffer);
            // Binding before glClear makes both the clear and the draw hit the offscreen target
            // rather than the current framebuffer.
            this.renderTarget.bind();
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, ShaderFilter.indices.length, GLES20.GL_UNSIGNED_SHORT, this.indexBuffer);
            this.renderTarget.unbind();
            // The id belongs to renderTarget and stays valid until release.
            return this.renderTarget.getTextureId();
        }
    }

    public void release() {
        // Before the first drawTexture there is no program or target to delete.
        if (this.initialized) {
            GLES20.glDeleteProgram(this.programId);
            this.renderTarget.release();
        }
    }

    private static FloatBuffer texcoordBuffer;
    /**
     * Pairs with positionCoords, with t = 1 at the top vertices and 0 at the bottom.
     */
    private static final float textureCoords[] = {
            // Mapping coordinates for the vertices
            0.0f, 1.0f,
            1.0f, 1.0f,
            1.0f, 0.0f,
            0.0f, 0.0f
    };
}
