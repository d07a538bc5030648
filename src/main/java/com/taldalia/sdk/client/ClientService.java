package com.taldalia.sdk.client;

/**
 * Thin JNI binding of the login session; every method is implemented natively. Login and Logout
 * return the request id that the result callback carries back.
 */
public class ClientService {
    public native int Login(String uid, String token, int devType, String inviteCode, int status, boolean autoLogin);

    public native int Logout();

    public native boolean SetObserver(ClientCBInterface clientCB);

    public native boolean UnsetObserver(ClientCBInterface clientCB);
}
