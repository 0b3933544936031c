/*
 * Shows a fixed list of prebuilt views in a ViewPager2. Because each position is its own view
 * type, every holder is created for exactly one page and is never rebound to another, which is why
 * binding does nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shows ready-made page views in a ViewPager2, one per position.
 */
public class MusicPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final List<? extends View> pages;

    public MusicPagerAdapter(Activity activity, List<? extends View> pages) {
        this.activity = activity;
        this.pages = pages;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type stops RecyclerView from reusing a holder across
        // pages.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(activity);
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // viewType equals the position, so it indexes pages directly.
        View page = pages.get(viewType);
        // A view can have only one parent, so a page still inside an earlier frame must be
        // detached before addView. Otherwise it throws IllegalStateException.
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        frame.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RecyclerView.ViewHolder(frame) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Fixed by the pages list that was passed in.
        return pages.size();
    }
}
