package com.talsavia.apps.pno.controller;

import com.talsavia.apps.hc.util.UtilsJson$JsonBase;

public class AccountManager$BindingItem extends UtilsJson$JsonBase {
  public long id;
  public long createdDate;
  public long modifiedDate;
  public String serial;
  public long userId;
}
