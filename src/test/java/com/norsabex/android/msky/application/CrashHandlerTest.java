package com.norsabex.android.msky.application;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Process;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.activity.main.SplashActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.SettingsRoutes;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/** A crash on any thread reaches the app's handler, which reports it (200303) and ends the process. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

	@Test
	public void crashOnAWorkerIsReportedThenTheProcessEnds() throws Exception {
		BackendServer server = BackendServer.shared();
		Application app = RuntimeEnvironment.getApplication();
		Robolectric.buildActivity(SplashActivity.class).setup();
		Await.until(() -> !PreferenceData.getSysConfigBoolean(app, "NEED_INSTALL", true));
		long client = AppState.loginState;
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);

		Thread worker = new Thread(() -> {
			throw new IllegalStateException("crash-test-boom");
		});
		worker.start();
		worker.join();

		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		Await.until(() -> {
			List<String> reports = SettingsRoutes.of(server).crashes.get(client);
			return reports != null && reports.stream().anyMatch(r -> r.contains("crash-test-boom"));
		});
	}
}
