/*
 * Single-choice list of price and name cards. One position is selected at a time, starting at 0,
 * and that row is drawn with a highlighted background. Tapping another row moves the selection and
 * rebinds every row. getSelectedItem reads the current choice back out, or null when there is
 * none.
 */
package com.drarelin.business.setting.bushi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarelin.business.utils.DimenUtils;
import com.drarelin.nianzhu.R;

import java.util.List;

import unnamed.ShapeFactory;

public class BushiAdapter extends RecyclerView.Adapter {

    private List<BushiBean> items;
    private LayoutInflater inflater;
    /**
     * Both backgrounds are built once in the constructor and reused for every row.
     */
    private final Drawable selectedBackground;
    private final Drawable normalBackground;
    /**
     * Starting at 0 means the first item is preselected as soon as the list has one.
     */
    private int selectedPosition = 0;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((BushiHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BushiAdapter(Context context, List<BushiBean> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        final int strokeSize = DimenUtils.dp(8);
        // The two shapes share a fill color and third argument. They differ in the second color
        // and in the last size: 2dp for selected, 0.5dp for normal.
        this.selectedBackground = ShapeFactory.createBackground(Color.parseColor("#262628"),
                Color.parseColor("#EFA43E"), strokeSize, DimenUtils.dp(2));
        this.normalBackground = ShapeFactory.createBackground(Color.parseColor("#262628"),
                Color.parseColor("#545454"), strokeSize, DimenUtils.dp(0.5f));
    }

    @NonNull
    public BushiHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.cc, parent, false);
        return new BushiHolder(itemView);
    }

    public void bindHolder(@NonNull BushiHolder holder, final int position) {
        BushiBean bushiBean = items.get(position);
        holder.priceText.setText(bushiBean.getPrice());
        holder.nameText.setText(bushiBean.getSpecial_name());

        // Both branches set a background because recycled holders still carry the background from
        // their previous position.
        if (selectedPosition == position) {
            holder.itemView.setBackground(selectedBackground);
        } else {
            holder.itemView.setBackground(normalBackground);
        }

        // The listener captures position at bind time. Every selection change calls
        // notifyDataSetChanged, which rebinds the rows and refreshes these captured positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected returns early and skips a full rebind.
                if (selectedPosition == position) {
                    return;
                }
                selectedPosition = position;
                // A full rebind is needed so the previously selected row loses its highlight as
                // well as the new one gaining it.
                notifyDataSetChanged();
            }
        });
    }

    public BushiBean getSelectedItem() {
        // Returns null for a null or empty list or an out-of-range index. For example, an empty
        // list with selectedPosition 0 gives null.
        if (items == null || items.size() <= 0 || selectedPosition < 0 || selectedPosition >= items.size()) {
            return null;
        }
        return items.get(selectedPosition);
    }

    @Override
    public int getItemCount() {
        // A null list reports no rows, so bindHolder never indexes a null list.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    class BushiHolder extends RecyclerView.ViewHolder {
        TextView priceText;
        TextView nameText;

        public BushiHolder(View itemView) {
            super(itemView);
            priceText = itemView.findViewById(R.id.sh);
            nameText = itemView.findViewById(R.id.rq);
        }
    }
}
