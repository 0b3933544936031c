package unnamed;

/** State of one reward-video load (the Meishu loader keeps none). */
public class LoaderState {
}
