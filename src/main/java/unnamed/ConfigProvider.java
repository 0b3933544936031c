/*
 * Interface through which SDK code reads its context, a secret chosen by client version, a region
 * setting and the app id.
 */
package unnamed;

import android.content.Context;

/**
 * SDK 内部配置读取接口。
 */
public interface ConfigProvider {
    /**
     * 获取应用上下文。
     */
    Context getContext();

    String getSecret(String clientVersion);

    SdkRegion getSettings();

    String getAppId();
}
