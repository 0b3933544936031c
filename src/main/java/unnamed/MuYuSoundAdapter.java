/*
 * Shows a list of sounds in a RecyclerView, with every row set to a fixed height given at
 * construction. Each bind compares the row's sound with FoZhuManager's current sound to choose
 * text color and background. A tap on an unselected row hands that sound to the listener and
 * redraws the whole list. The adapter keeps the caller's list object as it was passed in, so
 * changes to that list need a notify call from outside.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drarelin.business.main.manager.FoZhuManager;
import com.drarelin.business.setting.bean.MuYuSoundBean;
import com.drarelin.nianzhu.R;

import java.util.List;

/**
 * 音效列表适配器
 */
public class MuYuSoundAdapter extends RecyclerView.Adapter<MuYuSoundAdapter.SoundViewHolder> {

    private Context context;
    /**
     * The same list object the caller passed; a null list shows zero rows through getItemCount.
     */
    private List<MuYuSoundBean> sounds;
    /**
     * Row height in pixels, applied to every item view.
     */
    private int itemHeight;
    private SoundSelectListener selectListener;

    public interface SoundSelectListener {
        void onSoundSelect(MuYuSoundBean sound);
    }

    public MuYuSoundAdapter(Context context, List<MuYuSoundBean> sounds, int itemHeight, SoundSelectListener listener) {
        this.context = context;
        this.sounds = sounds;
        this.itemHeight = itemHeight;
        this.selectListener = listener;
    }

    @NonNull
    @Override
    public SoundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the view layout params
        // without adding it; the holder constructor needs those params to set the height.
        View view = LayoutInflater.from(context).inflate(R.layout.cj, parent, false);
        return new SoundViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SoundViewHolder holder, int position) {
        holder.bind(sounds.get(position), position);
    }

    @Override
    public int getItemCount() {
        return sounds == null ? 0 : sounds.size();
    }

    public class SoundViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private ImageView badge;
        private TextView nameText;

        public SoundViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.mu);
            badge = itemView.findViewById(R.id.gq);
            nameText = itemView.findViewById(R.id.tz);

            // Set once per holder, so recycled rows keep itemHeight as well.
            itemView.getLayoutParams().height = itemHeight;
        }

        public void bind(MuYuSoundBean sound, int position) {
            // Selection is not stored in the adapter. It is read again from FoZhuManager's current
            // sound on every bind, so getSound() must not return null.
            boolean isSelected = TextUtils.equals(FoZhuManager.canRecord().getSound().getSoundId(), sound.getSoundId());

            nameText.setText(sound.getSoundName());

            // 默认隐藏
            badge.setVisibility(View.GONE);

            // 设置选中状态样式
            nameText.setTextColor(isSelected ? ContextCompat.getColor(context, R.color.gr) : ContextCompat.getColor(context, R.color.gq));
            // Text color and background are both set from isSelected on every bind, so a recycled
            // row never keeps the look of its old item.
            container.setBackgroundResource(isSelected ? R.drawable.e0 : R.drawable.dz);

            // 点击事件
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isSelected is captured at bind time, so a tap on the row that is already
                    // selected does nothing.
                    if (!isSelected) {
                        if (selectListener != null) {
                            selectListener.onSoundSelect(sound);
                        }
                        // Full rebind, so the previously selected row loses its highlight. This
                        // assumes the listener has already updated FoZhuManager's sound.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
