/*
 * Gives the tests a rule that starts StubServers and resets it after each test, plus a wait that
 * drives the main looper until a condition holds.
 */
package com.brametec.koappstore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import stubs.StubServers;

/** Shared by the tests: the stand-ins' rule, and waiting for their answers, which WorkThread posts to the main looper. */
public class TestHelp {

	/** A test class's @Rule: the stand-ins run (started once), and each test leaves them as seeded. */
	public static class StandIns extends ExternalResource {
		@Override
		protected void before() {
			StubServers.start();
		}

		@Override
		protected void after() {
			StubServers.store().reset();
			// Puts apkUnsized back to -1, so a test that changes it leaves the next test
			// unaffected.
			StubServers.apkUnsized = -1;
		}
	}

	/** Runs the main looper until the condition holds; fails after 10 s. */
	public static void waitUntil(BooleanSupplier aCondition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Running the main looper's queued tasks delivers the answers that background work has
			// posted there; the 20 ms sleep gives that work time to post more.
			shadowOf(Looper.getMainLooper()).idle();
			if (aCondition.getAsBoolean())
				return;
			assertTrue("condition not met within 10 s", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
