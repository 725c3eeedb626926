/*
 * Places MenorahWidget instances through Robolectric's widget manager and checks the status text,
 * the candles and the click into MainActivity, then the repeating alarm that keeps the widget
 * current. Expected text and candle counts come from MainActivityTest's date helpers, so they
 * follow the real clock.
 */
package com.zenrirex.menorah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MenorahWidgetTest {

	/**
	 * Robolectric gives each test a fresh application, so alarms and widgets from one test do not
	 * carry into the next.
	 */
	private final Application context = RuntimeEnvironment.getApplication();
	private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

	private static String tonightsStatus() {
		if (new JewishCalendar().isChanukah()) {
			// The four spaces are part of the widget's text; the comparison is exact.
			return "Happy Chanukah!    Night " + MainActivityTest.tonight();
		}
		return "Starts: " + MainActivityTest.nextFirstNight();
	}

	private static String status(View widget) {
		return ((TextView) widget.findViewById(R.id.tvStatus)).getText().toString();
	}

	@Test
	public void placedWidgetShowsTonightAndOpensTheApp() {
		View widget = widgets.getViewFor(widgets.createWidget(MenorahWidget.class, R.layout.widget));

		assertEquals(tonightsStatus(), status(widget));
		assertEquals(View.VISIBLE, widget.findViewById(R.id.ivFlame0).getVisibility());
		assertEquals(MainActivityTest.tonight(), MenorahLauncher.candlesShowing(widget));

		widget.findViewById(R.id.ivMenorah).performClick();
		Intent started = shadowOf(context).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void enablingStartsTheAlarmWhoseBroadcastRedrawsAndRemovingTheLastStopsIt() throws Exception {
		// Two instances are placed, yet one alarm stands, repeating every 60 seconds as a
		// broadcast of TIMEWIDGET_UPDATE.
		int[] widgetIds = widgets.createWidgets(MenorahWidget.class, R.layout.widget, 2);
		View widget = widgets.getViewFor(widgetIds[1]);

		assertEquals(1, alarms.getScheduledAlarms().size());
		ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(60000, alarm.getIntervalMs());
		assertTrue(shadowOf(alarm.operation).isBroadcast());
		assertEquals(MenorahWidget.TIMEWIDGET_UPDATE, shadowOf(alarm.operation).getSavedIntent().getAction());

		((TextView) widget.findViewById(R.id.tvStatus)).setText("");
		alarm.operation.send();
		// send() only queues the broadcast; idling the main looper delivers it to the widget.
		ShadowLooper.idleMainLooper();
		assertEquals(tonightsStatus(), status(widget));

		// The home screen sends the removals to the provider by name, as it does the enabling,
		// and adds the disabling once the last instance is gone.
		context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
				.setClass(context, MenorahWidget.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetIds[0]));
		// With one instance left the alarm stays; only the disabling broadcast cancels it.
		ShadowLooper.idleMainLooper();
		assertEquals(1, alarms.getScheduledAlarms().size());
		context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setClass(context, MenorahWidget.class));
		ShadowLooper.idleMainLooper();
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}
}
