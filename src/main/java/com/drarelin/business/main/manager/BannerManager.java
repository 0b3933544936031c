/*
 * A lazily created singleton whose constructor fills a list with two fixed walk banners, for
 * time-slot and expanding red-packet rewards, each with coin "100" and status 1. openBanner
 * handles a banner click by opening its jump URL only when its open_style parses to 1.
 */
package com.drarelin.business.main.manager;

import android.content.Context;

import com.drarelin.business.main.bean.Banner;
import com.drarelin.business.main.bean.WalkBanner;

import java.util.ArrayList;
import java.util.List;

import unnamed.NavigationHelper;
import unnamed.UpdateTypeMapper;

/**
 * Banner管理类。
 * 负责：
 * 1. 提供 Banner 数据
 * 2. 处理 Banner 点击跳转
 */
public class BannerManager {

    /**
     * Volatile together with the double check in getInstance, so only one instance is built across
     * threads.
     */
    private static volatile BannerManager instance;
    private List<WalkBanner> walkBanners = new ArrayList<>();
    private List<Banner> banners = new ArrayList<>();

    private BannerManager() {
        // Runs once per instance, so the fixed banners are added once.
        initWalkBanners();
    }

    public static BannerManager getInstance() {
        if (instance == null) {
            synchronized (BannerManager.class) {
                if (instance == null) {
                    instance = new BannerManager();
                }
            }
        }
        return instance;
    }

    private void initWalkBanners() {
        // 时段奖励
        WalkBanner b1 = new WalkBanner();
        b1.setBanner("timesaward");
        b1.setTitle("时段奖励");
        b1.setDesc("每隔一定时间可领");
        b1.setCoin("100");
        b1.setStatus(1);
        walkBanners.add(b1);

        // 膨胀红包
        WalkBanner b2 = new WalkBanner();
        b2.setBanner("bubble_redbag");
        b2.setTitle("膨胀红包");
        b2.setDesc("每日限量领取，先抢先得");
        b2.setCoin("100");
        b2.setStatus(1);
        walkBanners.add(b2);
    }

    /**
     * 点击 Banner 跳转
     */
    public void openBanner(Context context, Banner banner) {
        // A null banner, or any open_style other than 1, does nothing.
        if (banner == null) return;
        if (UpdateTypeMapper.parseInt(banner.getOpen_style()) == 1) {
            NavigationHelper.openH5IfLoggedIn(context, banner.getJump_url());
        }
    }
}
