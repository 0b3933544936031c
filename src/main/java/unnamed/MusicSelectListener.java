package unnamed;

import com.drarelin.business.music.bean.MusicMedia;

/**
 * Told which track the user picked in a music list.
 */
public interface MusicSelectListener {
    void onMediaSelected(MusicMedia media);
}
