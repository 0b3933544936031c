package unnamed;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.drarelin.business.ranklist.bean.ProvinceBean;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;

/**
 * The user's home province (stored, and observable as it changes) and the number formats of the
 * merit pages.
 */
public class LocationManager {
    private static final String KEY_PROVINCE = "key_current_province";
    private static final String DEFAULT_PROVINCE = "北京";

    /** The chosen province; it changes when the user picks another. */
    public static final MutableLiveData<ProvinceBean> provinceData = new MutableLiveData<>();
    public static final MutableLiveData<ProvinceBean> selectedRegion = provinceData;

    public static ProvinceBean getCurrentProvince() {
        ProvinceBean bean = provinceData.getValue();
        return bean != null ? bean : new ProvinceBean(PreferenceStore.getString(KEY_PROVINCE, DEFAULT_PROVINCE));
    }

    public static ProvinceBean getInstance() {
        return getCurrentProvince();
    }

    public static ProvinceBean getLocation() {
        return getCurrentProvince();
    }

    public static ProvinceBean getSelectedProvince() {
        return getCurrentProvince();
    }

    public static void setCurrentProvince(ProvinceBean bean) {
        PreferenceStore.putString(KEY_PROVINCE, bean.getName());
        provinceData.setValue(bean);
    }

    /** The whole text of an asset file, or "" when it cannot be read. */
    public static String readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return new String(StreamUtils.toByteArray(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** A count for display: as it is below 10 000, else in 万 or 亿 with one decimal; "0" if not a number. */
    public static String formatCount(String count) {
        BigDecimal value;
        try {
            value = new BigDecimal(count.trim());
        } catch (RuntimeException e) {
            return "0";
        }
        if (value.compareTo(BigDecimal.valueOf(100_000_000L)) >= 0) {
            return value.divide(BigDecimal.valueOf(100_000_000L), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "亿";
        }
        if (value.compareTo(BigDecimal.valueOf(10_000L)) >= 0) {
            return value.divide(BigDecimal.valueOf(10_000L), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "万";
        }
        return value.toBigInteger().toString();
    }

    public static String formatScore(String score) {
        return formatCount(score);
    }
}
