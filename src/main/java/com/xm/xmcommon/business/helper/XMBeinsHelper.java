/*
 * Static shorthands that forward to BeinasongCodec to encode parameter maps or strings and to
 * decode strings. Only drs goes to Beinasong.dr instead.
 */
package com.xm.xmcommon.business.helper;

import com.beinasong.Beinasong;
import com.beinasong.BeinasongCodec;

import java.util.Map;

public class XMBeinsHelper {
    public static Map<String, String> ep(Map<String, String> param){
        return BeinasongCodec.encodeParams(param);
    }

    public static Map<String, String> ep(String key){
        return BeinasongCodec.encodeParams(key);
    }

    public static String eps(String resp){
        return BeinasongCodec.encodeString(resp);
    }

    public static String dr(String data){
        return BeinasongCodec.decodeString(data);
    }

    public static String drs(String data){
        return Beinasong.dr(data);
    }

}
