/*
 * Holds a single process-wide TextToSpeech engine in a static field. Initialize creates it once,
 * and until then speak returns without doing anything. On each call speak sets the default locale;
 * if that locale is usable, it slows the rate, raises music volume to maximum and queues the text.
 * If voice data is missing, or the engine fails to start, the system data installer is opened
 * instead.
 */
package com.obrilia.alphabetsforkids;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class SpeechTxt {
    private static TextToSpeech sTts;

    public static void Initialize(Context context) {
        // The static engine outlives any one activity, so it is bound to the application context
        // rather than the caller.
        final Context appContext = context.getApplicationContext();
        if (sTts == null) {
            sTts = new TextToSpeech(appContext, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status != TextToSpeech.SUCCESS) {
                        loadText2SpeechData(appContext);
                    }
                }
            });
        }
    }

    public static void destroyTTS(Context context) {
        // While an utterance is playing the shutdown is skipped, and the engine stays alive.
        if (sTts != null && !sTts.isSpeaking()) {
            sTts.shutdown();
            sTts = null;
        }
    }

    public static void speak(Context context, String s) {
        if (sTts == null)
            return;
        // setLanguage returns an availability code; LANG_MISSING_DATA opens the installer, while
        // LANG_NOT_SUPPORTED and any other code fall to default, so nothing is spoken.
        int result = sTts.setLanguage(Locale.getDefault());
        switch (result) {
            case TextToSpeech.LANG_AVAILABLE:
            case TextToSpeech.LANG_COUNTRY_AVAILABLE:
            case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
                sTts.setSpeechRate(0.7f);

                AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                final int amStreamMusicMaxVol = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // Flags of 0 change the music stream volume without showing the system volume UI.
                am.setStreamVolume(AudioManager.STREAM_MUSIC, amStreamMusicMaxVol, 0);
                // QUEUE_ADD appends after any current utterance, so fast page swipes play their
                // phrases one after another.
                sTts.speak(s, TextToSpeech.QUEUE_ADD, null);
                break;

            case TextToSpeech.LANG_MISSING_DATA:
                loadText2SpeechData(context);
                break;

            default:
                break;
        }
    }

    private static void loadText2SpeechData(Context context) {
        try {
            Intent intent = new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
            // Required because the context may be the application context from Initialize, which
            // is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If no installer activity exists, the exception is swallowed and nothing happens.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

}
