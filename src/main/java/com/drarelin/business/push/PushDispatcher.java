/*
 * Chooses where an opened push leads, based on its "push_type" and the login state held by
 * ConfigHolder.
 */
package com.drarelin.business.push;

import android.content.Context;

import org.json.JSONObject;

import unnamed.ConfigHolder;
import unnamed.NavigationHelper;

public class PushDispatcher {
	/**
	 * 跳转规则
	 */
	public static void dispatchMessage(Context context, String data) {
		boolean handled = false;
		int pushType = 0;
		try {
			JSONObject jsonObject = new JSONObject(data);
			int type = jsonObject.optInt("push_type");
			if (type != 1) {
				pushType = 2;
			} else {
				pushType = 1;
			}
			handled = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (ConfigHolder.isLoggedIn()) {
			if (!handled) {
				pushType = 0;
			}
			if (pushType == 1) {
				NavigationHelper.openH5IfLoggedIn(context, null);
			} else {
				ConfigHolder.navigate(context, pushType, null);
			}
		} else {
			if (handled) {
				ConfigHolder.navigateWithDefault(context, pushType, null);
			} else {
				ConfigHolder.navigateWithDefault(context, 2, null);
			}
		}
	}
}
