package com.talsavia.apps.pno.controller;

import com.talsavia.apps.hc.util.UtilsJson$JsonBase;

import java.util.ArrayList;

public class AccountManager$AccountInfo extends UtilsJson$JsonBase {
  public final static String source_android = "Android";
  public final static String source_ios = "iOS";
  public String source = source_android;
  public String resource = android.os.Build.MODEL;
  public long userId;
  public String email;
  public String password;
  public String oldPassword;
  public String newPassword;
  public String avatar;
  public String alias;
  public String sid;
  public String serial;
  public ArrayList<AccountManager$BindingItem> bindingList = new ArrayList<AccountManager$BindingItem>();

  public boolean valid() {

    return userId > 0;
  }
}
