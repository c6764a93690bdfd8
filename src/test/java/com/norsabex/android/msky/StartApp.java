package com.norsabex.android.msky;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsabex.android.msky.application.MSkyApplication;
import com.norsabex.android.msky.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.time.Duration;

/**
 * The start command (README, shared/GUIDE.md section 5), not a test: surefire leaves it out
 * unless named, mvn -B -ntp test -Dtest=StartApp. It does the host's part only: the backend
 * stand-in and the push server (prosody) up, the Application from the manifest (Robolectric),
 * the launcher activity started, then each activity the app itself starts, until the app waits for the user. For the screen
 * reached it prints the activity, its title and the texts shown, and saves the window as
 * target/StartApp-<Activity>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// the manifest's own Application, not the tests' TestMSkyApplication
@Config(application = MSkyApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
	/** No activity started for this long: the app waits for the user. */
	private static final long QUIET_MS = 3000;
	private static final int MAX_SCREENS = 10;

	@Test
	public void start() throws Exception {
		Process prosody = startProsody();
		try {
			BackendServer backend = BackendServer.shared();
			backend.log = true;
			Application app = RuntimeEnvironment.getApplication();
			Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			// a first start ends on the guide pages; a person opening the app again reaches the main screen
			report(follow(app, launch));
			System.out.println("StartApp: the app is opened again");
			report(follow(app, launch));
		} finally {
			if (prosody != null) {
				prosody.destroy();
			}
		}
	}

	/** The push server (stubs/prosody) as .ci/run starts it, unless one listens already; null then. */
	private static Process startProsody() throws Exception {
		if (listening()) {
			return null;
		}
		// prosody refuses to run as root: as its own user, with a data folder it owns
		new ProcessBuilder("install", "-d", "-o", "prosody", "-g", "prosody", "/tmp/msky-prosody").inheritIO().start().waitFor();
		Process p = new ProcessBuilder("runuser", "-u", "prosody", "--", "prosody", "-F", "--config",
				"stubs/prosody/prosody.cfg.lua").inheritIO().start();
		for (int i = 0; i < 50 && !listening(); i++) {
			Thread.sleep(200);
		}
		System.out.println("StartApp: push server " + (listening() ? "on 127.0.0.1:5222" : "did not start"));
		return p;
	}

	private static boolean listening() {
		try (Socket s = new Socket("127.0.0.1", 5222)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** Starts the intent, then each activity the app itself starts; returns the last screen. */
	private static Activity follow(Application app, Intent intent) throws Exception {
		ActivityController<? extends Activity> screen = null;
		for (int i = 0; intent != null && i < MAX_SCREENS; i++) {
			if (intent.getComponent() == null) {
				// another app's screen (browser, dialer...): not this host's part
				System.out.println("StartApp: the app asks for " + intent + ", outside the app");
				break;
			}
			System.out.println("StartApp: starting " + intent.getComponent().getClassName());
			ActivityController<? extends Activity> next = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
			if (screen != null) {
				screen.pause();
			}
			next.setup();
			if (screen != null) {
				screen.stop();
				if (screen.get().isFinishing()) {
					screen.destroy();
				}
			}
			screen = next;
			intent = nextStarted(app);
		}
		return screen.get();
	}

	/** Runs the main looper (replies, timers) until the app starts an activity or stays quiet. */
	private static Intent nextStarted(Application app) throws InterruptedException {
		long quietUntil = System.currentTimeMillis() + QUIET_MS;
		while (System.currentTimeMillis() < quietUntil) {
			// the looper's clock follows real time, so delayed posts and redraws run too
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Intent started = shadowOf(app).getNextStartedActivity();
			if (started != null) {
				return started;
			}
			Thread.sleep(20);
		}
		return null;
	}

	private static void report(Activity activity) throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		View decor = activity.getWindow().getDecorView();
		ActionBar bar = activity.getActionBar();
		System.out.println("StartApp: screen " + activity.getClass().getName()
				+ (activity.isFinishing() ? " (finishing)" : ""));
		if (bar != null && bar.isShowing()) {
			System.out.println("StartApp: title " + bar.getTitle());
		} else {
			System.out.println("StartApp: title " + activity.getTitle() + " (no action bar shown)");
		}
		printTexts(decor);

		int w = decor.getWidth();
		int h = decor.getHeight();
		if (w == 0 || h == 0) {
			w = activity.getResources().getDisplayMetrics().widthPixels;
			h = activity.getResources().getDisplayMetrics().heightPixels;
			decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
			decor.layout(0, 0, w, h);
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File png = new File("target", "StartApp-" + activity.getClass().getSimpleName() + ".png");
		png.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("StartApp: saved " + png.getAbsolutePath() + " (" + w + "x" + h + ")");
	}

	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0) {
				System.out.println("StartApp: text " + view.getClass().getSimpleName() + " \"" + text + "\"");
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
