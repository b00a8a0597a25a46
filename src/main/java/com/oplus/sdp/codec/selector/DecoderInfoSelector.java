/*
 * Implements MediaCodecSelector by passing the MIME type and the secure and tunneled flags
 * straight to MediaCodecUtil.getDecoderInfos, letting its DecoderQueryException propagate
 * unchanged.
 */
package com.oplus.sdp.codec.selector;

import com.oplus.tbl.exoplayer2.mediacodec.MediaCodecSelector;
import com.oplus.tbl.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.List;

public final class DecoderInfoSelector implements MediaCodecSelector {
    @Override
    public final List getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunneledDecoder) throws MediaCodecUtil.DecoderQueryException {
        return MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunneledDecoder);
    }
}
