/*
 * Stand-in for the app's own JNI library, which can't be had: the three `external` functions of
 * mini.lemon.utils.Utils (companion) and mini.lemon.utils.AppInfoUtils. Built by the Maven build
 * with gcc into target/native/libminilemon.so; loaded through nativelib.NativeLoader.
 * The RC4 key is the one the backend stand-in (stubs/server) shares.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

/* Utils.Companion.getRc4Key(): String. Must equal server.Protocol.RC4_KEY. */
JNIEXPORT jstring JNICALL Java_mini_lemon_utils_Utils_00024Companion_getRc4Key(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "mini.lemon:rc4-stand-in-key");
}

/* AppInfoUtils.getAppSignature(String, MyApplication): Array<Signature>? -- one fixed stand-in signature. */
JNIEXPORT jobjectArray JNICALL Java_mini_lemon_utils_AppInfoUtils_getAppSignature(JNIEnv *env, jobject self,
        jstring packageCodePath, jobject application) {
    static const char sig[] = "mini.lemon stand-in signature";
    jclass cls = (*env)->FindClass(env, "android/content/pm/Signature");
    if (cls == NULL) return NULL;
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "([B)V");
    jbyteArray bytes = (*env)->NewByteArray(env, sizeof sig - 1);
    (*env)->SetByteArrayRegion(env, bytes, 0, sizeof sig - 1, (const jbyte *) sig);
    jobject signature = (*env)->NewObject(env, cls, init, bytes);
    return (*env)->NewObjectArray(env, 1, cls, signature);
}

/* Appends s to out as a JSON string value (quotes and backslashes escaped). */
static char *put(char *out, const char *s) {
    *out++ = '"';
    for (; *s; s++) {
        if (*s == '"' || *s == '\\') *out++ = '\\';
        *out++ = *s;
    }
    *out++ = '"';
    return out;
}

/* AppInfoUtils.getLoginMap(stringSign, uuid, appVersion): String -- {"sign":..,"uuid":..,"appVersion":..} */
JNIEXPORT jstring JNICALL Java_mini_lemon_utils_AppInfoUtils_getLoginMap(JNIEnv *env, jobject self,
        jstring sign, jstring uuid, jstring appVersion) {
    const char *keys[] = {"{\"sign\":", ",\"uuid\":", ",\"appVersion\":"};
    jstring args[] = {sign, uuid, appVersion};
    const char *vals[3];
    size_t len = 64;
    for (int i = 0; i < 3; i++) {
        vals[i] = args[i] ? (*env)->GetStringUTFChars(env, args[i], NULL) : "";
        len += 2 * strlen(vals[i]);
    }
    char *buf = malloc(len), *p = buf;
    for (int i = 0; i < 3; i++) {
        strcpy(p, keys[i]);
        p = put(p + strlen(keys[i]), vals[i]);
        if (args[i]) (*env)->ReleaseStringUTFChars(env, args[i], vals[i]);
    }
    strcpy(p, "}");
    jstring result = (*env)->NewStringUTF(env, buf);
    free(buf);
    return result;
}
