/*
 * Stand-in for the SoundTouch record-and-play library, which no registry serves: a small working
 * replacement on Android's AudioRecord and AudioTrack, with only the members that the app calls.
 * It waits for a voice, records it until about a second of quiet, and plays it back faster, which
 * raises its pitch.
 */
package com.soundtouch;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicReference;

public class RecordAndPlay {

	public interface RPListener {
		void RP_OnStartRecord();

		void RP_OnStopRecord();

		void RP_OnStartPlay();

		void RP_OnStopPlay();

		void RP_OnError();
	}

	static final int RECORD_RATE = 8000;

	/** Played this much faster than recorded, for the raised voice. */
	static final float PITCH = 1.5f;

	/** Bytes of 16-bit mono PCM in a tenth of a second; four make the audio buffers. */
	private static final int BLOCK = RECORD_RATE / 10 * 2;

	/** A block whose loudest sample reaches this is a voice. */
	private static final int LOUD = 2000;

	/** Quiet blocks, about a second, that end a recording. */
	private static final int QUIET_BLOCKS = 10;

	private final RPListener listener;

	private final AtomicReference<Thread> worker = new AtomicReference<Thread>();

	public RecordAndPlay(RPListener listener) {
		this.listener = listener;
	}

	public boolean isRunning() {
		return worker.get() != null;
	}

	public void ReadyRecordAndPlay() {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				recordAndPlay();
			}
		}, "RecordAndPlay");
		worker.set(thread);
		thread.start();
	}

	public void StopRecordOrPlay() {
		worker.set(null);
	}

	private boolean stopped() {
		return worker.get() != Thread.currentThread();
	}

	private void recordAndPlay() {
		byte[] voice = record();
		if (voice != null) {
			listener.RP_OnStopRecord();
			play(voice);
		}
		worker.compareAndSet(Thread.currentThread(), null);
	}

	/**
	 * Returns the PCM from the first loud block to about a second of quiet, or null when stopped or
	 * failed.
	 */
	private byte[] record() {
		AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, RECORD_RATE,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, BLOCK * 4);
		try {
			if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
				recorder.startRecording();
			}
			if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
				listener.RP_OnError();
				return null;
			}
			ByteArrayOutputStream pcm = new ByteArrayOutputStream();
			byte[] block = new byte[BLOCK];
			int quiet = 0;
			while (!stopped() && quiet < QUIET_BLOCKS) {
				int read = recorder.read(block, 0, BLOCK);
				if (read < 0) {
					listener.RP_OnError();
					return null;
				}
				boolean loud = isLoud(block, read);
				if (pcm.size() == 0) {
					if (!loud) {
						continue;
					}
					listener.RP_OnStartRecord();
				}
				pcm.write(block, 0, read);
				quiet = loud ? 0 : quiet + 1;
			}
			return stopped() ? null : pcm.toByteArray();
		} finally {
			recorder.release();
		}
	}

	private static boolean isLoud(byte[] pcm, int length) {
		for (int i = 0; i + 1 < length; i += 2) {
			if (Math.abs((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8))) >= LOUD) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Plays the voice at the raised rate and returns when it has been played or playing is
	 * stopped; the worker counts as ended before RP_OnStopPlay.
	 */
	private void play(byte[] voice) {
		int rate = (int) (RECORD_RATE * PITCH);
		AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, rate, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT, BLOCK * 4, AudioTrack.MODE_STREAM);
		listener.RP_OnStartPlay();
		long end = System.currentTimeMillis() + voice.length / 2 * 1000L / rate;
		try {
			track.play();
			for (int written = 0; written < voice.length && !stopped();) {
				int count = track.write(voice, written, Math.min(BLOCK, voice.length - written));
				if (count <= 0) {
					break;
				}
				written += count;
			}
			while (!stopped() && System.currentTimeMillis() < end) {
				Thread.sleep(20);
			}
			track.stop();
		} catch (InterruptedException e) {
			// stop as when stopped
		} finally {
			track.release();
		}
		if (worker.compareAndSet(Thread.currentThread(), null)) {
			listener.RP_OnStopPlay();
		}
	}
}
