// Stand-in for Forge's CapabilityManager: the same Capability for the same type, registered by RegisterCapabilitiesEvent.
package net.minecraftforge.common.capabilities;

import java.util.HashMap;
import java.util.Map;

public final class CapabilityManager {
    private static final Map<String, Capability<?>> CAPABILITIES = new HashMap<>();

    private CapabilityManager() {
    }

    public static <T> Capability<T> get(CapabilityToken<T> token) {
        return get(token.getType());
    }

    @SuppressWarnings("unchecked")
    static synchronized <T> Capability<T> get(String type) {
        return (Capability<T>) CAPABILITIES.computeIfAbsent(type, Capability::new);
    }
}
