package org.json.alipay;

import org.json.JSONArray;
import org.json.JSONException;

/** Stand-in for Alipay's copy of org.json's JSONArray (obfuscated name): a() is its length, a(i) its item. */
public class a extends JSONArray {
    public a(String json) throws JSONException {
        super(json);
    }

    public int a() {
        return length();
    }

    public Object a(int index) {
        return opt(index);
    }
}
