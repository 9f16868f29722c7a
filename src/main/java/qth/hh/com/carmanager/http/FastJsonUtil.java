/*
 * Static helpers over fastjson. The getNote* methods parse the whole text on each call and return
 * a fallback when the text or key is empty or the text is malformed. The parserNote* methods first
 * read a key's value as text, then parse that text into a bean or a list. The remaining methods
 * convert whole strings to and from objects.
 */
package qth.hh.com.carmanager.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class FastJsonUtil {
    /**
     * 解析Json字符串
     */
    public static JSONObject parserJsonObject(String jsonText){
        JSONObject json = null;
        // Null or empty text skips parsing and returns null; malformed text prints the stack trace
        // and also returns null.
        if(!TextUtils.isEmpty(jsonText)) {
            try {
                json = JSON.parseObject(jsonText);
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }
        }
        return json;
    }

    /**
     * 解析Json字符串取到字段为KEY的值
     * @return String
     */
    public static String getNoteString(String jsonStr, String key) {
        String variable = null;
        // Null or empty text or key returns null; a key that is absent also gives null from
        // getString.
        if(!TextUtils.isEmpty(jsonStr) && !TextUtils.isEmpty(key)) {
            try {
                JSONObject json = JSON.parseObject(jsonStr);
                // When the key holds a nested object or array, getString returns its JSON text,
                // which the parserNote* methods rely on.
                variable = json.getString(key);
            } catch(JSONException e) {
                e.printStackTrace();
                variable = null;
            }
        }
        return variable;
    }

    /**
     * 解析Json字符串取到字段为KEY的值
     * @return boolean
     */
    public static boolean getNoteBoolean(String jsonStr, String key) {
        boolean variable = false;
        // Empty input returns false without parsing.
        if(!TextUtils.isEmpty(jsonStr) && !TextUtils.isEmpty(key)) {
            try {
                JSONObject json = JSON.parseObject(jsonStr);
                // A missing key yields false.
                variable = json.getBooleanValue(key);
            } catch(JSONException e) {
                e.printStackTrace();
                variable = false;
            }
        }
        return variable;
    }

    /**
     * 解析Json字符串取到字段为KEY的值
     * @return Integer
     */
    public static Integer getNoteInteger(String jsonStr, String key) {
        // The 0 is kept only for empty input or a parse error; a missing key returns null from
        // getInteger, so "{\"a\":1}" with key "b" yields null while "" yields 0.
        Integer variable = 0;
        if(!TextUtils.isEmpty(jsonStr) && !TextUtils.isEmpty(key)) {
            try {
                JSONObject json = JSON.parseObject(jsonStr);
                variable = json.getInteger(key);
            } catch(JSONException e) {
                e.printStackTrace();
            }
        }
        return variable;
    }

    /**
     * 解析Json字符串取到字段为KEY的值
     * @return double
     */
    public static double getNoteDouble(String jsonStr, String key) {
        double variable = 0;
        // Empty input returns 0 without parsing.
        if(!TextUtils.isEmpty(jsonStr) && !TextUtils.isEmpty(key)) {
            try {
                JSONObject json = JSON.parseObject(jsonStr);
                // A missing key yields 0.
                variable = json.getDoubleValue(key);
            } catch(JSONException e) {
                e.printStackTrace();
                variable = 0;
            }
        }
        return variable;
    }

    /**
     * 解析一个JSON对象
     * @param jsonml json格式的文本
     * @param key    Json的根节点
     * @param tClass 对象的类对象
     * @param <T>    具体类型
     */
    public static <T> T parserNoteObject(String jsonml, String key, Class<T> tClass) {
        // Only a null text is checked here; the key's value is taken as text and parsed a second
        // time into tClass.
        if (jsonml != null) {
            return (T) JSON.parseObject(getNoteString(jsonml, key), tClass);
        } else {
            return null;
        }
    }

    /**
     * 解析一个JSON数组
     * @param jsonml json格式的文本
     * @param key    Json的根节点
     * @param tClass 对象的类对象
     * @param <T>      具体类型
     */
    public static <T> List<T> parserNoteArray(String jsonml, String key, Class<T> tClass) {
        // Returns null, not an empty list, when the text or key is empty or the key's value is
        // missing or empty.
        if(!TextUtils.isEmpty(jsonml) && !TextUtils.isEmpty(key)) {
            List<T> data = new ArrayList<>();
            // The array is first extracted as JSON text, for example "[{...}]" under key "list",
            // and then parsed into tClass items.
            String array = getNoteString(jsonml, key);
            if(!TextUtils.isEmpty(array)) {
                data = JSON.parseArray(array, tClass);
                return data;
            }
        }
        return null;
    }

    /**
     * 将对象专为Json字符串
     */
    public static String toJsonString(Object obj){
        // A null object throws instead of serializing to the text null.
        if(obj == null)
            throw new RuntimeException("对象不能为空");
        return JSON.toJSONString(obj);
    }

    /**
     * 将Json字符转为对象
     * @param jsonString json字符串
     * @param clazz 类的类对象
     */
    public static <T> T jsonString2Bean(String jsonString, Class<T> clazz){
        if(jsonString == null)
            return null;
        else{
            return JSON.parseObject(jsonString, clazz);
        }
    }

    /**
     * 将json字符串转成对象数组
     * @param clazz 类的类对象
     */
    public static <T> List<T> jsonString2Beans(String jsonString, Class<T> clazz){
        if(jsonString == null)
            return null;
        else{
            List<T> ts = new ArrayList<T>();
            // parseArray supplies the list that is returned.
            ts = JSON.parseArray(jsonString, clazz);
            return ts;
        }
    }

    /**
     * 对json字符串进行编码
     */
    public static String getDecodeJSONStr(String jsonStr) {
        // Doubles each backslash and copies every other character, so the three characters a\b
        // become the four characters a\\b; a null argument throws NullPointerException at
        // length().
        StringBuilder sbStr = new StringBuilder();
        for (int i = 0; i < jsonStr.length(); i++) {
            char tmpChar = jsonStr.charAt(i);

            if (tmpChar == '\\') {
                sbStr.append("\\\\");
            } else {
                sbStr.append(tmpChar);
            }
        }
        return sbStr.toString();
    }
}
