/*
 * Holds one process-wide static advertising ID string, null until assigned.
 */
package insider.core.advertising;

public class AdvertisingIdCache {
    public static String cachedAdvertisingId;
}
