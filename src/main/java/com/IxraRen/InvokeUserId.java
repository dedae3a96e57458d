/*
 * Callback interface through which an implementer receives a single user id string.
 */
package com.IxraRen;

public interface InvokeUserId {
	public void getOnlineUserInvoked(String FromUserId);
}
