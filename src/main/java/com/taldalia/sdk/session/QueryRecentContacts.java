/*
 * Result object that adds a list of RecentSession entries to the fields inherited from BaseResult.
 */
package com.taldalia.sdk.session;

import com.taldalia.sdk.util.BaseResult;

import java.util.List;

public class QueryRecentContacts extends BaseResult{
	 
	/**
	 * There is no initializer, so the list stays null until setContactList or a direct assignment
	 * supplies one.
	 */
	public List<RecentSession> contactList;  

	public static QueryRecentContacts CreateQueryRecentContactsObj()
	{
		QueryRecentContacts res = new QueryRecentContacts();
		return res;
	}

	public List<RecentSession> getContactList() {
		return contactList;
	}

	public void setContactList(List<RecentSession> contactList) {
		this.contactList = contactList;
	}
}
