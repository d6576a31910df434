/*
 * A user's profile: userId and email are fixed at construction, while alias, birthday, gender and
 * signature have setters.
 */
package com.calnolix.oopass.account.model;

import java.util.Date;

public class UserInfo {
	private String userId;
	private String email;
	private String alias;
	private Date birthday;
	private Gender gender;
	private String userSignature;
	
	public UserInfo(String userId, String email, String alias, Date birthday, Gender gender, String userSignature) {
		this.userId = userId;
		this.email = email;
		this.alias = alias;
		this.birthday = birthday;
		this.gender = gender;
		this.userSignature = userSignature;
	}
	
	/**
	 * Leaves userId and email null, and since they have no setters they stay null for the object's
	 * life.
	 */
	public UserInfo(String alias, Date birthday, Gender gender, String userSignature) {
		this.alias = alias;
		this.birthday = birthday;
		this.gender = gender;
		this.userSignature = userSignature;
	}

	public String getUserId() {
		return userId;
	}

	public String getEmail() {
		return email;
	}

	public String getAlias() {
		return alias;
	}
	
	public void setAlias(String alias) {
		this.alias = alias;
	}

	public Date getBirthday() {
		return birthday;
	}
	
	/**
	 * The Date is stored by reference, so later changes to the caller's Date object show through
	 * this getter.
	 */
	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}
	
	public Gender getGender() {
		return gender;
	}
	
	public void setGender(Gender gender) {
		this.gender = gender;
	}

	public String getUserSignature() {
		return userSignature;
	}

	public void setUserSignature(String userSignature) {
		this.userSignature = userSignature;
	}
}
