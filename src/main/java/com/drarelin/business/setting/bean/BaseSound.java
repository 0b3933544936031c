/*
 * Describes a knock sound by a string id, a raw resource id and a display name. It is
 * Serializable, so it can be put in an Intent extra or a Bundle.
 */
package com.drarelin.business.setting.bean;

import java.io.Serializable;

/**
 * A knock sound: its id, raw resource and display name.
 */
public class BaseSound implements Serializable {
    private String soundId;
    /**
     * The int resource id the raw sound is played from, the kind of value SoundPlayer.play takes.
     */
    private int soundRes;
    private String soundName;

    public String getSoundId() {
        return soundId;
    }

    public void setSoundId(String soundId) {
        this.soundId = soundId;
    }

    public int getSoundRes() {
        return soundRes;
    }

    public void setSoundRes(int soundRes) {
        this.soundRes = soundRes;
    }

    public String getSoundName() {
        return soundName;
    }

    public void setSoundName(String soundName) {
        this.soundName = soundName;
    }
}
