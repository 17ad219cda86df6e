package com.pelratix.huanxian;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelratix.huanxian.ui.activity.ApplicationData;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Base of the app's tests: the backend stand-in on the port of the app's setting (started in this
 * JVM unless one already listens there), and waiting for answers delivered on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected static BackendServer backend;

	/** Starts the backend once per JVM; returns null when an outside one already listens. */
	protected static BackendServer backend() {
		if (backend == null) {
			try (Socket s = new Socket("127.0.0.1", port())) {
				return null;
			} catch (Exception notRunning) {
				backend = BackendServer.start(port());
			}
		}
		return backend;
	}

	/** The port of the app's backend setting. */
	protected static int port() {
		return URI.create(ApplicationData.globalContext.getString(R.string.api_base_url)).getPort();
	}

	/** Runs r while the backend's port answers every call with success and no lists in data. */
	protected static void withEmptyAnswers(Runnable r) throws Exception {
		BackendServer own = backend();
		assertNotNull("needs the backend of this JVM", own);
		own.stop();
		HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", port()), 0);
		empty.createContext("/", ex -> {
			byte[] b = "{\"ret\":1,\"msg\":\"成功\",\"data\":{}}".getBytes("UTF-8");
			ex.sendResponseHeaders(200, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		empty.start();
		try {
			r.run();
		} finally {
			empty.stop(0);
			backend = BackendServer.start(port());
		}
	}

	/** Runs the main looper until the condition holds (at most 10 s). */
	protected static void waitFor(BooleanSupplier done) {
		backend();
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	protected static void type(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	protected static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Requests sent and not yet answered on the main looper. */
	protected static int pending() {
		int[] n = { 0 };
		ApplicationData.globalContext.getRequestQueue().cancelAll(r -> ++n[0] < 0);
		return n[0];
	}

	protected static void settle() {
		waitFor(() -> pending() == 0);
	}

	/** Data rows of an XListView (without its header and footer). */
	protected static int rows(ListView list) {
		return list.getAdapter().getCount() - 2;
	}

	protected static TextView footerView(ListView list) {
		return (TextView) ((ViewGroup) list.getAdapter().getView(rows(list) + 1, null, list)).getChildAt(0);
	}

	/** Drags the list down 200 px in steps from near its top and lets go. */
	protected static void pull(ListView list) {
		long t = SystemClock.uptimeMillis();
		for (int y = 10; y <= 230; y += 20) {
			int action = y == 10 ? MotionEvent.ACTION_DOWN : y < 230 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, action, 20, Math.min(y, 210), 0));
		}
	}

	/** The activity the given one started last (null when none). */
	protected static Intent started(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}
}
