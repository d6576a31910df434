/*
 * Static helpers for converting between streams, bytes and text: reading streams into strings, hex
 * and MD5 digests, URL-safe Base64, JSON round trips for string maps and lists, lenient number and
 * URI parsing, and format checks. The JSON and XML checks only look at a string's first and last
 * characters. Many helpers catch their own exceptions, print the stack trace and return null,
 * zero, an empty collection or the input unchanged, so callers test the result instead of
 * catching. UtilsXmlPull calls guessXml before it builds a parser.
 */
package com.talsavia.apps.hc.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class UtilsString {
	public static final String ACTION_START_TALK = "com.ratv.voice.start";
	public static final int KEY_CODE_SCAN_CODE = 191;
	
    /**
     * Null-safe equality: two nulls are equal, and a null and a non-null are not. Because
     * String.equals is used, a non-String s2 never matches.
     */
    public static boolean equals(String s1, Object s2){
        if (s1 == null){
            return s2 == null;
        } else {
            return s1.equals(s2);
        }
    }
    
    public static boolean isNullOrEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
    
    /**
     * Reads the stream to its end in 4 KB chunks and decodes the bytes with the platform default
     * charset. The stream is left open, so the caller still closes it, for example with
     * closeStream. Returns null for a null stream, a read failure or running out of memory.
     */
    public static String getFromInputStream(InputStream stream) {
        if (stream == null) {
            return null;
        }
        try {
            ByteArrayOutputStream builder = new ByteArrayOutputStream();
            int len;
            byte[] buf = new byte[1024 * 4];
            long saveSize = 0;
            while ((len = stream.read(buf)) != -1) {
                saveSize += len;
                builder.write(buf, 0, len);
            }
            if (UtilsDebug.debug) {
                Log.d(UtilsString.class.getSimpleName(), 
                        String.format("save inputstream size : %d", saveSize));
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Decodes with the given charset, or with the platform default when charset is null, and
     * rejoins the lines with a single \n. So \r\n endings become \n and a final line break is
     * dropped: 'a\r\nb\n' yields 'a\nb'. An unknown charset name or a read failure gives null, and
     * the stream is not closed here.
     */
    public static String getFromNetInputStream(InputStream stream,String charset) {
        if (stream == null) {
            return null;
        }
        try {
            StringBuilder builder = new StringBuilder();
            InputStreamReader reader = null ;
           if(charset==null){
             reader = new InputStreamReader(stream);
           }else{
               reader = new InputStreamReader(stream,charset);
           }
            BufferedReader bufferedReader = new BufferedReader(reader);
            String line = null ;
            while((line = bufferedReader.readLine())!= null){
                // Each line gets its separator in front rather than behind, so only one character,
                // at index 0, has to be removed afterwards.
                builder.append("\n");
                builder.append(line);
            }
            if(builder.length()>0){
            // 去掉第一行前加入的换行
            builder.replace(0, 1, "");
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Encodes the text in charSet, or in the default charset if charSet is null or unsupported,
     * and writes each byte as lowercase hex with no padding. A byte therefore gives one or two
     * digits: '\nA' gives 'a41'. A null text gives an empty string.
     */
    public final static String hexString(String text,String charSet) {
        StringBuilder builder = new StringBuilder();
        if (text != null) {
            byte[] in = null;
            if (charSet != null) {
                try {
                    in = text.getBytes(charSet);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            if (in == null) {
                in = text.getBytes();
            }
            for (byte b : in) {
                builder.append(Integer.toHexString(b & 0xff));
            }
        }
        return builder.toString();
    }
    public final static String hexString(String text) {
        return hexString(text,null);
    }
    public final static void closeStream(InputStream in ){
        if(in!=null){
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Encodes with the platform default charset and decodes those bytes as charSet. A null or
     * unsupported charSet throws inside the try, so the text comes back unchanged.
     */
    public final static String changeCharset(String text,String charSet){
        if(text!=null){
            try {
                text = new String(text.getBytes(), charSet);
            } catch (Exception e) {
                e.printStackTrace();
            }
                  
        }
        return text ;
    }
    /**
     * Decodes data as charSet. A null or unsupported charSet falls back to the platform default,
     * because the second constructor call throws and the catch decodes again without a charset.
     * Null data gives null.
     */
    public final static String changeCharset(byte[] data,String charSet){
        String text = null ;
            if(data==null){
                return text;
            }
            if(charSet==null){
                text =new String(data);
            }
            try {
                text = new String(data, charSet);
            } catch (Exception e) {
                e.printStackTrace();
                text =  new String(data);
            }
           return text ;
    }
    /**
     * Logs, at error level, the string followed by its hex bytes under each listed charset, for
     * comparing encodings by eye. str must be non-null.
     */
    public final static void showEncodesLog(String str){
        Log.e("test", 
                         str.toString() 
                       + "\nnull        " + hexString(str)
                       + "\niso-8859-1  " + hexString(str, "iso-8859-1")
                       + "\niso-8859    " + hexString(str, "iso-8859")
                       + "\ngb2312      " + hexString(str, "gb2312") 
                       + "\ngbk         " + hexString(str, "gbk") 
                       + "\nbig5        " + hexString(str, "big5")
                       + "\nutf-16      " + hexString(str, "utf-16") 
                       + "\nutf-8       " + hexString(str, "utf-8"));
    }
    
    //base64 MD5 UTF-8
    public final static String md5Base64(String s) {
        // Hashes the UTF-8 bytes of s with MD5 and encodes the 16-byte digest as URL-safe Base64
        // with padding kept, giving 24 characters that end in '=='. Returns null if MD5 or UTF-8
        // is unavailable; s must be non-null.
        String rev = null ;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // 10: url-safe, no wrap
            rev = Base64.encodeToString( digest.digest(s.getBytes("UTF-8")), 10 );     
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return rev ;
    }
    
    /**
     * Returns the MD5 of key's default-charset bytes as 32 lowercase hex digits. Each byte is
     * zero-padded, so 0x0A becomes '0a'. A null key gives null, and an unavailable MD5 gives an
     * empty string.
     */
    public final static String md5(String key) {
        if (key == null) return null ;
        String cacheValue = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(key.getBytes());
            byte[] bytes = digest.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                String hex = Integer.toHexString(0xFF & bytes[i]);
                if (hex.length() < 2) {
                    hex = "0" + hex;
                }
                sb.append(hex);
            }
            cacheValue = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            cacheValue = "";
        }
        return cacheValue;
    }
    
    // 解决URLEncode(get),HTTPEntity(post)将+自动转为空格问题
    // 在进行URLEncode(get),HTTPEntity(post)之前
    // 使用此两个方法进行Base64转换将得到url安全的base64字符串
    public final static String base64ReplacePlus(String text) {
        // Encodes the UTF-8 bytes of text. For example, bytes 0xFB 0xFF give '-_8=' where standard
        // Base64 would give '+/8='. Null text gives null.
        String rev = null;
        if (text != null) {
            try {
                rev = base64ReplacePlus(text.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return rev;
    }

    /**
     * The output uses '-' and '_' instead of '+' and '/', has no line breaks and keeps '='
     * padding. Null data gives null.
     */
    public final static String base64ReplacePlus(byte[] data) {
        if (data == null)
            return null;
        // 10: url-safe, no wrap
        return Base64.encodeToString(data, 10);
    }

    /**
     * Inverse of base64ReplacePlus(String): decodes URL-safe Base64 and reads the bytes as UTF-8.
     * Null or undecodable text gives null, because a null array from deBase64ReplacePlusBytes
     * makes the String constructor throw into the catch.
     */
    public final static String deBase64ReplacePlus(String text) {
        String rev = null;
        if (text != null) {
            try {
                rev = new String(deBase64ReplacePlusBytes(text), "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rev;
    }

    /**
     * Decodes with the same flags used for encoding. Input that is not valid Base64 makes
     * Base64.decode throw, which is caught and yields null.
     */
    public final static byte[] deBase64ReplacePlusBytes(String text) {
        byte[] rev = null;
        if (text != null) {
            try {
                rev = Base64.decode(text.getBytes("UTF-8"),
                        10);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rev;
    }
    
    /**
     * Copies the map into a JSON object and returns its text; a null map gives '{}'. Key order
     * follows HashMap iteration, so it is not stable between maps.
     */
    public static final String serialHashMap(HashMap<String, String> map) {
        JSONObject json = new JSONObject();
        if (map != null) {
            try {
                for (String key : map.keySet()) {
                    json.put(key, map.get(key));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return json.toString();
    }
    
    /**
     * Parses a JSON object into a string map, and getString turns non-string values into text, so
     * {"n":1} gives "1". Null, empty or malformed input gives an empty map, or the entries read
     * before the failure, and never null.
     */
    public static final HashMap<String, String> deSerialHashMap(String json) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                Iterator<?> iterator = obj.keys();
                while(iterator.hasNext()){   
                    String key = iterator.next().toString();   
                    String value = obj.getString(key);
                    map.put(key, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }
    
    /**
     * Serializes the list into a JSON array in list order; a null list gives '[]'.
     */
    public static final String serialArrayList(ArrayList<String> list){
        JSONArray array = new JSONArray();
        if(list != null){
            try {
                for(String item : list){
                    array.put(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return array.toString();
    }
    
    /**
     * Parses a JSON array and converts each element to its string form, so [1,"a"] gives "1" and
     * "a". Null, empty or malformed input gives an empty list and never null.
     */
    public static final ArrayList<String> deSerialArrayList(String json){
        ArrayList<String> list = new ArrayList<String>();
        if(!TextUtils.isEmpty(json)){
            try {
                JSONArray array = new JSONArray(json);
                for(int i = 0;i < array.length(); ++i){
                    list.add(array.getString(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }
    
    public static final Uri parseUri(String path) {
        if (path != null) {
            try {
                return Uri.fromFile(new File(path));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    
    public static final int compare(String str1, String str2) {
        return UtilsCollections.compareString(str1, str2);
    }
    
    /**
     * Parses obj.toString() as a decimal int. Returns 0 on null, on overflow, or on text such as
     * '12.5' or ' 7', because Integer.valueOf does not trim.
     */
    public static int safeInt(Object obj) {
        int result = 0;
        try {
            result = Integer.valueOf(obj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Works like safeInt but for long values; null or unparsable input gives 0.
     */
    public static long safeLong(Object obj) {
        long result = 0;
        try {
            result = Long.valueOf(obj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * Null or empty text gives null without calling Uri.parse.
     */
    public static Uri safeUri(String uriString) {
        try {
            return isNullOrEmpty(uriString) ? null : Uri.parse(uriString);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * These are the characters allowed around the brackets: newline, backspace, form feed,
     * carriage return, tab, both quote marks, space and backslash. The four backslashes in the
     * Java literal become one escaped backslash inside the regex character class.
     */
    static String whitespaceChars = "\n\b\f\n\r\t'\" \\\\"; 
    /**
     * Checks only the ends: true when the first character after any padding is '[' and the last
     * before any padding is ']'. The contents are not validated, so ' [x y] ' passes.
     */
    public static boolean guessJsonArray(String string) {
        if (TextUtils.isEmpty(string)) {
            return false;
        }
        Pattern startPattern = Pattern.compile("^[" + whitespaceChars + "]*\\[");
        Pattern endPattern = Pattern.compile("\\][" + whitespaceChars + "]*$");
        boolean start = startPattern.matcher(string).find();
        boolean end = endPattern.matcher(string).find();
        return start && end;
    }
    
    /**
     * Same end check with braces: '  {"a":1}\n' gives true, and 'x{}' gives false because 'x' is
     * not a padding character.
     */
    public static boolean guessJson(String string) {
        if (TextUtils.isEmpty(string)) {
            return false;
        }
        Pattern startPattern = Pattern.compile("^[" + whitespaceChars + "]*\\{");
        Pattern endPattern = Pattern.compile("\\}[" + whitespaceChars + "]*$");
        boolean start = startPattern.matcher(string).find();
        boolean end = endPattern.matcher(string).find();
        return start && end;
    }
    
    /**
     * Same end check with angle brackets. newXmlPullParser uses it to decide whether to build a
     * parser at all.
     */
    public static boolean guessXml(String string) {
        if (TextUtils.isEmpty(string)) {
            return false;
        }
        Pattern startPattern = Pattern.compile("^[" + whitespaceChars + "]*<");
        Pattern endPattern = Pattern.compile(">[" + whitespaceChars + "]*$");
        boolean start = startPattern.matcher(string).find();
        boolean end = endPattern.matcher(string).find();
        return start && end;
    }
    
    public static boolean checkEmailFormat(String target) {
        if (target == null) {
            return false;
        }
        Pattern pattern = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        return pattern.matcher(target).find();
    }
    
    /**
     * The whole string must match: 13 or 17 plus any digit, 15 plus a digit other than 4, or 18
     * plus a character from [0,5-9], followed by exactly eight digits.
     */
    public static boolean checkPhoneNOFormat(String phoneNo) {
        if (phoneNo == null) {
            return false;
        }
        Pattern pattern = Pattern.compile("^((17[0-9])|(13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
        return pattern.matcher(phoneNo).matches();
    }
    
    /**
     * Maps null to an empty string; any other value passes through unchanged.
     */
    public static String getUiString(String cnString) {
        return cnString == null ? "" : cnString;
    }
    
    /**
     * Fills the video id and the current Unix time in whole seconds into a fixed playlist URL, so
     * calls in different seconds give different ts values.
     */
    public static String getYoukuUrl(String vid) {
        return String.format("http://v.youku.com/player/getRealM3U8/vid/%s/type/hd2/ts/%s/v.m3u8",
                vid, String.valueOf(System.currentTimeMillis() / 1000));
    }
    
    /**
     * Broadcasts ACTION_START_TALK with the name as the 'name' extra. A failure to send is printed
     * and ignored.
     */
    public static void startVoiceTalk(Context context, String name){
        Intent intent = new Intent(ACTION_START_TALK);
        intent.putExtra("name", name);
        try{
            context.sendBroadcast(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Formats all 32 bits as eight uppercase hex digits, alpha first: 0x80FF0000 gives
     * '#80FF0000'. %X prints a negative int as its unsigned bits, so opaque colors format
     * correctly.
     */
    public static String colorString8(int color) {
        return String.format("#%08X", 0xFFFFFFFF & color);
    }
    
    /**
     * Drops the alpha byte and keeps red, green and blue: 0xFF336699 gives '#336699'.
     */
    public static String colorString6(int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }
}
