/*
 * Lists local and remote connection states with their string identifiers, which toString returns
 * and from parses back.
 */
package com.zalsaren.videospirometrykit.models

enum class VSConnectionState(val identifier: String) {
    LocalNew("#L01"),
    LocalInitializing("#L02"),
    LocalConnecting("#L03"),
    LocalConnected("#L04"),
    LocalFailing("#L05"),
    LocalFailed("#L06"),
    LocalClosing("#L07"),
    LocalClosed("#L08"),
    LocalUndefined("#L09"),
    RemoteNew("#R01"),
    RemoteInitializing("#R02"),
    RemoteConnecting("#R03"),
    RemoteConnected("#R04"),
    RemoteFailing("#R05"),
    RemoteFailed("#R06"),
    RemoteClosing("#R07"),
    RemoteClosed("#R08"),
    RemoteUndefined("#R00");

    override fun toString(): String {
        return identifier
    }

    companion object {
        /**
         * Input is upper-cased before matching, so "#r04" gives RemoteConnected; null or unknown
         * text gives null.
         */
        fun from(identifier: String?) : VSConnectionState? {
            return VSConnectionState.values().find { it.identifier == identifier?.uppercase() }
        }
    }
}
