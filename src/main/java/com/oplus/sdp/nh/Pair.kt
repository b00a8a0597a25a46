/*
 * Serializable data class holding two nullable values of any type.
 */
package com.oplus.sdp.nh

import java.io.Serializable

internal data class Pair(
    val first: Any?,
    val second: Any?
) : Serializable {
    /**
     * Renders both values in parentheses, for example (1, null).
     */
    override fun toString(): String = "($first, $second)"
}
