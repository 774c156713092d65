package com.belnezo.gongyelotto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.StringTokenizer;

/**
 * The app's start, with Robolectric as the phone: launches the MAIN/LAUNCHER activity of the
 * manifest, taps in turn each view whose id name is given (following the screens that taps open),
 * draws the screen that is shown into target/screen.png and prints it with the last toast.
 * Usage: mvn -q test-compile exec:java -Dexec.args="red btnNewNums"
 */
public class Launcher {

	public static void main(String[] args) {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		// The test below runs in Robolectric's own class loader, so the taps go by a property.
		System.setProperty("launcher.taps", String.join(" ", args));
		Result result = JUnitCore.runClasses(Phone.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		// Robolectric leaves a non-daemon thread behind.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Config(qualifiers = "w411dp-h891dp-xxhdpi")
	public static class Phone {

		@Test
		public void start() throws Exception {
			Application app = RuntimeEnvironment.getApplication();
			Activity activity = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
			StringTokenizer taps = new StringTokenizer(System.getProperty("launcher.taps"));
			while (taps.hasMoreTokens()) {
				String tap = taps.nextToken();
				activity.findViewById(app.getResources().getIdentifier(tap, "id", app.getPackageName())).performClick();
				shadowOf(Looper.getMainLooper()).idle();
				Intent next = shadowOf(activity).getNextStartedActivity();
				if (next != null && next.getComponent() != null) {
					activity = open(next);
				} else if (next != null) {
					System.out.println("asked for: " + next.getData());
				}
			}
			View screen = activity.getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			File png = new File("target", "screen.png").getAbsoluteFile();
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("screen: " + png);
			System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
		}

		private static Activity open(Intent intent) throws ClassNotFoundException {
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(screen, intent).setup().get();
		}
	}
}
