/*
 * Empty abstract type, accepted by one GrpcChannelHelper constructor.
 */
package com.oplus.sdp.intent;

public abstract class IntentBase {}
