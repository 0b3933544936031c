/*
 * Holds the animation state for one character of a rolling counter: an incoming digit flipNumber,
 * an outgoing digit flipOutNumber, and offsets plus an alpha that a drawing view reads as frames
 * advance. startRollingAnimator steps the digit by one and plays a roll. When each roll ends, the
 * chain either wraps from 9 back to 0 without end in looper mode, or stops after one final roll to
 * targetNumber.
 */
package com.drarelin.common.view.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import java.io.Serializable;

/**
 * 滚动数字
 */
public class RollingNumber implements Serializable {
    private String targetString;      //目标字符串
    private int targetNumber;         //目标数字

    private int flipNumber;           //当前正在翻转的数字
    private int flipOutNumber;        //正在翻出的数字

    private boolean isNumber;         //是否是数字
    /**
     * The incoming digit's offset runs from maxMoveHeight down to 0 during a roll, while the
     * outgoing one runs from 0 to minus maxMoveHeight.
     */
    private float currentMoveHeight;
    private float outterMoveHeight ;
    /**
     * Opacity of the incoming digit, rising from 0 to 1 over a roll.
     */
    private float currentAlphaValue;
    private float maxMoveHeight;
    private boolean isLooper;
    /**
     * Marks the final non-looping roll, so the next onAnimationEnd stops the chain instead of
     * rolling again.
     */
    private boolean isLast;
    private OnRollingListener rollingListener;

    /**
     * The previous digit becomes the outgoing one before the increment, e.g. flipNumber 4 rolls 4
     * out and 5 in.
     */
    public void startRollingAnimator(int duration){
        flipOutNumber = flipNumber;
        flipNumber++;
        rollingAnimator(duration);
    }

    /**
     * 数字滚动
     */
    private void rollingAnimator(final int duration){
        // Each roll builds fresh animators that share the set's duration and start together. Only
        // the move animator's frames call onRolling.
        ValueAnimator moveAnimator = ValueAnimator.ofFloat(maxMoveHeight, 0f);
        moveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                setCurrentMoveHeight( (float)valueAnimator.getAnimatedValue());
                if(rollingListener != null){
                    rollingListener.onRolling();
                }
            }
        });

        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0f, 1f);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                setCurrentAlphaValue( (float)valueAnimator.getAnimatedValue());
            }
        });

        ValueAnimator outerMoveAnimator = ValueAnimator.ofFloat(0f, -maxMoveHeight);
        outerMoveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                setOutterMoveHeight( (float)valueAnimator.getAnimatedValue());
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // In looper mode, at 9 the digit wraps to 0 with 9 rolling out, and below 9 it
                // steps on, so the chain never ends by itself.
                if(isLooper){
                    if(flipNumber >= 9){
                        flipOutNumber = flipNumber;
                        flipNumber = 0;
                        rollingAnimator(duration);
                    }else{
                        startRollingAnimator(duration);
                    }
                }else{
                    if(isLast){
                        isLast = false;
                        return;
                    }
                    // Non-looping trace from flipNumber 5 with target 3: rolls bring in 6, 7, 8
                    // and 9. Then flipNumber jumps to 3 for one roll lasting 200 ms longer, and
                    // that roll's end sees isLast and stops.
                    if(flipNumber >= 9){
                        // isLast is cleared when this last roll ends, so a later non-looping run
                        // starts again from the current digit.
                        isLast = true;
                        flipNumber = targetNumber;
                        rollingAnimator(duration + 200);
                    }else{
                        startRollingAnimator(duration);
                    }
                }

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        animatorSet.playTogether(moveAnimator, alphaAnimator, outerMoveAnimator);
        animatorSet.start();
    }

    public String getTargetString() {
        return targetString;
    }

    public void setTargetString(String targetString) {
        this.targetString = targetString;
    }

    public int getTargetNumber() {
        return targetNumber;
    }

    public void setTargetNumber(int targetNumber) {
        this.targetNumber = targetNumber;
    }

    public int getFlipNumber() {
        return flipNumber;
    }

    public void setFlipNumber(int flipNumber) {
        this.flipNumber = flipNumber;
    }

    public int getFlipOutNumber() {
        return flipOutNumber;
    }

    public void setFlipOutNumber(int flipOutNumber) {
        this.flipOutNumber = flipOutNumber;
    }

    public boolean isNumber() {
        return isNumber;
    }

    public void setNumber(boolean number) {
        isNumber = number;
    }

    public float getCurrentMoveHeight() {
        return currentMoveHeight;
    }

    public void setCurrentMoveHeight(float currentMoveHeight) {
        this.currentMoveHeight = currentMoveHeight;
    }

    public float getOutterMoveHeight() {
        return outterMoveHeight;
    }

    public void setOutterMoveHeight(float outterMoveHeight) {
        this.outterMoveHeight = outterMoveHeight;
    }

    public float getCurrentAlphaValue() {
        return currentAlphaValue;
    }

    public void setCurrentAlphaValue(float currentAlphaValue) {
        this.currentAlphaValue = currentAlphaValue;
    }

    public float getMaxMoveHeight() {
        return maxMoveHeight;
    }

    public void setMaxMoveHeight(float maxMoveHeight) {
        this.maxMoveHeight = maxMoveHeight;
    }

    public void setLooper(boolean looper) {
        isLooper = looper;
    }

    public void setRollingListener(OnRollingListener rollingListener) {
        this.rollingListener = rollingListener;
    }

    public  interface OnRollingListener{
        void onRolling();
    }
}
