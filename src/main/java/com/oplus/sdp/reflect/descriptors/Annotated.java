package com.oplus.sdp.reflect.descriptors;

import java.util.List;

/**
 * An element which may carry annotations.
 */
public interface Annotated {

	/**
	 * Returns all the annotations which are attached to this element.
	 */
	public List getAnnotations();
}
