package unnamed;

import com.dorvevex.sdk.AdItem;
import com.dorvevex.sdk.AdOptions;
import com.dorvevex.sdk.AdClickInfo;
import com.dorvevex.sdk.BasicInfo;
import com.dorvevex.sdk.ImageInfo;
import com.dorvevex.sdk.SizedAdImage;
import com.dorvevex.sdk.download.DownloadDialogListener;

import java.util.Collections;
import java.util.List;

/**
 * An own-network ad as the reward covers and tail views read it ({@link AdInfo} is one); the
 * image list goes under the names those views use.
 */
public interface RewardAdInfo {
    List<ImageInfo> getImages();

    String getTitle();

    String getDescription();

    String getIconUrl();

    double getScore();

    /** The splash countdown and what the splash ad keeps on its ad (SplashSkipController). */
    void setOptions(AdOptions options);

    int getSkipSeconds();

    String getMaterial();

    String getLogo();

    void setViewSize(int width, int height);

    AdClickInfo getClickInfo();

    void setClickInfo(AdClickInfo info);

    void setSkipClicked(boolean skipClicked);

    String getLandingUrl();

    boolean hasActionListener();

    boolean isAutoDownload();

    void setDownloadDialogListener(DownloadDialogListener listener);

    void setActionListener(DownloadButtonListener listener);

    default List<SizedAdImage> getImageList() {
        return getImages() == null ? null : Collections.unmodifiableList(getImages());
    }

    default List<AdItem> getAdItems() {
        return getImages() == null ? null : Collections.unmodifiableList(getImages());
    }

    default List<BasicInfo> getBasicInfos() {
        return getImages() == null ? null : Collections.unmodifiableList(getImages());
    }
}
