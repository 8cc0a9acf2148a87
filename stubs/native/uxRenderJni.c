/* Stand-in for libuxRenderJni, the camera/effects renderer that RenderNative and ImageRenderNative load and that is not
 * part of this project. Plain stand-in: nothing is drawn; init and frame calls answer -1, the version is null. */
#include <jni.h>
#include <stddef.h>

/* com.solrino.live.mediarender.render.RenderNative */
JNIEXPORT jint JNICALL Java_com_solrino_live_mediarender_render_RenderNative_nativeInit(JNIEnv *env, jobject self, jstring uuid) { return -1; }
JNIEXPORT jint JNICALL Java_com_solrino_live_mediarender_render_RenderNative_nativeOnFrame(JNIEnv *env, jobject self, jstring uuid, jint frameTime) { return -1; }
JNIEXPORT void JNICALL Java_com_solrino_live_mediarender_render_RenderNative_nativeSetViewSize(JNIEnv *env, jobject self, jstring uuid, jint width, jint height) { }
JNIEXPORT void JNICALL Java_com_solrino_live_mediarender_render_RenderNative_nativeSetRenderSpeed(JNIEnv *env, jobject self, jstring uuid, jfloat speed) { }
JNIEXPORT void JNICALL Java_com_solrino_live_mediarender_render_RenderNative_nativeShowParticle(JNIEnv *env, jobject self, jstring uuid, jint particleId, jfloat intenseLev) { }
JNIEXPORT void JNICALL Java_com_solrino_live_mediarender_render_RenderNative_nativeProcActorCmd(JNIEnv *env, jobject self, jstring uuid, jint cmdType, jstring modelPath, jfloat refDistance) { }
JNIEXPORT jstring JNICALL Java_com_solrino_live_mediarender_render_RenderNative_nativeGetVersion(JNIEnv *env, jclass cls) { return NULL; }
JNIEXPORT void JNICALL Java_com_solrino_live_mediarender_render_RenderNative_nativeSetAssetsPath(JNIEnv *env, jobject self, jstring uuid, jstring asstesPath) { }
JNIEXPORT void JNICALL Java_com_solrino_live_mediarender_render_RenderNative_nativeRelease(JNIEnv *env, jobject self, jstring uuid) { }
/* com.solrino.live.mediarender.render.ImageRenderNative */
JNIEXPORT jint JNICALL Java_com_solrino_live_mediarender_render_ImageRenderNative_nativeInit(JNIEnv *env, jobject self, jstring uuid) { return -1; }
JNIEXPORT jint JNICALL Java_com_solrino_live_mediarender_render_ImageRenderNative_nativeOnFrame(JNIEnv *env, jobject self, jstring uuid, jint frameTime) { return -1; }
JNIEXPORT void JNICALL Java_com_solrino_live_mediarender_render_ImageRenderNative_nativeSetViewSize(JNIEnv *env, jobject self, jstring uuid, jint width, jint height) { }
JNIEXPORT void JNICALL Java_com_solrino_live_mediarender_render_ImageRenderNative_nativeSetRenderSpeed(JNIEnv *env, jobject self, jstring uuid, jfloat speed) { }
JNIEXPORT jstring JNICALL Java_com_solrino_live_mediarender_render_ImageRenderNative_nativeGetVersion(JNIEnv *env, jclass cls) { return NULL; }
JNIEXPORT void JNICALL Java_com_solrino_live_mediarender_render_ImageRenderNative_nativeSetAssetsPath(JNIEnv *env, jobject self, jstring uuid, jstring asstesPath) { }
JNIEXPORT void JNICALL Java_com_solrino_live_mediarender_render_ImageRenderNative_nativeSetBGImageEff(JNIEnv *env, jobject self, jstring uuid, jint setType, jfloat intenseStart, jfloat intenseEnd, jstring type) { }
JNIEXPORT void JNICALL Java_com_solrino_live_mediarender_render_ImageRenderNative_nativeTransShowBGImage(JNIEnv *env, jobject self, jstring uuid, jint showType, jstring ImagePath, jfloat transTime) { }
JNIEXPORT void JNICALL Java_com_solrino_live_mediarender_render_ImageRenderNative_nativeProcBGICmd(JNIEnv *env, jobject self, jstring uuid, jint cmdType, jstring modelPath) { }
JNIEXPORT void JNICALL Java_com_solrino_live_mediarender_render_ImageRenderNative_nativeRelease(JNIEnv *env, jobject self, jstring uuid) { }
