package unnamed;

/** Options of binding a media view (none are set in this build). */
public class BindOptions {
}
