/*
 * Plain data holder for one slot's configuration: identifiers, a priority value and a list of ad
 * entries, exposed through getters and setters.
 */
package unnamed;

import java.util.List;

public class SlotConfigData {

    /**
     * appId has a setter but no getter in this class.
     */
    private String appId;
    private String adName;
    private String slotId;

    private int priority;
    /**
     * The list is stored and returned as the same reference, with no copy.
     */
    private List<JsonAdInfo> items;

    public List<JsonAdInfo> getItems() {
        return items;
    }

    public void setItems(List<JsonAdInfo> items) {
        this.items = items;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }
}
