/* Stand-in for the native Tangram engine (renderer and game logic), which no registry serves: a plain JNI library,
 * libYayoGameMidlet, that implements every native method of systools, systoolsex and NdkGLRenderer. Each prints its
 * name and arguments on System.out, so a run shows what reached the engine; the scene queries return 0. */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *fmt, ...)
{
	char line[2048];
	va_list args;
	va_start(args, fmt);
	vsnprintf(line, sizeof line, fmt, args);
	va_end(args);
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, system,
		(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

#define SAY_STRING(name, extra_fmt, extra) { \
	const char *s = (*env)->GetStringUTFChars(env, text, NULL); \
	say(env, "engine: " name "(%s" extra_fmt ")", s, extra); \
	(*env)->ReleaseStringUTFChars(env, text, s); }

#define VOID0(cls, name) JNIEXPORT void JNICALL Java_tangram_engine_tools_##cls##_##name(JNIEnv *env, jobject self) \
	{ say(env, "engine: " #name "()"); }
#define VOID1(cls, name) JNIEXPORT void JNICALL Java_tangram_engine_tools_##cls##_##name(JNIEnv *env, jobject self, \
	jint a) { say(env, "engine: " #name "(%d)", (int)a); }
#define VOID2(cls, name) JNIEXPORT void JNICALL Java_tangram_engine_tools_##cls##_##name(JNIEnv *env, jobject self, \
	jint x, jint y) { say(env, "engine: " #name "(%d,%d)", (int)x, (int)y); }
#define SCENE(cls, name) JNIEXPORT jint JNICALL Java_tangram_engine_tools_##cls##_##name(JNIEnv *env, jclass self) \
	{ say(env, "engine: " #name "()"); return 0; }

VOID0(systools, yayoResume)
VOID0(systools, yayoExitGame)
VOID2(systools, yayoMouseDown)
VOID2(systools, yayoMouseDown2)
VOID2(systools, yayoMouseUp)
VOID2(systools, yayoMouseUp2)
VOID2(systools, yayoMouseMove)
VOID2(systools, yayoMouseMove2)
VOID2(systools, yayoInitMidlet)
VOID1(systools, yayoGetFileprec)
VOID1(systools, yayoCallback)
VOID1(systools, yayoKeyPress)
VOID1(systools, yayoKeyRelease)
SCENE(systools, yayoGetCurScene)
SCENE(systoolsex, eyoGetCurScene)
VOID0(systoolsex, eyoExitGame)
VOID0(NdkGLRenderer, yayoDrawFrame)

JNIEXPORT void JNICALL Java_tangram_engine_tools_systools_yayoDownloadResult(JNIEnv *env, jobject self, jboolean ok)
{
	say(env, "engine: yayoDownloadResult(%s)", ok ? "true" : "false");
}

JNIEXPORT void JNICALL Java_tangram_engine_tools_systools_yayoInput(JNIEnv *env, jobject self, jstring text, jint type)
SAY_STRING("yayoInput", ",%d", (int)type)

JNIEXPORT void JNICALL Java_tangram_engine_tools_systools_yayoHttpOut(JNIEnv *env, jobject self, jstring text)
SAY_STRING("yayoHttpOut", "%s", "")

JNIEXPORT void JNICALL Java_tangram_engine_tools_systools_yayoNetMessage(JNIEnv *env, jobject self, jstring text,
	jbyteArray value)
{
	jsize n = (*env)->GetArrayLength(env, value);
	char payload[1024];
	if (n >= (jsize)sizeof payload)
		n = sizeof payload - 1;
	(*env)->GetByteArrayRegion(env, value, 0, n, (jbyte *)payload);
	payload[n] = 0;
	SAY_STRING("yayoNetMessage", ",%s", payload)
}
