/*
 * Fetches one page of music for a type and turns the JSON reply into MusicMedia items. pageNo is
 * the only state: a refresh resets it to 1 and a load-more advances it, with a rollback when that
 * page fails or comes back empty. Results go to onRefresh or onLoadMore according to the kind of
 * request, and a failure delivers an empty list, not an error.
 */
package unnamed;

import android.text.TextUtils;

import com.drarelin.business.music.bean.MusicMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 音乐列表加载器
 * 封装网络请求、解析和分页的独立逻辑
 */
public class MusicListLoader {
    private int pageNo = 1;

    public void loadMusicList(int musicType, boolean isLoadMore, MusicListCallback callback) {
        // When the user is not logged in the method returns without calling back, so neither
        // onRefresh nor onLoadMore fires.
        if (!AppConfig.isLoggedIn()) {
            return;
        }

        if (isLoadMore) {
            // Advanced before the request goes out, and rolled back when the request fails or
            // returns an empty page.
            pageNo++;
        } else {
            pageNo = 1;
        }
        // Captured so the response can tell whether a later call has moved pageNo since this
        // request was sent.
        final int requestedPage = pageNo;

        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("lt", AppConfig.getToken());
        hashMap.put("page", pageNo + "");
        hashMap.put("type", musicType + "");

        HttpClient.post(ApiUrls.musicList, hashMap, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                List<MusicMedia> musicList = new ArrayList<>();
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String code = jsonObject.optString("code");
                        // Only code "0" is read; any other code, or a data field that is not a
                        // JSON array, leaves the list empty, and that counts as an empty page.
                        if ("0".equals(code)) {
                            String jsonData = jsonObject.optString("data");
                            JSONArray jsonArray = new JSONArray(jsonData);
                            int count = jsonArray.length();
                            if (count > 0) {
                                for (int i = 0; i < count; i++) {
                                    JSONObject object = jsonArray.optJSONObject(i);
                                    MusicMedia music = new MusicMedia();
                                    music.setId(object.optString("id"));
                                    music.setName(object.optString("title"));
                                    music.setUrl(object.optString("play_url"));
                                    music.setSrtUrl(object.optString("srt"));
                                    music.setType(musicType);
                                    musicList.add(music);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Example: a load-more moves pageNo from 2 to 3; an empty page 3 sets it back to
                // 2, so the next load-more asks for page 3 again. If a refresh or another
                // load-more has changed pageNo in the meantime, it is left alone.
                if (isLoadMore && musicList.isEmpty() && pageNo == requestedPage) {
                    pageNo = requestedPage - 1;
                }
                if (callback != null) {
                    if (isLoadMore) {
                        callback.onLoadMore(musicList);
                    } else {
                        callback.onRefresh(musicList);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                List<MusicMedia> emptyList = new ArrayList<>();
                // Same rollback rule as for an empty page; the error text is not passed to the
                // callback.
                if (isLoadMore && pageNo == requestedPage) {
                    pageNo = requestedPage - 1;
                }
                if (callback != null) {
                    if (isLoadMore) {
                        callback.onLoadMore(emptyList);
                    } else {
                        callback.onRefresh(emptyList);
                    }
                }
            }
        });
    }
}
