package unnamed;

/** Whether the user's gold balance changed, as the H5 pages tell each other through the app. */
public class GoldManager {
    private static final GoldManager INSTANCE = new GoldManager();
    private volatile boolean moneyChange;

    public static GoldManager getInstance() {
        return INSTANCE;
    }

    public boolean isMoneyChange() {
        return moneyChange;
    }

    public void setMoneyChange(boolean moneyChange) {
        this.moneyChange = moneyChange;
    }
}
