/*
 * Static helpers for screen density, bitmap decoding, reading streams, centering, text and banner
 * data. dpi(Context) must run before dpi(int); otherwise the stored density is 0 and every value
 * scales to 0. loadBans fetches JSON on a worker thread only when a banner or rotate entry is
 * missing or stale in Cache. The handler thread then starts the image downloads and stores the
 * rotate flag.
 */
package com.jalreto.game.soccer.gears;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

	private static float mDensity = 0;

	public static void dpi(Context context){
		mDensity = getDensity(context); 	
	}
		
	public static final void showAlertDialog(Context context, String title, String message)
	{
		AlertDialog.Builder ad = new AlertDialog.Builder(context);
		ad.setMessage(message);
		ad.setTitle(title);
		ad.show();
	}
	public static int dpi(int value){		
		// Example: at density 1.5, 50 becomes 75; the cast truncates, so 33 becomes 49.
		return  (mDensity != 1) ? (int)(value * mDensity) : value;
	}

	public static float getDensity(Context context){
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics); 
		float res = 1;	
		
		// A 1280 by 800 screen, in either orientation, gets density 2.0 whatever it reports; every
		// other screen uses its reported density.
		if((metrics.heightPixels == 1280 && metrics.widthPixels == 800) ||
				(metrics.heightPixels == 800 && metrics.widthPixels == 1280)){
			res = 2.0f;
		}else{
			res = metrics.density;
		}		
		return res;	
	}
	
	public static Bitmap loadScaledDrawable(byte[] bytes, int width, int height){
		Bitmap result = null;
		BitmapFactory.Options o = new BitmapFactory.Options();
		// This first pass reads only the size; a size of 0 means the bytes are not a readable
		// image, and null is returned.
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(bytes, 0, bytes.length, o);
		if (o.outHeight > 0 && o.outWidth > 0){
			o.inJustDecodeBounds = false;
			// Sampling starts at 2 and grows until a scaled side fits; e.g. 1920x1080 for 480x50
			// reaches 4, where the width 480 no longer exceeds 480.
			o.inSampleSize = 2;
			while (o.outWidth / o.inSampleSize > width && o.outHeight / o.inSampleSize > height)
				o.inSampleSize++;
			result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, o);
		}
		return result;
	}
    public static byte[] getStreamBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        while (true) {
            int len = inputStream.read(buffer);
            if (len == -1) {
                break;
            }
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }
    
    private static Handler mHandler;
    private static JSONObject json;
    public static void loadBans(final String url, final Context c) throws JSONException{
    	json = null;
    	// The handler binds to the calling thread, which needs a Looper. If the fetch fails, json
    	// stays null and the handler does nothing.
    	mHandler = new Handler(){
			public void handleMessage(Message msg){
				if (json != null){
                                        if (!Cache.isExist(c, "ban1")){
        					try {
    							// A missing array index throws JSONException, which only skips
    							// that banner.
    							ImageDownloader id = new ImageDownloader(c, json.getJSONArray("bans").getJSONObject(0).getString("pic"), "ban1", 480, 50);
    							id.download();
    						} catch (JSONException e) {
    							e.printStackTrace();
    						}
    					}
					if (!Cache.isExist(c, "ban2")){
						try {
							ImageDownloader id = new ImageDownloader(c, json.getJSONArray("bans").getJSONObject(1).getString("pic"), "ban2", 480, 50);
							id.download();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					if (!Cache.isExist(c, "ban3")){
						try {
							ImageDownloader id = new ImageDownloader(c, json.getJSONArray("bans").getJSONObject(2).getString("pic"), "ban3", 480, 50);
							id.download();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}					
					if (!Cache.isExist(c, "rotate")){
						try {
							// The flag is cached as a single byte: 1 for true, 0 for false.
							boolean b = json.getBoolean("rotate");
							byte[] tb = new byte[1];
							tb[0] = (byte)(b ? 1 : 0);
							Cache.saveBytes(c, "rotate",tb);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}					
				}
			}
		};
    	// If all four entries are fresh, no network request is made.
    	if (!Cache.isExist(c, "ban1") || !Cache.isExist(c, "ban2") || !Cache.isExist(c, "ban3") || !Cache.isExist(c, "rotate")){    		    		
    		new Thread(){
    			public void run(){
    				json = getJSONObject(url);
    				mHandler.sendEmptyMessage(0);
    			}
    		}.start();    		
    	}
    }
    
    
    private static JSONObject getJSONObject(String query){
    	// Any failure, including a bad response or bad JSON, gives null.
    	JSONObject json = null;
		try {
			HttpURLConnection conn = (HttpURLConnection)new URL(query).openConnection();
			conn.setReadTimeout(3000);
			conn.connect();
			InputStream is = conn.getInputStream();
			String result = convertStreamToString(is);
			json = new JSONObject(result);
		} catch (Exception e) {
		}	
		return json;
    }

	public static final int centerX(int v, Bitmap b)
	{
		// Returns the offset that centers the bitmap in a span of v; e.g. v 480 and width 100 give
		// 190.
		return (v / 2) - (b.getWidth()/2);
	}
	
	public static final int centerY(int v, Bitmap b)
	{
		return (v / 2) - (b.getHeight()/2);
	}
	
	public static final String limitText(String t, int len)
	{
		if (t == null) return null;
		// Example: abcdef with len 3 gives abc..., so the result can be len plus 3 characters
		// long.
		if (t.length()>len) t = t.substring(0, len) + "...";
		return t;
	}
	
	public static final String convertStreamToString(InputStream is) throws IOException {
    	StringBuilder sb = new StringBuilder();
        if (is != null) {
        	BufferedReader reader;
            try { 
            	// Each line gets a trailing newline, so a body of abc comes back as abc plus a
            	// newline. The stream is closed even if reading throws.
            	reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line).append("\n");
                }
            } finally {
                is.close();
            }
            return sb.toString();
        } else {
            return "";
        }
    }	
}
