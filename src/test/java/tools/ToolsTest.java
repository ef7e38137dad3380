/*
 * Checks the Tools helpers on small known inputs: time text, string and hash helpers, stream
 * reading, joining and parsing delimited numbers, asset and file lookups, and bitmap work on a
 * 12x8 test sprite. The tests run with native graphics so that getPixel returns each frame's real
 * colour.
 */
package tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.eldara.mtrivia.blue.MainApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsTest {
	// src/test/assets/sprite.png: 12x8, two rows of three 4x4 frames
	private static final int[] FRAMES = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};

	@Test
	public void textTimeHashAndStreams() {
		// 125000 ms is 2 minutes 5 seconds, "02:05"; 720000 ms is 12 minutes, "12:00".
		assertEquals("02:05", Tools.timerElapsedTime(125000));
		assertEquals("12:00", Tools.timerElapsedTime(720000));
		assertTrue(Tools.isStringEmpty(null));
		assertTrue(Tools.isStringEmpty(""));
		// A single space does not count as empty.
		assertFalse(Tools.isStringEmpty(" "));
		// The lowercase hex MD5 of "abc".
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Tools.md5("abc"));
		// With true, each line, the last one too, ends in a newline; the reader version joins the
		// lines with no separator.
		assertEquals("a\nb\n", Tools.inputStreamToString(new ByteArrayInputStream("a\nb".getBytes()), true));
		assertEquals("ab", Tools.inputStreamReaderToString(new InputStreamReader(new ByteArrayInputStream("a\nb".getBytes()))));
		assertArrayEquals(new byte[] {1, -2, 3}, Tools.getBytesFromInputStream(new ByteArrayInputStream(new byte[] {1, -2, 3})));
	}

	@Test
	public void joinAndParseDelimitedNumbers() {
		// Joining puts no delimiter after the last number, and an empty vector gives "".
		assertEquals("4,15,-2", Tools.vectorToString(new Vector<Integer>(List.of(4, 15, -2)), ","));
		assertEquals("", Tools.vectorToString(new Vector<Integer>(), ","));
		assertEquals(List.of(4, 15, -2), Tools.parseStrToVector("4::15::-2", "::"));
		// A trailing delimiter adds nothing and an empty string gives an empty vector, which is
		// how an empty stored song list parses; an empty field between two delimiters throws.
		assertEquals(List.of(4, 15), Tools.parseStrToVector("4,15,", ","));
		assertTrue(Tools.parseStrToVector("", ",").isEmpty());
		assertThrows(NumberFormatException.class, () -> Tools.parseStrToVector("4,,15", ","));
		assertArrayEquals(new int[] {4, 15}, Tools.parseStrToInt("4,15,", ","));
		assertArrayEquals(new int[0], Tools.parseStrToInt("", ","));
	}

	@Test
	public void readsAssetsAndMissingOnes() throws Exception {
		assertTrue(Tools.checkAssetExist("sprite.png"));
		assertFalse(Tools.checkAssetExist("missing.png"));
		assertNull(Tools.getAsset("missing.png"));
		assertNull(Tools.getImage("missing.png", null));
		// The descriptor's length equals the number of bytes the asset stream yields.
		assertEquals(Tools.getBytesFromInputStream(Tools.getAsset("sprite.png")).length, Tools.getAssetDescriptor("sprite.png").getLength());
		assertNull(Tools.getAssetDescriptor("missing.png"));
		BitmapFactory.Options half = new BitmapFactory.Options();
		half.inSampleSize = 2;
		// inSampleSize 2 halves the 12-pixel width to 6.
		assertEquals(6, Tools.getImage("sprite.png", half).getWidth());
		assertTrue(Tools.checkFileExist(File.createTempFile("tools", ".tmp").getPath()));
		assertFalse(Tools.checkFileExist("/no/such/file"));
	}

	@Test
	public void spriteSplitsRowByRowIntoWholeFrames() {
		Bitmap sheet = Tools.getImage("sprite.png", null);
		Bitmap[] frames = Tools.getSpriteImage(sheet, 2, 3, false);
		assertEquals(6, frames.length);
		for (int i = 0; i < 6; i++) {
			assertEquals(4, frames[i].getWidth());
			assertEquals(4, frames[i].getHeight());
			// Frame i's corner pixel has colour FRAMES[i], so frames run along the top row, then
			// the bottom row.
			assertEquals(FRAMES[i], frames[i].getPixel(3, 3));
		}
		// 12 pixels over 5 columns leaves 2 unused
		assertEquals(2, Tools.getSpriteImage(sheet, 1, 5, false)[0].getWidth());
		// Zero rows gives null instead of an array.
		assertNull(Tools.getSpriteImage(sheet, 0, 3, false));
	}

	@Test
	public void resizeRotateCropAndRecolour() {
		Bitmap sheet = Tools.getImage("sprite.png", null);
		// Asking for the current size returns the same bitmap, and the recycle flag then leaves it
		// unrecycled.
		assertSame(sheet, Tools.resizeImage(sheet, 12, 8, true));
		assertFalse(sheet.isRecycled());
		Bitmap big = Tools.resizeImage(sheet, 24, 16, false);
		assertEquals(List.of(24, 16), List.of(big.getWidth(), big.getHeight()));
		// Width 6 keeps the 3:2 ratio, giving 6x4; height 16 likewise gives 24x16.
		Bitmap byWidth = Tools.resizeImageByWidth(sheet, 6, false);
		assertEquals(List.of(6, 4), List.of(byWidth.getWidth(), byWidth.getHeight()));
		Bitmap byHeight = Tools.resizeImageByHeight(sheet, 16, false);
		assertEquals(List.of(24, 16), List.of(byHeight.getWidth(), byHeight.getHeight()));
		Bitmap turned = Tools.rotateImage(sheet, 90);
		// A 90-degree turn swaps 12x8 into 8x12.
		assertEquals(List.of(8, 12), List.of(turned.getWidth(), turned.getHeight()));

		// x 4 is where the top row's second frame, the green one, starts.
		assertEquals(Color.GREEN, Tools.cropImage(sheet, 4, 0, 4, 4).getPixel(0, 0));
		// From x 10 a 4-wide crop runs 2 pixels past the 12-pixel edge, and those pixels come back
		// transparent.
		assertEquals(Color.TRANSPARENT, Tools.cropImage(sheet, 10, 0, 4, 4).getPixel(3, 0));
		// The centre 4x4 of 12x8 starts at x 4, y 2, so its top two rows lie in the green frame
		// above and its bottom two in the cyan frame below.
		Bitmap center = Tools.cropCenterImage(sheet, 4, 4);
		assertEquals(Color.GREEN, center.getPixel(0, 1));
		assertEquals(Color.CYAN, center.getPixel(0, 2));

		Bitmap dark = Bitmap.createBitmap(new int[] {Color.BLACK, 0xFF010101, Color.TRANSPARENT}, 3, 1, Bitmap.Config.ARGB_8888);
		// Of the three pixels, only the opaque black one becomes red; the near-black and
		// transparent ones are kept.
		Bitmap recoloured = Tools.changeColorImage(dark, Color.RED);
		assertEquals(List.of(Color.RED, 0xFF010101, Color.TRANSPARENT),
			List.of(recoloured.getPixel(0, 0), recoloured.getPixel(1, 0), recoloured.getPixel(2, 0)));
	}

	@Test
	public void jpegBytesSavedImageAndUnits() throws Exception {
		Bitmap sheet = Tools.getImage("sprite.png", null);
		byte[] jpeg = Tools.getImageByte(sheet, 90, true);
		// The bytes begin with the JPEG start marker FF D8, and with true the source bitmap is
		// recycled after encoding.
		assertEquals(List.of((byte) 0xFF, (byte) 0xD8), List.of(jpeg[0], jpeg[1]));
		assertTrue(sheet.isRecycled());
		assertNull(Tools.getImageByte(null, 90, false));

		// The "shots" directory does not exist yet; saveImage still writes frame.jpg into it and
		// returns that path.
		File dir = new File(Files.createTempDirectory("tools").toFile(), "shots");
		Bitmap frame = Tools.getImage("sprite.png", null);
		String path = Tools.saveImage(MainApp.getInstance(), dir, "frame", frame);
		assertEquals(new File(dir, "frame.jpg").getPath(), path);
		// The saved file holds the same bytes as encoding at quality 80.
		assertArrayEquals(Tools.getImageByte(frame, 80, false), Files.readAllBytes(new File(path).toPath()));

		float density = MainApp.getInstance().getResources().getDisplayMetrics().density;
		// dpToPx truncates 10 times the display density to an int; spToPx does the same with the
		// scaled density.
		assertEquals((int) (10 * density), Tools.dpToPx(10));
		assertEquals((int) (10 * MainApp.getInstance().getResources().getDisplayMetrics().scaledDensity), Tools.spToPx(10));
	}
}
