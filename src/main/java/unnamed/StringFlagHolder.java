/*
 * Plain holder of an on/off flag and a text label, both starting unset.
 */
package unnamed;

public class StringFlagHolder {
    // 是否开启
    public boolean enabled = false;

    // 标签
    public String label = "";
}
