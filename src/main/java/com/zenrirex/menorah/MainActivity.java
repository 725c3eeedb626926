/*
 * Shows a menorah screen with lit candles, animated flames, a web page of blessings and an audio
 * player for the blessing recordings. onCreate binds the views and calls updateDay, which sets
 * night, isChanukah and gregorian. It then wires the page and player handlers and starts the flame
 * animations. When each page finishes loading, the WebViewClient reads those same fields to hide
 * the parts of the page for other nights. Playback moves through a chain of MediaPlayer instances
 * held in the one mp field, and the lifecycle callbacks pause, resume and release whichever
 * instance is current.
 */
package com.zenrirex.menorah;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;

public class MainActivity extends Activity {

	/**
	 * getIdentifier is given this full "package:id/" name with null type and package, so appending
	 * "ivFlame" plus a digit from 0 to 8 resolves each flame view.
	 */
	private static String resourcePrefix = "com.zenrirex.menorah:id/";

	private MediaPlayer mp;

	private Button btnAbout;
	private Button btnHebrew;
	private Button btnEnglish;
	private Button btnTransliterated;
	private Button btnPlayPause;

	/**
	 * Set only by the play/pause button, so the next press resumes the current track instead of
	 * starting the chain again.
	 */
	private boolean paused;
	/**
	 * Set only when onStop pauses a track that was playing, so onStart resumes just that case and
	 * leaves a user pause alone.
	 */
	private boolean pausedByStop;
	private WebView webView;

	/**
	 * Candle count, from 1 to 8. It is 8 outside Chanukah, so the full menorah shows.
	 */
	private int night;
	private boolean isChanukah;
	/**
	 * Holds today during Chanukah, otherwise the first Chanukah day found by updateDay, which the
	 * page and date text show.
	 */
	private GregorianCalendar gregorian;

	@Override
	public void onStop() {
		super.onStop();
		// Audio pauses while the screen is away and goes on when it returns.
		if (mp != null && mp.isPlaying()) {
			mp.pause();
			pausedByStop = true;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (pausedByStop) {
			pausedByStop = false;
			mp.start();
		}
	}

	@Override
	public void onDestroy() {
		if (mp != null) mp.release();
		super.onDestroy();
	}

	/**
	 * Each language button clears all four and then selects itself, so at most one shows as
	 * selected.
	 */
	private void deselectNavButtons() {
		btnAbout.setSelected(false);
		btnHebrew.setSelected(false);
		btnEnglish.setSelected(false);
		btnTransliterated.setSelected(false);
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);

		webView = this.findViewById(R.id.webView);

		btnAbout = findViewById(R.id.btnAbout);
		btnHebrew = findViewById(R.id.btnHebrew);
		btnEnglish = findViewById(R.id.btnEnglish);
		btnTransliterated = findViewById(R.id.btnTransliterated);

		btnPlayPause = findViewById(R.id.btnPlayPause);

		findViewById(R.id.tvRB).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onEvent("rbClicked");

				String url = "http://www.developer.example/android/?source=MenorahAndroid";
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				MainActivity.this.startActivity(i);
			}
		});

		findViewById(R.id.tvKiss).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onEvent("musicianClicked");

				String url = "http://www.musician.example/?source=MenorahAndroid";
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				MainActivity.this.startActivity(i);
			}
		});

		// Must run before any page loads, because onPageFinished reads night and isChanukah.
		this.updateDay();

		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.setBackgroundColor(Color.TRANSPARENT);

		this.webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// The classes to keep. Every entry of hideClasses not in it is shut off, so on
				// night 3 only day3 stays, plus shehechiyanu on night 1.
				ArrayList<String> show = new ArrayList<String>();

				String[] hideClasses = "future shehechiyanu day1 day2 day3 day4 day5 day6 day7 day8"
						.split(" ");

				if (isChanukah) {
					show.add("day" + night);

					// show shehecheyanu if first night
					if (night == 1) {
						show.add("shehechiyanu");
					}

				} else {
					show.add("future");
					show.add("shehechiyanu");

					// Only outside Chanukah is the start date written into the page element with
					// id "date".
					String date = DateFormat.getDateInstance(DateFormat.LONG)
							.format(gregorian.getTime());
					runJs(view, "document.getElementById('date').innerHTML='" + date + "';");
				}

				// shutoff classes
				for (String day : hideClasses) {
					if (show.indexOf(day) == -1) {
						runJs(view, "shutOffClass('" + day + "')");
					}
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link tapped in the page opens in another app through ACTION_VIEW;
				// returning true stops the WebView from loading it itself.
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);

				return true;
			}
		});

		// The About button is clicked in code right after these handlers are set, so About is the
		// first page and it already gets the client above.
		btnAbout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onEvent("LanguageChanged: about.html");
				deselectNavButtons();

				btnAbout.setSelected(true);

				webView.loadUrl("file:///android_asset/about.html");
			}
		});

		btnHebrew.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Integer.valueOf(Build.VERSION.SDK) < Build.VERSION_CODES.FROYO) {
					Toast.makeText(
							getApplicationContext(),
							"Hebrew requires 2.2 (Froyo) or greater.",
							Toast.LENGTH_LONG).show();
				}

				onEvent("LanguageChanged: hebrew.html");
				deselectNavButtons();

				btnHebrew.setSelected(true);

				webView.loadUrl("file:///android_asset/hebrew.html");
			}
		});

		btnEnglish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onEvent("LanguageChanged: english.html");
				deselectNavButtons();

				btnEnglish.setSelected(true);

				webView.loadUrl("file:///android_asset/english.html");
			}
		});

		btnTransliterated.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onEvent("LanguageChanged: translit.html");
				deselectNavButtons();

				btnTransliterated.setSelected(true);

				webView.loadUrl("file:///android_asset/translit.html");
			}
		});

		// start web
		btnAbout.performClick();

		btnPlayPause.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Three cases: a playing track is paused, a paused track resumes, and otherwise
				// the chain starts again from the first recording.
				if (mp != null && mp.isPlaying()) {
					// pause
					onEvent("pauseClicked");

					paused = true;
					mp.pause();

					btnPlayPause.setText(getText(R.string.btn_play_txt));

				} else if (paused) {
					onEvent("playClicked");

					paused = false;
					mp.start();

					btnPlayPause.setText(getText(R.string.btn_pause_txt));

				} else {
					// new audio track
					onEvent("playClicked");

					// Drops any finished or stopped player before a new one replaces it in mp.
					if (mp != null) mp.release();
					mp = MediaPlayer.create(getApplicationContext(),
							R.raw.brachot1_2);
					// Each completion releases the finished player and stores the next one in mp,
					// so pause and resume always act on the current track.
					mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer player) {
							paused = false;
							player.release();

							// Night 1 plays brachot1_2, then bracha3, then maoz_tzur; other nights
							// skip bracha3.
							if (night == 1) {
								mp = MediaPlayer.create(
										getApplicationContext(),
										R.raw.bracha3);
								mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
									@Override
									public void onCompletion(MediaPlayer player) {
										paused = false;
										player.release();

										mp = MediaPlayer.create(
												getApplicationContext(),
												R.raw.maoz_tzur);
										mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
											@Override
											public void onCompletion(
													MediaPlayer player) {
												paused = false;
												btnPlayPause
														.setText(getText(R.string.btn_play_txt));
											}
										});
										mp.start();
									}
								});
								mp.start();

							} else {
								mp = MediaPlayer
										.create(getApplicationContext(),
												R.raw.maoz_tzur);
								mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
									@Override
									public void onCompletion(MediaPlayer player) {
										btnPlayPause
												.setText(getText(R.string.btn_play_txt));
									}
								});
								mp.start();
							}
						}
					});
					mp.start();

					btnPlayPause
							.setText(getText(R.string.btn_pause_txt));
				}
			}
		});

		/*** Animate Flames ***/

		ArrayList<Drawable> frames = new ArrayList<Drawable>();

		// The switch maps 1 to 9 onto the nine flame drawables, so frames ends up with nine
		// entries.
		for (int i = 1; i <= 9; i++) {
			int id = 0;

			switch (i) {
			case 1:
				id = R.drawable.flame1;
				break;
			case 2:
				id = R.drawable.flame2;
				break;
			case 3:
				id = R.drawable.flame3;
				break;
			case 4:
				id = R.drawable.flame4;
				break;
			case 5:
				id = R.drawable.flame5;
				break;
			case 6:
				id = R.drawable.flame6;
				break;
			case 7:
				id = R.drawable.flame7;
				break;
			case 8:
				id = R.drawable.flame8;
				break;
			case 9:
				id = R.drawable.flame9;
				break;
			}

			frames.add(getResources().getDrawable(id));
		}

		// Indexes 0 to 8 match the nine ivFlame views that updateDay shows or hides.
		for (int i = 0; i < 9; i++) {
			int resourceId = getApplicationContext().getResources().getIdentifier(
					resourcePrefix + "ivFlame" + i, null, null);

			// Shuffled again for each view, so each flame gets its own frame order and they
			// flicker out of step.
			Collections.shuffle(frames);

			AnimationDrawable animation = new AnimationDrawable();
			for (Drawable frame : frames) {
				// 180 ms per frame; nine frames make a loop of about 1.6 s.
				animation.addFrame(frame, 180);
			}
			animation.setOneShot(false);

			ImageView iv = this.findViewById(resourceId);
			iv.setImageDrawable(animation);
			// start runs from the view's message queue once onCreate has returned, not during it.
			iv.post(new FlameStarter(animation));
		}

		// count launches
		int launchCount = getSharedPreferences("MenorahPrefs", MODE_PRIVATE).getInt("launch_ct", 0);
		// Read, add one, and write back with commit, which saves before it returns.
		launchCount++;
		getSharedPreferences("MenorahPrefs", MODE_PRIVATE).edit().putInt("launch_ct", launchCount).commit();
	}

	/**
	 * From KitKat on, evaluateJavascript runs the script in place; older versions run it by
	 * loading it as a javascript: URL.
	 */
	private void runJs(WebView wv, String js) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			wv.evaluateJavascript(js, null);
		} else {
			wv.loadUrl("javascript:" + js);
		}
	}

	/**
	 * Works out night and isChanukah and sets up the candle views; the flame loop in onCreate then
	 * gives these views their animations.
	 */
	private void updateDay() {
		Date today = new Date();
		gregorian = new GregorianCalendar();
		JewishCalendar jDate = new JewishCalendar(today);

		// Captured before the loop below, which moves jDate and gregorian ahead to the next
		// Chanukah day.
		isChanukah = jDate.isChanukah();

		// seek to next chanukah
		while (jDate.isChanukah() == false) {
			// Each pass moves gregorian one day forward and resets jDate from it, so the loop ends
			// on the first Chanukah day from today.
			gregorian.add(Calendar.DATE, 1);
			jDate.setDate(gregorian);
		}

		// When jDate.month is 8, night is day minus 23, so day 25 gives 2. Otherwise it is day
		// plus 6 in a short Kislev or day plus 7, so day 1 gives 7 or 8.
		if (isChanukah) {
			if (jDate.month == 8) {
				night = jDate.day - 23;

			} else if (jDate.isShortKislev()) {
				night = jDate.day + 6;

			} else {
				night = jDate.day + 7;
			}

		} else {
			night = 8;
		}

		// Index 0 is shown at once. Indexes 1 to night are hidden and then lit later, and the rest
		// stay hidden.
		for (int i = 0; i <= 8; i++) {
			int resourceId = getApplicationContext().getResources().getIdentifier(
					resourcePrefix + "ivFlame" + i, null, null);

			ImageView iv = findViewById(resourceId);
			iv.setVisibility(ImageView.INVISIBLE);

			if (i <= night || i == 0) {
				// The highest candle lights first: on night 3, candle 3 at 0 ms, candle 2 at 2000
				// ms and candle 1 at 4000 ms.
				if (i != 0) iv.postDelayed(new LightCandle(iv), ((night - i) * 2000));
				else iv.setVisibility(ImageView.VISIBLE);
			}
		}
	}

	/**
	 * Makes one candle view visible when its delayed post fires.
	 */
	class LightCandle implements Runnable {
		ImageView imageView;

		LightCandle(ImageView imageView) {
			this.imageView = imageView;
		}

		@Override
		public void run() {
			this.imageView.setVisibility(ImageView.VISIBLE);
		}
	}

	/**
	 * Holds an animation so its start can be posted to a view's queue.
	 */
	class FlameStarter implements Runnable {
		AnimationDrawable animation;

		FlameStarter(AnimationDrawable animation) {
			this.animation = animation;
		}

		@Override
		public void run() {
			this.animation.start();
		}
	}

	private void onEvent(String event) {
	}
}
