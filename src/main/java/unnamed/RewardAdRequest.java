package unnamed;

/** Options of a Huawei reward-ad load (the loader sets none). */
public class RewardAdRequest {
}
