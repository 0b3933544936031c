package unnamed;

import com.drarelin.business.setting.bean.BaseSkin;

/**
 * The knock pages of Main, as their host hears them.
 */
public class TabManager {
    /** What Main hears from its pages: a page chosen, counts changed, a skin ready or changed. */
    public interface TabListener {
        void onTabSelected(int index);

        /** The counts changed; nothing to do unless the listener wants it. */
        default void onTabChanged() {
        }

        void onSkinPrepared();

        void onSkinChanged(BaseSkin skin);
    }
}
