/*
 * Mutable holder shared with DeviceIdServiceConnection, which sets deviceIdService on connect and
 * clears it on disconnect.
 */
package deviceid;

import android.content.Context;

import org.repackage.com.zui.deviceidservice.IDeviceidInterface;

public final class DeviceIdHolder {
    public IDeviceidInterface deviceIdService;
    public DeviceIdServiceConnection connection;
    public Context context = null;
}
