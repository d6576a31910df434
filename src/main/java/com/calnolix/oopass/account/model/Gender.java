/*
 * The two gender values that UserInfo stores.
 */
package com.calnolix.oopass.account.model;

public enum Gender {
	Male, Female;
}
