/*
 * Integer codes for how two users relate, running from STRANGER at 0 to FRIEND at 3, with MAX
 * equal to the highest code.
 */
package com.calnolix.oopass.account.model;

public class UserRelationship {
	public static final int FAN = 2;
	public static final int FOLLOW = 1;
	public static final int FRIEND = 3;
	public static final int STRANGER = 0;
	public static final int MAX = 3;
}
