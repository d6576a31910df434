/*
 * Keeps one shared account state for the app and sends signed account requests to a remote API.
 * getInstance lazily creates the single instance, and onCreate must run first to store the Context
 * and create the BackgroundModule, because get and post report CODE_UNKNOWN without it. For each
 * request, an AccountInfo is turned into JSON and signed with the app key and session id. It is
 * then queued on the background module, to be sent as a parameter j in a URL-encoded GET query or
 * a POST form. The current account is cached in memory and stored as JSON in private shared
 * preferences, and handleErrorCode turns server error codes into a toast or a logout on the UI
 * thread.
 */
package com.talsavia.apps.pno.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.talsavia.apps.hc.module.BackgroundData;
import com.talsavia.apps.hc.module.BackgroundModule;
import com.talsavia.apps.hc.ratv.RatvSign;
import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.hc.util.UtilsNet;
import com.talsavia.apps.hc.util.UtilsNet.DataHttpResponse;
import com.talsavia.apps.pno.R;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

import unnamed.DestroyWaitRunnable;
import unnamed.AccountResponseListener;
import unnamed.AccountSignTask;
import unnamed.LogoutTask;
import unnamed.ShowToastTask;
import com.talsavia.apps.hc.util.UtilsJson;
import java.util.ArrayList;

public class AccountManager {

  //region Fields
  private Context context;
  private BackgroundModule backgroundModule;
  public static final String tag = AccountManager.class.getName();
  //endregion

  //region Singleton
  private static AccountManager instance = null;

  private AccountManager() {

  }

  /**
   * The first call creates the instance, and every later call returns that same object, so the
   * cached account and background module are shared by all callers.
   */
  public final static AccountManager getInstance() {
    if (null == instance) {
      instance = new AccountManager();
    }

    return instance;
  }
  //endregion

  //region Storage
  private SharedPreferences getPreferences(Context context) {
    // Account data lives in its own preferences file, private to the app.
    return context.getSharedPreferences("values_account", Context.MODE_PRIVATE);
  }
  /**
   * Once this cache is filled, getCurrentAccountInfo returns it and no longer reads preferences.
   */
  AccountManager.AccountInfo accountInfo = null;
  /**
   * With a null context this returns a fresh empty AccountInfo without caching it, so a later call
   * that has a context still loads the stored data.
   */
  public AccountManager.AccountInfo getCurrentAccountInfo(Context context) {
    if (null != accountInfo) {
      return accountInfo;
    }

    AccountManager.AccountInfo accountInfo = new AccountManager.AccountInfo();
    if (null != context) {
      accountInfo.fromJson(getPreferences(context).getString("current_account_info", null));
      this.accountInfo = accountInfo;
    }

    return accountInfo;
  }

  /**
   * When cleaned is false, only the in-memory cache changes (a null argument is ignored) and
   * nothing is written. When cleaned is true, the argument is not used at all: the cached object
   * is stored instead. A null context makes the call do nothing.
   */
  public void setCurrentAccountInfo(AccountManager.AccountInfo accountInfo, Context context, boolean cleaned) {
    if (null == context) {
      return;
    }

    if (!cleaned) {
      if (null != accountInfo) {
        this.accountInfo = accountInfo;
      }
      return;
    }

    // The password fields are cleared on the cached object itself before it is written, so they
    // are never put in preferences, and anyone holding that object also sees them as null.
    if (null != this.accountInfo) {
      this.accountInfo.password = null;
      this.accountInfo.oldPassword = null;
      this.accountInfo.newPassword = null;
      getPreferences(context).edit().putString("current_account_info", this.accountInfo.toString()).commit();
    }
  }
  //endregion

  //region Function
  public void onCreate(Context context) {
    this.context = context;
    backgroundModule = new BackgroundModule(context);
  }

  /**
   * The old module goes to a DestroyWaitRunnable on its own thread. The field is cleared at once,
   * so get and post called after this report CODE_UNKNOWN.
   */
  public void onDestroy() {
    final BackgroundModule backgroundModule = this.backgroundModule;
    Thread thread = new Thread(new DestroyWaitRunnable(this, backgroundModule));
    thread.start();
    this.backgroundModule = null;
  }

  public final static String appKey = "YOUR_APP_KEY";
  public static String urlTest = "http://dev.example:8080/api";
  /**
   * Read once when the class loads; the system property pno.account.url overrides the default.
   */
  public static String urlPublic = System.getProperty("pno.account.url", "http://accounts.example/api");

  /**
   * The endpoint constants are built once from url when the class is initialised, so changing url
   * later does not change them.
   */
  public static String url = urlPublic;
  public static final String signup = url + "/signup";
  public static final String login = url + "/login";
  public static final String user = url + "/user";
  public static final String binding = url + "/binding";
  public static final String changepassword = url + "/changepassword";
  public static final String forgetpassword = url + "/forgetpassword";

  //endregion

  //region Network
  // Entry points used by the background request task.
  public static UtilsNet.DataHttpResponse invokeGet(AccountManager manager, AccountManager.AccountInfo accountInfo, String url, Context context) {
    return manager.getData(accountInfo, url, context);
  }

  public static UtilsNet.DataHttpResponse invokePost(AccountManager manager, AccountManager.AccountInfo accountInfo, String url, Context context) {
    return manager.postData(accountInfo, url, context);
  }

  /**
   * Unlike post, this uses the Context stored by onCreate. A null listener or account returns
   * without any callback.
   */
  public void get(String url, AccountManager.OnResultListener onResultListener, final AccountManager.AccountInfo accountInfo) {
    if (null == onResultListener || null == accountInfo) {
      return;
    }

    if (null == backgroundModule) {
      onResultListener.onError(AccountManager.ErrorCode.CODE_UNKNOWN);
      return;
    }

    enqueueRequest(url, onResultListener, accountInfo, context, true);
  }

  public void post(String url, AccountManager.OnResultListener onResultListener, final AccountManager.AccountInfo accountInfo, Context context) {
    if (null == onResultListener || null == accountInfo) {
      return;
    }

    if (null == backgroundModule) {
      onResultListener.onError(AccountManager.ErrorCode.CODE_UNKNOWN);
      return;
    }

    enqueueRequest(url, onResultListener, accountInfo, context, false);
  }

  /**
   * The response listener and the task that signs and sends the request are queued together as one
   * BackgroundData.
   */
  private void enqueueRequest(final String url, final AccountManager.OnResultListener onResultListener, final AccountManager.AccountInfo accountInfo, final Context context, final boolean isGet) {
    backgroundModule.doQueneTask(new BackgroundData(new AccountResponseListener(this, accountInfo,onResultListener), new AccountSignTask(this,isGet,accountInfo,url,context)));
  }

  private UtilsNet.DataHttpResponse postData(AccountManager.AccountInfo accountInfo, String url, Context context) {
    JSONObject data = accountInfo.toJson();
    try {
      // If signing throws, the trace is printed only when debugging is on, and the JSON is still
      // sent.
      RatvSign.signature(data, appKey, accountInfo.sid);
    } catch (Exception e) {
      if (UtilsDebug.debugExp)
        e.printStackTrace();
    }
    String jsonString = data.toString();
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("j", jsonString);
    return UtilsNet.httpPostParams(params, url, context);
  }

  private UtilsNet.DataHttpResponse getData(AccountManager.AccountInfo accountInfo, String url, Context context) {
    JSONObject data = accountInfo.toJson();
    // bindingList is removed before signing, so the query string and the signature leave out the
    // bindings.
    data.remove("bindingList");

    try {
      RatvSign.signature(data, appKey, accountInfo.sid);
    } catch (Exception e) {
      if (UtilsDebug.debugExp)
        e.printStackTrace();
    }
    String jsonString = data.toString();
    try {
      // If encoding fails, the raw JSON is appended instead.
      jsonString = URLEncoder.encode(jsonString, "UTF-8");
    } catch (Exception e) {
      if (UtilsDebug.debugExp)
        e.printStackTrace();
    }
    // For a url ending in /login this gives /login?j= followed by the encoded JSON, for example
    // starting with %7B for the opening brace.
    final String finalUrl = url + "?" + "j=" + jsonString;
    return UtilsNet.httpGetData(finalUrl);
  }

  // endregion

  //region user tip
public boolean handleErrorCode(AccountManager.ErrorCode errorCode, FragmentActivity activity) {
  if (null == activity) {
    return false;
  }

  if (null == errorCode) {
    return false;
  }

  String msg = null;
  switch (errorCode) {
    case CODE_EMAIL_INVALID:
      msg = activity.getString(R.string.email_invalid);
      break;

    case CODE_EMAIL_DUPLICATED:
      msg = activity.getString(R.string.email_duplicated);
      break;

    case CODE_PASSWORD_IS_WRONG:
      msg = activity.getString(R.string.password_is_wrong);
      break;
  }

  if (AccountManager.ErrorCode.CODE_USER_NOT_FOUND == errorCode) {
    activity.runOnUiThread(new LogoutTask(this,activity));
  }

  if (TextUtils.isEmpty(msg)) {
    return false;
  }

  activity.runOnUiThread(new ShowToastTask(this,activity,msg));
  return true;
}
  //endregion

	public static class AccountInfo extends UtilsJson.JsonBase {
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
	  public ArrayList<AccountManager.BindingItem> bindingList = new ArrayList<AccountManager.BindingItem>();

	  /**
	   * userId starts at zero, so an account that was never loaded counts as invalid.
	   */
	  public boolean valid() {

	    return userId > 0;
	  }
	}

	public static enum ErrorCode {
	  CODE_UNKNOWN(0,"unknown"),
	  CODE_REQUEST_PARAM_ERROR(1000, "Request param error."),
	  CODE_EMAIL_INVALID(1110, "Email invalid."),
	  CODE_PASSWORD_IS_WRONG(1112, "Password is wrong."),
	  CODE_EMAIL_DUPLICATED(1115, "Email duplicated."),
	  CODE_USER_NOT_FOUND(2012,"User not found.");

	  private final int value;
	  private final String msg;

	  private ErrorCode(int value,String msg) {
	    this.value = value;
	    this.msg = msg;
	  }

	  public int getValue() {
	    return value;
	  }

	  public String getMsg() {
	    return msg;
	  }

	  /**
	   * Overloads the generated valueOf(String) to map server codes: 1112 returns
	   * CODE_PASSWORD_IS_WRONG, and an unlisted code such as 9999 falls through to CODE_UNKNOWN.
	   */
	  public static ErrorCode valueOf(Integer code) {
	    for (ErrorCode errorCode : values()) {
	      if (errorCode.getValue() == code) {
	        return errorCode;
	      }
	    }
	    return CODE_UNKNOWN;
	  }

	}

	public static class BindingItem extends UtilsJson.JsonBase {
	  public long id;
	  public long createdDate;
	  public long modifiedDate;
	  public String serial;
	  public long userId;
	}

	/**
	 * Receives the outcome of a queued get or post, and also gets onError directly when no
	 * background module exists.
	 */
	public static interface OnResultListener {
	  public void onError(AccountManager.ErrorCode code);
	  public void onResult(AccountManager.AccountInfo accountInfo);
	}
}
