/*
 * Keeps one process-wide map from slot name to ResponseParser. Registering a slot again replaces
 * its parser, and getParsers returns the live map itself.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ParserRegistry {

    private final static Map<String, ResponseParser> PARSERS = new HashMap<>();

    public interface ResponseParser{
        String parse(ConfigProvider configProvider);
    }
 
    public static Map<String, ResponseParser> getParsers() {
        return PARSERS;
    }

    public static void registerParser(String slot, ResponseParser parser) {
        PARSERS.put(slot, parser);
    }
}
