package com.torsato.glamourgirls;

/**
 * ConfigurationFb. The post that MarketPlace puts on the Facebook wall
 * 
 */
public class ConfigurationFb {
	public static String name = "Glamour Girls";
	public static String description = "The top glamour videos on your phone.";
	public static String message = "I am watching Glamour Girls.";
	public static String picture = "YOUR_PICTURE_URL";
	public static String link = "https://play.google.com/store/apps/details?id=com.torsato.glamourgirls.screen";
}
