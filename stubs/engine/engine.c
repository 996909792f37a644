/*
 * Stand-in for the game's native engine (libsmash.so), which is not rebuilt here. It implements
 * every native method of the Java side; each one writes one android.util.Log line under the tag
 * "Engine" with the method's name and arguments, and does nothing else.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>

#define BOOL(b) ((b) ? "true" : "false")

static void say(JNIEnv *env, const char *format, ...)
{
    char line[1024];
    va_list args;
    va_start(args, format);
    vsnprintf(line, sizeof line, format, args);
    va_end(args);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "Engine"), (*env)->NewStringUTF(env, line));
}

/* A Java string as text, "null" for none. */
static const char *text(JNIEnv *env, jstring s, char *out, size_t size)
{
    if (s == NULL)
        return "null";
    const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(out, size, "\"%s\"", chars);
    (*env)->ReleaseStringUTFChars(env, s, chars);
    return out;
}

#define STRING_CALL(pkg, cls, name) \
    JNIEXPORT void JNICALL Java_com_zalrevex_##pkg##_##cls##_##name(JNIEnv *env, jobject self, jstring a) \
    { char t[256]; say(env, #cls "." #name "(%s)", text(env, a, t, sizeof t)); }
#define BOOL_CALL(pkg, cls, name) \
    JNIEXPORT void JNICALL Java_com_zalrevex_##pkg##_##cls##_##name(JNIEnv *env, jobject self, jboolean a) \
    { say(env, #cls "." #name "(%s)", BOOL(a)); }
#define VOID_CALL(pkg, cls, name) \
    JNIEXPORT void JNICALL Java_com_zalrevex_##pkg##_##cls##_##name(JNIEnv *env, jobject self) \
    { say(env, #cls "." #name "()"); }
#define INT2_CALL(pkg, cls, name) \
    JNIEXPORT void JNICALL Java_com_zalrevex_##pkg##_##cls##_##name(JNIEnv *env, jobject self, jint a, jint b) \
    { say(env, #cls "." #name "(%d, %d)", a, b); }
#define STICK_CALL(pkg, cls, name) \
    JNIEXPORT void JNICALL Java_com_zalrevex_##pkg##_##cls##_##name(JNIEnv *env, jobject self, jint a, jint b, jfloat x, jfloat y) \
    { say(env, #cls "." #name "(%d, %d, %g, %g)", a, b, x, y); }

/* ShinyActivity */
BOOL_CALL(base, ShinyActivity, updateInternetAvailable)
BOOL_CALL(base, ShinyActivity, checkSetTopBoxComplete)
INT2_CALL(base, ShinyActivity, engineOnJoypadType)
INT2_CALL(base, ShinyActivity, engineOnJoypadButtonDown)
INT2_CALL(base, ShinyActivity, engineOnJoypadButtonUp)
STICK_CALL(base, ShinyActivity, engineOnJoypadStickMove)

/* the wrappers */
BOOL_CALL(googleplayservices, GooglePlayServicesWrapper, loginComplete)
BOOL_CALL(googleplayservices, GooglePlayServicesWrapper, initComplete)
STRING_CALL(iap, IAPWrapper, onPurchaseSuccess)
STRING_CALL(iap, IAPWrapper, onPurchaseRefunded)
STRING_CALL(iap, IAPWrapper, onPurchaseFailed)
BOOL_CALL(iap, IAPWrapper, onRestorePurchasesComplete)
BOOL_CALL(chartboost, ChartboostWrapper, interstitialDismissed)
BOOL_CALL(chartboost, ChartboostWrapper, rewardVideoDismissed)
VOID_CALL(heyzap, HeyzapWrapper, bannerAdUserDismissed)
BOOL_CALL(heyzap, HeyzapWrapper, interstitialDismissed)
BOOL_CALL(heyzap, HeyzapWrapper, rewardVideoDismissed)
VOID_CALL(amazonads, AmazonAdsWrapper, adUserDismissed)
BOOL_CALL(amazongamecircle, AmazonGameCircleWrapper, initComplete)
BOOL_CALL(amazongamecircle, AmazonGameCircleWrapper, loginComplete)
BOOL_CALL(amazongamecircle, AmazonGameCircleWrapper, achievementSubmitComplete)
BOOL_CALL(amazongamecircle, AmazonGameCircleWrapper, leaderboardSubmitComplete)
BOOL_CALL(amazongamecircle, AmazonGameCircleWrapper, achievementShowComplete)
BOOL_CALL(amazongamecircle, AmazonGameCircleWrapper, leaderboardShowComplete)
INT2_CALL(moga, MogaWrapper, engineOnJoypadButtonDown)
INT2_CALL(moga, MogaWrapper, engineOnJoypadButtonUp)
STICK_CALL(moga, MogaWrapper, engineOnJoypadStickMove)

/* Smash and its renderer */
STRING_CALL(smash, Smash, engineOnGalleryPicture)
VOID_CALL(smash, S3DRenderer, enginePause)
VOID_CALL(smash, S3DRenderer, engineResume)
VOID_CALL(smash, S3DRenderer, engineStop)
VOID_CALL(smash, S3DRenderer, engineSurfaceCreated)
INT2_CALL(smash, S3DRenderer, engineSurfaceChanged)
VOID_CALL(smash, S3DRenderer, engineFrame)

JNIEXPORT void JNICALL Java_com_zalrevex_smash_S3DRenderer_engineStart(JNIEnv *env, jclass cls, jstring assetDir, jstring cacheDir, jstring dataDir, jobject obbFileDescriptor, jlong obbStartOffset, jlong obbSize, jboolean alpha)
{
    char a[512], c[512], d[512];
    say(env, "S3DRenderer.engineStart(%s, %s, %s, %s, %lld, %lld, %s)", text(env, assetDir, a, sizeof a), text(env, cacheDir, c, sizeof c),
        text(env, dataDir, d, sizeof d), obbFileDescriptor ? "obb" : "null", (long long) obbStartOffset, (long long) obbSize, BOOL(alpha));
}

JNIEXPORT void JNICALL Java_com_zalrevex_smash_S3DRenderer_engineTouch(JNIEnv *env, jclass cls, jint action, jint pointerCount,
    jfloat p0, jfloat x0, jfloat y0, jfloat p1, jfloat x1, jfloat y1, jfloat p2, jfloat x2, jfloat y2,
    jfloat p3, jfloat x3, jfloat y3, jfloat p4, jfloat x4, jfloat y4)
{
    say(env, "S3DRenderer.engineTouch(%d, %d, %g, %g, %g, %g, %g, %g, %g, %g, %g, %g, %g, %g, %g, %g, %g)", action, pointerCount,
        p0, x0, y0, p1, x1, y1, p2, x2, y2, p3, x3, y3, p4, x4, y4);
}

JNIEXPORT void JNICALL Java_com_zalrevex_smash_S3DRenderer_engineKey(JNIEnv *env, jclass cls, jint keyCode, jint unicodeChar, jboolean down)
{
    say(env, "S3DRenderer.engineKey(%d, %d, %s)", keyCode, unicodeChar, BOOL(down));
}

JNIEXPORT void JNICALL Java_com_zalrevex_smash_S3DRenderer_engineAccelerometer(JNIEnv *env, jclass cls, jfloat x, jfloat y, jfloat z)
{
    say(env, "S3DRenderer.engineAccelerometer(%g, %g, %g)", x, y, z);
}

JNIEXPORT void JNICALL Java_com_zalrevex_smash_S3DRenderer_engineHeading(JNIEnv *env, jclass cls, jfloat heading)
{
    say(env, "S3DRenderer.engineHeading(%g)", heading);
}

JNIEXPORT void JNICALL Java_com_zalrevex_smash_S3DRenderer_engineLocation(JNIEnv *env, jclass cls, jfloat latitude, jfloat longitude, jfloat altitude)
{
    say(env, "S3DRenderer.engineLocation(%g, %g, %g)", latitude, longitude, altitude);
}

JNIEXPORT void JNICALL Java_com_zalrevex_smash_S3DRenderer_engineCameraFrame(JNIEnv *env, jclass cls, jbyteArray frame, jint width, jint height)
{
    say(env, "S3DRenderer.engineCameraFrame(%d bytes, %d, %d)", frame ? (*env)->GetArrayLength(env, frame) : 0, width, height);
}
