/* Stand-in for libpl_droidsonroids_gif, GifDrawable's native GIF decoder (not served for this host) that GifInfoHandle
 * loads through System.loadLibrary. Plain stand-in: no GIF is decoded; opening a file or a byte array fails as the
 * library reports an input it cannot read (GifIOException, OPEN_FAILED), so callers take their own fallback. */
#include <jni.h>

/* pl.droidsonroids.gif.GifError.OPEN_FAILED */
#define GIF_OPEN_FAILED 101

static jlong throwOpenFailed(JNIEnv *env) {
  jclass exceptionClass = (*env)->FindClass(env, "pl/droidsonroids/gif/GifIOException");
  if (exceptionClass == NULL) {
    return 0;
  }
  jmethodID init = (*env)->GetMethodID(env, exceptionClass, "<init>", "(ILjava/lang/String;)V");
  if (init == NULL) {
    return 0;
  }
  jobject exception = (*env)->NewObject(env, exceptionClass, init, GIF_OPEN_FAILED, NULL);
  if (exception != NULL) {
    (*env)->Throw(env, (jthrowable) exception);
  }
  return 0;
}

/* pl.droidsonroids.gif.GifInfoHandle */
JNIEXPORT jlong JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_openFile(JNIEnv *env, jclass cls, jstring path) { return throwOpenFailed(env); }
JNIEXPORT jlong JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_openByteArray(JNIEnv *env, jclass cls, jbyteArray bytes) { return throwOpenFailed(env); }
/* A GIF from a resource or a content Uri (GifImageView's src, GifDrawable(Resources, int)) comes as a file descriptor. */
/* From API 28 GifInfoHandle takes the descriptor through a temporary one (createTempNativeFileDescriptor, then Os.dup2). */
JNIEXPORT jint JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_createTempNativeFileDescriptor(JNIEnv *env, jclass cls) { return (jint) throwOpenFailed(env); }
JNIEXPORT jint JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_extractNativeFileDescriptor(JNIEnv *env, jclass cls, jobject fd, jboolean closeOriginal) { return (jint) throwOpenFailed(env); }
JNIEXPORT jlong JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_openNativeFileDescriptor(JNIEnv *env, jclass cls, jint fd, jlong offset) { return throwOpenFailed(env); }
