/*
 * Builds once a static list of five skins from fixed drawables, with each drawable used for both
 * the skin and its icon, type 2, and ids -1 to -5 in array order. The list is rebuilt whenever it
 * is found null or empty.
 */
package unnamed;

import com.drarelin.business.setting.bean.MuYuSkinBean;
import com.drarelin.nianzhu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 皮肤列表数据源提供者
 *
 */

public class SkinListProvider {

    private static List<MuYuSkinBean> skinList;

    private static final int[] skinResIds = {
            R.drawable.hu, R.drawable.hx, R.drawable.hw,
            R.drawable.hy, R.drawable.hz
    };

    public static List<MuYuSkinBean> getSkins() {
        if (skinList == null || skinList.isEmpty()) {
            skinList = new ArrayList<>();
            int i = 0;
            for (int skinResId : skinResIds) {
                // Decremented before use, so the first skin gets id -1 and the last -5.
                --i;
                MuYuSkinBean skinBean = new MuYuSkinBean();
                skinBean.setSkinId("" + i);
                skinBean.setSkinType(2);
                skinBean.setSkinRes(skinResId);
                skinBean.setIconRes(skinResId);
                skinList.add(skinBean);
            }
        }
        return skinList;
    }

}
