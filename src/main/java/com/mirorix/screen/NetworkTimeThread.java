/*
 * Runs off the main thread each time MainScreen starts. It passes the connection state to
 * PlatformController and then asks it to refresh the popup state, in that order.
 */
package com.mirorix.screen;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mirorix.platform.PlatformController;

import org.loon.framework.android.game.b.f_2;

/**
 * Sets the network flag, then reads the online switch.
 */
public class NetworkTimeThread extends Thread {

	public static boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) f_2.F().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// When there is no active network the info is null, which is read as offline.
		return info != null && info.isConnected();
	}

	public void run() {
		PlatformController.setOnline(isNetworkAvailable());
		PlatformController.refreshPopupState();
	}
}
