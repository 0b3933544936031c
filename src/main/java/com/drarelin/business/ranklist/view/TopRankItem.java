/*
 * Custom FrameLayout that shows one highlighted ranking entry. Its background and text color come
 * from XML attributes, with defaults. setData fills the short name, province and formatted score.
 * It then runs the same location match as the list rows: on a match it shows the flag and posts
 * the rank to RankListRepository.rankLiveData.
 */
package com.drarelin.business.ranklist.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarelin.business.ranklist.bean.RankProvinceBean;
import com.drarelin.nianzhu.R;

import unnamed.FontManager;
import unnamed.LocationManager;
import unnamed.RankListRepository;

public class TopRankItem extends FrameLayout {

    private TextView nameText;
    private TextView provinceText;
    private TextView scoreText;
    private ImageView flagImage;

    private int backgroundRes;
    private int textColor;

    /**
     * The shorter constructors chain to the three-argument one, so code-created and XML-inflated
     * instances both read attributes and build the views.
     */
    public TopRankItem(@NonNull Context context) {
        this(context, null);
    }

    public TopRankItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopRankItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Top_Rank_Item);
        // Index 0 of the Top_Rank_Item styleable is read as the background resource, falling back
        // to R.drawable.l2 when absent.
        backgroundRes = ta.getResourceId(0, R.drawable.l2);
        // Index 1 is read as the text color, defaulting to white when the attribute is not set.
        textColor = ta.getColor(1,
                Color.parseColor("#FFFFFF"));
        // The TypedArray must be recycled after reading and cannot be used afterwards, so both
        // values are copied into fields first.
        ta.recycle();
        // initViews reads backgroundRes and textColor, so it must run after they are assigned
        // above.
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflating with this as root adds the layout as a child of this FrameLayout.
        inflate(context, R.layout.cs, this);

        // This root view id is taken from another package's R class, so the inflated layout must
        // contain a view with that id.
        View rootLayout = findViewById(com.xyz.sdk.e.core.R.id.rl_root);

        rootLayout.setBackgroundResource(backgroundRes);
        nameText = findViewById(R.id.u8);
        provinceText = findViewById(R.id.u3);
        scoreText = findViewById(R.id.tu);
        flagImage = findViewById(R.id.go);

        nameText.setTextColor(textColor);
        provinceText.setTextColor(textColor);
        scoreText.setTextColor(textColor);

        // Only the name text gets the shared typeface; all three texts get the configured color.
        nameText.setTypeface(FontManager.getInstance().getTypeface());
    }

    public void setData(RankProvinceBean data) {
        nameText.setText(data.getSimple());
        provinceText.setText(data.getProvince());
        String rawScore = data.getScore();
        String score = LocationManager.formatScore(rawScore);
        // Unlike the list rows, the score is shown without a label prefix.
        scoreText.setText(score);

        String myProvince = LocationManager.getLocation().getName();
        // Same substring rule as the list rows: the flag shows only when the location name
        // contains this entry's province.
        if (TextUtils.isEmpty(myProvince) || !myProvince.contains(data.getProvince())) {
            flagImage.setVisibility(View.GONE);
        } else {
            flagImage.setVisibility(View.VISIBLE);
            RankListRepository.rankLiveData.postValue(data.getRank());
        }
    }
}
