/*
 * Logs each received message at info level under its tag; RedisTest observes that logger to see
 * delivery.
 */
package com.melsadex.webapp.framework.core.redis;

import com.melsadex.webapp.framework.util.Log;

import java.io.Serializable;

public class MessageDelegateListenerImpl implements MessageDelegateListener {
	private static final String TAG = "MessageDelegateListenerImpl";

	@Override
	public void handleMessage(Serializable message) {
		Log.i(TAG, "handleMessage: message[" + message + "]");
	}
}
