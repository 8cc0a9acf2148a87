/* Stand-in for libimagepipeline, Fresco's native library (not served for this host) that NativeMemoryChunk loads
 * through NativeLoader. Only the memory chunk's native methods, doing their real work on the C heap: allocate, free,
 * copy to and from Java byte arrays, copy between chunks, read one byte. Fresco then decodes through the platform's
 * BitmapFactory. */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

/* com.facebook.imagepipeline.memory.NativeMemoryChunk */
JNIEXPORT jlong JNICALL Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_nativeAllocate(JNIEnv *env, jclass cls, jint size) {
  void *pointer = malloc(size);
  if (pointer == NULL) {
    jclass oom = (*env)->FindClass(env, "java/lang/OutOfMemoryError");
    if (oom != NULL) {
      (*env)->ThrowNew(env, oom, "could not allocate memory");
    }
    return 0;
  }
  return (jlong) (intptr_t) pointer;
}

JNIEXPORT void JNICALL Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_nativeFree(JNIEnv *env, jclass cls, jlong pointer) {
  free((void *) (intptr_t) pointer);
}

JNIEXPORT void JNICALL Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_nativeCopyToByteArray(JNIEnv *env, jclass cls, jlong pointer, jbyteArray array, jint offset, jint count) {
  (*env)->SetByteArrayRegion(env, array, offset, count, (const jbyte *) (intptr_t) pointer);
}

JNIEXPORT void JNICALL Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_nativeCopyFromByteArray(JNIEnv *env, jclass cls, jlong pointer, jbyteArray array, jint offset, jint count) {
  (*env)->GetByteArrayRegion(env, array, offset, count, (jbyte *) (intptr_t) pointer);
}

JNIEXPORT void JNICALL Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_nativeMemcpy(JNIEnv *env, jclass cls, jlong destination, jlong source, jint count) {
  memcpy((void *) (intptr_t) destination, (const void *) (intptr_t) source, count);
}

JNIEXPORT jbyte JNICALL Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_nativeReadByte(JNIEnv *env, jclass cls, jlong pointer) {
  return *(const jbyte *) (intptr_t) pointer;
}
