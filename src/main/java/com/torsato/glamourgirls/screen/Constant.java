package com.torsato.glamourgirls.screen;

/**
 * Constant. Values shared by the screens
 * 
 */
public class Constant {
	/** Stored version of the application, restored by SplashActivity */
	public static double versionDouble = 0;
	/** Stored rating of the application, restored by SplashActivity */
	public static int applicationRate = 0;
	/** Address of the XML feed of suggested apps and top videos */
	public static String feedUrl = "YOUR_FEED_URL";
}
