package unnamed;

/** The owner half of an {@link ObjectKey}, told apart by its id. */
public class KeyOwner {
    public String id;
}
