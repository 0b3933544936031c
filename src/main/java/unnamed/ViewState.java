package unnamed;

/**
 * Layout state an ad view leaves on its AdInfo2 (set and read through AdInfo2.setViewState).
 */
public class ViewState {
}
