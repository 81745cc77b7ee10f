/*
 * Base of lite messages, with one static ConcurrentHashMap from class to default instance.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Generated lite message. dynamicMethod(n) works like GeneratedMessageLite.dynamicMethod with
 * method n - 1: 1 is-initialized, 3 message info, 4 new instance, 5 new builder, 6 default.
 */
public abstract class LiteMessage {
    public static final Map<Class, LiteMessage> defaultInstances = new ConcurrentHashMap<>();

    public static void registerDefault(Class cls, LiteMessage defaultInstance) {
        // A second registration for the same class replaces the first. A null class or instance
        // throws NullPointerException from ConcurrentHashMap.
        defaultInstances.put(cls, defaultInstance);
    }

    public abstract Object dynamicMethod(int method);
}
