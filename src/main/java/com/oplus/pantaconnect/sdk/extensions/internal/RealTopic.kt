/*
 * Implements Topic as a data class, so equality compares name and tag.
 */
package com.oplus.pantaconnect.sdk.extensions.internal

import com.oplus.pantaconnect.sdk.extensions.Topic

internal data class RealTopic(
    override val name: String,
    override val tag: Int
) : Topic
