package unnamed;

import com.bumptech.glide.request.target.ViewTarget;

/**
 * Gives the image loader its own view-tag id, so that views keep their plain tags for the app.
 */
public class ViewTagHelper {
    public static void setTagId(int tagId) {
        ViewTarget.setTagId(tagId);
    }
}
