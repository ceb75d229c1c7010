package com.game.realname.sdk.util;

/**
 * The server's root, ending in "/"; requests go to BASE_URL + model + "/" + action. A setting:
 * point it at another server before the first request.
 */
public class Constants {
	private Constants() {

	}

	public static String BASE_URL = "https://api.example.com/";
}
