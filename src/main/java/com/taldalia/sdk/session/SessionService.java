/*
 * Session operations declared as native (JNI) methods. The Java side holds no state, the
 * constructor is empty, and each call returns an int or boolean.
 */
package com.taldalia.sdk.session;

public class SessionService {
	public SessionService()
	{
		
	}
	public native boolean SetObserver(SessionCBInterface cb);
	
	public native boolean UnsetObserver(SessionCBInterface cb);
	
	public native int ClearAllBadge();
	
	public native int ClearBadge(int type,int id);
	
	public native int QueryRecentSession();
	
	public native int RemoveRecentSession(int type,int id);
	
	public native int SetTop(int type,int id,boolean settop);

}
