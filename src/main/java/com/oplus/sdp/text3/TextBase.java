/*
 * Declares an abstract subclass of CollectionSizes with no members of its own.
 */
package com.oplus.sdp.text3;

public abstract class TextBase extends CollectionSizes {
}
