/*
 * Adapts the game to the MIDlet lifecycle. The constructor registers this instance as
 * MIDlet.Midlet, which record-store file access goes through. startApp builds the Game and
 * GameCanvas once and shows the canvas. Both are static, so they outlive a single Demo instance,
 * and destroyApp drops only the canvas. OnKeyDown filters key presses, and Back pauses and then
 * exits; two static helpers drive the vibrator.
 */
package com.cyrivik.DYG.MM.V1;

import android.api.midlet.MIDlet;
import android.app.Activity;
import android.app.Service;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;

import main.Game;
import main.GameCanvas;

public class Demo extends MIDlet{
	public static Game game;
	public static GameCanvas gamecanvas;
	public static Demo m_midlet;
	public Handler handler;

	public Demo() {
		// Must be set before any record store is opened, since RecordStore opens its files through
		// MIDlet.Midlet.
		m_midlet = this;
		MIDlet.Midlet = this;
	}
	@Override
	public void startApp() {
		if (game == null)
			game = new Game();
		if (handler==null) {
			handler = new Handler();
		}
		// Created only when absent; destroyApp nulls gamecanvas but not game, so a restart keeps
		// the Game and builds a fresh canvas.
		if (gamecanvas == null)
			gamecanvas = new GameCanvas(this);
		gamecanvas.setFocusable(true);
		gamecanvas.setFocusableInTouchMode(true);
		gamecanvas.requestFocus();
		setContentView(gamecanvas);
		// Clears the flag that would make pauseApp skip hideNotify.
		Game.s_bPHONE = false;
	}

	

	@Override
	public void pauseApp() {
		if (!Game.s_bPHONE)
			gamecanvas.hideNotify();
	}

	@Override
	public void destroyApp(boolean b) {
		gamecanvas = null;
		notifyDestroyed();
	}

	@Override
	public boolean OnKeyDown(int keyCode, KeyEvent event) {
		boolean _default = true;
		// The listed navigation and hardware keys return false, while Menu and every other key
		// return true. Back pauses and then calls Game.Exit, and any unlisted key also pauses.
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_POWER:
		case KeyEvent.KEYCODE_CAMERA:
		case KeyEvent.KEYCODE_SEARCH:
			_default = false;
			break;
		case KeyEvent.KEYCODE_MENU:
			_default = true;
			break;
		case KeyEvent.KEYCODE_BACK:
			this.pauseApp();
			Game.Exit();
			break;
		default:
			this.pauseApp();
			break;
		}
		return _default;
	}

	@Override
	public boolean OnKeyUp(int keyCode, KeyEvent event) {
		boolean _default = true;

		// Every case just breaks, so each key-up returns true with no other effect.
		switch (keyCode) {
		case android.view.KeyEvent.KEYCODE_UNKNOWN:
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_1:
		case KeyEvent.KEYCODE_2:
		case KeyEvent.KEYCODE_3:
		case KeyEvent.KEYCODE_4:
		case KeyEvent.KEYCODE_5:
		case KeyEvent.KEYCODE_6:
		case KeyEvent.KEYCODE_7:
		case KeyEvent.KEYCODE_8:
		case KeyEvent.KEYCODE_9:
		case KeyEvent.KEYCODE_0:
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_POUND:
		case KeyEvent.KEYCODE_STAR:
		case KeyEvent.KEYCODE_SEARCH:
			break;
		case KeyEvent.KEYCODE_BACK:
			break;
		default:
			break;

		}
		return _default;
	}

	@Override
	public void resumeRequest() {
		
	}
	/**
	 * 震动提醒
	 * @param milliseconds 震动时间
	 */
	public static void Vibrate(Activity activity,long milliseconds) {
		Vibrator vib= (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE); 
		vib.vibrate(milliseconds);
	}
	
	/**
	 * 按模式震动
	 * @param pattern 震动模式
	 * @param isRepeat 是否重复
	 *　<uses-permission android:name="android.permission.VIBRATE"></uses-permission> 需要加上此权限
	 */
	public static void Vibrate(Activity activity,final long[] pattern,boolean isRepeat) {
		Vibrator vib=(Vibrator)activity.getSystemService(Service.VIBRATOR_SERVICE);
		// A repeat index of 1 replays the pattern from its second entry; -1 plays it once.
		vib.vibrate(pattern, isRepeat?1:-1);
	}
}
