package com.bykv.vk.openvk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import adstandin.StandInAdView;

/**
 * Stand-in for Pangle's splash ad: a view of one plain ad with a skip button that counts down five
 * seconds; its attach to a window is the show, a click on the ad the click, the skip or the end of
 * the countdown its close.
 */
public class TTSplashVfObject {
    private final FrameLayout view;
    private final TextView skip;
    private SplashInteractionListener listener;
    private int left = 5;
    private boolean over;

    /**
     * Unlike the Pangle SDK's splash, which shows a creative fetched from its server, this splash
     * is a local placeholder view built as soon as the load answers.
     */
    TTSplashVfObject(Context context, String codeId) {
        view = new FrameLayout(context);
        view.addView(StandInAdView.create(context, "Pangle splash " + codeId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClicked(v, 3);
            }
        }));
        skip = new TextView(context);
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(0x99000000);
        skip.setPadding(24, 12, 24, 12);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!over) {
                    over = true;
                    listener.onSkip();
                }
            }
        });
        view.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onShow(v, 3);
                tick();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(SplashInteractionListener listener) {
        this.listener = listener;
    }

    private void tick() {
        if (over) {
            return;
        }
        if (left == 0) {
            over = true;
            listener.onTimeOver();
            return;
        }
        skip.setText("跳过 " + left--);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                tick();
            }
        }, 1000);
    }

    /** Events of a splash ad. */
    public interface SplashInteractionListener {
        void onClicked(View view, int type);

        void onShow(View view, int type);

        void onSkip();

        void onTimeOver();
    }
}
