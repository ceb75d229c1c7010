package com.game.realname.sdk.util;

import android.content.Context;

public class MResource {
	private MResource() {

	}

	/**
	 * The id of the app's resource of this type and name, 0 if there is none.
	 */
	public static int getIdByName(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
