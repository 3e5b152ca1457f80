/*
 * Enumerates the three connection states that the gateway publishes through its LiveData.
 */
package com.dorreto.mirapigateway

enum class ConnectionStatus {
    NOT_CONNECTED,
    CONNECTING,
    CONNECTED
}
