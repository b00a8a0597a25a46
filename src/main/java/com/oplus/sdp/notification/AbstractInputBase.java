/*
 * An empty abstract base class; InputSession is its only subclass here.
 */
package com.oplus.sdp.notification;

public abstract class AbstractInputBase {
}
