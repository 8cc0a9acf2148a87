/*
 * Renders a camera frame into an offscreen texture while a fragment shader looks for hair above a
 * detected face. drawFrame reads landmark positions from FaceLandmarks and turns them into
 * mirrored texture coordinates. It uploads them as four vec2 uniforms plus a face-present flag,
 * and the shader tints pixels using them. The target framebuffer and texture are static, so all
 * instances share them. They are created on the first draw and freed when the output size changes,
 * so the next draw rebuilds them at the new size.
 */
package com.dralenia.filterlib.filter.colorflow;

import face.FaceLandmarks;

import android.opengl.GLES20;
import android.util.Log;

import java.util.List;

public class HairColorFilter extends com.dralenia.filterlib.filter.base.BaseFilter {

    /**
     * Only when haveFace equals 1.0 does this change pixels; otherwise each pixel is copied. It
     * walks from face1 along unit vector face1-face2, steps starting at 0.03 and growing 0.01, at
     * most 500 times, stopping where the five-sample average differs from face1's by at least 100.
     * Pixels within 0.001 of face1 or face2 turn red, of the stop point green, and any pixel under
     * 100 from the sample 0.05 beyond it turns red. color_distance scales channels to 0..255 and
     * weights red and blue by mean red; black against white gives sqrt(584971), about 765.
     */
    public static final String HAIR_FRAGMENT_SHADER = "" +
            "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputTexture;\n" +
            "//人脸关键点坐标\n" +
            "uniform vec2 face1;\n" +
            "uniform vec2 face2;\n" +
            "uniform vec2 face3;\n" +
            "uniform vec2 face4;\n" +
            "uniform float haveFace;\n" +
            "//计算颜色相近程度\n" +
            "float color_distance(vec3 rgb1 , vec3 rgb2){\n" +
            "   vec3 RGB1 = rgb1 * 255.0;\n" +
            "   vec3 RGB2 = rgb2 * 255.0;\n" +
            "   float rmean = (RGB1.r + RGB2.r)*0.5;\n" +
            "   float r = RGB1.r - RGB2.r;\n" +
            "   float g = RGB1.g - RGB2.g;\n" +
            "   float b = RGB1.b - RGB2.b;\n" +
            "   float res = (((512.0+rmean) * r * r)/256.0) + 4.0 * g * g + (((767.0-rmean)*b*b)/256.0);\n" +
            "   return sqrt(res);\n" +
            "}\n" +
            "\n" +
            "//计算这个点周围区域的平均颜色值\n" +
            "vec4 averageColor(vec2 point){\n" +
            "    float offset = 0.0001;\n" +
            "    vec2 point1 = vec2(point.x+offset,point.y+offset);\n" +
            "    vec2 point2 = vec2(point.x-offset,point.y+offset);\n" +
            "    vec2 point3 = vec2(point.x+offset,point.y-offset);\n" +
            "    vec2 point4 = vec2(point.x-offset,point.y-offset);\n" +
            "    vec4 c0 = texture2D(inputTexture,point);\n" +
            "    vec4 c1 = texture2D(inputTexture,point1);\n" +
            "    vec4 c2 = texture2D(inputTexture,point2);\n" +
            "    vec4 c3 = texture2D(inputTexture,point3);\n" +
            "    vec4 c4 = texture2D(inputTexture,point4);\n" +
            "    return (c0+c1+c2+c3+c4)/5.0;\n" +
            "}\n" +
            "\n" +
            "void main() {\n" +
            "if(haveFace == 1.0){\n" +
            "    //计算从下巴指向眉心的向量,方向向量,同时归一化\n" +
            "    vec2 directVector = normalize(face1-face2);\n" +
            "    //垂直v_header向量\n" +
            "    vec2 verHeader = vec2(-directVector.y,directVector.x);\n" +
            "\n" +
            "    float dis = 0.0;\n" +
            "    float add = 0.02;\n" +
            "    vec2 header1 = face1;\n" +
            "    vec4 eyebrowsColor = averageColor(face1);\n" +
            "    int i = 0;\n" +
            "    for(; dis < 100.0 && i < 500;i++){\n" +
            "        //头顶矩形区域坐标\n" +
            "         add += 0.01;\n" +
            "        header1 = face1+directVector * add;\n" +
            "        vec4 h1_color = averageColor(header1);\n" +
            "        //计算头发颜色和脸部颜色的差值\n" +
            "        dis = color_distance(eyebrowsColor.rgb,h1_color.rgb);\n" +
            "    }\n" +
            "\n" +
            "    //假定header1是头发的位置\n" +
            "    //再次确认,此处的位置是否真的是头发的位置,选取矩形区域,取样8个点,计算色度差值\n" +
            "    vec2 header2 = header1+directVector * 0.05;\n" +
            "\n" +
            "    vec2 h1 = header1 + directVector * 0.05;\n" +
            "    //计算脸颊的宽度\n" +
            "    float faceWidth = distance(face3,face4);\n" +
            "    //计算头顶矩形区域\n" +
            "    vec2 rectPoint1 = header1 + verHeader*faceWidth/2.0;\n" +
            "    vec2 rectPoint2 = header1 - verHeader*faceWidth/2.0;\n" +
            "    vec2 rectPoint3 = header2 + verHeader*faceWidth/2.0;\n" +
            "    vec2 rectPoint4 = header2 - verHeader*faceWidth/2.0;\n" +
            "\n" +
            "    //矩形分割中心点坐标\n" +
            "    vec2 v1 = ((header2 + rectPoint1) + (header1 + rectPoint3)) * 0.25;\n" +
            "    vec2 v2 = ((header1 + rectPoint4) + (header2 + rectPoint2)) * 0.25;\n" +
            "\n" +
            "    vec4 h1_color = averageColor(h1);\n" +
            "    vec4 v1_color = averageColor(v1);\n" +
            "    vec4 v2_color = averageColor(v2);\n" +
            "    vec4 p1_color = averageColor(rectPoint1);\n" +
            "    vec4 p2_color = averageColor(rectPoint2);\n" +
            "    vec4 p3_color = averageColor(rectPoint3);\n" +
            "    vec4 p4_color = averageColor(rectPoint4);\n" +
            "    \n" +
            "    float dis1 = distance(face1,textureCoordinate);\n" +
            "    float dis2 = distance(face2,textureCoordinate);\n" +
            "    float dis3 = distance(header1,textureCoordinate);\n" +
            "    vec4 color = texture2D(inputTexture,textureCoordinate);\n" +
            "    float color_dis = color_distance(color.rgb,h1_color.rgb);\n" +
            "    //h1没有脱离脸部区域\n" +
            "    if(dis1 < 0.001){\n" +
            "        gl_FragColor = vec4(1.0,0.0,0.0,1.0);\n" +
            "    }else if(dis2 < 0.001){\n" +
            "        gl_FragColor = vec4(1.0,0.0,0.0,1.0);\n" +
            "    }else if(dis3 < 0.001){\n" +
            "         gl_FragColor = vec4(0.0,1.0,0.0,1.0);\n" +
            "    }else{\n" +
            "        gl_FragColor =texture2D(inputTexture,textureCoordinate);\n" +
            "    }\n" +
            "    if(color_dis < 100.0){\n" +
            "      gl_FragColor = vec4(1.0,0.0,0.0,1.0);\n" +
            "    }\n" +
            "   }else{\n" +
            "    gl_FragColor =texture2D(inputTexture,textureCoordinate);\n" +
            "   }\n" +
            "}\n";

    /**
     * Uniform handles stay -1 until initUniformLocations fills them from the linked program; face1
     * to face4 take vec2 texture coordinates and haveFace the face flag.
     */
    private int face1Location = -1;
    private int face2Location = -1;
    private int face3Location = -1;
    private int face4Location = -1;
    private int haveFaceLocation = -1;


    /**
     * Static, so one framebuffer and its colour texture are shared by every instance;
     * releaseBuffers on any instance frees them for all, and drawFrame recreates them when either
     * array is null.
     */
    private static int[] framebufferIds = null;
    private static int[] textureIds = null;

    /**
     * The default vertex shader passes aPosition's x and y straight to clip space and forwards
     * aTextureCoords' s and t as textureCoordinate for the fragment shader.
     */
    public HairColorFilter() {
        this("attribute vec4 aPosition;\n" +
                "attribute vec4 aTextureCoords;\n" +
                "varying vec2 textureCoordinate;\n" +
                "void main(){\n" +
                "    gl_Position =  vec4(aPosition.xy,0.0,1.0);\n" +
                "    textureCoordinate = aTextureCoords.st;\n" +
                "}", HAIR_FRAGMENT_SHADER);
    }

    /**
     * For each index below size, makes a framebuffer and a texture of this.width by this.height
     * with no initial pixel data, sets its sampling parameters and attaches it; both arrays must
     * already hold at least size entries. Bindings are reset to 0 afterwards so later GL calls do
     * not act on the new objects.
     */
    private void createFramebuffers(int size) {
        for (int i = 0; i < size; i++) {
            GLES20.glGenFramebuffers(1, framebufferIds, i);
            GLES20.glGenTextures(1, textureIds, i);
            GLES20.glBindTexture(3553, textureIds[i]);
            GLES20.glTexImage2D(3553, 0, 6408, this.width, this.height, 0, 6408, 5121, null);
            GLES20.glTexParameterf(3553, 10240, 9729f);
            GLES20.glTexParameterf(3553, 10241, 9729f);
            GLES20.glTexParameterf(3553, 10242, 33071f);
            GLES20.glTexParameterf(3553, 10243, 33071f);
            GLES20.glBindFramebuffer(36160, framebufferIds[i]);
            GLES20.glFramebufferTexture2D(36160, 36064, 3553, textureIds[i], 0);
            GLES20.glBindTexture(3553, 0);
            GLES20.glBindFramebuffer(36160, 0);
        }
    }


    public HairColorFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    /**
     * Returns the input id unchanged when width or height is 0, -1 when the program is not
     * initialized, and otherwise textureIds[0] holding the result. With an input of -1 nothing is
     * drawn, but the cleared shared texture is still returned.
     */
    @Override
    public int drawFrame(int textureId) {
        if (this.width != 0 && this.height != 0) {

            if (!this.initialized) {
                return -1;
            }

            // Builds the shared target at the current size on first use; after a size change
            // releaseBuffers has nulled the arrays, so this rebuild picks up the new size.
            if (framebufferIds == null || textureIds == null) {
                this.initBuffers(width, height);
            }

            GLES20.glBindFramebuffer(36160, framebufferIds[0]);
            GLES20.glViewport(0, 0, this.width, this.height);
            GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
            GLES20.glClear(16384);

            GLES20.glUseProgram(program);
            beforeDraw();

            // each landmark is stored as a (y, x) pair
            List<Float> upList = FaceLandmarks.getLandmarks();

            float face1_y = upList.get(72);
            float face1_x = upList.get(73);
            float face2_y = upList.get(74);
            float face2_x = upList.get(75);

            float face1_x_percent = face1_x / (float) this.width;
            float face1_y_percent = face1_y / (float) this.height;
            float face2_x_percent = face2_x / (float) this.width;
            float face2_y_percent = face2_y / (float) this.height;

            // Landmarks are in pixels; dividing by frame size gives 0..1 texture coordinates, and
            // x is mirrored as 1 - x/width. For width 720, x values 360 and 432 give 0.5 and 0.6,
            // mirrored 0.5 and 0.4, so center_x is 0.45.
            float center_x = ((1.0f - face1_x_percent) + (1.0f - face2_x_percent)) * 0.5f;
            float center_y = (face1_y_percent + face2_y_percent) * 0.5f;

            Log.e("filter_face", "drawFrame: " + center_x + " face1_y:" + center_y);

            // When both landmark points sit at (0,0), each mirrored x is 1 and each y is 0, so the
            // centre is exactly (1,0); that case is treated as no face and sets haveFace to 0.
            if (center_x == 1.0 && center_y == 0) {
                setFloat(haveFaceLocation, 0.0f);
            } else {
                setFloat(haveFaceLocation, 1.0f);
            }

            float[] vertices1 = new float[]{
                    center_x,
                    center_y
            };

            // face2 to face4 each come from a single landmark entry, read in the same (y, x) order
            // and mirrored in x like face1.
            float face2x = upList.get(69);
            float face2y = upList.get(68);
            float[] vertices2 = new float[]{
                    1.0f - (face2x / this.width),
                    (face2y / this.height)
            };

            float face3x = upList.get(3);
            float face3y = upList.get(2);
            float[] vertices3 = new float[]{
                    1.0f - (face3x / this.width),
                    (face3y / this.height)
            };


            float face4x = upList.get(23);
            float face4y = upList.get(22);
            float[] vertices4 = new float[]{
                    1.0f - (face4x / this.width),
                    (face4y / this.height)
            };

            setFloatVec2(face1Location, vertices1);
            setFloatVec2(face2Location, vertices2);
            setFloatVec2(face3Location, vertices3);
            setFloatVec2(face4Location, vertices4);
            setFloatVec2(haveFaceLocation, vertices4);

            // Each vertex holds two floats, so the stride is 8 bytes; both buffers are rewound
            // first because the pointer reads from their current position.
            vertexBuffer.position(0);
            GLES20.glVertexAttribPointer(aPositionLocation, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
            GLES20.glEnableVertexAttribArray(aPositionLocation);
            textureCoordBuffer.position(0);
            GLES20.glVertexAttribPointer(aTextureCoordsLocation, 2, GLES20.GL_FLOAT, false, 8, textureCoordBuffer);
            GLES20.glEnableVertexAttribArray(aTextureCoordsLocation);

            // Draws only for a real input texture, using every entry of the index buffer as
            // one-byte indices.
            if (textureId != -1) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
                GLES20.glUniform1i(inputTextureLocation, 0);
                GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexBuffer.capacity(), GLES20.GL_UNSIGNED_BYTE, indexBuffer);
            }

            // Unbinding texture, attributes, program and framebuffer returns GL to its default
            // bindings so the next filter in a chain starts from them.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glDisableVertexAttribArray(aPositionLocation);
            GLES20.glDisableVertexAttribArray(aTextureCoordsLocation);
            GLES20.glUseProgram(0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            // The output is the shared texture rather than the input, so callers chain from
            // textureIds[0].
            textureId = textureIds[0];
        }

        return textureId;
    }


    /**
     * Looks up this shader's five uniforms after the base class fetches its own; a name not active
     * in the linked program yields -1.
     */
    @Override
    protected void initUniformLocations() {
        super.initUniformLocations();
        face1Location = GLES20.glGetUniformLocation(program, "face1");
        face2Location = GLES20.glGetUniformLocation(program, "face2");
        face3Location = GLES20.glGetUniformLocation(program, "face3");
        face4Location = GLES20.glGetUniformLocation(program, "face4");
        haveFaceLocation = GLES20.glGetUniformLocation(program, "haveFace");
    }

    /**
     * Freeing the shared target here means the next drawFrame finds null arrays and recreates it
     * at the new size.
     */
    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        releaseBuffers();
    }

    /**
     * Each array is deleted and nulled on its own, so a second call, or a call before any
     * creation, does nothing.
     */
    public void releaseBuffers() {
        if (textureIds != null) {
            GLES20.glDeleteTextures(textureIds.length, textureIds, 0);
            textureIds = null;
        }

        if (framebufferIds != null) {
            GLES20.glDeleteFramebuffers(framebufferIds.length, framebufferIds, 0);
            framebufferIds = null;
        }
    }

    /**
     * If a target already exists it is released and width and height are taken from the arguments;
     * otherwise this.width and this.height stay as they are, so a first call ignores its
     * arguments. Exactly one framebuffer and texture are created.
     */
    public void initBuffers(int width, int height) {
        if (null != framebufferIds) {
            releaseBuffers();
            this.width = width;
            this.height = height;
        }
        if (framebufferIds == null) {
            framebufferIds = new int[1];
            textureIds = new int[1];
            createFramebuffers(1);
        }
    }
}
