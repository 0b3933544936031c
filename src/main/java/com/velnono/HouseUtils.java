/*
 * Static helpers that wrap House calls to switch checking on or off, encrypt a string map and
 * decrypt a response. encryptParams serializes the map with MapSerializer before passing it to
 * House.epp. decryptCode reads the "code" field of a JSON object and passes it to House.drp. Both
 * catch every Throwable, print it and return an empty string instead of throwing.
 */
package com.velnono;

import java.util.Map;

import org.json.JSONObject;

/**
 * 对外提供工具类
 *
 */
public class HouseUtils {

    /**
     * 是否开启检测
     *
     * @param enabled true : open, false : close
     */
    public static void setEnabled(boolean enabled) {
        House.ck(enabled);
    }

    /**
     * 加密参数
     *
     * @param map 参数的键值对
     * @return 加密数据的code字符串
     */
    public static String encryptParams(Map<String, String> map) {
        String code = "";
        // A null or empty map returns the empty string without calling House.
        if (map == null || map.isEmpty()) {
            return code;
        }
        try {
            String json = MapSerializer.serialize(map);
            code = House.epp(json);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 解密信息
     *
     * @param encrypt 待解密的信息
     * @return 解密数据
     */
    public static String decryptCode(String encrypt) {
        try {
            // Input that is null or not a JSON object throws here and falls through to the
            // empty-string return; a missing "code" field passes an empty string to House.drp.
            JSONObject jsonObject = new JSONObject(encrypt);
            String code = jsonObject.optString("code");
            return House.drp(code);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }
}
