/*
 * Callback contract for session operations: each method takes an int error code and a result
 * object, BaseResult for most and QueryRecentContacts for the recent-session query.
 */
package com.taldalia.sdk.session;

import com.taldalia.sdk.util.BaseResult;

public interface SessionCBInterface {

	void OnClearBadgeAllResult(int errCode, BaseResult result);

	void OnClearBadgeResult(int errCode, BaseResult result);

	void OnQueryRecentSessionsResult(int errCode, QueryRecentContacts result);

	void OnRemoveRecentSessionResult(int errCode, BaseResult result);

	void OnSetTopResult(int errCode, BaseResult result);

 
}
