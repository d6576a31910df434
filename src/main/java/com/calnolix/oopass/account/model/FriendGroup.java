/*
 * Immutable pair of a friend group's identifier and display name, both set only in the
 * constructor.
 */
package com.calnolix.oopass.account.model;

public class FriendGroup {
	private String groupId;
	private String groupName;
	
	public FriendGroup(String groupId, String groupName) {
		this.groupId = groupId;
		this.groupName = groupName;
	}
	
	public String getGroupId() {
		return groupId;
	}
	
	public String getGroupName() {
		return groupName;
	}
}
