package com.tornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import webservice.StubServer;
import webservice.Store;

/**
 * Base of the app's tests: a fresh stand-in web service from stubs/seed.txt for each test, with
 * Constant.APILinkURL pointed at it, and waits for the app's AsyncTasks.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

	protected StubServer server;

	@Before
	public void startStandIn() throws Exception {
		// A fresh store for each test, so rows one test inserts are gone in the next.
		server = new StubServer(Store.load(StubServer.DEFAULT_SEED));
		// The returned URL is the base that every script name is appended to.
		Constant.APILinkURL = server.start(0);
		// Constant fields are static and outlive a test, so signIn must set this again.
		Constant.Employee_Code = "";
	}

	@After
	public void stopStandIn() {
		server.stop();
	}

	/** Makes the stand-in drop the connection on that script, as a failed network does. */
	protected void dropScript(String script) {
		server.on(script, form -> {
			throw new IllegalStateException("connection dropped");
		});
	}

	/** Makes the stand-in answer that script with a server error (500), as a failing server does. */
	protected void failScript(String script) {
		server.on(script, form -> null);
	}

	/**
	 * Clicks the button with the script dropped, then with it failing: each time the screen says
	 * so, stays open and starts nothing.
	 */
	protected void failsEachWay(String script, Activity screen, int buttonId) {
		for (Runnable fault : new Runnable[] { () -> dropScript(script), () -> failScript(script) }) {
			fault.run();
			// Cleared so the toast checked is this click's.
			ShadowToast.reset();
			click(screen, buttonId);
			waitForTasks();
			assertEquals("Unable to send data to server", ShadowToast.getTextOfLatestToast());
			assertFalse(screen.isFinishing());
			assertNull(shadowOf(screen).getNextStartedActivity());
		}
	}

	/** Presses the button with the script failing each way: the failure shows, and the field keeps what was typed. */
	protected void notSent(Activity screen, String script, int buttonId, int fieldId, String typed) {
		failsEachWay(script, screen, buttonId);
		assertEquals(typed, text(screen.getWindow().getDecorView(), fieldId));
	}

	/** Holds that script's replies until the returned latch is counted down (at most five seconds). */
	protected CountDownLatch holdScript(String script) {
		CountDownLatch release = new CountDownLatch(1);
		// Kept before replacing it, so a held request is still answered from the store.
		StubServer.Endpoint real = server.endpoint(script);
		server.on(script, form -> {
			try {
				// The wait's result is ignored: after five seconds the reply goes on, so a latch
				// never released does not hang the test.
				release.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			return real.handle(form);
		});
		return release;
	}

	/** Signs the employee in as LoginActivity leaves it: the saved "phone" and Constant. */
	protected void signIn(String employeeCode) {
		Constant.Employee_Code = employeeCode;
		// commit writes at once, so a screen opened next reads the code.
		RuntimeEnvironment.getApplication().getSharedPreferences("LoginActivity", Context.MODE_PRIVATE)
				.edit().putString("phone", employeeCode).commit();
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Runs queued main-thread work, onPostExecute and toasts included, on this thread.
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				fail("timed out waiting");
			try {
				// Gives the background threads and the server time between checks.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Waits until every AsyncTask started so far has run and handed its result to the screen. */
	protected static void waitForTasks() {
		waitForBackground();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Waits until every AsyncTask started so far has finished its background work, without running
	 * the main looper: their onPostExecute has not run yet.
	 */
	protected static void waitForBackground() {
		CountDownLatch reached = new CountDownLatch(1);
		// SERIAL_EXECUTOR runs tasks one at a time in order, so this runs only after the
		// background work of every task started with execute().
		AsyncTask.SERIAL_EXECUTOR.execute(reached::countDown);
		try {
			if (!reached.await(10, TimeUnit.SECONDS))
				fail("timed out waiting");
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** Waits until a toast with that text shows. */
	protected static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Waits until the activity starts another one, and returns that intent. */
	protected static Intent waitForStarted(Activity activity) {
		Intent[] started = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so it is kept here.
		waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return started[0];
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
