package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarelin.business.setting.bean.BaseSkin;
import com.drarelin.nianzhu.R;

import java.util.List;

/**
 * Grid of skin tiles of a fixed height. By default a tile marks the current skin
 * ({@link CurrentSkinViewHolder}); {@link #createHolder} may give another tile. Tiles on screen hear the
 * download progress of their skin.
 */
public class SkinAdapter extends RecyclerView.Adapter<SkinViewHolder> {

    public interface OnSkinSelectListener {
        void onSkinSelected(BaseSkin skin);
    }

    private final Context context;
    private final List<? extends BaseSkin> skins;
    private final int itemHeight;
    private final OnSkinSelectListener listener;

    public SkinAdapter(Context context, List<? extends BaseSkin> skins, int itemHeight, OnSkinSelectListener listener) {
        this.context = context;
        this.skins = skins;
        this.itemHeight = itemHeight;
        this.listener = listener;
    }

    protected SkinViewHolder createHolder(View itemView, int itemHeight) {
        return new CurrentSkinViewHolder(itemView, itemHeight);
    }

    @NonNull
    @Override
    public SkinViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(LayoutInflater.from(context).inflate(R.layout.setting_skin_item, parent, false), itemHeight);
    }

    @Override
    public void onBindViewHolder(@NonNull SkinViewHolder holder, int position) {
        // A pick rebinds every tile, so the highlight follows it (as in MuYuSoundAdapter).
        holder.bind(context, skins.get(position), skin -> {
            listener.onSkinSelected(skin);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return skins == null ? 0 : skins.size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull SkinViewHolder holder) {
        holder.registerListener();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull SkinViewHolder holder) {
        holder.unregisterListener();
    }
}
