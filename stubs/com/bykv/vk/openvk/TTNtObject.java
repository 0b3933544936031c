package com.bykv.vk.openvk;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Pangle's native ad: one plain ad (title, a placeholder image) the host renders; the
 * bound container's attach to a window is the show, a click on a bound view the click.
 */
public class TTNtObject extends BiddingAd {
    private final String codeId;
    private boolean shown;

    TTNtObject(String codeId) {
        this.codeId = codeId;
    }

    public String getTitle() {
        return "Pangle ad " + codeId;
    }

    public String getDescription() {
        return "Pangle stand-in";
    }

    public String getSource() {
        return "Pangle";
    }

    public List<TTImage> getImageList() {
        // No image file: the host shows its own placeholder for an image without url.
        return Collections.singletonList(new TTImage(null, 1080, 608));
    }

    /** 3: a large image. */
    public int getImageMode() {
        return 3;
    }

    public void registerViewForInteraction(final ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           List<View> reserveViews, View dislikeView, final AdInteractionListener listener) {
        for (final List<View> views : java.util.Arrays.asList(clickViews, creativeViews)) {
            if (views == null) {
                continue;
            }
            for (View view : views) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (views == clickViews) {
                            listener.onClicked(v, TTNtObject.this);
                        } else {
                            listener.onCreativeClick(v, TTNtObject.this);
                        }
                    }
                });
            }
        }
        if (container.isAttachedToWindow()) {
            show(listener);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    show(listener);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    private void show(AdInteractionListener listener) {
        if (!shown) {
            shown = true;
            listener.onShow(this);
        }
    }

    /** Events of a bound native ad. */
    public interface AdInteractionListener {
        void onClicked(View view, TTNtObject ad);

        void onCreativeClick(View view, TTNtObject ad);

        void onShow(TTNtObject ad);
    }
}
