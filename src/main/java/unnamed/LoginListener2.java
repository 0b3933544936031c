package unnamed;

/** The end of a WeChat authorization an H5 page asked for (see {@link BindCallback}). */
public abstract class LoginListener2 extends BindCallback {
}
