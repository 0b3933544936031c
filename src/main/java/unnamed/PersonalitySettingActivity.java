/*
 * Builds a three-column grid of skin cards in code over one list: the bundled skins, then, on each
 * change of OnlineSkinManager's LiveData, the bundled skins again followed by the online ones.
 * onCreate registers that observer before loadOnlineSkins starts the request, and a successful
 * response writes the parsed list into the LiveData, which refills the grid. The adapter is given
 * applySkin as its selection action.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarelin.business.main.manager.FoZhuManager;
import com.drarelin.business.main.manager.OnlineSkinManager;
import com.drarelin.business.setting.bean.BaseSkin;
import com.drarelin.business.setting.bean.MuYuSkinBean;
import com.drarelin.business.utils.DimenUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Personalisation: the bundled skins and the server's online skins. A tap on an online skin that
 * is not on the device downloads it; a tap on a skin ready to use applies it.
 */
public class PersonalitySettingActivity extends BaseActivity {

    /**
     * The adapter is built over this list; the observer refills it in place and then calls
     * notifyDataSetChanged.
     */
    private final List<BaseSkin> skins = new ArrayList<>();
    private SkinAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView grid = new RecyclerView(this);
        grid.setPadding(DimenUtils.dp2px(15), DimenUtils.dp2px(15), DimenUtils.dp2px(15), 0);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        skins.addAll(SkinListProvider.getSkins());
        adapter = new SkinAdapter(this, skins, DimenUtils.dp2px(110), this::applySkin) {
            @Override
            protected SkinViewHolder createHolder(View itemView, int itemHeight) {
                return new SkinCardViewHolder(itemView, itemHeight);
            }
        };
        grid.setAdapter(adapter);
        setContentView(grid);
        // Rebuilt from the bundled skins each time rather than appended to, so repeated online
        // updates never duplicate entries; observe(this) ties the observer to this activity's
        // lifecycle.
        OnlineSkinManager.Companion.getInstance().getSkinList().observe(this, online -> {
            skins.clear();
            skins.addAll(SkinListProvider.getSkins());
            skins.addAll(online);
            adapter.notifyDataSetChanged();
        });
        loadOnlineSkins();
    }

    private void applySkin(BaseSkin skin) {
        FoZhuManager.canRecord().setSkin(skin);
        ToastUtils.show("皮肤已更换");
    }

    /** Fetches the online skins into OnlineSkinManager's list. */
    private void loadOnlineSkins() {
        HttpClient.request(ApiUrls.SKIN_LIST, new HashMap<>(), new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                JSONArray data = null;
                try {
                    // A body that is not JSON is reported with a toast and leaves data null; a
                    // JSON body without a "data" array leaves it null silently, and then the list
                    // is not updated.
                    data = new JSONObject(response).optJSONArray("data");
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("皮肤列表加载失败");
                }
                if (data != null) {
                    OnlineSkinManager.Companion.getInstance().getSkinList().setValue(
                            JsonParser.parseList(data.toString(), MuYuSkinBean.class));
                }
            }

            @Override
            public void onFailure(String errMsg) {
                ToastUtils.show("皮肤列表加载失败");
            }
        });
    }
}
