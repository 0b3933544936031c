package unnamed;

/**
 * Layout state an ad view leaves on its JsonAdInfo (set and read through JsonAdInfo.setViewState).
 */
public class ViewState {
}
