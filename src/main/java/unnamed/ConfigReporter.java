package unnamed;

/** Reports the logged-in session's platform with the usage statistics (the token stays out). */
public class ConfigReporter {
    public void report(String token, int platform) {
        Analytics.logEventWithValue("config_report", String.valueOf(platform));
    }
}
