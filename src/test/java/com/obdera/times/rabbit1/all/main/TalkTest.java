package com.obdera.times.rabbit1.all.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.SurfaceHolder;
import android.widget.LinearLayout;

import com.obdera.times.rabbit1.all.R;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

@RunWith(RobolectricTestRunner.class)
public class TalkTest {

	/** Runs the main looper a tenth of a second at a time until the condition holds. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Does the host's part that Robolectric leaves out: creates the rabbit's surface. */
	static MySurfaceView createSurface(MainActivity activity) {
		MySurfaceView rabbit = (MySurfaceView) ((LinearLayout) activity.findViewById(R.id.BgLayout)).getChildAt(0);
		for (SurfaceHolder.Callback callback : shadowOf(rabbit).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(rabbit.getHolder());
		}
		return rabbit;
	}

	@Test
	public void rabbitListensRecordsAndSpeaksBackRaised() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		MySurfaceView rabbit = createSurface(activity);
		assertSame(rabbit.petAni_prologue, rabbit.current);
		assertEquals(12, rabbit.mStatus);
		// The rabbit's animation and status while it records and while it plays.
		List<Object> seen = new CopyOnWriteArrayList<Object>();
		// The microphone hears five blocks of voice, then silence, each read taking a while as
		// a real one does.
		AtomicInteger reads = new AtomicInteger();
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
				LockSupport.parkNanos(10_000_000L);
				if (reads.get() == 5) {
					seen.add(rabbit.current);
				}
				boolean voice = reads.getAndIncrement() < 5;
				for (int i = offset; i < offset + size; i++) {
					data[i] = (byte) (voice && i % 4 == 1 ? 0x40 : 0);
				}
				return size;
			}
		});
		ByteArrayOutputStream played = new ByteArrayOutputStream();
		AtomicInteger playRate = new AtomicInteger();
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
			played.write(data, 0, data.length);
			playRate.set(format.getSampleRate());
			seen.add(rabbit.current);
			seen.add(rabbit.mStatus);
		});

		// Back to listening once it has spoken.
		await(() -> played.size() > 0 && rabbit.current == null && activity.mRap.isRunning());
		assertEquals(List.of(rabbit.petAni_listen, rabbit.petAni_speak, 13), seen.subList(0, 3));
		// Half a second of voice and ten quiet blocks, at 8000 Hz, played at a higher rate.
		assertEquals(15 * 1600, played.size());
		assertTrue(playRate.get() > 8000);
		activity.mRap.StopRecordOrPlay();
	}
}
