package deviceid;

import android.content.Context;

import deviceidservice.DeviceIdInterface;

/**
 * Shared state between the service connection and its callers; deviceIdService stays null until
 * connected.
 */
public final class DeviceIdHolder {
    public DeviceIdInterface deviceIdService;
    public DeviceIdServiceConnection connection;
    public Context context = null;
}
