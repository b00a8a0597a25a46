package com.oplus.sdp.drawing;

import java.util.List;

/**
 * Stand-in for the animation library's content of a shape layer, told which contents come before
 * and after it.
 */
public interface DrawableContent {
    void setContents(List contentsBefore, List contentsAfter);
}
