/*
 * Drives MainActivity under Robolectric and checks the candle lighting, the page buttons, the
 * scripts run once a page has loaded, the audio sequence with its lifecycle, and the outside
 * links. Expected values come from JewishCalendar against the real clock through tonight() and
 * nextFirstNight(), so some assertions take one branch during Chanukah and another outside it;
 * MenorahWidgetTest reuses both helpers. Where a result must not hang on today's date, a test sets
 * the activity's private night or isChanukah field by reflection after setup.
 */
package com.zenrirex.menorah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Tonight's night as the days of this Chanukah counted back, or 8 outside Chanukah. */
	static int tonight() {
		GregorianCalendar day = new GregorianCalendar();
		JewishCalendar jDate = new JewishCalendar(day.getTime());
		if (!jDate.isChanukah()) {
			return 8;
		}
		// Walks back a day at a time while the days stay Chanukah: on 26 Kislev the days 26, 25
		// and 24 count and 23 ends the loop, giving 3, because 24 Kislev's evening is the first
		// night.
		int night = 0;
		while (jDate.isChanukah()) {
			night++;
			day.add(Calendar.DATE, -1);
			jDate.setDate(day);
		}
		return night;
	}

	/** The day whose evening is the next first night, as the app writes dates. */
	static String nextFirstNight() {
		GregorianCalendar firstNight = new GregorianCalendar();
		// Steps forward from today to the first day that isChanukah; if today already is, it
		// returns today, so callers use it only outside Chanukah.
		while (!new JewishCalendar(firstNight.getTime()).isChanukah()) {
			firstNight.add(Calendar.DATE, 1);
		}
		// The LONG style in the default locale must produce the same string the app writes into
		// the page and the widget, or the comparisons fail.
		return DateFormat.getDateInstance(DateFormat.LONG).format(firstNight.getTime());
	}

	private MainActivity start() {
		// setup() carries the activity through create, start, resume and visible, so the layout,
		// the first candle and the launch count are already in place.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void startLightsTonightsCandlesHighestFirstAndCountsLaunches() {
		MainActivity activity = start();
		int night = tonight();
		View screen = activity.getWindow().getDecorView();

		ImageView shamash = activity.findViewById(R.id.ivFlame0);
		assertEquals(View.VISIBLE, shamash.getVisibility());
		int highest = activity.getResources().getIdentifier("ivFlame" + night, "id", activity.getPackageName());
		assertEquals(View.VISIBLE, activity.findViewById(highest).getVisibility());
		// Only candle number night shows at first; the rest follow two seconds apart, so night 3
		// needs 4 seconds to show 3 and night 1 needs none.
		assertEquals(1, MenorahLauncher.candlesShowing(screen));
		ShadowLooper.idleMainLooper(2 * (night - 1), TimeUnit.SECONDS);
		assertEquals(night, MenorahLauncher.candlesShowing(screen));
		if (night < 8) {
			assertEquals(View.INVISIBLE, activity.findViewById(R.id.ivFlame8).getVisibility());
		}

		AnimationDrawable flicker = (AnimationDrawable) shamash.getDrawable();
		assertEquals(9, flicker.getNumberOfFrames());
		assertTrue(flicker.isRunning());

		// The count lives in shared preferences and rises with each created activity, so a second
		// start() in the same test reads 2 through the first activity.
		assertEquals(1, activity.getSharedPreferences("MenorahPrefs", 0).getInt("launch_ct", 0));
		start();
		assertEquals(2, activity.getSharedPreferences("MenorahPrefs", 0).getInt("launch_ct", 0));
	}

	@Test
	public void navButtonsLoadTheirPagesWithOneSelected() {
		MainActivity activity = start();
		WebView webView = activity.findViewById(R.id.webView);
		int[] buttons = {R.id.btnAbout, R.id.btnHebrew, R.id.btnEnglish, R.id.btnTransliterated};
		String[] pages = {"about", "hebrew", "english", "translit"};

		// About on start, then each button in turn, About last.
		for (int click = 0; click <= buttons.length; click++) {
			// click runs from 0 to 4 and the modulo wraps it: 0 checks About with no click, 1 to 3
			// click Hebrew, English and Transliterated, and 4 clicks About so it too is checked
			// after a click.
			int shown = click % buttons.length;
			if (click > 0) {
				activity.findViewById(buttons[shown]).performClick();
			}
			assertEquals("file:///android_asset/" + pages[shown] + ".html", shadowOf(webView).getLastLoadedUrl());
			for (int b = 0; b < buttons.length; b++) {
				assertEquals(b == shown, activity.findViewById(buttons[b]).isSelected());
			}
		}
	}

	/** Runs onPageFinished on a WebView that records the scripts that the app runs in it. */
	private List<String> pageFinished(MainActivity activity) {
		List<String> scripts = new ArrayList<String>();
		// evaluateJavascript only records the script instead of running it, so the app's calls can
		// be compared in order as a list.
		WebView recorder = new WebView(activity) {
			@Override
			public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
				scripts.add(script);
			}
		};
		// The client is the one the app set on its own WebView; calling it with the recorder sends
		// the scripts there.
		WebViewClient client = shadowOf((WebView) activity.findViewById(R.id.webView)).getWebViewClient();
		client.onPageFinished(recorder, "file:///android_asset/english.html");
		return scripts;
	}

	private static List<String> shutOff(String... names) {
		List<String> scripts = new ArrayList<String>();
		for (String name : names) {
			scripts.add("shutOffClass('" + name + "')");
		}
		return scripts;
	}

	@Test
	public void pageFinishedKeepsOnlyTonightsBlocks() {
		MainActivity activity = start();
		List<String> scripts = pageFinished(activity);

		int night = tonight();
		if (new JewishCalendar().isChanukah()) {
			// During Chanukah every block but tonight's day goes, and shehechiyanu stays only on
			// night 1; removing entries keeps the remaining order that the list comparison needs.
			List<String> expected = shutOff("future", "shehechiyanu", "day1", "day2", "day3", "day4", "day5",
					"day6", "day7", "day8");
			expected.remove("shutOffClass('day" + night + "')");
			if (night == 1) {
				expected.remove("shutOffClass('shehechiyanu')");
			}
			assertEquals(expected, scripts);
		} else {
			// Outside Chanukah the next first night's date is written first, then all eight day
			// blocks go while future and shehechiyanu stay.
			List<String> expected = shutOff("day1", "day2", "day3", "day4", "day5", "day6", "day7", "day8");
			expected.add(0, "document.getElementById('date').innerHTML='" + nextFirstNight() + "';");
			assertEquals(expected, scripts);
		}

		// The first night of Chanukah keeps day1 and the shehechiyanu block.
		ReflectionHelpers.setField(activity, "isChanukah", true);
		ReflectionHelpers.setField(activity, "night", 1);
		assertEquals(shutOff("future", "day2", "day3", "day4", "day5", "day6", "day7", "day8"),
				pageFinished(activity));
	}

	@Test
	public void eachPageHoldsWhatPageFinishedCalls() throws Exception {
		MainActivity activity = start();
		// pageFinished's scripts only work if every page loads menorah.js and has the date element
		// and each class that shutOffClass may hide.
		assertTrue(read(activity, "menorah.js").contains("function shutOffClass(name)"));
		for (String page : new String[] {"about", "hebrew", "english", "translit"}) {
			String html = read(activity, page + ".html");
			assertTrue(page, html.contains("<script src=\"menorah.js\"></script>"));
			assertTrue(page, html.contains("id=\"date\""));
			for (String name : Arrays.asList("future", "shehechiyanu", "day1", "day2", "day3", "day4", "day5",
					"day6", "day7", "day8")) {
				assertTrue(page + " " + name, html.contains("class=\"" + name + "\""));
			}
		}
	}

	private static String read(MainActivity activity, String asset) throws Exception {
		try (InputStream in = activity.getAssets().open(asset)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Gives each track one second and collects the players that the app creates. */
	private static List<ShadowMediaPlayer> recordPlayers() {
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// The listener sees each player created from then on, so it is set before the activity
		// starts; each raw track is given a 1000 ms duration under its resource URI.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		for (int raw : new int[] {R.raw.brachot1_2, R.raw.bracha3, R.raw.maoz_tzur}) {
			ShadowMediaPlayer.addMediaInfo(
					DataSource.toDataSource("android.resource://com.zenrirex.menorah/" + raw),
					new ShadowMediaPlayer.MediaInfo(1000, 0));
		}
		return players;
	}

	/** Clicks Play on the given night and lets each track end; returns the tracks played. */
	private List<Integer> playThrough(int night) {
		List<ShadowMediaPlayer> players = recordPlayers();
		MainActivity activity = start();
		ReflectionHelpers.setField(activity, "night", night);
		Button play = activity.findViewById(R.id.btnPlayPause);

		// Play, Pause and Play again check that the label flips and that the first player pauses
		// and restarts.
		play.performClick();
		assertEquals("Pause", play.getText().toString());
		play.performClick();
		assertEquals("Play", play.getText().toString());
		assertEquals(ShadowMediaPlayer.State.PAUSED, players.get(0).getState());
		play.performClick();
		assertEquals("Pause", play.getText().toString());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

		// Each track lasts a second, so five seconds let two or three tracks end and hand over; at
		// the end the label is back to Play.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertEquals("Play", play.getText().toString());
		List<Integer> tracks = new ArrayList<Integer>();
		for (ShadowMediaPlayer player : players) {
			tracks.add(player.getSourceResId());
		}

		// A click after the sequence has ended starts it over.
		play.performClick();
		assertEquals(R.raw.brachot1_2, players.get(players.size() - 1).getSourceResId());
		assertEquals("Pause", play.getText().toString());
		// Each player is released once the next one takes over.
		for (ShadowMediaPlayer player : players.subList(0, players.size() - 1)) {
			assertEquals(ShadowMediaPlayer.State.END, player.getState());
		}
		return tracks;
	}

	@Test
	public void playPlaysTheBlessingsThenMaozTzur() {
		assertEquals(Arrays.asList(R.raw.brachot1_2, R.raw.maoz_tzur), playThrough(2));
	}

	@Test
	public void playAddsTheThirdBlessingOnTheFirstNight() {
		assertEquals(Arrays.asList(R.raw.brachot1_2, R.raw.bracha3, R.raw.maoz_tzur), playThrough(1));
	}

	@Test
	public void leavingPausesTheAudioUntilReturnAndClosingReleasesIt() {
		List<ShadowMediaPlayer> players = recordPlayers();
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		screen.get().findViewById(R.id.btnPlayPause).performClick();

		// Pausing and stopping the activity pauses the player, returning restarts it, and
		// destroying it releases the player.
		screen.pause().stop();
		assertEquals(ShadowMediaPlayer.State.PAUSED, players.get(0).getState());
		screen.start().resume();
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		screen.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
	}

	@Test
	public void linksOpenOutsideTheApp() {
		MainActivity activity = start();
		activity.findViewById(R.id.tvRB).performClick();
		assertView(activity, "http://www.developer.example/android/?source=MenorahAndroid");
		activity.findViewById(R.id.tvKiss).performClick();
		assertView(activity, "http://www.musician.example/?source=MenorahAndroid");

		WebView webView = activity.findViewById(R.id.webView);
		// A true return keeps the WebView from loading the address itself; the app starts a
		// viewing intent instead.
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.org/"));
		assertView(activity, "https://example.org/");
	}

	private static void assertView(MainActivity activity, String url) {
		// getNextStartedActivity takes started intents off a queue in order, so each call checks
		// the next one.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(url, started.getDataString());
	}
}
