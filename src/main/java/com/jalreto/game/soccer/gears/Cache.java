/*
 * Stores byte blobs as files in the app's cache directory, one file per key, and reads them back
 * as bytes or as a Drawable. isExist counts an entry only while its file is less than 24 hours
 * old. The read methods ignore age and return any file that is present. Errors are printed; a
 * failed read returns null and a failed write leaves no new data.
 */
package com.jalreto.game.soccer.gears;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class Cache {
	
	public static final boolean isExist(Context context, String key){
		boolean result = false; 
		File fl = getDataFile(context, key);
		if (fl.exists()){
			// 24 * 3600 * 1000 = 86,400,000 ms; a file written 25 hours ago is older than timeOut
			// and is reported as missing.
			long day24h = 24 * 3600 * 1000;
			long timeOut = System.currentTimeMillis() - day24h;
			if (fl.lastModified() > timeOut){			
				result = true;
			}
		}
		return result;
	}
	private static final File getDataFile(Context context, String key){
		// The key is used directly as the file name under the cache directory.
		return new File(context.getCacheDir().getAbsolutePath() + "/" + key);
	}
	public static final void saveBytes(Context context, String key, byte[] data){
		// A null array writes nothing and leaves any older file in place.
		if (data != null){
			try {
				File fl = getDataFile(context, key);			
				FileOutputStream os = new FileOutputStream(fl);
				os.write(data);
				os.close();
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}
	}
	
	public static final byte[] readBytes(Context context, String key){
		byte[] result = null;
		File fl = getDataFile(context, key);
		if (fl.exists()){
			try {
				FileInputStream is = new FileInputStream(fl);
				result = new byte[(int)fl.length()];
				is.read(result);
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
				result = null;
			}			
		}
		return result;
	}
	
	public static final Drawable readDrawable(Context context, String key){
		Drawable result = null;
		File fl = getDataFile(context, key);
		if (fl.exists()){
			try {
				FileInputStream is = new FileInputStream(fl);
				result = Drawable.createFromStream(is, "cache");
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
				result = null;
			}			
		}
		return result;
	}

}
