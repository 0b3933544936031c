package unnamed;

/** Extra data of binding a media view (none is set in this build). */
public class MediaBindExtra {
}
