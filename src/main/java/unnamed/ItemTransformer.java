package unnamed;

/**
 * Maps the old indices of each of the fourteen dex sections to their new ones; -1 marks a removed
 * item.
 */
public abstract class ItemTransformer {
    public abstract int remapFirst(int origId);

    public abstract int remapSecond(int origId);

    public abstract int remapThird(int origId);

    public abstract int remapFourth(int origId);

    public abstract int remapFifth(int origId);

    public abstract int remapSixth(int origId);

    public abstract int remapSeventh(int origId);

    public abstract int remapEighth(int origId);

    public abstract int remapNinth(int origId);

    public abstract int remapTenth(int origId);

    public abstract int remapEleventh(int origId);

    public abstract int remapTwelfth(int origId);

    public abstract int remapThirteenth(int origId);

    public abstract int remapFourteenth(int origId);
}
