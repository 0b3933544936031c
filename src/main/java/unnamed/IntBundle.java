/*
 * Holds five immutable int values, each set once in the constructor, with no checks on their range
 * or order.
 */
package unnamed;

public class IntBundle {

    public final int first;

    public final int second;

    public final int third;

    public final int fourth;

    public final int fifth;

    public IntBundle(int first, int second, int third, int fourth, int fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

}
