package com.talsavia.apps.pno.controller;

public enum AccountManager$ErrorCode {
  CODE_UNKNOWN(0,"unknown"),
  CODE_REQUEST_PARAM_ERROR(1000, "Request param error."),
  CODE_EMAIL_INVALID(1110, "Email invalid."),
  CODE_PASSWORD_IS_WRONG(1112, "Password is wrong."),
  CODE_EMAIL_DUPLICATED(1115, "Email duplicated."),
  CODE_USER_NOT_FOUND(2012,"User not found.");

  private final int value;
  private final String msg;

  private AccountManager$ErrorCode(int value,String msg) {
    this.value = value;
    this.msg = msg;
  }

  public int getValue() {
    return value;
  }

  public String getMsg() {
    return msg;
  }

  public static AccountManager$ErrorCode valueOf(Integer code) {
    for (AccountManager$ErrorCode errorCode : values()) {
      if (errorCode.getValue() == code) {
        return errorCode;
      }
    }
    return CODE_UNKNOWN;
  }

}
