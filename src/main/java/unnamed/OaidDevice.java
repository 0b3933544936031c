package unnamed;

/** The OAID reader of one device brand (OaidDeviceFactory picks it). */
public interface OaidDevice {
}
