/* Stand-in for the native game library "game" (the Cocos2d-x C++ game, not here): each call that
 * reaches it is reported on Java's System.out, since native printf is lost in surefire's forked JVM. */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *line) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, system,
        (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_pay_MyJavaToC_OnBackKey(JNIEnv *env, jclass cls) {
    report(env, "game: OnBackKey");
}

JNIEXPORT void JNICALL Java_com_pay_MyJavaToC_ADOver(JNIEnv *env, jclass cls, jint result) {
    char line[32];
    snprintf(line, sizeof line, "game: ADOver %d", (int) result);
    report(env, line);
}
