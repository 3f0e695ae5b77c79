/*
 * Shows one picture page per alphabet entry in a swipeable pager, starting at the letter passed in
 * the "start_letter" extra, and reads each page aloud through SpeechTxt while showing its word
 * above the pager. When the device is online, onCreate first shows a wait dialog and polls once a
 * second for an interstitial ad. The screen is then built by IntializeWidgets, either after the ad
 * is closed or after the poll gives up; when offline it is built at once. Three parallel arrays,
 * indexed by pager position, supply the shown word, the spoken phrase and the picture. After the
 * screen is built, an online device may also get a rating prompt that a saved preference switches
 * on or off.
 */
package com.obrilia.alphabetsforkids;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.obrilia.alphabetsforkids.ads.ConnectionDetector;
import com.obrilia.alphabetsforkids.ads.SavePreference;

import java.util.Timer;
import java.util.TimerTask;

public class NextActivity extends Activity {
	ViewPager mViewPager;
	CustomPagerAdapter adapter;
	ImageView playagain, next, previous;
	TextView Word, LetterName;
	Typeface custom_font;
	SpeechTxt speech;
	/**
	 * current_position is the pager index of the page being shown, used to pick entries from words
	 * and tts_words and by the replay button; prev_position is written only inside onPageSelected.
	 */
	int prev_position, current_position;
	SavePreference mSavePreference;
	ConnectionDetector detect_connection;
	Dialog raterequest;
	ProgressBar pbar;
	// AD Declaration
	InterstitialAd mInterstitialAd;
	/**
	 * Created on the main thread in startTimer, so runnables posted to it from the timer thread
	 * run on the main thread.
	 */
	Handler handler;
	Timer timer;
	/**
	 * Number of poll ticks since startTimer reset it; each tick adds one whether or not the ad has
	 * loaded.
	 */
	int tickCount = 0;
	ProgressDialog dialog;
	/**
	 * Six entries per letter, the letter itself and then five words, 156 in all; a letter's block
	 * starts at 6 times its alphabet index, so "M" (index 12) starts at 72, and each array index
	 * equals a pager position.
	 */
	String words[] = { "A", "Apple", "Ant", "Aeroplane", "Axe", "Air Balloon",
	// B
			"B", "Ball", "Balloon", "Banana", "Bus", "Butterfly",
			// C
			"C", "Cat", "Car", "Cake", "Camel", "Clock",
			// D
			"D", "Dog", "Donkey", "Drums", "Diamond", "Deer",
			// E
			"E", "Elephant", "Eagle", "Ear", "Egg", "Eyes",
			// F
			"F", "Fan", "Fire", "Fish", "Flag", "Flowers",
			// G
			"G", "Goat", "Giraffe", "Gun", "Gift", "Glass",
			// H
			"H", "Hat", "House", "Helicopter", "Hen", "Horse",
			// I
			"I", "Ink", "Ice cream", "Insect", "Igloo", "Iron Box",
			// J
			"J", "Jeep", "Jet", "Jar", "Jelly", "Jug",
			// K
			"K", "King", "Key", "Kite", "Kangaroo", "Knife",
			// L
			"L", "Lock", "Love", "Leaf", "Ladder", "Lion",
			// M
			"M", "Monkey", "Mango", "Mirror", "Money", "Moon",
			// N
			"N", "Net", "Nest", "Nose", "Needle", "News paper",
			// O
			"O", "Ox", "Owl", "Orange", "Octopus", "Onion",
			// P
			"P", "Parrot", "Panda", "Pineapple", "Pot", "Pappaya",
			// Q
			"Q", "Queen", "Quil", "Quail", "Queue", "Question Mark",
			// R
			"R", "Rabbit", "Rat", "Rainbow", "Ring", "Rocket",
			// S
			"S", "Scooter", "Ship", "Snake", "Spider", "Sun",
			// T
			"T", "Tiger", "Tie", "Tap", "TV", "Tomato",
			// U
			"U", "Umbrella", "Umpire", "Unicorn", "Ukulele", "Ufo",
			// V
			"V", "Van", "Vase", "Volleyball", "Violin", "Vegetables",
			// W
			"W", "Watch", "Watermelon", "Wolf", "Worm", "Whistle",
			// X
			"X", "Xmas Tree", "Xylophone", "Xerox Machine", "Xenops",
			"Xiphias",
			// Y
			"Y", "Yak", "Yoga", "Yolk", "Yawn", "Yoyo",
			// Z
			"Z", "Zebra", "Zoo", "Zip", "Zebra Crossings", "Zig zag" };

	/**
	 * Same layout as words, holding the phrase to speak; it must stay aligned entry for entry with
	 * words and mResources, or a page would show one picture and speak another.
	 */
	String tts_words[] = { "A ", "A for Apple", "A for Ant", "A for Aeroplane",
			"A for Axe",
			"A for Air Balloon",
			// B
			"B", "B for Ball", "B for Balloon", "B for Banana", "B for Bus",
			"B for Butterfly",
			// C
			"C", "C for Cat", "C for Car", "C for Cake", "C for Camel",
			"C for Clock",
			// D
			"D", "D for Dog", "D for Donkey", "D for Drums", "D for Diamond",
			"D for Deer",
			// E
			"E", "E for Elephant", "E for Eagle", "E for Ear", "E for Egg",
			"E for Eyes",
			// F
			"F", "F for Fan", "F for Fire", "F for Fish", "F for Flag",
			"F for Flowers",
			// G
			"G", "G for Goat", "G for Giraffe", "G for Gun", "G for Gift",
			"G for Glass",
			// H
			"H", "H for Hat", "H for House", "H for Helicopter", "H for Hen",
			"H for Horse",
			// I
			"I", "I for Ink", "I for Ice cream", "I for Insect", "I for Igloo",
			"I for Iron Box",
			// J
			"J", "J for Jeep", "J for Jet", "J for Jar", "J for Jelly",
			"J for Jug",
			// K
			"K", "K for King", "K for Key", "K for Kite", "K for Kangaroo",
			"K for Knife",
			// L
			"L", "L for Lock", "L for Love", "L for Leaf", "L for Ladder",
			"L for Lion",
			// M
			"M", "M for Monkey", "M for Mango", "M for Mirror", "M for Money",
			"M for Moon",
			// N
			"N", "N for Net", "N for Nest", "N for Nose", "N for Needle",
			"N for News paper",
			// O
			"O", "O for Ox", "O for Owl", "O for Orange", "O for Octopus",
			"O for Onion",
			// P
			"P", "P for Parrot", "P for Panda", "P for Pineapple", "P for Pot",
			"P for Pappaya",
			// Q
			"Q", "Q for Queen", "Q for Quil", "Q for Quail", "Q for Queue",
			"Q for Question Mark",
			// R
			"R", "R for Rabbit", "R for Rat", "R for Rainbow", "R for Ring",
			"R for Rocket",
			// S
			"S", "S for Scooter", "S for Ship", "S for Snake", "S for Spider",
			"S for Sun",
			// T
			"T", "T for Tiger", "T for Tie", "T for Tap", "T for TV",
			"T for Tomato",
			// U
			"U", "U for Umbrella", "U for Umpire", "U for Unicorn",
			"U for Ukulele", "U for Ufo",
			// V
			"V", "V for Van", "V for Vase", "V for Volleyball",
			"V for Violin", "V for Vegetables",
			// W
			"W", "W for Watch", "W for Watermelon", "W for Wolf", "W for Worm",
			"W for Whistle",
			// X
			"X", "X for Xmas Tree", "X for Xylophone", "X for Xerox Machine",
			"X for Xenops", "X for Xiphias",
			// Y
			"Y", "Y for Yak", "Y for Yoga", "Y for Yolk", "Y for Yawn",
			"Y for Yoyo",
			// Z
			"Z", "Z for Zebra", "Z for Zoo", "Z for Zip",
			"Z for Zebra Crossings", "Z for Zig zag" };

	/**
	 * Picture for each pager position, handed to CustomPagerAdapter; same six-per-letter layout as
	 * words.
	 */
	int mResources[] = { R.drawable.a, R.drawable.apples, R.drawable.ant,
			R.drawable.aeroplane, R.drawable.axe, R.drawable.airballoon,
			// B
			R.drawable.b, R.drawable.ball, R.drawable.balloon,
			R.drawable.banana, R.drawable.bus, R.drawable.butterfly,
			// C
			R.drawable.c, R.drawable.cat, R.drawable.car, R.drawable.cake,
			R.drawable.camel, R.drawable.clock,
			// D
			R.drawable.d, R.drawable.dog, R.drawable.donkey, R.drawable.drum,
			R.drawable.diamond, R.drawable.deer,
			// E
			R.drawable.e, R.drawable.elephant, R.drawable.eagle, R.drawable.ear,
			R.drawable.egg, R.drawable.eyes,
			// F
			R.drawable.f, R.drawable.fan, R.drawable.fire, R.drawable.fish,
			R.drawable.flag, R.drawable.flowers,
			// G
			R.drawable.g, R.drawable.goat, R.drawable.giraffe, R.drawable.gun,
			R.drawable.gift, R.drawable.glass,
			// H
			R.drawable.h, R.drawable.hat, R.drawable.house,
			R.drawable.helicopter, R.drawable.hen, R.drawable.horse,
			// I
			R.drawable.i, R.drawable.ink, R.drawable.icecream,
			R.drawable.insects, R.drawable.igloo, R.drawable.ironbox,
			// J
			R.drawable.j, R.drawable.jeep, R.drawable.jet, R.drawable.jar,
			R.drawable.jelly, R.drawable.jug,
			// K
			R.drawable.k, R.drawable.king, R.drawable.key, R.drawable.kite,
			R.drawable.kangaroo, R.drawable.knife,
			// L
			R.drawable.l, R.drawable.lockandkey, R.drawable.love,
			R.drawable.leaf, R.drawable.ladder, R.drawable.lion,
			// M
			R.drawable.m, R.drawable.monkey, R.drawable.mango,
			R.drawable.mirror, R.drawable.money, R.drawable.moon,
			// N
			R.drawable.n, R.drawable.net, R.drawable.nest, R.drawable.nose,
			R.drawable.needle, R.drawable.newspaper,
			// O
			R.drawable.o, R.drawable.ox, R.drawable.owl, R.drawable.orange,
			R.drawable.octupus, R.drawable.onion,
			// P
			R.drawable.p, R.drawable.parrot, R.drawable.panda,
			R.drawable.pineapple, R.drawable.pot, R.drawable.papaya,
			// Q
			R.drawable.q, R.drawable.queen, R.drawable.quill,
			R.drawable.quail, R.drawable.queue, R.drawable.questionmark,
			// R
			R.drawable.r, R.drawable.rabbit, R.drawable.rat,
			R.drawable.rainbow, R.drawable.ring, R.drawable.rocket,
			// S
			R.drawable.s, R.drawable.scotter, R.drawable.ship,
			R.drawable.snake, R.drawable.spider, R.drawable.sun,
			// T
			R.drawable.t, R.drawable.tiger, R.drawable.tie, R.drawable.tap,
			R.drawable.tv, R.drawable.tamota,
			// U
			R.drawable.u, R.drawable.umbrella, R.drawable.umpire,
			R.drawable.unicorn, R.drawable.ukulele, R.drawable.ufo,
			// V
			R.drawable.v, R.drawable.van, R.drawable.vase,
			R.drawable.volleyball, R.drawable.violin,
			R.drawable.vegetablebasket,
			// W
			R.drawable.w, R.drawable.watch, R.drawable.watermelon,
			R.drawable.wolf, R.drawable.worm, R.drawable.whistle,
			// X
			R.drawable.x, R.drawable.xmas, R.drawable.xylophone,
			R.drawable.xeroxmachine, R.drawable.xenops, R.drawable.xiphias,
			// Y
			R.drawable.y, R.drawable.yak, R.drawable.yoga, R.drawable.yolk,
			R.drawable.yawn, R.drawable.yoyo,
			// Z
			R.drawable.z, R.drawable.zebra, R.drawable.zoo, R.drawable.zip,
			R.drawable.zebracrossing, R.drawable.zigzag };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		detect_connection = new ConnectionDetector(NextActivity.this);
		mSavePreference = new SavePreference(NextActivity.this);
		// Online decides the path: the ad wait and poll, or building the screen straight away.
		if (detect_connection.isConnectingToInternet()) {
			// startTimer runs before mInterstitialAd is assigned, but each tick is posted to the
			// main-thread handler and cannot run until onCreate returns, so by the first check
			// mInterstitialAd is already set.
			startTimer();
			mInterstitialAd = new InterstitialAd(this);
			// Insert the Ad Unit ID
			mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			AdRequest adRequest = new AdRequest.Builder().build();
			// Load ads into Interstitial Ads
			mInterstitialAd.loadAd(adRequest);
			mInterstitialAd.setAdListener(new AdListener() {

				@Override
				public void onAdClosed() {
					super.onAdClosed();
					// On the ad path no layout has been set yet, so closing the ad is what puts
					// the alphabet screen up.
					setContentView(R.layout.next_activity);
					IntializeWidgets();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					// A failed load does nothing here; the poll keeps ticking until its limit and
					// builds the screen itself.
					super.onAdFailedToLoad(errorCode);
				}

			});

		} else {
			setContentView(R.layout.next_activity);
			IntializeWidgets();
		}

	}

	private void startTimer() {
		// The last two arguments make the dialog determinate and not cancelable, so back cannot
		// close it; only the poll or onDestroy dismisses it.
		dialog = ProgressDialog.show(NextActivity.this, null, "please wait...",
				false, false);
		timer = new Timer();
		tickCount = 0;
		handler = new Handler();
		// Poll once a second for the ad; give up after about ten seconds
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// TimerTask.run executes on the Timer's own background thread; posting moves the
				// ad check and any view work onto the main thread.
				handler.post(new Runnable() {

					@Override
					public void run() {
						tickCount++;
						if (mInterstitialAd.isLoaded()) {
							// Once the ad is shown the poll stops, and the screen is built later
							// in onAdClosed rather than here.
							mInterstitialAd.show();
							if (timer != null) {
								timer.cancel();
								timer = null;
								dialog.dismiss();
							}
						}
						else if (tickCount > 10) {
							// The first tick runs at 0 ms and makes tickCount 1, so the count
							// passes 10 on the tick at about 10,000 ms, when the wait is abandoned
							// and the screen is built without an ad.
							if (timer != null) {
								timer.cancel();
							}
							timer = null;
							dialog.dismiss();
							setContentView(R.layout.next_activity);
							IntializeWidgets();
						}

					}
				});
			}
		}, 0, 1000);

	}

	@Override
	protected void onDestroy() {
		// Leaving while the ad wait is showing ends the poll and its dialog with the screen.
		if (timer != null) {
			timer.cancel();
			timer = null;
			// Drops a tick that was already posted but has not run, so it cannot show the ad or
			// call setContentView on a destroyed activity.
			handler.removeCallbacksAndMessages(null);
			dialog.dismiss();
		}
		super.onDestroy();
	}

	protected void IntializeWidgets() {
		// Expected to be one capital letter such as "C"; it selects the starting page in the
		// switch below.
		String start_letter = getIntent().getStringExtra("start_letter");
		LetterName = (TextView) findViewById(R.id.textView1);
		Word = (TextView) findViewById(R.id.textView2);
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		// Shows the raw extra first; a matching case below overwrites it with the same entry from
		// words.
		LetterName.setText(start_letter);
		previous = (ImageView) findViewById(R.id.previous);
		playagain = (ImageView) findViewById(R.id.playagain);
		next = (ImageView) findViewById(R.id.next);
		// The adapter gets the full picture array, so the pager holds all 156 pages whatever
		// letter the screen opens on.
		adapter = new CustomPagerAdapter(NextActivity.this, mResources);
		mViewPager.setAdapter(adapter);
		speech = new SpeechTxt();
		custom_font = Typeface.createFromAsset(this.getAssets(),
				"fonts/alphabets.otf");
		LetterName.setTypeface(custom_font);
		// Each case jumps to 6 times the letter's index, for example "D" goes to 18, showing "D"
		// and speaking "D". The page listener is attached only further down, so this jump does not
		// fire onPageSelected, and the speak call here is the only announcement of the first page.
		// Any other value falls to default, which leaves the pager at 0, keeps current_position as
		// it was and says nothing.
		switch (start_letter) {
		case "A":
			mViewPager.setCurrentItem(0);
			LetterName.setText(words[0]);
			current_position = 0;
			SpeechTxt.speak(NextActivity.this, tts_words[0]);
			break;
		case "B":
			mViewPager.setCurrentItem(6);
			LetterName.setText(words[6]);
			current_position = 6;
			SpeechTxt.speak(NextActivity.this, tts_words[6]);
			break;
		case "C":
			mViewPager.setCurrentItem(12);
			LetterName.setText(words[12]);
			current_position = 12;
			SpeechTxt.speak(NextActivity.this, tts_words[12]);
			break;
		case "D":
			mViewPager.setCurrentItem(18);
			LetterName.setText(words[18]);
			current_position = 18;
			SpeechTxt.speak(NextActivity.this, tts_words[18]);
			break;
		case "E":
			mViewPager.setCurrentItem(24);
			LetterName.setText(words[24]);
			current_position = 24;
			SpeechTxt.speak(NextActivity.this, tts_words[24]);
			break;
		case "F":
			mViewPager.setCurrentItem(30);
			LetterName.setText(words[30]);
			current_position = 30;
			SpeechTxt.speak(NextActivity.this, tts_words[30]);
			break;
		case "G":
			mViewPager.setCurrentItem(36);
			LetterName.setText(words[36]);
			current_position = 36;
			SpeechTxt.speak(NextActivity.this, tts_words[36]);
			break;
		case "H":
			mViewPager.setCurrentItem(42);
			LetterName.setText(words[42]);
			current_position = 42;
			SpeechTxt.speak(NextActivity.this, tts_words[42]);
			break;
		case "I":
			mViewPager.setCurrentItem(48);
			LetterName.setText(words[48]);
			current_position = 48;
			SpeechTxt.speak(NextActivity.this, tts_words[48]);
			break;
		case "J":
			mViewPager.setCurrentItem(54);
			LetterName.setText(words[54]);
			current_position = 54;
			SpeechTxt.speak(NextActivity.this, tts_words[54]);
			break;
		case "K":
			mViewPager.setCurrentItem(60);
			LetterName.setText(words[60]);
			current_position = 60;
			SpeechTxt.speak(NextActivity.this, tts_words[60]);
			break;
		case "L":
			mViewPager.setCurrentItem(66);
			LetterName.setText(words[66]);
			current_position = 66;
			SpeechTxt.speak(NextActivity.this, tts_words[66]);
			break;
		case "M":
			mViewPager.setCurrentItem(72);
			LetterName.setText(words[72]);
			current_position = 72;
			SpeechTxt.speak(NextActivity.this, tts_words[72]);
			break;
		case "N":
			mViewPager.setCurrentItem(78);
			LetterName.setText(words[78]);
			current_position = 78;
			SpeechTxt.speak(NextActivity.this, tts_words[78]);
			break;
		case "O":
			mViewPager.setCurrentItem(84);
			LetterName.setText(words[84]);
			current_position = 84;
			SpeechTxt.speak(NextActivity.this, tts_words[84]);
			break;
		case "P":
			mViewPager.setCurrentItem(90);
			LetterName.setText(words[90]);
			current_position = 90;
			SpeechTxt.speak(NextActivity.this, tts_words[90]);
			break;
		case "Q":
			mViewPager.setCurrentItem(96);
			LetterName.setText(words[96]);
			current_position = 96;
			SpeechTxt.speak(NextActivity.this, tts_words[96]);
			break;
		case "R":
			mViewPager.setCurrentItem(102);
			LetterName.setText(words[102]);
			current_position = 102;
			SpeechTxt.speak(NextActivity.this, tts_words[102]);
			break;
		case "S":
			mViewPager.setCurrentItem(108);
			LetterName.setText(words[108]);
			current_position = 108;
			SpeechTxt.speak(NextActivity.this, tts_words[108]);
			break;
		case "T":
			mViewPager.setCurrentItem(114);
			LetterName.setText(words[114]);
			current_position = 114;
			SpeechTxt.speak(NextActivity.this, tts_words[114]);
			break;
		case "U":
			mViewPager.setCurrentItem(120);
			LetterName.setText(words[120]);
			current_position = 120;
			SpeechTxt.speak(NextActivity.this, tts_words[120]);
			break;
		case "V":
			mViewPager.setCurrentItem(126);
			LetterName.setText(words[126]);
			current_position = 126;
			SpeechTxt.speak(NextActivity.this, tts_words[126]);
			break;
		case "W":
			mViewPager.setCurrentItem(132);
			LetterName.setText(words[132]);
			current_position = 132;
			SpeechTxt.speak(NextActivity.this, tts_words[132]);
			break;
		case "X":
			mViewPager.setCurrentItem(138);
			LetterName.setText(words[138]);
			current_position = 138;
			SpeechTxt.speak(NextActivity.this, tts_words[138]);
			break;
		case "Y":
			mViewPager.setCurrentItem(144);
			LetterName.setText(words[144]);
			current_position = 144;
			SpeechTxt.speak(NextActivity.this, tts_words[144]);
			break;
		case "Z":
			mViewPager.setCurrentItem(150);
			LetterName.setText(words[150]);
			SpeechTxt.speak(NextActivity.this, tts_words[150]);
			// Same effect as the other cases; only the order of the speak call and the position
			// assignment differs.
			current_position = 150;
			break;

		default:
			break;
		}
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ViewPager clamps a target past the last page to the last page, so tapping next
				// on the final page leaves it where it is.
				int pos = mViewPager.getCurrentItem();
				pos = pos + 1;
				mViewPager.setCurrentItem(pos);
			}
		});
		previous.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int pos = mViewPager.getCurrentItem();
				// Stepping back stops at page 0; at 0 the pager is set to 0 again, which does not
				// move it.
				if (pos > 0) {
					pos = pos - 1;
					mViewPager.setCurrentItem(pos);
				} else if (pos == 0) {
					mViewPager.setCurrentItem(pos);
				}
			}
		});
		playagain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Replays the phrase for current_position, which was last set by the switch above
				// or by onPageSelected.
				if (current_position != 0) {
					SpeechTxt.speak(NextActivity.this,
							tts_words[current_position]);
				} else {
					SpeechTxt.speak(NextActivity.this,
							tts_words[current_position]);
				}

			}
		});

		mViewPager
				.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {
						// Both branches set current_position to the new page, speak its phrase and
						// show its word; only the first branch also copies the position into
						// prev_position. For example, moving to page 7 speaks "B for Ball" and
						// shows "Ball".
						if (prev_position != current_position) {
							current_position = position;
							SpeechTxt.speak(NextActivity.this,
									tts_words[current_position]);
							LetterName.setText(words[current_position]);
							prev_position = current_position;
						} else {
							current_position = position;
							SpeechTxt.speak(NextActivity.this,
									tts_words[position]);
							LetterName.setText(words[current_position]);
						}

					}

					@Override
					public void onPageScrolled(int position,
							float positionOffset, int positionOffsetPixels) {
					}

					@Override
					public void onPageScrollStateChanged(int state) {
					}

				});
		// Initialize Rating Request alert Box
		if (detect_connection.isConnectingToInternet()
				&& mSavePreference.getRatingRequest()) {
			// The prompt is built every time IntializeWidgets runs, as long as the device is
			// online and the saved rating flag is true.
			raterequest = new Dialog(NextActivity.this);
			// Transparent window background, so only what the alert layout draws itself is
			// visible.
			raterequest.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
			// requestFeature must be called before setContentView on the next line; the platform
			// throws if content has already been set.
			raterequest.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			raterequest.setContentView(R.layout.alert);
			ImageView rate = (ImageView) raterequest
					.findViewById(R.id.imageView2);
			ImageView cancel = (ImageView) raterequest
					.findViewById(R.id.imageView3);
			rate.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse("https://play.google.com/store/apps/details?id=com.obrilia.alphabetsforkids"));
					startActivity(browserIntent);
					// Saving false means later screens skip the prompt, while cancel below leaves
					// the flag alone, so the prompt returns the next time the screen is built.
					mSavePreference.SaveRatingRequest(false);

					raterequest.dismiss();

				}
			});

			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					raterequest.dismiss();
				}
			});
			// Back presses and taps outside are ignored, so only the rate or cancel image can
			// close the prompt.
			raterequest.setCancelable(false);
			raterequest.show();
		}
	}

}
