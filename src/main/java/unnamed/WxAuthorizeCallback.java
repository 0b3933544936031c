package unnamed;

/** The end of a WeChat authorization an H5 page asked for (see {@link BindCallback}). */
public abstract class WxAuthorizeCallback extends BindCallback {
}
