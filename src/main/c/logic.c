/*
 * The native library "logic" that SplashPresenter loads: it gives the content server's address.
 * The address is the setting maps.server (a Java system property holding a base URL), by default
 * this machine's loopback on the content server's default port.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define DEFAULT_HOST "http://127.0.0.1:8080/"

static char host[1024] = DEFAULT_HOST;

static jstring with_host(JNIEnv *env, const char *path) {
    char url[1200];
    snprintf(url, sizeof url, "%s%s", host, path);
    return (*env)->NewStringUTF(env, url);
}

JNIEXPORT void JNICALL
Java_com_fenrozo_battle_ui_activities_splash_SplashPresenter_init(JNIEnv *env, jobject self) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get_property = (*env)->GetStaticMethodID(env, system, "getProperty",
                                                       "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get_property,
                                                             (*env)->NewStringUTF(env, "maps.server"));
    if (value == NULL) {
        snprintf(host, sizeof host, "%s", DEFAULT_HOST);
        return;
    }
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    size_t length = strlen(chars);
    snprintf(host, sizeof host, "%s%s", chars, length > 0 && chars[length - 1] == '/' ? "" : "/");
    (*env)->ReleaseStringUTFChars(env, value, chars);
}

JNIEXPORT jstring JNICALL
Java_com_fenrozo_battle_ui_activities_splash_SplashPresenter_getHost(JNIEnv *env, jobject self) {
    return with_host(env, "");
}

JNIEXPORT jstring JNICALL
Java_com_fenrozo_battle_ui_activities_splash_SplashPresenter_getRemoteContentPath(JNIEnv *env, jobject self) {
    return with_host(env, "content.json");
}

JNIEXPORT jstring JNICALL
Java_com_fenrozo_battle_ui_activities_splash_SplashPresenter_getRemoteUpdatePath(JNIEnv *env, jobject self) {
    return with_host(env, "update.json");
}
