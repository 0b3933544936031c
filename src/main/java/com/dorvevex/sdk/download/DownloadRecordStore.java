/*
 * Keeps a small persisted table of download records keyed by raw URL, cached in a static map and
 * stored as one JSON string in shared preferences. Each public method is synchronized on the class
 * and first calls loadRecords, which reads the preference only while the map is still null.
 * Changes are written back whole by saveRecords, and addRecord caps the table at eight entries
 * through trimRecords.
 */
package com.dorvevex.sdk.download;

import android.text.TextUtils;

import com.xyz.sdk.e.common.ISPUtils;
import com.xyz.sdk.e.components.CM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.SdkCore;

public class DownloadRecordStore {
    /**
     * Null until the first public call; after that it is never reset, even when loading fails.
     */
    private static Map<String, DownloadRecord> records;

    private static ISPUtils prefs = CM.use(ISPUtils.class);

    /**
     * Returns the map's own instance, or null when the URL is not stored.
     */
    public synchronized static DownloadRecord getRecord(String rawUrl) {
        loadRecords();
        return records.get(rawUrl);
    }

    public synchronized static void removeRecord(String url) {
        loadRecords();
        records.remove(url);
        // Writes the preference even when the URL was not present.
        saveRecords();
    }

    // keeps only the first 8 records in sort order
    private static void trimRecords() {
        if (records == null)
            return;

        Iterator<Map.Entry<String, DownloadRecord>> iterator = records.entrySet().iterator();

        ArrayList<DownloadRecord> values = new ArrayList<DownloadRecord>(records.size());

        while (iterator.hasNext()) {
            Map.Entry<String, DownloadRecord> item = iterator.next();
            values.add(item.getValue());
        }

        // The order comes from DownloadRecord's compareTo, and entries from index 8 onward are
        // dropped; for example, 10 records lose indices 9 and 8.
        Collections.sort(values);

        for (int i = values.size() - 1; i > 7; i--) {
            DownloadRecord info = values.get(i);
            records.remove(info.getRawUrl());
        }
    }

    /**
     * Serialises every entry under the same field names that loadRecords reads. Any exception is
     * swallowed: one thrown before putString leaves the stored string as it was, while the map
     * keeps its new state.
     */
    private static void saveRecords() {
        if (records == null)
            return;

        try {

            JSONArray array = new JSONArray();
            Iterator<Map.Entry<String, DownloadRecord>> iterator = records.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, DownloadRecord> item = iterator.next();

                DownloadRecord info = item.getValue();

                JSONObject object = new JSONObject();
                object.put("rawUrl", info.getRawUrl());
                object.put("totalBytes", info.getTotalBytes());
                object.put("currentBytes", info.getCurrentBytes());
                object.put("path", info.getPath());
                object.put("ts", info.timestamp);
                array.put(object);
            }

            prefs.putString(SdkCore.getInstance().getContext(), "local_download_record", array.toString());

        } catch (Exception e) {

        }
    }

    public synchronized static void addRecord(DownloadRecord record) {
        loadRecords();

        // The timestamp is set even when the URL is already stored. In that case the stored record
        // is kept. Trimming runs whenever there are more than 8.
        record.timestamp = System.currentTimeMillis();
        if (!records.containsKey(record.getRawUrl())) {
            records.put(record.getRawUrl(), record);
        }
        if (records.size() > 8) {
            trimRecords();
        }

        saveRecords();
    }

    private static void loadRecords() {
        if (records != null)
            return;

        // Assigned before reading, so a missing or unparsable value yields an empty map that is
        // not read again.
        records = new HashMap<String, DownloadRecord>();
        String data = prefs.getString(SdkCore.getInstance().getContext(), "local_download_record", null);

        if (data == null)
            return;

        try {

            JSONArray array = new JSONArray(data);
            int len = array.length();
            for (int i = 0; i < len; i++) {
                // optJSONObject returns null for a non-object element, which makes the next line
                // throw. The catch then ends loading, keeping the entries already read.
                JSONObject object = array.optJSONObject(i);
                String rawUrl = object.optString("rawUrl");
                if (!TextUtils.isEmpty(rawUrl)) {
                    DownloadRecord info = new DownloadRecord();
                    info.setRawUrl(rawUrl);
                    info.setTotalBytes(object.optLong("totalBytes"));
                    info.setCurrentBytes(object.optLong("currentBytes"));
                    info.setPath(object.optString("path"));
                    info.timestamp = object.optLong("ts");

                    records.put(rawUrl, info);

                }
            }

        } catch (Exception e) {

        }

    }

}
