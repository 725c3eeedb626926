/*
 * Draws a home-screen menorah that shows the current night and lights that many candles, each with
 * a flame image picked at random, and opens MainActivity when the menorah is tapped. onEnabled
 * starts a repeating one-minute alarm that sends the TIMEWIDGET_UPDATE broadcast, onReceive
 * redraws on that broadcast, and onDisabled cancels the alarm. onEnabled, onUpdate and the alarm
 * all build fresh RemoteViews through updateWidget and push them to every instance of the widget.
 */
package com.zenrirex.menorah;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.RemoteViews;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Random;

public class MenorahWidget extends AppWidgetProvider {

	private static String resourcePrefix = "com.zenrirex.menorah:id/";

	/**
	 * The action of the alarm broadcast; onReceive redraws only when the action matches it.
	 */
	public static String TIMEWIDGET_UPDATE = "com.zenrirex.menorah.TIMEWIDGET_UPDATE";
	
	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		
		// start alarm
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, new Intent(TIMEWIDGET_UPDATE), PendingIntent.FLAG_IMMUTABLE);

		// Schedule the alarm!
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// ELAPSED_REALTIME does not wake the device, so ticks may wait while it sleeps. The first
		// tick is due now, then one every 60000 ms, and each picks new random flames.
		am.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), 60000, pi); // request update every minute for flames twinkle & times
		
		// update immediate
		RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widget);
		// Draws at once instead of waiting for the first alarm.
		MenorahWidget.updateWidget(context, updateViews);

		ComponentName widgetName = new ComponentName(context, MenorahWidget.class);

		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(widgetName), updateViews);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widget);
		MenorahWidget.updateWidget(context, updateViews);

		ComponentName widgetName = new ComponentName(context, MenorahWidget.class);

		// One RemoteViews goes to every widget id of this provider, not just the ids passed in.
		appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(widgetName), updateViews);
	}
	
	@Override
	public void onDisabled(Context context) {
		// stop alarm once the last instance is removed
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, new Intent(TIMEWIDGET_UPDATE), PendingIntent.FLAG_IMMUTABLE);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The intent and request code 0 match onEnabled, so this PendingIntent refers to the same
		// alarm and cancel stops it.
		am.cancel(pi);
		
		super.onDisabled(context);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// super dispatches the standard widget broadcasts to onUpdate, onEnabled and onDisabled;
		// only the custom action is handled here.
		super.onReceive(context, intent);

		// Without this check, other broadcasts such as the standard update would also redraw here.
		if (TIMEWIDGET_UPDATE.equals(intent.getAction())) {
			RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widget);
			MenorahWidget.updateWidget(context, updateViews);

			ComponentName widgetName = new ComponentName(context, MenorahWidget.class);

			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(widgetName), updateViews);			
		}
	}

	private static void updateWidget(Context context, RemoteViews updateViews) {
		// Targets MainActivity by package name plus ".MainActivity" as a launcher start.
		Intent launchIntent = new Intent(Intent.ACTION_MAIN)
		.addCategory(Intent.CATEGORY_LAUNCHER)
		.setComponent(
				new ComponentName(context.getPackageName(), context.getPackageName() + ".MainActivity")
				);

		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE);

		// Set button launch intent
		updateViews.setOnClickPendingIntent(R.id.ivMenorah, pendingIntent);

		/****  Get Date & Setup Flames ****/

		int night;
		boolean isChanukah;
		Date today = new Date();
		GregorianCalendar gregorian = new GregorianCalendar();
		JewishCalendar jDate = new JewishCalendar(today);

		// The same date logic as MainActivity.updateDay: capture the flag, then move gregorian
		// ahead to the next Chanukah day.
		isChanukah = jDate.isChanukah();

		// seek to next chanukah
		while (jDate.isChanukah() == false) {
			gregorian.add(Calendar.DATE, 1);
			jDate.setDate(gregorian);
		}

		// Day 25 with month 8 gives night 2, and day 1 in a short Kislev gives 7. Outside Chanukah
		// all eight show.
		if (isChanukah) {
			if (jDate.month == 8)
				night = jDate.day - 23;
			else {
				if (jDate.isShortKislev())
					night = jDate.day + 6;
				else
					night = jDate.day + 7;
			}

		} else {
			night = 8;
		}

		if (isChanukah) {
			updateViews.setTextViewText(R.id.tvStatus, "Happy Chanukah!" + "    Night " + night);
		} else {
			updateViews.setTextViewText(R.id.tvStatus, "Starts: " + DateFormat.getDateInstance(DateFormat.LONG).format(gregorian.getTime()));
		}

		Random gen = new Random();
		// Every view is hidden first, then index 0 and indexes 1 to night are shown, each with a
		// flame image chosen at random.
		for (int i = 0; i <= 8; i++) {
			// get resource
			int resourceId = context.getResources().getIdentifier(resourcePrefix + "ivFlame" + i, null, null);

			// off by default.
			updateViews.setViewVisibility(resourceId, ImageView.INVISIBLE);

			if (i <= night || i == 0) {
				// generate random number
				int r = gen.nextInt(9) + 1;

				int id = 0;

				// r ranges from 1 to 9 here, because nextInt(9) returns 0 to 8.
				switch (r) {
				case 1: id = R.drawable.flame1; break;
				case 2: id = R.drawable.flame2; break;
				case 3: id = R.drawable.flame3; break;
				case 4: id = R.drawable.flame4; break;
				case 5: id = R.drawable.flame5; break;
				case 6: id = R.drawable.flame6; break;
				case 7: id = R.drawable.flame7; break;
				case 8: id = R.drawable.flame8; break;
				case 9: id = R.drawable.flame9; break;
				}

				// set image/show.
				updateViews.setImageViewResource(resourceId, id);
				// Each tick picks a new image for every lit flame, so the flames seem to twinkle.
				updateViews.setViewVisibility(resourceId, ImageView.VISIBLE);
			}
		}
	}
}
