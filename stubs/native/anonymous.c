/* Stand-in for libanonymous, the native encoder that AnonymousTool loads and that is not part of this project.
 * Plain stand-in: no encryptor is made (handle 0), nothing is encoded (null). */
#include <jni.h>
#include <stddef.h>

/* com.solrino.anonymous.AnonymousTool */
JNIEXPORT jstring JNICALL Java_com_solrino_anonymous_AnonymousTool_nativeEncode(JNIEnv *env, jobject self, jlong handle, jobject sampleMap) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_solrino_anonymous_AnonymousTool_nativeEncodeOld(JNIEnv *env, jobject self, jlong handle, jobject sampleMap) { return NULL; }
JNIEXPORT jlong JNICALL Java_com_solrino_anonymous_AnonymousTool_createNativeEncryptor(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT void JNICALL Java_com_solrino_anonymous_AnonymousTool_releaseNativeEncryptor(JNIEnv *env, jobject self, jlong handle) { }
JNIEXPORT void JNICALL Java_com_solrino_anonymous_AnonymousTool_nativeSetUseExtEncryptor(JNIEnv *env, jobject self, jlong handle, jobject anonymousTool, jboolean useExtEncryptor) { }
