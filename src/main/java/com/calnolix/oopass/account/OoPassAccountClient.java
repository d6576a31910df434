/*
 * Client for the account part of a web service, covering sign-in, registration, passwords, profile
 * data, avatars, follow relations, friend lists and file uploads. Methods follow one pattern:
 * build an OoPassService for a named endpoint under WEB_SERVICE_URL_PREFIX, pass it mDebug, add
 * parameters, then call it either anonymously or with mSession. Named fields of the returned
 * JSONObject become the return value, and a missing or mistyped field is rethrown as
 * OoPassException 300. The inherited mSession is the shared state: login sets it, logout clears
 * it, and session-bound methods throw IllegalStateException while it is null, so login or the
 * session constructors must come first. Passwords leave the device only as MD5 hex digests, and
 * uploads take two requests: one to obtain an upload URL, then the transfer itself.
 */
package com.calnolix.oopass.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.calnolix.oopass.account.model.FriendGroup;
import com.calnolix.oopass.account.model.Gender;
import com.calnolix.oopass.account.model.UserInfo;
import com.calnolix.oopass.core.OoPassClient;
import com.calnolix.oopass.core.OoPassException;
import com.calnolix.oopass.core.OoPassService;
import com.calnolix.oopass.core.OoPassSession;
import com.calnolix.oopass.core.utilities.ByteUtilities;
import com.calnolix.oopass.core.utilities.FileUploader;
import com.calnolix.oopass.core.utilities.OnUploadProgressListener;
import com.calnolix.oopass.core.utilities.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户服务客户端：登录、注册、用户信息、头像、好友关系及文件上传。</br>
 * 已登录用户可使用保存的session通过{@link #OoPassAccountClient(Context, OoPassSession)}初始化。
 */
public class OoPassAccountClient extends OoPassClient
{
    /**
     * Builds a client with no session, so every method that checks mSession throws
     * IllegalStateException until login succeeds.
     */
    public OoPassAccountClient(Context context)
    {
        super(context, "OoPassWebService/Account");
    }
    
    /**
     * Same as the plain constructor, but the flag goes to the superclass; each method below passes
     * the inherited mDebug to setDebug on the service it builds.
     */
    public OoPassAccountClient(Context context, boolean debug)
    {
        super(context, debug, "OoPassWebService/Account");
    }
    
    /**
     * Resumes a stored session without contacting the server; checkSessionAvailable is the call
     * that asks the server whether that session still works.
     */
    public OoPassAccountClient(Context context, OoPassSession session)
    {
        super(context, session, "OoPassWebService/Account");
    }
    
    /**
     * Combines a resumed session with the debug flag; both are handed to the superclass together
     * with the account service path.
     */
    public OoPassAccountClient(Context context, OoPassSession session, boolean debug)
    {
        super(context, session, debug, "OoPassWebService/Account");
    }
    
    /**
     * 用户登录
     * 
     * @param email 邮箱
     * @param password 密码
     * @return 生成的{@link OoPassSession}对象
     * @throws OoPassException 密码或者邮箱格式错误
     */
    public OoPassSession login(String email, String password) throws OoPassException
    {
        // trim runs before any validation, so a null email throws NullPointerException here rather
        // than OoPassException 111.
        email = email.trim();
        if (!isEmailValid(email))
        {
            throw new OoPassException(111, "email invalid");
        }
        // The password is not trimmed, so surrounding spaces count toward the 6 to 20 length limit
        // and are included in the digest.
        if (!isPasswordValid(password))
        {
            throw new OoPassException(112, "password invalid");
        }
        
        String digestPassword = null;
        try
        {
            // The server receives the MD5 digest of the UTF-8 bytes in hex, never the plain
            // password; register and changePassword hash the same way, so the stored and submitted
            // values match.
            MessageDigest digest = MessageDigest.getInstance("MD5");           
            digestPassword = ByteUtilities.toHexString(digest.digest(password.getBytes("UTF-8")));
        }
        catch (UnsupportedEncodingException e)
        {
            // Java platforms are required to provide both UTF-8 and MD5, so these catches are not
            // expected to fire and are turned into unchecked exceptions.
            throw new RuntimeException(e);
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new RuntimeException(e);
        }
        
        String packageName = mContext.getPackageName();
        // Login sends an identifier built from Utils.getWIFIMacAddress, while commitDeviceInfo and
        // getRemainTrial use Utils.getDeviceIdentifier instead.
        String base64MacString = Utils.encodeParam(Utils.getWIFIMacAddress(mContext));

        OoPassService webService = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "Login"));
        webService.setDebug(mDebug);
        webService.addParameter("email", email);
        webService.addParameter("password", digestPassword);
        webService.addParameter("packageName", packageName);
        webService.addParameter("identifier", base64MacString);

        // No session exists yet, so this is an anonymous call; the session fields come back in its
        // response.
        JSONObject outputJson = webService.call();
        try
        {
            String userId = outputJson.getString("userId");
            String sid = outputJson.getString("sid");
            String skey = outputJson.getString("skey");
            // The new session keeps the trimmed email and replaces any earlier mSession;
            // getUserInfo() later reports this email rather than one from the server.
            mSession = new OoPassSession(userId, email, sid, skey);
            return mSession;
        }
        catch (JSONException ex)
        {
            // A response lacking userId, sid or skey leaves mSession unchanged and is reported as
            // code 300.
            throw new OoPassException(300, "server internal error", ex);
        }
    }
    
    /**
     * session注销
     */
    public void logout()
    {
        if (mSession == null)
        {
            throw new IllegalStateException("Session is NULL");
        }
        
        OoPassService webService = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "Logout"));
        webService.setDebug(mDebug);
        // mSession is cleared only after the call returns, so if the call throws, the client still
        // holds the old session.
        webService.call(mSession);
        mSession = null;
        
    }
    
    /**
     * 用户注册
     * 
     * @param email 邮箱
     * @param password 密码
     * @throws OoPassException 密码或者邮箱格式错误
     */
    public void register(String email, String password) throws OoPassException
    {
        // Validation and hashing match login, but no session is created; the caller still has to
        // log in after registering.
        email = email.trim();
        if (!isEmailValid(email))
        {
            throw new OoPassException(111, "email invalid");
        }
        if (!isPasswordValid(password))
        {
            throw new OoPassException(112, "password invalid");
        }
        
        String digestPassword = null;
        try
        {
            MessageDigest digest = MessageDigest.getInstance("MD5");           
            digestPassword = ByteUtilities.toHexString(digest.digest(password.getBytes("UTF-8")));            
        }
        catch (UnsupportedEncodingException e)
        {
            throw new RuntimeException(e);
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new RuntimeException(e);
        }
        
        OoPassService webService = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "Register"));
        webService.setDebug(mDebug);
        webService.addParameter("email", email);
        webService.addParameter("password", digestPassword);
        webService.call();
    }
    
    /**
     * 更改密码
     * 
     * @param email 邮箱
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     */
    public void changePassword(String email, String oldPassword, String newPassword) throws OoPassException
    {
        // The session check comes first, so a client that is not logged in throws
        // IllegalStateException even when the email or passwords are invalid.
        if (mSession == null)
        {
            throw new IllegalStateException("Session is NULL");
        }
        
        email = email.trim();
        if (!isEmailValid(email.trim()))
        {
            throw new OoPassException(111, "email invalid");
        }
        // Both passwords must be 6 to 20 characters; one failing value is enough for code 112.
        if (!isPasswordValid(newPassword) || !isPasswordValid(oldPassword))
        {
            throw new OoPassException(112, "password invalid");
        }
        
        String digestOldPassword = null;
        String digestNewPassword = null;
        try
        {
            // One MessageDigest serves both hashes; digest() resets it after each use, so the new
            // password hash does not include the old one.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digestOldPassword = ByteUtilities.toHexString(digest.digest(oldPassword.getBytes("UTF-8")));
            digestNewPassword = ByteUtilities.toHexString(digest.digest(newPassword.getBytes("UTF-8")));
        }
        catch (UnsupportedEncodingException e)
        {
            throw new RuntimeException(e);
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new RuntimeException(e);
        }
        
        OoPassService webService = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "ChangePassword"));
        webService.setDebug(mDebug);
        webService.addParameter("email", email);
        webService.addParameter("oldPassword", digestOldPassword);
        webService.addParameter("newPassword", digestNewPassword);
        // The request carries both the session and the email, plus the two digests.
        webService.call(mSession);
    }
    
    /**
     * 忘记密码
     * 
     * @param email 邮箱
     */
    public void forgetPassword(String email) throws OoPassException
    {
        // Anonymous call; only the email is checked locally and sent.
        email = email.trim();
        if (!isEmailValid(email))
        {
            throw new OoPassException(111, "email invalid");
        }

        OoPassService webService = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "ForgetPassword"));
        webService.setDebug(mDebug);
        webService.addParameter("email", email);
        webService.call();
    }
    
    /**
     * 检测session是否有效
     * 
     * @return true:有效
     */
    public boolean checkSessionAvailable() throws OoPassException
    {
    	if (mSession == null)
        {
    		throw new IllegalStateException("Session is NULL");
        }
        
        OoPassService webService = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "CheckSessionAvailable"));
        webService.setDebug(mDebug);
        
        // Session-bound call; the answer comes back as the boolean field "b", and a missing field
        // becomes code 300.
        JSONObject outputJson = webService.call(mSession);        
        
        try
        {
            return outputJson.getBoolean("b");
        }
        catch (JSONException ex)
        {
            throw new OoPassException(300, "server internal error", ex);
        }
    }

    /**
     * 提交设备信息（设备标识、包名及设备参数）
     */
    public void commitDeviceInfo()
    {
        // 未登录用户的email为零长度字符串
        String email = mSession != null ? mSession.getEmail() : "";
        // The identifier comes from Utils.getDeviceIdentifier, which also receives the debug flag.
        String macAddress = Utils.getDeviceIdentifier(mContext, mDebug);
        // The device info string is eight Base64 parts joined by colons; see getDeviceInfo.
        String deviceInfoString = getDeviceInfo(mContext);
        OoPassService webService = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "CommitDeviceInfo"));
        webService.setDebug(mDebug);
        webService.addParameter("email", email);
        webService.addParameter("identifier", macAddress);
        webService.addParameter("packageName", mContext.getPackageName());
        webService.addParameter("deviceInfo", deviceInfoString);
        // Anonymous call even when a session exists; the email parameter is what links the device
        // to a user.
        webService.call();
    }
    

    /**
     * @param trialDays 应用程序的试用期天数
     * @return 服务器返回的剩余试用天数
     * @throws OoPassException
     */
    public int getRemainTrial(int trialDays) throws OoPassException
    {
    	String macAddress = Utils.getDeviceIdentifier(mContext, mDebug);
        OoPassService webService = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "GetRemainTrial"));
        webService.setDebug(mDebug);
        // trialDays goes to the server unchecked, so zero or negative values are passed through as
        // given.
        webService.addParameter("trialDays", trialDays);
        webService.addParameter("identifier", macAddress);
        webService.addParameter("packageName", mContext.getPackageName());

        JSONObject outputJson = webService.call();
        try
        {
            // The remaining trial count is read from "remained"; this method does not clamp or
            // check its range.
            return outputJson.getInt("remained");
        }
        catch (JSONException ex)
        {
            throw new OoPassException(300, "server internal error", ex);
        }
    }
    
    /**
     * Looks up any user anonymously; unlike getUserInfo(), the email here comes from the response
     * and may be null.
     */
    public UserInfo getUserInfo(String userId) throws OoPassException
    {
        OoPassService webService = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "GetInfoByUserId"));
        webService.setDebug(mDebug);
        webService.addParameter("userId", userId);
        
        JSONObject outputJson = webService.call();
        try
        {
            // A field that is absent or JSON null becomes a Java null instead of throwing, so only
            // type mismatches reach the JSONException handler.
            String e = outputJson.isNull("email") ? null : outputJson.getString("email");
            String alias = (outputJson.isNull("alias") == true) ? null : outputJson.getString("alias");
            String strGender = (outputJson.isNull("gender") == true) ? null : outputJson.getString("gender");
            String strBirthday = outputJson.isNull("birthday") ? null : outputJson.getString("birthday");
            String userSignature = outputJson.isNull("userSignature") ? null : outputJson.getString("userSignature");
            Gender gender = null;
            if (strGender != null)
            {
                // Only "f" maps to Female; any other non-null value, such as "m" or an unknown
                // code, becomes Male.
                gender = "f".equals(strGender) ? Gender.Female : Gender.Male;
            }

            Date birthday = null;
            if (strBirthday != null)
            {
                // With "yyyy-M-d", "1990-3-7" and "1990-03-07" both parse to 7 March 1990 in the
                // device's default time zone; text that cannot be parsed becomes code 300.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
                try
                {
                    birthday = sdf.parse(strBirthday);
                }
                catch (ParseException ex)
                {
                    throw new OoPassException(300, "server internal error", ex);
                }
            }

            // The requested userId is echoed into the result, not read from the response.
            return new UserInfo(userId, e, alias, birthday, gender, userSignature);
        }
        catch (JSONException ex)
        {
            throw new OoPassException(300, "server internal error", ex);
        }
    }

    /**
     * 当前用户基本信息
     * 
     * @return 用户基本信息对象
     * @throws OoPassException
     */
    public UserInfo getUserInfo() throws OoPassException
    {
        if (mSession == null)
        {
            throw new IllegalStateException("Session is NULL");
        }
        
        // Session-bound endpoint; no userId is sent because the session identifies the user.
        OoPassService webService = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "GetUserInfo"));
        webService.setDebug(mDebug);
        
        JSONObject outputJson = webService.call(mSession);
        try
        {
            String alias = (outputJson.isNull("alias") == true) ? null : outputJson.getString("alias");
            String strGender = (outputJson.isNull("gender") == true) ? null : outputJson.getString("gender");
            String strBirthday = outputJson.isNull("birthday") ? null : outputJson.getString("birthday");
            String userSignature = outputJson.isNull("userSignature") ? null : outputJson.getString("userSignature");
            Gender gender = null;
            if (strGender != null)
            {
                gender = "f".equals(strGender) ? Gender.Female : Gender.Male;
            }

            Date birthday = null;
            if (strBirthday != null)
            {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
                try
                {
                    birthday = sdf.parse(strBirthday);
                }
                catch (ParseException ex)
                {
                    throw new OoPassException(300, "server internal error", ex);
                }
            }

            // userId and email come from the local session, so only alias, birthday, gender and
            // signature depend on the response.
            return new UserInfo(mSession.getUserId(), mSession.getEmail(), alias, birthday, gender, userSignature);
        }
        catch (JSONException ex)
        {
            throw new OoPassException(300, "server internal error", ex);
        }
    }
    
    /**
     * 更新用户信息
     * 
     * @param userInfo 用户信息对象
     */
    public void updateUserInfo(UserInfo userInfo)
    {
        if (mSession == null)
        {
            throw new IllegalStateException("Session is NULL");
        }
        
        if (userInfo == null)
        {
            throw new IllegalArgumentException("User info can not be NULL");
        }

        OoPassService webService = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "UpdateUserInfo"));
        webService.setDebug(mDebug);
              
        // All four fields are added even when null; the same null handling is used for each.
        String alias = userInfo.getAlias();
        String birthday = null;
        if (userInfo.getBirthday() != null)
        {            
            // Formatting follows the same pattern that getUserInfo parses with, so 7 March 1990 is
            // sent as "1990-3-7" and reads back unchanged.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
            birthday = sdf.format(userInfo.getBirthday());
        }
        String gender = null;
        if (userInfo.getGender() != null)
        {
            // This is the inverse of the mapping in getUserInfo: Male becomes "m" and Female
            // becomes "f".
            gender = userInfo.getGender() == Gender.Male ? "m" : "f";
        }
        String userSignature = userInfo.getUserSignature();
        
        webService.addParameter("alias", alias);
        webService.addParameter("birthday", birthday);
        webService.addParameter("gender", gender);
        webService.addParameter("userSignature", userSignature);
        webService.call(mSession);
    }
    
    /**
     * Anonymous call; returns null instead of an empty array when "avatarList" is empty, so
     * callers must check for null before reading its length.
     */
    public OoPassAccountAvatar[] getDefaultAvatarList() throws OoPassException
    {
    	OoPassService webService = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "GetDefaultAvatarList"));
        webService.setDebug(mDebug);
        
        JSONObject outputJson = webService.call();
        try
        {
           JSONArray jsonArray = outputJson.getJSONArray("avatarList");
           OoPassAccountAvatar[] resultList = null;
           if (jsonArray.length() > 0)
           {
        	   resultList = new OoPassAccountAvatar[jsonArray.length()];
        	   for(int i=0;i < jsonArray.length();i++)
        	   {
        		   JSONObject jsonObject = jsonArray.getJSONObject(i);
        	    	
        		   String avatarId = jsonObject.isNull("avatarId") ? null : jsonObject.getString("avatarId");
    	   		   // The server returns a relative path, and WEB_SERVICE_URL_PREFIX is placed in
    	   		   // front of it to form the usable URL; a null url stays null and is not
    	   		   // prefixed.
    	   		   String url = jsonObject.isNull("url") ? null : (WEB_SERVICE_URL_PREFIX + jsonObject.getString("url"));
    	   		   // Entries are kept even if their avatarId or url is null, so array slots can
    	   		   // hold partially filled avatars.
    	   		   resultList[i] = new OoPassAccountAvatar(avatarId, url);
        	   }	
           }
           return resultList;
        }
        catch (JSONException ex)
        {
            throw new OoPassException(300, "server internal error", ex);
        }
    }
    /**
     * 用户头像
     * 
     * @return 用户头像对象
     * @throws OoPassException
     */
    public OoPassAccountAvatar getAvatar() throws OoPassException
    {
        if (mSession == null)
        {
            throw new IllegalStateException("Session is NULL");
        }
        
        OoPassService webService = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "GetAvatar"));
        webService.setDebug(mDebug);
        
        JSONObject outputJson = webService.call(mSession);
        try
        {
            // A missing or null "url" stays null rather than becoming the bare prefix, which is
            // what allows the check below to reject it.
            String avatarId = outputJson.isNull("avatarId") ? null : outputJson.getString("avatarId");
            String url = outputJson.isNull("url") ? null : (WEB_SERVICE_URL_PREFIX + outputJson.getString("url"));
            // An avatar is returned only when both id and url are present; otherwise the result is
            // null, which also covers users without an avatar.
            if (avatarId != null && url != null)
            {
                return new OoPassAccountAvatar(avatarId, url);
            }
            else
            {              
                return null;
            }
        }
        catch (JSONException ex)
        {
            throw new OoPassException(300, "server internal error", ex);
        }
    }
    
    /**
     * 查询用户头像
     * 
     * @param userId 用户ID
     * @return 用户头像对象
     * @throws OoPassException
     */
    public OoPassAccountAvatar getAvatar(String userId) throws OoPassException
    {
        // Anonymous variant of getAvatar() that looks up any user by id and builds the result the
        // same way.
        OoPassService webService = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "GetAvatarByUserId"));
        webService.setDebug(mDebug);
        webService.addParameter("userId", userId);
        
        JSONObject outputJson = webService.call();
        try
        {
            String avatarId = outputJson.isNull("avatarId") ? null : outputJson.getString("avatarId");
            String url = outputJson.isNull("url") ? null : (WEB_SERVICE_URL_PREFIX + outputJson.getString("url"));
            if (avatarId != null && url != null)
            {
                return new OoPassAccountAvatar(avatarId, url);
            }
            else
            {
                return null;
            }
        }
        catch (JSONException ex)
        {
            throw new OoPassException(300, "server internal error", ex);
        }
    }
    
    /**
     * 通过avatarId设置用户头像，调用getDefaultAvatarList()后再进行此操作
     * 
     * @param avatarId 已存在的用户头像Id
     */
    public void setAvatar(String avatarId)
    {
        if (mSession == null)
        {
            throw new IllegalStateException("Session is NULL");
        }

        // Picks an avatar that already exists on the server by id, as returned by
        // getDefaultAvatarList; no image data is sent.
        OoPassService webService = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "PickAvatar"));
        webService.setDebug(mDebug);
        webService.addParameter("avatarId", avatarId);
        webService.call(mSession);
    }

    /**
     * 设置用户头像
     * 
     * @param avatar 用户头像
     * @return 用户头像Id
     * @throws OoPassException
     */
    public String setAvatar(Bitmap avatar) throws OoPassException
    {
        if (mSession == null)
        {
            throw new IllegalStateException("Session is NULL");
        }
        
        if (avatar == null)
        {
            throw new IllegalArgumentException("Avatar can not be null");
        }
        
        OoPassService webService = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "SetAvatar"));
        webService.setDebug(mDebug);
        
        // Scaling comes first so the upload is at most 128 pixels on its longer side, whatever the
        // source size.
        Bitmap scaledAvatar = scaleAvatarBitmap(avatar);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // JPEG at quality 100; any transparency in the bitmap is not kept in the JPEG output.
        scaledAvatar.compress(Bitmap.CompressFormat.JPEG, 100, output);
        byte[] imageByte = output.toByteArray();
        ByteArrayInputStream input = new ByteArrayInputStream(imageByte);
        // The encoded bytes are wrapped in a stream and attached as the "avatar" file part of the
        // session call.
        webService.addFile("avatar", input);
        JSONObject outputJson = webService.call(mSession);
        try
        {
            // The server's new avatarId is returned; a response without it becomes code 300.
            return outputJson.getString("avatarId");
        }
        catch (JSONException ex)
        {
            throw new OoPassException(300, "server internal error", ex);
        }
    }

    /**
     * 关注别用户
     * @param userId 对方的帐号ID
     */
    public void follow(String userId)
    {
        if (mSession == null)
        {
            throw new IllegalStateException("Session is NULL");
        }
        
        // follow and followByEmail use the same "Follow" endpoint and differ only in whether
        // "userId" or "email" is sent.
        OoPassService webService = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "Follow"));
        webService.setDebug(mDebug);
        webService.addParameter("userId", userId);
        webService.call(mSession);
    }
    
    /**
     * 关注别用户
     * 
     * @param email 对方的帐号邮箱
     */
    public void followByEmail(String email) throws OoPassException
    {
        if (mSession == null)
        {
            throw new IllegalStateException("Session is NULL");
        }
        
        email = email.trim();
        if (!isEmailValid(email))
        {
            throw new OoPassException(111, "email invalid");
        }
        
        // Same endpoint as follow(String), but with an "email" parameter; the email is trimmed and
        // validated first.
        OoPassService webService = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "Follow"));
        webService.setDebug(mDebug);
        webService.addParameter("email", email);
        webService.call(mSession);
    }
    
    /**
     * 取消对别人的的关注
     * 
     * @param userId 对方的帐号ID
     */
    public void cancelFollow(String userId)
    {
        if (mSession == null)
        {
            throw new IllegalStateException("Session is NULL");
        }
        
        // cancelFollow and cancelFollowByEmail share "CancelFollow" in the same way the follow
        // methods share "Follow".
        OoPassService webService = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "CancelFollow"));
        webService.setDebug(mDebug);
        webService.addParameter("userId", userId);
        webService.call(mSession);
    }
    
    /**
     * 取消对别人的的关注
     * 
     * @param email 对方的帐号邮箱
     */
    public void cancelFollowByEmail(String email) throws OoPassException
    {
        if (mSession == null)
        {
            throw new IllegalStateException("Session is NULL");
        }
        
        email = email.trim();
        if (!isEmailValid(email))
        {
            throw new OoPassException(111, "email invalid");
        }
        
        OoPassService webService = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "CancelFollow"));
        webService.setDebug(mDebug);
        webService.addParameter("email", email);
        webService.call(mSession);
    }
    
    /**
     * 当前用户与另外一个用户之间的关系
     * 
     * @param userId 另外一个用户的userId
     * @return 两个用户的关系
     */
    public int getRelationship(String userId) throws OoPassException
    {
        if (mSession == null)
        {
            throw new IllegalStateException("Session is NULL");
        }
        
        OoPassService webService = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "GetRelationship"));
        webService.setDebug(mDebug);
        webService.addParameter("userId", userId);
        JSONObject outputJson = webService.call(mSession);
        try
        {
            // The relationship code is returned exactly as the server sends it, with no range
            // check on this side.
            return outputJson.getInt("relationship");
        }
        catch (JSONException ex)
        {
            throw new OoPassException(300, "server internal error", ex);
        }
    }
    
    /**
     * 当前用户与另外一个用户之间的关系
     * 
     * @param email 另外一个用户的帐号邮箱
     * @return 两个用户的关系
     */
    public int getRelationshipByEmail(String email) throws OoPassException
    {
        if (mSession == null)
        {
            throw new IllegalStateException("Session is NULL");
        }
        
        email = email.trim();
        if (!isEmailValid(email))
        {
            throw new OoPassException(111, "email invalid");
        }
        
        // Same endpoint as getRelationship, identified by "email" instead of "userId".
        OoPassService webService = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "GetRelationship"));
        webService.setDebug(mDebug);
        webService.addParameter("email", email);
        JSONObject outputJson = webService.call(mSession);
        try
        {
            return outputJson.getInt("relationship");
        }
        catch (JSONException ex)
        {
            throw new OoPassException(300, "server internal error", ex);
        }
    }
    
    /**
     * 当前用户的分组
     * 
     * @return 分组列表
     * @throws OoPassException
     */
    public FriendGroup[] getFriendGroupList() throws OoPassException
    {
        if (mSession == null)
        {
            throw new IllegalStateException("Session is NULL");
        }
        
        OoPassService webService = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "GetFriendGroupList"));
        webService.setDebug(mDebug);
        
        JSONObject outputJson = webService.call(mSession);
        try
        {
           // A response with no "groupList" array is code 300; an empty array gives a null result
           // rather than an empty one.
           JSONArray jsonArray = outputJson.getJSONArray("groupList");
           FriendGroup[] resultList = null;
           if (jsonArray.length() > 0)
           {
        	   resultList = new FriendGroup[jsonArray.length()];
        	   for(int i=0;i < jsonArray.length();i++)
        	   {
        		   JSONObject jsonObject = jsonArray.getJSONObject(i);
        	    	
        		   String groupId = jsonObject.isNull("groupId") ? null : jsonObject.getString("groupId");
        		   String name = jsonObject.isNull("name") ? null : jsonObject.getString("name");
        		   // Groups are kept in server order, and null ids or names pass through as null.
        		   resultList[i] = new FriendGroup(groupId, name);
        	   }	
           }
           return resultList;
        }
        catch (JSONException ex)
        {
            throw new OoPassException(300, "server internal error", ex);
        }
    }
    
    /**
     * 当前用户对应分组下的好友列表
     * 
     * @param groupId 分组ID
     * @return 好友userId的列表
     */
    public String[] getFriendList(String groupId) throws OoPassException
    {
        if (mSession == null)
        {
            throw new IllegalStateException("Session is NULL");
        }
        
        OoPassService webService = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "GetFriendList"));
        webService.setDebug(mDebug);
        webService.addParameter("groupId", groupId);
        
        JSONObject outputJson = webService.call(mSession);
        try
        {
           // Entries are objects carrying "userId"; a null userId leaves a null slot in the
           // returned array, and an empty list returns null.
           JSONArray jsonArray = outputJson.getJSONArray("friendList");
           String[] resultList = null;
           if (jsonArray.length() > 0)
           {
        	   resultList = new String[jsonArray.length()];
        	   for(int i=0;i < jsonArray.length();i++)
        	   {
        		   JSONObject jsonObject = jsonArray.getJSONObject(i);
        	    	
        		   resultList[i] = jsonObject.isNull("userId") ? null : jsonObject.getString("userId");
        	   }	
           }
           return resultList;
        }
        catch (JSONException ex)
        {
            throw new OoPassException(300, "server internal error", ex);
        }
    }
    
    /**
     * 当前用户指定关系下对应的好友列表
     * 
     * @param relationship 两个用户间的关系(1到3),不能查询陌生人
     * @return 好友userId的列表
     */
    public String[] getFriendList(int relationship) throws OoPassException
    {
        if (mSession == null)
        {
            throw new IllegalStateException("Session is NULL");
        }
        
        // Only 1, 2 and 3 are accepted: 0 or -1 throws the stranger message, and 4 throws
        // "Relationship illegal", both before any request is sent.
        if (relationship <= 0)
        {
        	throw new IllegalArgumentException("Can not query stranger list");
        }
        
        if (relationship > 3)
        {
        	throw new IllegalArgumentException("Relationship illegal");
        }

        // Same "GetFriendList" endpoint as the groupId overload, filtered by "relationship"
        // instead of "groupId".
        OoPassService webService = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "GetFriendList"));
        webService.setDebug(mDebug);
        webService.addParameter("relationship", relationship);
        
        JSONObject outputJson = webService.call(mSession);
        try
        {
           JSONArray jsonArray = outputJson.getJSONArray("friendList");
           String[] resultList = null;
           if (jsonArray.length() > 0)
           {
        	   resultList = new String[jsonArray.length()];
        	   for(int i=0;i < jsonArray.length();i++)
        	   {
        		   JSONObject jsonObject = jsonArray.getJSONObject(i);
        	    	
        		   resultList[i] = jsonObject.isNull("userId") ? null : jsonObject.getString("userId");
        	   }	
           }
           return resultList;
        }
        catch (JSONException ex)
        {
            throw new OoPassException(300, "server internal error", ex);
        }
    }
    
    /**
     * 指定id的在指定关系下对应的好友列表
     * 
     * @param userId 指定用户ID
     * @param relationship 两个用户间的关系(1到3),不能查询陌生人
     * @return 好友userId的列表
     */
    public String[] getFriendList(String userId, int relationship) throws OoPassException
    {    
        // No session check here, since this overload makes an anonymous call to
        // "GetFriendListByUserId" for the given user.
        if (relationship <= 0)
        {
        	throw new IllegalArgumentException("Can not query stranger list");
        }
        
        if (relationship > 3)
        {
        	throw new IllegalArgumentException("Relationship illegal");
        }

        OoPassService webService = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "GetFriendListByUserId"));
        webService.setDebug(mDebug);
        webService.addParameter("userId", userId);
        webService.addParameter("relationship", relationship);     
        JSONObject outputJson = webService.call();
        try
        {
           JSONArray jsonArray = outputJson.getJSONArray("friendList");
           String[] resultList = null;
           if (jsonArray.length() > 0)
           {
        	   resultList = new String[jsonArray.length()];
        	   for(int i=0;i < jsonArray.length();i++)
        	   {
        		   JSONObject jsonObject = jsonArray.getJSONObject(i);
        	    	
        		   resultList[i] = jsonObject.isNull("userId") ? null : jsonObject.getString("userId");
        	   }	
           }
           return resultList;
        }
        catch (JSONException ex)
        {
            throw new OoPassException(300, "server internal error", ex);
        }
    }
    
    /**
     * 获取推荐用户列表   
     * @param number 期望获取的数量
     * @return 推荐的用户列表(帐号ID)
     * @throws OoPassException
     */
    public String[] getRecommendedUserList(int number) throws OoPassException
    {    	
        OoPassService webService = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "GetRecommendedUserList"));
        webService.setDebug(mDebug);
        // number is sent unchecked; the array length follows what the server returns, not the
        // number requested.
        webService.addParameter("number", number);     
        JSONObject outputJson = webService.call();
        try
        {
           JSONArray jsonArray = outputJson.getJSONArray("recommendedList");
           String[] resultList = null;
           if (jsonArray.length() > 0)
           {
        	   resultList = new String[jsonArray.length()];
        	   for(int i=0;i < jsonArray.length();i++)
        	   {
        		   JSONObject jsonObject = jsonArray.getJSONObject(i);
        	    	
        		   resultList[i] = jsonObject.isNull("userId") ? null : jsonObject.getString("userId");
        	   }	
           }
           return resultList;
        }
        catch (JSONException ex)
        {
            throw new OoPassException(300, "server internal error", ex);
        }
    } 
         
    /**
     * 指定id的在指定关系下对应的好友数量
     * 
     * @param userId 指定用户ID
     * @param relationship 两个用户间的关系(1到3),不能查询陌生人
     * @return 好友数量
     */
    public int getFriendCountByUserId(String userId, int relationship) throws OoPassException
    {    	
        // Uses the same 1 to 3 range check as the friend list overloads.
        if (relationship <= 0)
        {
        	throw new IllegalArgumentException("Can not query stranger list");
        }
        
        if (relationship > 3)
        {
        	throw new IllegalArgumentException("Relationship illegal");
        }

        OoPassService webService = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "GetFriendCountByUserId"));
        webService.setDebug(mDebug);
        webService.addParameter("userId", userId);
        webService.addParameter("relationship", relationship);     
        JSONObject outputJson = webService.call();
        try
        {
           // The count is read from "count" in an anonymous call.
           return  outputJson.getInt("count");
        }
        catch (JSONException ex)
        {
            throw new OoPassException(300, "server internal error", ex);
        }
    }
    
    /**
     * 上传文件
     *
     * @param fileName 文件名称
     * @param inputStream 文件输入流
     * @param listener 上传进度回调监听器
     * @throws OoPassException 上传出错
     */
    public void uploadFile(String fileName, InputStream inputStream, OnUploadProgressListener listener) throws OoPassException {
        // Reads in 4 KB chunks; a 10,000-byte stream could arrive as 4096 + 4096 + 1808 bytes,
        // giving sizeLong 10,000.
        byte[] buffer = new byte[1024*4];
        long sizeLong = 0;
        // 读取流以得到文件大小，同时保留内容供上传使用
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        try {
            int byteRead = 0;
            // The whole stream is held in memory because the size must be sent in the first
            // request before any content is transferred; the caller's stream is not closed here.
            while((byteRead = inputStream.read(buffer)) != -1) {
                sizeLong += byteRead;
                content.write(buffer, 0, byteRead);
            }
        } catch (IOException e) {
            // A read failure is code 157 with the same message used for an unreadable file path.
            throw new OoPassException(157,
                    "can't read file", e);
        }
        // The buffered copy is uploaded instead of the original stream, which has already been
        // read to its end.
        uploadFromStream(fileName, sizeLong, new ByteArrayInputStream(content.toByteArray()), listener);
    }

    /**
     * 上传文件
     *
     * @param filePath 文件路径
     * @param listener 上传进度回调监听器
     * @throws OoPassException
     */
    public void uploadFile(String filePath, OnUploadProgressListener listener) throws OoPassException
    {
        File uploadFile = new File(filePath);
        // A missing file is code 156 and an unreadable one is code 157, both checked before any
        // request is made.
        if (!uploadFile.exists())
        {
        	throw new OoPassException(156, "file doesn't exsit");
        }
        
        if (!uploadFile.canRead())
        {
            throw new OoPassException(157, "can't read file");
        }
        
        InputStream inputStream = null;
        try
        {
            inputStream = new FileInputStream(uploadFile);
        }
        catch (FileNotFoundException ex)
        {
        	// The file can vanish between the checks and the open, so this case is also reported
        	// as code 156.
        	throw new OoPassException(156, "file doesn't exsit");
        }
        
        // The size comes from File.length() without reading the file, and the file's own name is
        // used instead of the full path.
        uploadFromStream(uploadFile.getName(), uploadFile.length(), inputStream, listener);
    }
    
    /**
     * 授权上传文件
     * 
     * @param fileName 上传文件时的文件名
     * @param size 上传文件时的文件字节数
     * @param inputStream InputStream 服务器端返回upload_url后，上传文件内容所使用的InputStream
     * @param listener 上传进度回调监听器
     * @throws OoPassException
     */
    private void uploadFromStream(String fileName, long size, InputStream inputStream, OnUploadProgressListener listener) throws OoPassException
    {
        // For the stream variant of uploadFile this check runs only after the whole stream has
        // been buffered, so a missing session is caught after reading.
        if (mSession == null)
        {
            throw new IllegalStateException("Session is NULL");
        }
        
        if (inputStream == null)
        {
            throw new IllegalArgumentException("inputStream is null");
        }

        OoPassService webService = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "UploadFile"));
        webService.setDebug(mDebug);
        webService.addParameter("fileName", fileName);
        webService.addParameter("fileSize", size);
        // Step one: the session request sends the name and size, and the reply must carry
        // "upload_url".
        JSONObject outputJson = webService.call(mSession);
        
        String uploadUrl = null;
        try
        {
            uploadUrl = outputJson.getString("upload_url");
        }
        catch (JSONException e)
        {
            // A debug log line is written before code 300 is thrown, so a missing URL is visible
            // in logcat.
            Log.d("OoPassAccountClient", "Fail to fetch \"uploadUrl\" from result json.");
            throw new OoPassException(300, "server internal error", e);
        }
        
        // Step two: FileUploader sends the stream to the returned URL and reports progress to
        // listener; an IOException during the transfer becomes code 202.
        FileUploader uploader = new FileUploader(inputStream, uploadUrl);
        try
        {
            uploader.upload(listener);
        }
        catch (IOException ex)
        {
            throw new OoPassException(202, "network error", ex);
        }
    }
    
    private boolean isEmailValid(String email)
    {
        Pattern pattern = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*"); 
    	return pattern.matcher(email).find();
    }
    
    private boolean isPasswordValid(String password)
    {
    	// Length counts UTF-16 chars with inclusive bounds: 5 is rejected, 6 and 20 pass, 21 is
    	// rejected, and a null password throws NullPointerException.
    	return (password.length() >= 6) && (password.length() <= 20);
    }
    
    private String getDeviceInfo(Context context)
    {
    	// The telephony service supplies phone type, network type and network country; the Build
    	// fields supply manufacturer, OS release, model and brand.
    	TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        String capinfo = Build.MANUFACTURER;
        String osver = Build.VERSION.RELEASE;
        String model = Build.MODEL;
        String brand = Build.BRAND;
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();  
        int width = display.getWidth(); 
        int height = display.getHeight(); 
        // Written as width*height, for example "1080*1920"; it is built by concatenation and so is
        // never null.
        String resolution = String.valueOf(width) + "*" + String.valueOf(height);
        String phoneType = String.valueOf(tm.getPhoneType());
        String numOperator = String.valueOf(tm.getNetworkType());
        String operNation = tm.getNetworkCountryIso();
        
        List<String> params = new ArrayList<String>(10);
   
        // Null values become empty strings so the list always holds eight entries in a fixed
        // order, which the server relies on to tell the fields apart by position.
        params.add(capinfo == null ? "" : capinfo);
        params.add(osver == null ? "" : osver);
        params.add(model == null ? "" : model);
        params.add(brand == null ? "" : brand);
        params.add(resolution == null ? "" : resolution);
        params.add(phoneType == null ? "" : phoneType);
        params.add(numOperator == null ? "" : numOperator);
        params.add(operNation == null ? "" : operNation);
        
        // 各项分别Base64编码后以":"连接
        boolean isFirst = true;
        StringBuffer output = new StringBuffer();
        for (String param : params)
        {
            String encodedParam = null;
            try
            {
                // NO_WRAP keeps line breaks out of the encoding, and ':' is not in the Base64
                // alphabet, so the separator cannot appear inside a part; "1080*1920" encodes to
                // "MTA4MCoxOTIw".
                encodedParam = Base64.encodeToString(param.getBytes("UTF-8"), Base64.NO_WRAP);
            }
            catch (UnsupportedEncodingException e)
            {
                throw new RuntimeException(e);
            }

            // A colon goes before every part except the first, so eight parts give seven colons.
            if (isFirst)
            {
                isFirst = false;
            }
            else
            {
                output.append(":");
            }

            output.append(encodedParam);
        }
        
    	return output.toString();
    }
    
    // 按比例缩放，长边为128像素
    private Bitmap scaleAvatarBitmap(Bitmap avatar)
    {
    	int width = avatar.getWidth();
    	int height = avatar.getHeight();
    	int newWidth = 128;
    	int newHeight = 128;
    	
    	// Landscape keeps width 128: 256x128 gives height 128*128/256 = 64, so the result is
    	// 128x64.
    	if (width > height)
    	{
    		float newHeightFloat = (float) height;
    		newHeightFloat = (float) (newHeight * newHeightFloat / width);
    		// The cast truncates, so 300x200 gives 128*200/300 = 85.33, which becomes 85.
    		newHeight = (int) newHeightFloat;
    	}
    	else
    	{
    		// Portrait and square keep height 128: 50x200 gives width 32, and 100x100 is enlarged
    		// to 128x128.
    		float newWidthFloat = (float) width;
    		newWidthFloat = (float) (newWidth * newWidthFloat / height);
    		newWidth = (int) newWidthFloat;
    	}
    	// The last argument turns on filtering, which smooths the result when the image is shrunk
    	// or enlarged.
    	return Bitmap.createScaledBitmap(avatar, newWidth, newHeight, true);
    }
}
