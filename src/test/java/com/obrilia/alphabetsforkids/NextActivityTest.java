/*
 * Exercises NextActivity the way the app reaches it: a launcher is built, a letter is clicked, and
 * the intent that click started builds the letter screen. Offline opens build the pager at once.
 * Online opens show a wait dialog and poll for an ad on the main looper, which awaitScreen drains
 * in real time until the pager exists. Calling InterstitialAd.fillNextRequest before the screen's
 * loadAd decides whether an ad loads. The rating dialog and SavePreference are checked after an ad
 * was shown.
 */
package com.obrilia.alphabetsforkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.obrilia.alphabetsforkids.ads.SavePreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;
import java.util.Locale;

/** The letter screen, opened from the launcher as the app does. */
@RunWith(RobolectricTestRunner.class)
public class NextActivityTest {
	ActivityController<MainActivity> launcher;
	ActivityController<NextActivity> screen;

	@Before
	public void startLauncher() {
		// Registered before setup, so the launcher's engine accepts the default locale and the
		// screen's speech is recorded.
		ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault());
		launcher = Robolectric.buildActivity(MainActivity.class).setup();
	}

	@After
	public void stopLauncher() {
		launcher.destroy();
	}

	NextActivity open(String letter, boolean online) {
		if (!online) {
			ConnectivityManager cm = (ConnectivityManager) launcher.get()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// A null active network makes ConnectionDetector report no connection; online opens
			// keep the shadow's default network.
			shadowOf(cm).setActiveNetworkInfo(null);
		}
		ListView list = launcher.get().getListView();
		// Rows run A to Z, so for example 'C' - 'A' = 2 is the row for C.
		int position = letter.charAt(0) - 'A';
		list.performItemClick(null, position, position);
		Intent intent = shadowOf(launcher.get()).getNextStartedActivity();
		// Kept in a field so leavingWhileWaitingEndsTheWait can drive this screen's lifecycle.
		screen = Robolectric.buildActivity(NextActivity.class, intent).setup();
		return screen.get();
	}

	/** Runs what the ad poll posts, for up to the given time, until the screen is built. */
	void awaitScreen(NextActivity activity, long millis) throws InterruptedException {
		// Sleeps 50 ms so timed work falls due, then idles the main looper to run what was posted;
		// 15000 ms allows up to 300 rounds.
		for (long waited = 0; activity.mViewPager == null && waited < millis; waited += 50) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails when the time ran out before the pager was built.
		assertNotNull(activity.mViewPager);
	}

	List<String> spoken() {
		return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
	}

	@Test
	public void opensAtTheChosenLetter() {
		NextActivity activity = open("C", false);
		// The screen opens for C at page 12, and its title "C" is spoken once.
		assertEquals(12, activity.mViewPager.getCurrentItem());
		assertEquals("C", activity.LetterName.getText().toString());
		assertNotNull(activity.custom_font);
		assertSame(activity.custom_font, activity.LetterName.getTypeface());
		assertEquals(List.of("C"), spoken());
	}

	@Test
	public void nextAndPreviousPageAndSpeak() {
		NextActivity activity = open("C", false);
		activity.next.performClick();
		assertEquals(13, activity.mViewPager.getCurrentItem());
		assertEquals("Cat", activity.LetterName.getText().toString());
		assertEquals("C for Cat", spoken().get(spoken().size() - 1));
		activity.previous.performClick();
		assertEquals(12, activity.mViewPager.getCurrentItem());
		// Going back speaks the page's text again, so the list grows to three entries.
		assertEquals(List.of("C", "C for Cat", "C"), spoken());

		NextActivity first = open("A", false);
		first.previous.performClick();
		// On the first page, previous stays at page 0.
		assertEquals(0, first.mViewPager.getCurrentItem());
	}

	@Test
	public void playAgainRepeatsTheCurrentPage() {
		NextActivity activity = open("D", false);
		activity.next.performClick();
		activity.playagain.performClick();
		assertEquals(List.of("D", "D for Dog", "D for Dog"), spoken());
	}

	@Test
	public void offlineBuildsAtOnceWithoutDialogs() {
		NextActivity activity = open("B", false);
		assertNotNull(activity.mViewPager);
		// Offline, no wait dialog, ad or rating dialog is ever created.
		assertNull(activity.dialog);
		assertNull(activity.mInterstitialAd);
		assertNull(activity.raterequest);
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
	}

	@Test
	public void onlineWithNoAdGivesUpAndBuildsTheScreen() throws InterruptedException {
		NextActivity activity = open("C", true);
		assertTrue(activity.dialog.isShowing());
		assertEquals("please wait...", shadowOf(activity.dialog).getMessage());
		// The pager is built only once the wait ends.
		assertNull(activity.mViewPager);
		awaitScreen(activity, 15000);
		// With no ad, more than ten ticks pass before the screen gives up and builds itself.
		assertTrue(activity.tickCount > 10);
		assertFalse(activity.dialog.isShowing());
		assertEquals(12, activity.mViewPager.getCurrentItem());
	}

	@Test
	public void onlineShowsTheAdThenBuildsTheScreen() throws InterruptedException {
		// Must come before open so that the screen's own loadAd call receives the ad.
		InterstitialAd.fillNextRequest();
		NextActivity activity = open("C", true);
		awaitScreen(activity, 3000);
		// show() clears the loaded flag and calls onAdClosed, after which the screen is built.
		assertFalse(activity.mInterstitialAd.isLoaded());
		assertFalse(activity.dialog.isShowing());
		// Once the ad has been shown, the poll's timer field is cleared.
		assertNull(activity.timer);
		assertEquals("C", activity.LetterName.getText().toString());
	}

	@Test
	public void adLoadedOnTheLastTickBuildsTheScreenOnce() throws InterruptedException {
		NextActivity activity = open("C", true);
		InterstitialAd.fillNextRequest();
		// Loads the ad after open while tickCount is forced to 10, so the ad arrives together with
		// the last tick.
		activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
		activity.tickCount = 10;
		awaitScreen(activity, 3000);
		// The single "C" shows that the screen was built once, not once for the ad and again for
		// the timeout.
		assertEquals(List.of("C"), spoken());
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void leavingWhileWaitingEndsTheWait() throws InterruptedException {
		NextActivity activity = open("C", true);
		// Destroying mid-wait must dismiss the dialog and stop the poll.
		screen.pause().stop().destroy();
		assertFalse(activity.dialog.isShowing());
		int ticks = activity.tickCount;
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		// Unchanged after 1.5 s of real time, so no tick ran once the screen was gone.
		assertEquals(ticks, activity.tickCount);
	}

	NextActivity openOnlineWithAd() throws InterruptedException {
		// Each call sets a fill, so every open in one test gets its own ad.
		InterstitialAd.fillNextRequest();
		NextActivity activity = open("A", true);
		awaitScreen(activity, 3000);
		return activity;
	}

	@Test
	public void rateOpensTheStoreAndStopsAsking() throws InterruptedException {
		NextActivity activity = openOnlineWithAd();
		Dialog rating = activity.raterequest;
		assertTrue(rating.isShowing());
		// This image in the rating dialog opens the app's store page.
		rating.findViewById(R.id.imageView2).performClick();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.obrilia.alphabetsforkids",
				store.getDataString());
		assertFalse(rating.isShowing());
		// Rating saved false, so the next open creates no rating dialog.
		assertFalse(new SavePreference(activity).getRatingRequest());
		assertNull(openOnlineWithAd().raterequest);
	}

	@Test
	public void cancelOnlyClosesAndAsksAgain() throws InterruptedException {
		NextActivity activity = openOnlineWithAd();
		// This image only closes the dialog, starts nothing and saves nothing, so the next open
		// asks again.
		activity.raterequest.findViewById(R.id.imageView3).performClick();
		assertFalse(activity.raterequest.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(openOnlineWithAd().raterequest.isShowing());
	}
}
