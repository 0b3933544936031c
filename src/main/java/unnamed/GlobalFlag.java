/*
 * Exposes one private static flag, initialized to false, through a getter.
 */
package unnamed;

public class GlobalFlag {

    private static boolean enabled = false;


    public static boolean isEnabled() {
        return enabled;
    }

}
