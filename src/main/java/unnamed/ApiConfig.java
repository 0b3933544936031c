/*
 * Holds two non-final static strings for Alipay, the gateway address and a Base64 public key, and
 * any code can reassign either at runtime.
 */
package unnamed;

public final class ApiConfig {
    /**
     * 支付宝网关
     */
    public static String gatewayUrl = "http://mobilegw.alipay.com/mgw.htm";

    /**
     * 支付宝公钥
     */
    public static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1"
            + "+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE"
            + "2vFlVGXjnuLs+FI2hg4QIDAQAB";
}
