package com.zenrirex.menorah;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start, kept out of the normal test run (its name matches none of Surefire's patterns):
 * launches MainActivity as Android does, lets the candles light, saves the screen as
 * target/screen.png and places one MenorahWidget on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenorahLauncher {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Candles light 2 s apart, the last at 14 s on night 8.
		ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);

		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(activity));
		View widget = widgets.getViewFor(widgets.createWidget(MenorahWidget.class, R.layout.widget));

		System.out.println("Widget: " + ((TextView) widget.findViewById(R.id.tvStatus)).getText());
		System.out.println("Candles showing on the screen: " + candlesShowing(screen)
				+ ", on the widget: " + candlesShowing(widget) + " (the shamash besides)");
	}

	/** How many of candles 1 to 8 are visible. */
	static int candlesShowing(View root) {
		int showing = 0;
		for (int i = 1; i <= 8; i++) {
			int id = root.getResources().getIdentifier("ivFlame" + i, "id", "com.zenrirex.menorah");
			if (root.findViewById(id).getVisibility() == View.VISIBLE) {
				showing++;
			}
		}
		return showing;
	}
}
