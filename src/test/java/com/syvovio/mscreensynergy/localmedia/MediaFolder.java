package com.syvovio.mscreensynergy.localmedia;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Makes the phone's media folder for the start and the tests: two photos (the second taken an hour
 * after the first), a 12 s video (MP4 boxes with its thumbnail in .thumbnails) and a 5 s song (WAV).
 */
public class MediaFolder {

	/**
	 * Seed 1 makes the same noise, and so the same files, on every run.
	 */
	public static File make(File dir) throws IOException {
		new File(dir, ".thumbnails").mkdirs();
		Random r = new Random(1);
		jpeg(new File(dir, "photo1.jpg"), 320, 240, r);
		jpeg(new File(dir, "photo2.jpg"), 320, 240, r);
		// the second photo is the newer one
		new File(dir, "photo1.jpg").setLastModified(new File(dir, "photo2.jpg").lastModified() - 3600000);
		jpeg(new File(dir, ".thumbnails/clip.mp4.jpg"), 96, 72, r);
		mp4(new File(dir, "clip.mp4"), 12000);
		wav(new File(dir, "song.wav"), 5);
		return dir;
	}

	// noise, so that each photo is over the scan's 16 KB floor
	private static void jpeg(File f, int w, int h, Random r) throws IOException {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// 0x1000000 is 2^24, so any 24-bit colour; noise compresses poorly.
				img.setRGB(x, y, r.nextInt(0x1000000));
			}
		}
		ImageIO.write(img, "jpg", f);
	}

	/**
	 * Box sizes: ftyp 16; the mvhd body is 5 ints plus 80 bytes = 100, so mvhd is 108 and moov
	 * 116; with a timescale of 1000, 12000 gives 12 s.
	 */
	private static void mp4(File f, int durationMs) throws IOException {
		ByteArrayOutputStream mvhd = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(mvhd);
		d.writeInt(0); // version 0, flags
		d.writeInt(0); // created
		d.writeInt(0); // modified
		d.writeInt(1000); // timescale
		d.writeInt(durationMs);
		d.write(new byte[80]);
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(f))) {
			out.writeInt(16);
			out.writeBytes("ftypisom");
			out.writeInt(0x200);
			out.writeInt(8 + 8 + mvhd.size());
			out.writeBytes("moov");
			out.writeInt(8 + mvhd.size());
			out.writeBytes("mvhd");
			out.write(mvhd.toByteArray());
			out.writeInt(8 + 20000);
			out.writeBytes("mdat");
			out.write(new byte[20000]);
		}
	}

	// 8 kHz, mono, 8 bit
	private static void wav(File f, int seconds) throws IOException {
		// One byte a sample: 8000 × 5 s = 40000 bytes.
		int n = 8000 * seconds;
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(f))) {
			out.writeBytes("RIFF");
			// WAV is little-endian and DataOutputStream big-endian, hence reverseBytes; 36 is
			// "WAVE", the 24-byte fmt chunk and the 8-byte data header.
			out.writeInt(Integer.reverseBytes(36 + n));
			out.writeBytes("WAVEfmt ");
			out.writeInt(Integer.reverseBytes(16));
			out.writeShort(Short.reverseBytes((short) 1));
			out.writeShort(Short.reverseBytes((short) 1));
			out.writeInt(Integer.reverseBytes(8000));
			// Byte rate = 8000 samples × 1 channel × 1 byte; block align below is 1.
			out.writeInt(Integer.reverseBytes(8000));
			out.writeShort(Short.reverseBytes((short) 1));
			out.writeShort(Short.reverseBytes((short) 8));
			out.writeBytes("data");
			out.writeInt(Integer.reverseBytes(n));
			byte[] pcm = new byte[n];
			// 128 is silence in unsigned 8-bit PCM.
			java.util.Arrays.fill(pcm, (byte) 128);
			out.write(pcm);
		}
	}
}
