/*
 * Adapts three ClipboardFileManager list-merging helpers to a BiFunction, picking the helper by
 * the mode fixed at construction and returning its result as is.
 */
package com.oplus.sdp.clipboard4;

import com.oplus.padconnect.icdf.clipboard.provider.ClipboardFileManager;

import java.util.List;
import java.util.function.BiFunction;

/**
 * merges two file item lists with the ClipboardFileManager helper selected by mode
 */
public final class ClipboardListCombiner implements BiFunction<List, List, Object> {
    public final int mode;

    public ClipboardListCombiner(final int mode) {
        this.mode = mode;
    }

    @Override
    public Object apply(
            final List list1,
            final List list2) {
        // Mode 0 uses keepLatterList, 1 the URI-content variant, and any other value the transfer
        // variant.
        return switch (mode) {
            case 0 -> ClipboardFileManager.keepLatterList(list1, list2);
            case 1 -> ClipboardFileManager.keepLatterListForUriContent(list1, list2);
            default -> ClipboardFileManager.keepLatterListForTransfer(list1, list2);
        };
    }
}
