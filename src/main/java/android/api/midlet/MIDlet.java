/*
 * Activity base that forwards Android lifecycle and key callbacks to abstract app methods and to
 * the SmsSDK. The static Midlet field is how MainCanvas reaches the activity. startApp runs in
 * onCreate and again in every onResume, so on first launch it runs twice and subclasses must
 * tolerate repeated calls.
 */
package android.api.midlet;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import dalvik.system.VMRuntime;

import king86.SmsSDK;

public abstract class MIDlet extends Activity {
	public static MIDlet Midlet;

	public static final String PROTOCOL_PHONE = "tel:";

	public abstract void startApp();

	public abstract void pauseApp();

	public abstract void resumeRequest();

	public abstract void destroyApp(boolean err);

	public abstract boolean OnKeyDown(int keyCode, KeyEvent event);

	public abstract boolean OnKeyUp(int keyCode, KeyEvent event);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		VMRuntime.getRuntime().setMinimumHeapSize(16 * 1024 * 1024);
		VMRuntime.getRuntime().setTargetHeapUtilization(0.75f);
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Window features must be requested before content is set, which startApp may do, so this
		// comes first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setBackgroundDrawable(null);
		startApp();
		SmsSDK.InitSDK();
		
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try{
		super.onConfigurationChanged(newConfig);
		// Only logs the orientation, and any exception from the check is swallowed.
		if(this.getResources().getConfiguration().orientation ==   Configuration.ORIENTATION_LANDSCAPE) 
            Log.v("Tovan", "onConfigurationChanged_ORIENTATION_LANDSCAPE"); 
        else if(this.getResources().getConfiguration().orientation ==   Configuration.ORIENTATION_PORTRAIT) 
            Log.v("Tovan", "onConfigurationChanged_ORIENTATION_PORTRAIT"); 
		}catch (Exception e) {
		}
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The subclass's return value tells Android whether the key was consumed.
		return OnKeyDown(keyCode, event);
	}


	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return OnKeyUp(keyCode, event);
	}

	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		SmsSDK.DestroySDK();
		super.onDestroy();

	}

	@Override
	protected void onPause() {
		pauseApp();
		super.onPause();

	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.i("keke ", "onStart");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i("keke ", "onRestart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		startApp();
		SmsSDK.ResumeSDK();
		Log.i("keke ", "onResume");
	}

	@Override
	protected void onStop() {
		super.onStop();

		Log.i("keke ", "onStop");

	}

	public void notifyDestroyed() {
		// Ends the whole process at once; destroyApp is not called.
		System.exit(0);
	}

	public String getAppProperty(String key) {
		return null;
	}

	public void notifyPaused() {
	}

	public boolean platformRequest(String URL) {
		Uri uri = Uri.parse(URL);
		String action = "android.intent.action.VIEW";
		// A tel: URL opens the dialer with the number filled in rather than a view intent, and the
		// method returns false in every case.
		if (URL.startsWith("tel:"))
			action = "android.intent.action.DIAL";
		Intent intent = new Intent(action, uri);
		startActivity(intent);
		return false;
	}
}
