// Stand-in for the dralenia GL filter library (com.dralenia.filterlib), not served by any registry: the shader filter base. initFilter
// compiles and links the vertex/fragment shaders (GLES 2), initUniformLocations finds the standard
// inputs, drawFrame/onDrawFrame draw the input texture over the viewport; sizes are kept.
package com.dralenia.filterlib.filter.base;

import android.opengl.GLES20;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class BaseFilter {
    public static final String NO_FILTER_VERTEX_SHADER =
            "attribute vec4 aPosition;\nattribute vec4 aTextureCoords;\nvarying vec2 textureCoordinate;\n"
                    + "void main() {\n  gl_Position = aPosition;\n  textureCoordinate = aTextureCoords.xy;\n}\n";
    public static final String NO_FILTER_FRAGMENT_SHADER =
            "precision mediump float;\nvarying vec2 textureCoordinate;\nuniform sampler2D inputTexture;\n"
                    + "void main() {\n  gl_FragColor = texture2D(inputTexture, textureCoordinate);\n}\n";
    private static final float[] CUBE = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEXTURE = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    private static final byte[] INDICES = {0, 1, 2, 1, 3, 2};

    private final String vertexShader;
    private final String fragmentShader;
    protected int program;
    protected int aPositionLocation;
    protected int aTextureCoordsLocation;
    protected int inputTextureLocation;
    protected int width;
    protected int height;
    protected int outputWidth;
    protected int outputHeight;
    protected boolean initialized;
    protected final FloatBuffer vertexBuffer = floats(CUBE);
    protected final FloatBuffer textureCoordBuffer = floats(TEXTURE);
    protected final ByteBuffer indexBuffer = ByteBuffer.allocateDirect(INDICES.length).put(INDICES).position(0);

    public BaseFilter() {
        this(NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    public BaseFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    private static FloatBuffer floats(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.w("BaseFilter", "shader compile failed: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    public void initFilter() {
        int vertex = compile(GLES20.GL_VERTEX_SHADER, vertexShader);
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        if (vertex == 0 || fragment == 0) {
            return;
        }
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        initUniformLocations();
        initialized = program != 0;
    }

    protected void initUniformLocations() {
        aPositionLocation = GLES20.glGetAttribLocation(program, "aPosition");
        aTextureCoordsLocation = GLES20.glGetAttribLocation(program, "aTextureCoords");
        inputTextureLocation = GLES20.glGetUniformLocation(program, "inputTexture");
    }

    public void onInputSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void onOutputSizeChanged(int width, int height) {
        this.outputWidth = width;
        this.outputHeight = height;
    }

    protected void beforeDraw() {
    }

    protected void setFloat(int location, float value) {
        GLES20.glUniform1f(location, value);
    }

    protected void setFloatVec2(int location, float[] value) {
        GLES20.glUniform2fv(location, 1, value, 0);
    }

    public int onDrawFrame(int textureId) {
        if (!initialized) {
            return -1;
        }
        GLES20.glUseProgram(program);
        beforeDraw();
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(aPositionLocation, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(aPositionLocation);
        textureCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(aTextureCoordsLocation, 2, GLES20.GL_FLOAT, false, 0, textureCoordBuffer);
        GLES20.glEnableVertexAttribArray(aTextureCoordsLocation);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(inputTextureLocation, 0);
        indexBuffer.position(0);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexBuffer.capacity(), GLES20.GL_UNSIGNED_BYTE, indexBuffer);
        GLES20.glDisableVertexAttribArray(aPositionLocation);
        GLES20.glDisableVertexAttribArray(aTextureCoordsLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return textureId;
    }

    public int drawFrame(int textureId) {
        return onDrawFrame(textureId);
    }

    public void destroy() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
        initialized = false;
    }
}
