/*
 * Shows a scrollable list of province ranking rows. The adapter hands each list position to a
 * RankItemHolder, which fills the rank, short name, province and a formatted score. Each bind
 * compares the row's province with the current location name. On a match it shows a flag and posts
 * that row's rank to RankListRepository.rankLiveData. A row that scrolls back into view is bound
 * again, so the match check and the post run again.
 */
package com.drarelin.business.ranklist.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarelin.business.ranklist.bean.RankProvinceBean;
import com.drarelin.nianzhu.R;

import java.util.List;

import unnamed.FontManager;
import unnamed.LocationManager;
import unnamed.RankListRepository;

/**
 * Holds the context used for inflation and the list it was built with. Rows show whatever that
 * list holds when each row is bound.
 */
public class RankListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<RankProvinceBean> rankList;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns holders made by createHolder,
        // which are always RankItemHolder.
        bindHolder((RankItemHolder) holder, position);
    }

    public RankListAdapter(Context context, List<RankProvinceBean> rankList) {
        this.context = context;
        this.rankList = rankList;
    }

    @NonNull
    public RankItemHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params. RecyclerView
        // attaches the view itself, and attaching it here too would give the child a parent twice.
        View rankItem = LayoutInflater.from(context).inflate(R.layout.cl, parent, false);
        return new RankItemHolder(rankItem);
    }

    public void bindHolder(@NonNull RankItemHolder holder, int position) {
        // position is always below getItemCount, so this index stays within rankList.
        RankProvinceBean rankData = rankList.get(position);
        holder.bindData(rankData);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so bindHolder is never reached with a null rankList.
        return rankList == null ? 0 : rankList.size();
    }

    public class RankItemHolder extends RecyclerView.ViewHolder {

        private TextView rankText;
        private TextView simpleText;
        private TextView provinceText;
        private TextView scoreText;
        private ImageView flagImage;


        public RankItemHolder(@NonNull View itemView) {
            super(itemView);
            rankText = itemView.findViewById(R.id.u6);
            simpleText = itemView.findViewById(R.id.u9);
            provinceText = itemView.findViewById(R.id.u3);
            scoreText = itemView.findViewById(R.id.tu);
            flagImage = itemView.findViewById(R.id.go);

            // Only the rank and short-name texts take the FontManager typeface; province and score
            // keep the layout's font.
            rankText.setTypeface(FontManager.getInstance().getTypeface());
            simpleText.setTypeface(FontManager.getInstance().getTypeface());
        }

        public void bindData(RankProvinceBean rankData) {
            rankText.setText(rankData.getRank());
            simpleText.setText(rankData.getSimple());
            provinceText.setText(rankData.getProvince());
            String rawScore = rankData.getScore();
            String score = LocationManager.formatScore(rawScore);
            // The score is passed through formatScore and then shown after a fixed label.
            scoreText.setText("功德值：" + score);

            String myProvince = LocationManager.getLocation().getName();
            // This is a substring test, not equality. A location name "North X" matches a row
            // whose province is "X". An empty location hides the flag on every row.
            if (TextUtils.isEmpty(myProvince) || !myProvince.contains(rankData.getProvince())) {
                flagImage.setVisibility(View.GONE);
            } else {
                flagImage.setVisibility(View.VISIBLE);
                // LiveData.postValue can be called from any thread. If several matching rows post
                // before the main thread dispatches, observers get only the last rank posted.
                RankListRepository.rankLiveData.postValue(rankData.getRank());
            }
        }
    }
}
