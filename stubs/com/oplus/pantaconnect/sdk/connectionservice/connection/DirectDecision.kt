package com.oplus.pantaconnect.sdk.connectionservice.connection

import com.oplus.pantaconnect.connection.DirectDecisionParams

/**
 * Stand-in (PantaConnect SDK): a connect option that answers the pairing question up front.
 */
class DirectDecision(val accept: Boolean) {
    fun toParams(): DirectDecisionParams = DirectDecisionParams.newBuilder().setAccept(accept).build()

    override fun toString(): String = "DirectDecision(accept=$accept)"
}

fun options(params: DirectDecisionParams): DirectDecision = DirectDecision(params.accept)
