package unnamed;

/**
 * The native image decoder library; the app ships without it.
 */
public class NativeBitmapDecoder {
    public static final boolean supported = false;
}
