package com.oplus.tbl.exoplayer2.text;

import java.util.List;

/** Stand-in (media player library, a renderer): hears the text cues of the stream. */
public interface TextOutput {
    void onCues(List cues);
}
