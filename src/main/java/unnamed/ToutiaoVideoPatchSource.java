package unnamed;

/** Loads Pangle video-patch ads: native feed ads of the patch position, as TtVfAdMaterials. */
public class ToutiaoVideoPatchSource extends ToutiaoFeedSource {
}
