/*
 * A ConfigSpec value made of a size and two flags, built only through create. DEFAULT uses the
 * largest int size with both flags set. equals and hashCode both use all three fields, so equal
 * specs hash alike.
 */
package unnamed;

public class ConfigValue implements ConfigSpec{

    public static final ConfigSpec DEFAULT = create(Integer.MAX_VALUE, true, true);

    int size;

    boolean sticky;

    boolean persistent;

    private ConfigValue(int size, boolean sticky, boolean persistent) {
        this.size = size;
        this.sticky = sticky;
        this.persistent = persistent;
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public boolean isSticky() {
        return sticky;
    }

    @Override
    public boolean isPersistent() {
        return persistent;
    }

    @Override
    public int hashCode() {
        // The flags are XORed in at bits 22 and 23. For example, size 5 with only sticky set gives
        // 5 ^ 4194304 = 4194309.
        return size ^ (sticky ? (1 << 22) : 0) ^ (persistent ? (1 << 23) : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ConfigValue)) {
            return false;
        }
        ConfigValue mp = (ConfigValue) o;
        return (size == mp.size) && (sticky == mp.sticky) && (persistent == mp.persistent);
    }

    public static ConfigSpec create(int size, boolean sticky, boolean persistent) {
        return new ConfigValue(size, sticky, persistent);
    }
}
