/*
 * Encrypts outgoing request parameters and decrypts server responses. encryptParams serialises the
 * map to a JSON object with mapToJson, encrypts that whole string with Coke.ep and returns a new
 * map holding it under one fixed key. decrypt looks for a fixed field in a JSON response and runs
 * its value through Coke.dr. Failures are printed, never thrown.
 */
package unnamed;

import android.text.TextUtils;

import com.coke.Coke;
import com.xyz.sdk.e.biz.common.IEncryptFunction;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ParamCodec implements IEncryptFunction {

    /**
     * 加密数据
     * @param paramStr
     * @return
     */
    public static Map<String, String> encryptToMap(String paramStr) {
        Map<String, String> map  = new HashMap<>();
        try {
            // An empty input is stored unencrypted as an empty string. If encryption throws, put
            // is skipped and the returned map is empty.
            if (!TextUtils.isEmpty(paramStr)) {
                paramStr = Coke.ep(paramStr);
            }
            if (paramStr == null) {
                paramStr = "";
            }
            map.put("rOSwHu", paramStr);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return map;
    }

    public Map<String, String> encryptParams(Map<String, String> paramMap) {
        if (paramMap != null && !paramMap.isEmpty()) {
            String json = mapToJson(paramMap);
            return encryptToMap(json);
        }
        // A null or empty map is returned as is, without encryption.
        return paramMap;
    }

    /**
     * 解密
     *
     * @param responseStr
     * @return
     */
    public String decrypt(String responseStr) {
        try {
            // A response without the marker text, or one whose JSON lacks that field, is returned
            // unchanged. The contains check spares plain responses from being parsed as JSON.
            if (!TextUtils.isEmpty(responseStr) && responseStr.contains("RQXGIr")) {
                JSONObject json = new JSONObject(responseStr);
                if (json.has("RQXGIr")) {
                    responseStr = json.optString("RQXGIr");
                    if (responseStr == null) {
                        responseStr = "";
                    }
                    responseStr = Coke.dr(responseStr);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return responseStr;
    }

    public static String mapToJson(Map<String,String> paramMap){
        JSONObject jsonObject = new JSONObject();

        if (paramMap == null || paramMap.isEmpty()) {
            return jsonObject.toString();
        }
        try {
            Iterator<Map.Entry<String, String>> iterator = paramMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String key = entry.getKey();
                String value = entry.getValue();
                // Null values become empty strings and null keys are skipped, so a map {a=null}
                // serialises as {"a":""}.
                if (value == null) {
                    value = "";
                }
                if (key != null) {
                    try {
                        jsonObject.put(key, value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }



}
