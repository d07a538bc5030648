/*
 * Callbacks that the native session code calls on the observer registered through
 * ClientService.SetObserver. Result methods carry a reqId, which for Login and Logout matches the
 * id those calls returned; the notify methods report events that no call asked for.
 */
package com.taldalia.sdk.client;

import com.taldalia.sdk.util.BaseResult;
import com.taldalia.sdk.util.ValuePair;

import java.util.List;

/**
 * Callbacks of the login session, called by the native library on the observer that
 * ClientService.SetObserver registered.
 */
public interface ClientCBInterface {
    void OnGetPreLoginConfigResult(int reqId, List<ValuePair> list, BaseResult baseResult);

    void OnLoginResult(int reqId, LoginResult loginResult);

    void OnLogoutResult(int reqId, BaseResult baseResult);

    void OnGuestLoginResult(int reqId, LoginResult loginResult);

    void OnKickoutResult(int reqId, BaseResult baseResult);

    void OnKickoutNotify(int reqId, int code);

    void OnNetworkStatusNotify(int code);

    void OnReLoginNotify(LoginResult result);

    void OnRegPushAndroidResult(int reqId, BaseResult baseResult);

    void OnDisconnectResult(int reqId, BaseResult baseResult);

    void OnChangeStatusResult(int reqId, BaseResult baseResult);

    /**
     * Here the code comes before the request id, unlike the order in the other methods.
     */
    void OnMyDeviceStatusNotify(int code, int reqid);

    void OnUnRegPushAndroidResult(int reqId, BaseResult baseResult);
}
