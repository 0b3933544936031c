/*
 * Shows a province ranking. The first three entries go to three top items and the rest to a
 * RecyclerView. A region label opens LocationList and follows LocationManager.selectedRegion.
 * RankListRepository delivers the list through onRankListLoaded, which keeps a copy in
 * topProvinces so onResume can redraw from it.
 */
package com.drarelin.business.ranklist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarelin.business.ranklist.bean.ProvinceBean;
import com.drarelin.business.ranklist.bean.RankProvinceBean;
import com.drarelin.business.ranklist.view.RankListAdapter;
import com.drarelin.business.ranklist.view.TopRankItem;
import com.drarelin.common.view.widget.AppTitleBar;
import com.drarelin.nianzhu.R;
import com.drarelin.shell.LocationList;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.Analytics;
import unnamed.BaseActivity;
import unnamed.LocationManager;
import unnamed.RankListRepository;

public class RankListActivity extends BaseActivity implements RankListRepository.RankListCallback {
	private AppTitleBar titleBar;
	private TextView regionText;

	private TopRankItem topRankItem1;
	private TopRankItem topRankItem2;
	private TopRankItem topRankItem3;

	private RecyclerView rankRecycler;
	private RankListAdapter rankAdapter;

	/**
	 * The full last loaded list, kept intact because showTopRanks consumes whatever list it is
	 * given.
	 */
	private List<RankProvinceBean> topProvinces = new ArrayList<>();
	/**
	 * Backing list shared with rankAdapter. It is changed in place so the adapter sees new rows
	 * after notifyDataSetChanged.
	 */
	private List<RankProvinceBean> restProvinces = new ArrayList<>();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad);
		initViews();
		initRankList();
		Analytics.trackEvent("1010018");
	}

	private void initViews() {
		titleBar = findViewById(R.id.qp);
		regionText = findViewById(R.id.tw);

		topRankItem1 = findViewById(R.id.qs);
		topRankItem2 = findViewById(R.id.qt);
		topRankItem3 = findViewById(R.id.qu);
		rankRecycler = findViewById(R.id.m_);

		titleBar.setLeftBtnOnClickListener(new AppTitleBar.OnLeftBtnClickListener() {
			@Override
			public void onClick() {
				finish();
			}
		});
		titleBar.setRightBtnOnClickListener(new AppTitleBar.OnRightBtnClickListener() {
			@Override
			public void onRightBtnClick() {
			}
		});
		regionText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityNavigator.open(RankListActivity.this, LocationList.class);
			}
		});
	}

	private void initRankList() {
		rankAdapter = new RankListAdapter(this, restProvinces);
		rankRecycler.setLayoutManager(new LinearLayoutManager(this));
		rankRecycler.setAdapter(rankAdapter);
		// Registers this activity as the repository's callback; onRankListLoaded is the only path
		// that fills topProvinces.
		RankListRepository.setCallback(this);
		
		showRegion(LocationManager.getInstance().getName());
		// With this activity as lifecycle owner, region updates are tied to the activity's
		// lifecycle.
		LocationManager.selectedRegion.observe(this, this::onLocationChanged);
	}
	
	private void onLocationChanged(ProvinceBean selected) {
		showRegion(selected.getName());
	}

	private void showRegion(String name) {
		// Placeholder shown when the current name is null or empty.
		String region = "选择地区";
		if (!TextUtils.isEmpty(name)) {
			region = name;
		}
		regionText.setText(region);
	}

	// The first three entries fill the top items, the rest go to the list.
	private void showTopRanks(List<RankProvinceBean> ranks) {
		// Entries are removed from the front of the given list as they are shown. Example: five
		// entries fill all three top items and leave two for the adapter.
		RankProvinceBean data;
		if (ranks != null && !ranks.isEmpty()) {
			data = ranks.get(0);
			topRankItem1.setData(data);
			ranks.remove(0);

			if (!ranks.isEmpty()) {
				data = ranks.get(0);
				topRankItem2.setData(data);
				ranks.remove(0);
			}

			if (!ranks.isEmpty()) {
				data = ranks.get(0);
				topRankItem3.setData(data);
				ranks.remove(0);
			}

			// With three or fewer entries the adapter's earlier rows stay as they were.
			if (!ranks.isEmpty()) {
				restProvinces.clear();
				restProvinces.addAll(ranks);
				rankAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws from a copy so topProvinces keeps all entries. onResume also runs right after
		// onCreate, while the list is still empty.
		if (!topProvinces.isEmpty()) {
			List<RankProvinceBean> provinceBeanList = new ArrayList<>();
			provinceBeanList.addAll(topProvinces);
			showTopRanks(provinceBeanList);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onRankListLoaded(List<RankProvinceBean> ranks) {
		// Null or empty results are ignored, and the earlier data stays on screen.
		if (ranks != null && !ranks.isEmpty()) {
			topProvinces.clear();
			topProvinces.addAll(ranks);
			// Passing ranks itself means the caller's list loses up to its first three entries
			// here.
			showTopRanks(ranks);
		}
	}
}
