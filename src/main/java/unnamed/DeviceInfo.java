package unnamed;

/** A device identity read from the SIM: its subscriber id. */
public class DeviceInfo {
    private final String id;

    public DeviceInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
