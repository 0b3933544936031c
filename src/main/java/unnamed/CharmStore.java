package unnamed;

/**
 * Keeps the id of the first luck charm card the user received.
 */
public class CharmStore {
    private static final String KEY_CARD_ID = "key_luck_charm_card_id";

    public static void saveCardId(int cardId) {
        PreferenceStore.putInt(KEY_CARD_ID, cardId);
    }
}
