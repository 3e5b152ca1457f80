/*
 * Static wrappers, each passing its arguments in order to one call: a class-keyed lookup, two
 * constructors, a service start or a GATT callback. Each returns the callee's result and keeps no
 * state.
 */
package okhttp3

import android.app.NotificationChannel
import android.bluetooth.BluetoothGatt
import android.content.ComponentName
import android.content.Intent

import java.util.concurrent.CompletableFuture

import kotlinx.coroutines.internal.`ClassValueCtorCache$cache$1`

import no.nordicsemi.android.dfu.DfuBaseService
import no.nordicsemi.android.dfu.DfuCallback

object HeadersExternalSyntheticApiModelOutline0 {
  @JvmStatic
  fun get(cache: `ClassValueCtorCache$cache$1`, type: Class<*>): Any? {
    return cache.get(type)
  }

  @JvmStatic
  fun newNotificationChannel(id: String, name: CharSequence, importance: Int): NotificationChannel {
    return NotificationChannel(id, name, importance)
  }

  @JvmStatic
  fun startForegroundService(service: DfuBaseService, serviceIntent: Intent): ComponentName? {
    return service.startForegroundService(serviceIntent)
  }

  /**
   * The future starts out incomplete, so it must be completed elsewhere before get() returns.
   */
  @JvmStatic
  fun newCompletableFuture(): CompletableFuture<Any?> {
    return CompletableFuture<Any?>()
  }

  @JvmStatic
  fun onPhyUpdate(
    callback: DfuCallback.DfuGattCallback,
    gatt: BluetoothGatt,
    txPhy: Int,
    rxPhy: Int,
    status: Int
  ) {
    callback.onPhyUpdate(gatt, txPhy, rxPhy, status)
  }
}
