/*
 * Callbacks for a chosen skin, for total and today's counts, and for a download-start flag.
 */
package unnamed;

import com.drarelin.business.setting.bean.MuYuSkinBean;

/**
 * 皮肤相关回调
 */
public interface SkinSelectListener {

    void onSkinSelected(MuYuSkinBean skin);

    void onProgress(long allCount, long todayCount);

    void onStateChanged(boolean isStartDownload);

}
