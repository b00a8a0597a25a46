/*
 * Empty abstract model class; subclasses inherit nothing beyond Object's members.
 */
package com.oplus.sdp.core.model;

public abstract class AbstractModel {

}
