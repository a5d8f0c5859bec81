/*
 * Reads the device's connection state through the application-wide ConnectivityManager and reduces
 * it to a single choice or a yes/no answer. getConnectState() looks only at the Wi-Fi and mobile
 * network types and returns the enum. hasNetwork() also counts Ethernet. Both methods need
 * BaseApplication.getInstance() to be set before they are called.
 */
package android.pattern.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.pattern.BaseApplication;

public class NetWorkUtils {

	/**
	 * The result of getConnectState(), where NONE also covers the cases in which a network type's
	 * info could not be read.
	 */
	public static enum NetWorkState{
		WIFI,
		MOBILE,
		NONE
	}
	/**
	 * Wi-Fi takes priority over mobile. With Wi-Fi CONNECTED and mobile CONNECTED, both of the
	 * first two branches fail on the Wi-Fi test, so the third branch returns WIFI.
	 */
	public static NetWorkState getConnectState() {

		ConnectivityManager manager = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);     

		NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();

		NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// Stays null when the device reports no Wi-Fi info, and the branches below treat that as
		// not connected.
		NetworkInfo.State wifiState = null;     
		if(wifi != null){
			wifiState = wifi.getState();
		}

		NetworkInfo.State mobileState = null; 

		if(manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null){

			mobileState = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();     
		}

		// The first two branches need both states to be present. With no Wi-Fi info and a
		// CONNECTED mobile state, every branch fails and the method returns NONE, not MOBILE.
		if(wifiState != null && mobileState != null && NetworkInfo.State.CONNECTED != wifiState && NetworkInfo.State.CONNECTED == mobileState) {
			return NetWorkState.MOBILE; 
		}else if(wifiState != null && mobileState != null && NetworkInfo.State.CONNECTED != wifiState && NetworkInfo.State.CONNECTED != mobileState) {
			return NetWorkState.NONE;
		}else if(wifiState != null && NetworkInfo.State.CONNECTED == wifiState) {

			return NetWorkState.WIFI;
		}
		
		return NetWorkState.NONE;

	}
	
	/**
	 * A null state never equals CONNECTED, so a network type the device does not report counts as
	 * down. Any one connected type among Wi-Fi, mobile and Ethernet makes the result true.
	 */
	public static boolean hasNetwork(){
		boolean isNetwork = false ;
		ConnectivityManager manager = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);     

		NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();

		NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		NetworkInfo.State wifiState = null;     
		if(wifi != null){
			wifiState = wifi.getState();
		}

		NetworkInfo.State mobileState = null; 
		if(manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null){
			mobileState = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
		}

		NetworkInfo.State etherState = null;
		if(manager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET) != null){
			etherState = manager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET).getState();
		}

		if(NetworkInfo.State.CONNECTED == wifiState || NetworkInfo.State.CONNECTED == mobileState || NetworkInfo.State.CONNECTED == etherState) {
			isNetwork = true ; 
		}
		
		return isNetwork;
	}

}
