package com.drarelin.business.music.bean;

/**
 * One subtitle cue: its line and when it shows, in milliseconds of the track.
 */
public class SrtEntity {
    private final long beginTime;
    private final long endTime;
    private final String textLine;

    public SrtEntity(long beginTime, long endTime, String textLine) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.textLine = textLine;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getTextLine() {
        return textLine;
    }
}
