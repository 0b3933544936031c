package unnamed;

/** A reward cover as an AbstractNativeAdView style builds it (BaseRewardCoverView is one). */
public interface RewardDelegate {
}
