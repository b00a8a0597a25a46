/*
 * Empty abstract base type; it declares no fields or methods.
 */
package com.oplus.sdp.model;

public abstract class BaseModel {
}
