package deviceid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import org.repackage.com.zui.deviceidservice.IDeviceidInterface;

/**
 * Stores the bound device-id service in the shared holder and clears it on disconnect.
 */
public final class DeviceIdServiceConnection implements ServiceConnection {
    public final DeviceIdHolder holder;

    public DeviceIdServiceConnection(DeviceIdHolder holder) {
        this.holder = holder;
    }

    @Override
    public synchronized void onServiceConnected(ComponentName componentName, IBinder binder) {
        int code = IDeviceidInterface.Stub.code;
        IDeviceidInterface deviceIdService;

        // إذا كان null => لا يوجد خدمة
        if (binder == null) {
            deviceIdService = null;
        } else {
            // حاول الحصول على local interface
            IInterface iInterface = binder.queryLocalInterface(
                    "org.repackage.com.zui.deviceidservice.IDeviceidInterface"
            );

            // إذا وجدنا local => نستخدمه، وإلا نلف الـ binder بـ DeviceIdStub
            if (iInterface != null && iInterface instanceof IDeviceidInterface) {
                deviceIdService = (IDeviceidInterface) iInterface;
            } else {
                deviceIdService = new IDeviceidInterface.Stub.Proxy(binder);
            }
        }

        // نخزّن الخدمة داخل الـ holder
        holder.deviceIdService = deviceIdService;
        holder.getClass();
        holder.getClass();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // إذا تم فصل الاتصال => نعيين الحقل إلى null
        holder.deviceIdService = null;
        holder.getClass();
    }
}
