package unnamed;

import com.drarelin.business.music.bean.MusicMedia;

import java.util.List;

/**
 * The answer of MusicListLoader: the first page again, or the next page (empty when there is none
 * or the request failed).
 */
public interface MusicListCallback {
    void onRefresh(List<MusicMedia> musicList);

    void onLoadMore(List<MusicMedia> musicList);
}
