/*
 * Drives MainActivity under Robolectric. Each test gets a launcher built with setup(), which is
 * destroyed afterward, and checks the letter list and the speech engine through the TextToSpeech
 * shadow. The last shadowed engine instance is taken as the one the launcher started. Started
 * activities are read from shadows, so spoken text, queue mode, shutdown and the installer intent
 * are checked without a real engine. The nested shadow, applied to one test, reports missing data
 * for every language and lets the test set isSpeaking.
 */
package com.obrilia.alphabetsforkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

/** The launcher and the speech engine that it starts and releases. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	ActivityController<MainActivity> launcher;

	@Before
	public void startLauncher() {
		// setup() runs onCreate, so the speech engine has been started before any test body.
		launcher = Robolectric.buildActivity(MainActivity.class).setup();
	}

	@After
	public void stopLauncher() {
		launcher.destroy();
	}

	ShadowTextToSpeech engine() {
		return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
	}

	Intent nextStarted() {
		Application app = RuntimeEnvironment.getApplication();
		// getNextStartedActivity consumes what it returns and gives null when nothing was started,
		// which unsupportedLanguageStaysSilent relies on.
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void tappingALetterOpensItsScreen() {
		ListView list = launcher.get().getListView();
		assertEquals(26, list.getCount());
		assertEquals("Z", list.getItemAtPosition(25));
		// Position 2 is the third row, so the extra sent is "C".
		list.performItemClick(null, 2, 2);
		Intent intent = shadowOf(launcher.get()).getNextStartedActivity();
		assertEquals(NextActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("C", intent.getStringExtra("start_letter"));
	}

	@Test
	public void speechReachesTheOneEngineUntilReleased() {
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// Without this, as in unsupportedLanguageStaysSilent, the default locale is unsupported
		// and speak() says nothing.
		ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault());
		// A second start keeps the engine that is already there.
		Robolectric.buildActivity(MainActivity.class).create();
		// The same instance shows that the second onCreate created no new TextToSpeech.
		assertEquals(tts, ShadowTextToSpeech.getLastTextToSpeechInstance());
		SpeechTxt.speak(launcher.get(), "B for Ball");
		assertEquals("B for Ball", engine().getLastSpokenText());
		assertEquals(TextToSpeech.QUEUE_ADD, engine().getQueueMode());
		// onDestroy calls SpeechTxt.destroyTTS, which shuts the engine down here.
		launcher.destroy();
		assertTrue(engine().isShutdown());
		// Once released, speaking does nothing until the engine is started again.
		SpeechTxt.speak(launcher.get(), "C");
		// The count stays at 1, so "C" never reached the shut-down engine.
		assertEquals(1, engine().getSpokenTextList().size());
		// A fresh launcher gives the @After destroy an activity that is not already destroyed.
		launcher = Robolectric.buildActivity(MainActivity.class).setup();
	}

	@Test
	public void unsupportedLanguageStaysSilent() {
		SpeechTxt.speak(launcher.get(), "A for Apple");
		assertNull(engine().getLastSpokenText());
		// An unsupported language does not open the installer either, unlike missing data.
		assertNull(nextStarted());
	}

	@Test
	public void failedEngineStartOpensTheVoiceDataInstaller() {
		// Calling the engine's own init listener with ERROR makes it look as though the engine
		// failed to start.
		engine().getOnInitListener().onInit(TextToSpeech.ERROR);
		assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, nextStarted().getAction());
	}

	/** An engine that lacks the voice data for any language and is speaking until told otherwise. */
	@Implements(TextToSpeech.class)
	public static class BusyEngineWithoutData extends ShadowTextToSpeech {
		/**
		 * Static so the test can change it without reaching the shadow instance. It starts true,
		 * so the first destroyTTS finds the engine busy.
		 */
		static boolean speaking = true;

		@Implementation
		protected int setLanguage(Locale locale) {
			// Every locale gets this answer, whatever is passed.
			return TextToSpeech.LANG_MISSING_DATA;
		}

		@Implementation
		protected boolean isSpeaking() {
			return speaking;
		}
	}

	@Test
	@Config(shadows = BusyEngineWithoutData.class)
	public void missingDataOpensTheInstallerAndSpeakingKeepsTheEngine() {
		SpeechTxt.speak(launcher.get(), "A");
		// Missing data starts the installer instead of speaking.
		assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, nextStarted().getAction());
		assertNull(engine().getLastSpokenText());
		SpeechTxt.destroyTTS(launcher.get());
		// While isSpeaking is true, destroyTTS leaves the engine running.
		assertFalse(engine().isShutdown());
		BusyEngineWithoutData.speaking = false;
		SpeechTxt.destroyTTS(launcher.get());
		assertTrue(engine().isShutdown());
	}
}
