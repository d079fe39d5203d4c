/*
 * Drives RecordAndPlay under Robolectric with a shadow microphone and checks, by name, which
 * listener callbacks its worker thread makes.
 */
package com.soundtouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.AudioRecord;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class RecordAndPlayTest {

	/**
	 * Thread-safe because the worker thread appends while the test thread reads.
	 */
	private final List<String> events = new CopyOnWriteArrayList<String>();

	/** Records the name of each callback. */
	private final RecordAndPlay rap = new RecordAndPlay((RecordAndPlay.RPListener) Proxy.newProxyInstance(
			getClass().getClassLoader(), new Class<?>[] { RecordAndPlay.RPListener.class },
			(proxy, method, args) -> events.add(method.getName())));

	private void feed(int result) {
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
				// The buffer is never written, so each block stays all zeros and never counts as
				// loud; a negative result is returned as a failed read.
				return result < 0 ? result : size;
			}
		});
	}

	@Test
	public void silenceNeverRecordsAndStopEndsTheWorker() throws Exception {
		feed(0);
		rap.ReadyRecordAndPlay();
		Thread.sleep(300);
		assertTrue(rap.isRunning());
		rap.StopRecordOrPlay();
		assertFalse(rap.isRunning());
		// Lets the worker see the stop, after which record returns null and no callback fires.
		Thread.sleep(100);
		assertTrue(events.isEmpty());
	}

	@Test
	public void failingMicrophoneGivesError() throws Exception {
		feed(AudioRecord.ERROR_INVALID_OPERATION);
		rap.ReadyRecordAndPlay();
		// Polls at most 100 times every 20 ms, about two seconds, for the worker to clear itself
		// after the error.
		for (int i = 0; i < 100 && rap.isRunning(); i++) {
			Thread.sleep(20);
		}
		assertFalse(rap.isRunning());
		assertEquals(List.of("RP_OnError"), events);
	}
}
