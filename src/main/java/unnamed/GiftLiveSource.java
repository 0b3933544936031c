package unnamed;

import androidx.lifecycle.LiveData;

import com.drarelin.business.square.bean.GiftInfo;

/**
 * Where the gift list reads the gift the user has selected.
 */
public interface GiftLiveSource {
    LiveData<GiftInfo> liveData();
}
