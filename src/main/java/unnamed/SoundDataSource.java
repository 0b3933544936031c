package unnamed;

import com.drarelin.business.setting.bean.MuYuSoundBean;
import com.drarelin.nianzhu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The bundled knock sounds, ids "1" to "5" in list order (the config's default sound id is "1").
 */
public class SoundDataSource {

    private static final int[] SOUND_RES = {R.raw.setting_sound_1, R.raw.setting_sound_2,
            R.raw.setting_sound_3, R.raw.setting_sound_4, R.raw.setting_sound_5};
    private static final String[] SOUND_NAMES = {"木鱼", "铜磬", "钟声", "铃声", "鼓声"};

    private static List<MuYuSoundBean> sounds;

    /** Built once; all callers share the list. */
    public static List<MuYuSoundBean> getSounds() {
        if (sounds == null) {
            sounds = new ArrayList<>();
            for (int i = 0; i < SOUND_RES.length; i++) {
                MuYuSoundBean sound = new MuYuSoundBean();
                sound.setSoundId(String.valueOf(i + 1));
                sound.setSoundRes(SOUND_RES[i]);
                sound.setSoundName(SOUND_NAMES[i]);
                sounds.add(sound);
            }
        }
        return sounds;
    }
}
