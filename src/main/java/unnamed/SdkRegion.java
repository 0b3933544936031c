/*
 * Defines a closed set of five region values, each wrapping an int code. The private constructor
 * limits instances to these constants. getCode maps the int to a short uppercase label, and
 * equality and hashing both depend only on that int.
 */
package unnamed;

import java.util.Arrays;

public final class SdkRegion {
    public static final SdkRegion UNKNOWN = new SdkRegion(0);  // 未知地区
    public static final SdkRegion CN = new SdkRegion(1);  // 中国地区
    public static final SdkRegion DE = new SdkRegion(2);  // 德国地区
    public static final SdkRegion RU = new SdkRegion(3);  // 俄罗斯地区
    public static final SdkRegion SG = new SdkRegion(4);  // 新加坡地区

    private final int code;

    private SdkRegion(int code) {
        this.code = code;
    }

    /**
     * Arrays.hashCode over one value gives 31 + that value's hash; for CN, code 1 gives 32.
     */
    private int hashOf(Object... values) {
        return Arrays.hashCode(values);
    }

    // 获取地区代码的字符串表示
    public String getCode() {
        // Any code outside 1 to 4, including UNKNOWN's 0, falls to the default label.
        switch (code) {
            case 1:
                return "CN"; // 返回中国的地区代码
            case 2:
                return "DE"; // 返回德国的地区代码
            case 3:
                return "RU"; // 返回俄罗斯的地区代码
            case 4:
                return "SG"; // 返回新加坡的地区代码
            default:
                return "UNKNOWN"; // 默认返回未知
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Matching on the exact class with getClass means no other type ever compares equal.
        if (obj == null || getClass() != obj.getClass()) return false;
        SdkRegion other = (SdkRegion) obj;
        return code == other.code;
    }

    @Override
    public int hashCode() {
        return hashOf(code);
    }
}
