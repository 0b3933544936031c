package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.drarelin.business.ranklist.bean.RankProvinceBean;
import com.drarelin.business.ranklist.view.TopRankItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The province merit ranking from the server: the list for the rank page, and the rank of the
 * user's province for the menu.
 */
public class RankListRepository {
    /** The rank of the user's province ("" while it has none). */
    public static final MutableLiveData<String> rankLiveData = new MutableLiveData<>();
    public static final MutableLiveData<String> cityRankData = rankLiveData;

    public interface RankListCallback {
        void onRankListLoaded(List<RankProvinceBean> ranks);
    }

    /** Loads the ranking for the page that shows it. */
    public static void setCallback(RankListCallback callback) {
        refreshCityRank(callback);
    }

    /** Loads the ranking; the user's rank goes to cityRankData and the list to the callback, if any. */
    public static void refreshCityRank(RankListCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("lt", AppConfig.getLoginToken());
        HttpClient.request(ApiUrls.PROVINCE_RANK, params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject json;
                try {
                    json = new JSONObject(response);
                } catch (JSONException e) {
                    return;
                }
                JSONObject data = json.optJSONObject("data");
                if (!"0".equals(json.optString("code")) || data == null) {
                    return;
                }
                List<RankProvinceBean> ranks = JsonParser.jsonToList(data.optString("list"), RankProvinceBean.class);
                // The rank card's own rule finds the user's province and posts its rank.
                TopRankItem card = new TopRankItem(AppContextHolder.getContext());
                for (RankProvinceBean bean : ranks) {
                    card.setData(bean);
                }
                if (callback != null) {
                    callback.onRankListLoaded(ranks);
                }
            }

            @Override
            public void onFailure(String errMsg) {
            }
        });
    }
}
