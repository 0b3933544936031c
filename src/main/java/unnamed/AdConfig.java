package unnamed;

/** Options of a Huawei interstitial load (the loader sets none). */
public class AdConfig {
}
