package unnamed;

/** Which splash sources can be asked: those whose network has a splash loader. */
public class AdFilter {
    public static boolean isValid(AdSource source) {
        return source.active && AdLoaderRegistry.getInstance().getLoader(source.platform) != null;
    }
}
