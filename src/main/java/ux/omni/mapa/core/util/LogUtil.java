package ux.omni.mapa.core.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's log; messages use {} placeholders filled from the arguments in order.
 */
public final class LogUtil {
    /**
     * One logger named "mapa" serves every caller, so every line carries that name rather than the
     * calling class.
     */
    private static final Logger LOG = LoggerFactory.getLogger("mapa");

    private LogUtil() {}

    public static void info(String message, Object... args) {
        LOG.info(message, args);
    }

    public static void error(String message, Object... args) {
        LOG.error(message, args);
    }
}
