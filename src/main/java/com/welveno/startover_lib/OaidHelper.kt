package com.welveno.startover_lib

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import deviceid.DeviceIdHolder
import deviceid.DeviceIdServiceConnection
import oaid.OaidCallback

/**
 * Fallback OAID reader, used when Umeng answers no OAID. It binds the device-id service of the
 * phone (the MSA/ZUI "deviceidservice") through the deviceid holder and connection, asks it for the
 * OAID and answers through [listener] exactly once: the OAID, or null when the phone has no such
 * service, does not support OAID or the call fails.
 */
class OaidHelper(private val listener: OaidCallback) {

    /**
     * [certPem] is the app's certificate for the MSA OAID SDK; binding the device-id service
     * directly needs none, so it is not used here.
     */
    fun getDeviceIds(application: Application, certPem: String) {
        val holder = DeviceIdHolder()
        holder.context = application
        val connection = DeviceIdServiceConnection(holder)
        holder.connection = connection
        val relay = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                // Called first, so the holder is updated before deviceIdService is read below.
                connection.onServiceConnected(name, binder)
                val service = holder.deviceIdService
                val oaid = try {
                    // A missing service, a false c(), or a remote failure all give null.
                    if (service != null && service.c()) service.a() else null
                } catch (e: RemoteException) {
                    null
                }
                // Unbound before answering, so the service is released even if the listener
                // throws.
                application.unbindService(this)
                listener.onOaidReceived(oaid)
            }

            // Only passed on; the listener has already been answered or will be by
            // onServiceConnected.
            override fun onServiceDisconnected(name: ComponentName?) {
                connection.onServiceDisconnected(name)
            }
        }
        val intent = Intent().setClassName(SERVICE_PACKAGE, SERVICE_CLASS)
        // bindService returns false when no such service is installed, and a refused bind throws
        // SecurityException. Both end in a null answer.
        val bound = try {
            application.bindService(intent, relay, Context.BIND_AUTO_CREATE)
        } catch (e: SecurityException) {
            false
        }
        // A failed bind never reaches the relay, so this is the only answer in that case.
        if (!bound) {
            listener.onOaidReceived(null)
        }
    }

    private companion object {
        const val SERVICE_PACKAGE = "com.zui.deviceidservice"
        const val SERVICE_CLASS = "com.zui.deviceidservice.DeviceidService"
    }
}
