/*
 * Static helpers for an Android app: they read assets through the application instance from
 * MainApp.getInstance(), then decode, scale, crop, rotate, slice and recolour bitmaps, encode them
 * as JPEG, and save them. Other helpers turn streams into bytes or text, convert dp and sp to
 * pixels, format timers, split and join delimited integers, and hash strings. The class holds no
 * state of its own. The asset and display helpers need MainApp's instance to exist before they are
 * called. Methods with deleteAfter recycle their input bitmap, so the caller must not use it
 * afterwards.
 */
package tools;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.OnScanCompletedListener;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.WindowManager;

import com.eldara.mtrivia.blue.MainApp;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Vector;

public class Tools {
	/**
	 * Formats as zero-padded minutes and seconds, for example 125000 ms gives mins 2 and sec 5, so
	 * "02:05". Minutes are not wrapped into hours, so 3600000 ms gives "60:00". On any exception
	 * the fallback "0" is returned.
	 */
	public static String timerElapsedTime(long milliseconds) {
		String to = "0";
		try {

			int mins = (int) milliseconds / (60 * 1000);
			int sec = (int) ((milliseconds % (60 * 1000)) / 1000);

			String menit = (mins > 9) ? String.valueOf(mins) : "0" + mins, detik = (sec > 9) ? String
					.valueOf(sec) : "0" + sec;

			to = menit + ":" + detik;
		} catch (Exception ex) {
		}
		return to;
	}

	/**
	 * Returns null when the asset cannot be opened. With a non-null opt, its decode settings are
	 * passed to BitmapFactory. The stream is closed here after decoding.
	 */
	public static Bitmap getImage(String imagePath, Options opt) {
		InputStream is = getAsset(imagePath);
		Bitmap image = null;
		if (is != null) {
			if (opt != null)
				image = BitmapFactory.decodeStream(is, null, opt);
			else
				image = BitmapFactory.decodeStream(is);
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return image;
	}

	/**
	 * Compresses to JPEG at the given quality, from 0 to 100. Recycling happens only after the
	 * bytes are captured, so the bitmap must not be used again when deleteAfter is true. A null
	 * image yields null.
	 */
	public static byte[] getImageByte(Bitmap image, int quality,
			boolean deleteAfter) {
		byte[] byteGambar = null;
		if (image != null) {
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			image.compress(CompressFormat.JPEG, quality, stream);
			byteGambar = stream.toByteArray();
			if (deleteAfter)
				image.recycle();

			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return byteGambar;
	}

	/**
	 * Prints the IOException and returns null, so callers such as getImage must check for null.
	 */
	public static InputStream getAsset(String assetPath) {
		InputStream is = null;
		try {
			is = MainApp.getInstance().getAssets().open(assetPath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return is;
	}

	/**
	 * When the size already matches, the same instance is returned and is not recycled, even if
	 * deleteAfter is true.
	 */
	public static Bitmap resizeImage(Bitmap image, int expectedWidth,
			int expectedHeight, boolean deleteAfter) {
		if ((expectedWidth != image.getWidth())
				|| (expectedHeight != image.getHeight())) {
			Bitmap gambarResize = Bitmap.createScaledBitmap(image,
					expectedWidth, expectedHeight, true);
			if (deleteAfter)
				image.recycle();
			return gambarResize;
		}
		return image;
	}

	/**
	 * Keeps the aspect ratio. For example, 200x100 scaled to width 50 gives 50/200*100 = 25, and
	 * the fraction is truncated by the int cast.
	 */
	public static Bitmap resizeImageByWidth(Bitmap image, int expectedWidth,
			boolean deleteAfter) {
		float tinggi = (float) expectedWidth / image.getWidth()
				* image.getHeight();
		return resizeImage(image, expectedWidth, (int) tinggi, deleteAfter);
	}

	/**
	 * Mirror of resizeImageByWidth. For example, 200x100 scaled to height 50 gives width 100.
	 */
	public static Bitmap resizeImageByHeight(Bitmap image, int expectedHeight,
			boolean deleteAfter) {
		float lebar = (float) expectedHeight / image.getHeight()
				* image.getWidth();
		return resizeImage(image, (int) lebar, expectedHeight, deleteAfter);
	}

	/**
	 * Rotates about the origin. createBitmap sizes the result to the rotated bounds, so a
	 * 90-degree turn swaps width and height. The final true applies filtering.
	 */
	public static Bitmap rotateImage(Bitmap src, float degree) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(),
				src.getHeight(), matrix, true);
	}

	/**
	 * r2 is the source window shifted to (x, y), and r1 is the same-sized destination at the
	 * origin. The copy is drawn onto a fresh ARGB_8888 bitmap of width x height. src itself is
	 * left untouched.
	 */
	public static Bitmap cropImage(Bitmap src, int x, int y, int width,
			int height) {
		Rect r1 = new Rect(0, 0, width, height);
		Rect r2 = new Rect(0, 0, width, height);
		r2.offset(x, y);

		Bitmap bmp = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		Canvas c = new Canvas(bmp);
		c.drawBitmap(src, r2, r1, null);

		return bmp;
	}

	public static Bitmap cropCenterImage(Bitmap src, int width, int height) {
		Rect r1 = new Rect(0, 0, width, height);
		Rect r2 = new Rect(0, 0, width, height);

		// Centres the window. For example, a 100x80 source cropped to 60x40 gives x = 20 and y =
		// 20.
		int x = (src.getWidth() - width) / 2;
		int y = (src.getHeight() - height) / 2;
		r2.offset(x, y);

		Bitmap bmp = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		Canvas c = new Canvas(bmp);
		c.drawBitmap(src, r2, r1, null);

		return bmp;
	}
	
	/**
	 * Replaces only pixels exactly equal to opaque black (Color.BLACK), so a semi-transparent or
	 * near-black pixel keeps its value. The result is a new bitmap, and src is not changed.
	 */
	public static Bitmap changeColorImage(Bitmap src,int colorReplace){
		int w = src.getWidth(),h = src.getHeight();
		int[] arrCol = new int[w*h];
		
		src.getPixels(arrCol, 0,w, 0, 0, w, h);
		
		for(int i=0; i<arrCol.length; i++){
			if(arrCol[i] == Color.BLACK){
				arrCol[i] = colorReplace;
			}
		}
		
		return Bitmap.createBitmap(arrCol, w, h,Config.ARGB_8888);
	}

	/**
	 * Reads one byte per call until -1. The stream is not closed here. Returns null if an
	 * IOException occurs.
	 */
	public static byte[] getBytesFromInputStream(InputStream is) {
		ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
		byte[] tempByte = null;
		try {
			for (int readNum; (readNum = is.read()) != -1;) {
				byteBuffer.write(readNum);
			}
			tempByte = byteBuffer.toByteArray();
			byteBuffer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return tempByte;
	}

	/**
	 * Like getAsset, returns null and prints the error when openFd fails.
	 */
	public static AssetFileDescriptor getAssetDescriptor(String path) {
		AssetFileDescriptor afd = null;
		try {
			afd = MainApp.getInstance().getAssets().openFd(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return afd;
	}

	public static boolean checkFileExist(String fullPath) {
		File file = new File(fullPath);
		return file.exists();
	}

	/**
	 * Opens and immediately closes the asset only to test whether it exists. Any IOException
	 * counts as not found.
	 */
	public static boolean checkAssetExist(String assetPath) {
		boolean fileExist = false;
		try {
			InputStream is = MainApp.getInstance().getAssets().open(assetPath);
			if (is != null) {
				is.close();
				fileExist = true;
			}
		} catch (IOException e) {
			System.out.println("asset not found:" + assetPath);
		}
		return fileExist;
	}

	/**
	 * Writes fileName plus ".jpg" under path at JPEG quality 80, then asks the media scanner to
	 * index it. The scan runs asynchronously and only logs. Returns the file path, or null if
	 * writing fails.
	 */
	public static String saveImage(Context context, File path, String fileName,
			Bitmap image) {
		String res = null;

		File file = new File(path, fileName + ".jpg");
		try {
			// The boolean result of mkdirs is not checked. A missing directory shows up as an
			// IOException from FileOutputStream.
			path.mkdirs();

			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			image.compress(CompressFormat.JPEG, 80, stream);

			try (FileOutputStream fos = new FileOutputStream(file)) {
				fos.write(stream.toByteArray());
			}

			stream.close();

			MediaScannerConnection.scanFile(context,
					new String[] { file.toString() }, null,
					new OnScanCompletedListener() {
						public void onScanCompleted(String path, Uri uri) {
							Log.i("ExternalStorage", "Scanned " + path);
							Log.i("ExternalStorage", "-> uri=" + uri);
						}
					});
			res = file.getPath();
		} catch (IOException e) {
			System.out.println("save image failed:" + e.getMessage());
		}

		return res;
	}
	
	/**
	 * Wraps the stream in an InputStreamReader with the platform default charset.
	 */
	public static String inputStreamToString(InputStream is,boolean addNewLine) {
		return inputStreamReaderToString(new InputStreamReader(is),addNewLine); 
	}
	
	public static String inputStreamReaderToString(InputStreamReader isr) {
		return inputStreamReaderToString(isr,false); 
	}

	/**
	 * Without addNewLine, line breaks are dropped, so "a\nb" becomes "ab". With addNewLine, every
	 * line, the last one included, ends in '\n'.
	 */
	public static String inputStreamReaderToString(InputStreamReader isr,boolean addNewLine) {
		BufferedReader reader = new BufferedReader(isr, 8192);
		StringBuilder sb = new StringBuilder();
		String temp;
		try (reader) {
			while ((temp = reader.readLine()) != null) {
				sb.append(temp);
				if(addNewLine)
					sb.append('\n');
			}
			// The try closes both readers, which also closes the caller's stream; on IOException
			// whatever was read so far is still returned.
		} catch (IOException e) {
			System.out.println("error convert string:" + e.getMessage());
		}
		return sb.toString();
	}

	/**
	 * Cuts a grid in row-major order, so tile (i, j) sits at index i*column + j. Tile size uses
	 * integer division: a 100-pixel-wide sheet with 3 columns gives 33-pixel tiles, and the
	 * rightmost pixel column is never copied. Returns null when row or column is not positive.
	 */
	public static Bitmap[] getSpriteImage(Bitmap image, int row, int column,
			boolean deleteAfter) {
		if (row > 0 && column > 0) {
			int totalImage = row * column, ctr = 0;
			int width = image.getWidth() / column; // ukuran sprite image -->
													// input
			int height = image.getHeight() / row; // ukuran sprite image -->
													// input
			int x = 0, y = 0;

			Bitmap[] pecah = new Bitmap[totalImage];

			for (int i = 0; i < row; i++) {
				for (int j = 0; j < column; j++) {
					pecah[ctr] = cropImage(image, x, y, width, height);
					x += width;

					ctr++;
				}

				x = 0;
				y += height;
			}
			if (deleteAfter)
				image.recycle();
			return pecah;
		}
		return null;
	}

	/**
	 * Takes the current display metrics from the window manager. The float result is truncated, so
	 * at density 1.5 a value of 3 dp gives 4.5 and then 4.
	 */
	private static int unitToPx(int unit, int val) {
		WindowManager wm = (WindowManager) MainApp.getInstance()
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		return (int) TypedValue.applyDimension(unit, val, metrics);
	}

	public static int spToPx(int val) {
		return unitToPx(TypedValue.COMPLEX_UNIT_SP, val);
	}

	public static int dpToPx(int val) {
		return unitToPx(TypedValue.COMPLEX_UNIT_DIP, val);
	}

	public static boolean isStringEmpty(String data) {
		return data == null || data.length() < 1;
	}

	/**
	 * Joins elements with delimiter only between them: [1, 2, 3] with "," gives "1,2,3", and an
	 * empty vector gives "".
	 */
	public static String vectorToString(Vector<Integer> vec,
			String delimiter) {
		String result = "";
		for (int i = 0; i < vec.size(); i++) {
			if (i > 0)
				result += delimiter;
			result += vec.elementAt(i);
		}
		return result;
	}

	/**
	 * Splits on the literal delimiter, not a regex. A trailing delimiter adds no element, so
	 * "1,2," gives [1, 2]. An empty field, as in "1,,2", reaches parseInt and throws
	 * NumberFormatException. An empty str gives an empty vector.
	 */
	public static Vector<Integer> parseStrToVector(String str,
			String delim) {
		Vector<String> line = new Vector<String>();
		int pFrom = 0;
		int pTo = 0;
		Vector<Integer> res = null;

		if (!str.equals("")) {
			while ((pTo = str.indexOf(delim, pFrom)) != -1) {
				line.addElement(str.substring(pFrom, pTo));
				pFrom = pTo + delim.length();
			}
			if (pFrom < str.length()) {
				line.addElement(str.substring(pFrom));
			}
			String[] strResult = new String[line.size()];
			res = new Vector<Integer>();
			line.copyInto(strResult);
			for (int i = 0; i < strResult.length; i++) {
				res.add(Integer.parseInt(strResult[i]));
			}
		} else {
			res = new Vector<Integer>();
		}

		return res;
	}

	/**
	 * Same splitting rules as parseStrToVector, but the result is an int array. An empty str gives
	 * an array of length 0.
	 */
	public static int[] parseStrToInt(String str, String delim) {
		Vector<String> line = new Vector<String>();
		int pFrom = 0;
		int pTo = 0;
		int[] res = null;

		if (!str.equals("")) {
			while ((pTo = str.indexOf(delim, pFrom)) != -1) {
				line.addElement(str.substring(pFrom, pTo));
				pFrom = pTo + delim.length();
			}
			if (pFrom < str.length()) {
				line.addElement(str.substring(pFrom));
			}
			String[] strResult = new String[line.size()];
			res = new int[line.size()];
			line.copyInto(strResult);
			for (int i = 0; i < strResult.length; i++) {
				res[i] = Integer.parseInt(strResult[i]);
			}
		} else {
			res = new int[0];
		}

		return res;
	}

	/**
	 * Encodes s with the platform default charset and then hashes it. Returns "" if the MD5
	 * algorithm is unavailable.
	 */
	public final static String md5(final String s) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(s.getBytes());
			byte[] messageDigest = digest.digest();

			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				// Masking with 0xFF stops negative bytes from sign-extending. The padding loop
				// turns a byte such as 0x0A into "0a", so the digest always comes out as 32 hex
				// characters.
				String h = Integer.toHexString(0xFF & messageDigest[i]);
				while (h.length() < 2)
					h = "0" + h;
				hexString.append(h);
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}
}
