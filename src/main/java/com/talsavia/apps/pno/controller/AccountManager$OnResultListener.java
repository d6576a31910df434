package com.talsavia.apps.pno.controller;

public interface AccountManager$OnResultListener {
  public void onError(AccountManager$ErrorCode code);
  public void onResult(AccountManager$AccountInfo accountInfo);
}
