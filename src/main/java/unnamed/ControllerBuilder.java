package unnamed;

import com.facebook.drawee.interfaces.DraweeController;

/**
 * Builds the controller a drawee view shows its image through.
 */
public interface ControllerBuilder {
    ControllerBuilder setOldController(DraweeController oldController);

    ControllerBuilder setAutoPlayAnimations(boolean autoPlay);

    DraweeController buildController();
}
