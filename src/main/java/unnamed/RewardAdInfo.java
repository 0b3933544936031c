package unnamed;

import com.dorvevex.sdk.AdItem;
import com.dorvevex.sdk.BasicInfo;
import com.dorvevex.sdk.ImageInfo;
import com.dorvevex.sdk.xooO;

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

    default List<xooO> getImageList() {
        return getImages() == null ? null : Collections.unmodifiableList(getImages());
    }

    default List<AdItem> getAdItems() {
        return getImages() == null ? null : Collections.unmodifiableList(getImages());
    }

    default List<BasicInfo> getBasicInfos() {
        return getImages() == null ? null : Collections.unmodifiableList(getImages());
    }
}
