/*
 * Static start and stop entry points that forward to the PollingDataHolder singleton.
 */
package unnamed;

/**
 * 该类提供了对服务定时器的启停控制。
 */
public class ServiceControl {

    /**
     * 启动服务定时器。
     */
    public static void startService() {
        PollingDataHolder.getInstance().start();
    }

    /**
     * 停止服务定时器。
     */
    public static void stopService() {
        PollingDataHolder.getInstance().stop();
    }
}
