/*
 * Fetches one image from an http URL on a background thread, scales it, and notifies a listener on
 * the thread that called download. A static map shared by all instances and keyed by URL is
 * checked first. A hit fills the bitmap at once and does not notify the listener. A miss starts a
 * thread that fetches and decodes the image, stores the bytes in Cache under the key and the
 * bitmap in the map, then posts a message that calls onUpdate. isLoaded becomes true even when the
 * load fails and the bitmap is null.
 */
package com.jalreto.game.soccer.gears;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ImageDownloader {
	
	public interface OnUpdateListener{		
		public void onUpdate(ImageDownloader id);
	}
	
	private Context _context;
	private Bitmap _bitmap;
	private BitmapDrawable _drawable;
	private String _url;
	private String _key;
	private boolean _loaded;
	private boolean _loading;
	private int _width, _height;
	private OnUpdateListener _listener;
	private Handler _handler;
	private static Map<String, Bitmap> mMap;
	private Object _tag;
	
	public ImageDownloader(Context context, String url, String key, int width, int height){
		// The first instance creates the shared map, and it is synchronized because worker threads
		// put into it.
		if(mMap == null) mMap = Collections.synchronizedMap(new HashMap<String, Bitmap>());
		// The URL is trimmed but keeps its case, since servers may tell paths apart by case.
		_url = url.trim();
		_loaded = false;
		_bitmap = null;
		_drawable = null;
		_loading = false;
		_width = width;
		_height = height;
		_key = key;
		_context = context;
	}
	
	public Bitmap getBitmap(){
		return _bitmap;
	}
	
	public Drawable getDrawable(){
		return _drawable;
	}
	
	public boolean isLoaded(){
		return _loaded;
	}
	
	public boolean isLoading(){
		return _loading;
	}
	
	public void setOnUpdateListener(OnUpdateListener listener){
		_listener = listener;
	}
	
	public Object getTag(){
		return _tag;
	}
	
	public void setTag(Object tag){
		_tag = tag;
	}
	
	public void download(){
		// Calls made while loading or after loading return at once, so a failed instance stays
		// failed; only a new instance tries again.
		if (!_loaded && !_loading){
			_loading = true;
			if (mMap.containsKey(_url)){
				_bitmap = mMap.get(_url);
				createDrawable();
				_loading = false;
				_loaded = true;
			}else{				
				// The Handler binds to the calling thread, so download must run on a thread with a
				// Looper, and onUpdate runs there.
				_handler = new Handler(){
					public void handleMessage(Message msg){
						if (_listener != null) _listener.onUpdate(ImageDownloader.this);
					}
				};
				new Thread(){
					public void run(){
						loadDrawable();
						createDrawable();
						_loading = false;
						_loaded = true;
						// A failed load is not kept, so a later download tries again.
						if (_bitmap != null) mMap.put(_url, _bitmap);
						_handler.sendEmptyMessage(0);
					}
				}.start();
			}
		}
	}
	
	private void createDrawable(){
		if (_bitmap != null){			
			int w = _bitmap.getWidth();
			int h = _bitmap.getHeight();
			float r = (float)h/(float)w;
			int nw = _width;
			// Scales to the requested width and keeps the aspect ratio; e.g. a 200x100 bitmap with
			// _width 480 gets bounds of 480 by 240, and _height is not used.
			int nh = (int)(_width * r);
			_drawable = new BitmapDrawable(_bitmap);
			_drawable.setBounds(0, 0, nw, nh);
		}
	}
	
	private void loadDrawable(){
		InputStream is;
		try {
			String url = _url.toLowerCase();
			// Only http URLs ending in .jpg, .png or .gif, in any case, are fetched; anything else
			// leaves the bitmap null.
			if (url.startsWith("http://") && (url.endsWith(".jpg") ||url.endsWith(".png")  ||url.endsWith(".gif") )){				
				HttpURLConnection conn = (HttpURLConnection)new URL(_url).openConnection();
				conn.setReadTimeout(3000);
				conn.connect();
				is = conn.getInputStream();
				byte[] bytes = Utils.getStreamBytes(is);
				is.close();
				conn.disconnect();				
				// Bytes go to the disk cache only when they decode, and they are stored under the
				// given key, not the URL.
				_bitmap = Utils.loadScaledDrawable(bytes, _width, _height);
				if (_bitmap != null){
					Cache.saveBytes(_context, _key, bytes);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
