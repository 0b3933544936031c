package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.drarelin.business.square.bean.GiftInfo;
import com.drarelin.business.square.bean.SqMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The square's data: the messages on the wall, the user's gifts with their balance, the selected
 * gift, and sending a gift (which puts a message on the wall and lights up the sender's home
 * province).
 */
public class SquareViewModel implements GiftLiveSource {
    private final MutableLiveData<List<SqMessage>> messages = new MutableLiveData<>();
    private final MutableLiveData<SqMessage> message = new MutableLiveData<>();
    private final MutableLiveData<List<GiftInfo>> giftList = new MutableLiveData<>();
    private final MutableLiveData<GiftInfo> selectedGift = new MutableLiveData<>();

    /** The messages already on the wall. */
    public LiveData<List<SqMessage>> messages() {
        return messages;
    }

    /** A message just sent. */
    public LiveData<SqMessage> message() {
        return message;
    }

    public LiveData<List<GiftInfo>> giftList() {
        return giftList;
    }

    public MutableLiveData<GiftInfo> selectedGift() {
        return selectedGift;
    }

    @Override
    public LiveData<GiftInfo> liveData() {
        return selectedGift;
    }

    /** Loads the wall. */
    public void connect() {
        HttpClient.request(ApiUrls.SQUARE_MESSAGES, params(), new Answer() {
            @Override
            void onData(JSONObject data) {
                messages.setValue(JsonParser.jsonToList(data.optString("list"), SqMessage.class));
            }
        });
    }

    /** Loads the gifts and the user's balance of each. */
    public void loadGifts() {
        HttpClient.request(ApiUrls.SQUARE_GIFTS, params(), new Answer() {
            @Override
            void onData(JSONObject data) {
                giftList.setValue(JsonParser.jsonToList(data.optString("list"), GiftInfo.class));
            }
        });
    }

    /** Sends count of the gift from the user's balance; the message comes back through message(). */
    public void sendGift(GiftInfo gift, int count) {
        if (gift == null) {
            return;
        }
        Map<String, String> params = params();
        params.put("prop_type", gift.getProp_type());
        params.put("num", String.valueOf(count));
        params.put("select_province", LocationManager.getSelectedProvince().getName());
        HttpClient.post(ApiUrls.SQUARE_SEND, params, new Answer() {
            @Override
            void onData(JSONObject data) {
                message.setValue(JsonParser.fromJson(data.toString(), SqMessage.class));
                loadGifts();
            }
        });
    }

    private static Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("lt", AppConfig.getLoginToken());
        return params;
    }

    /** An answer whose code is "0" hands on its data; any other answer is dropped. */
    private abstract static class Answer extends HttpCallback {
        abstract void onData(JSONObject data);

        @Override
        public void onSuccess(String response) {
            try {
                JSONObject json = new JSONObject(response);
                JSONObject data = json.optJSONObject("data");
                if ("0".equals(json.optString("code")) && data != null) {
                    onData(data);
                }
            } catch (JSONException e) {
                // not an answer of the server
            }
        }

        @Override
        public void onFailure(String errMsg) {
        }
    }
}
