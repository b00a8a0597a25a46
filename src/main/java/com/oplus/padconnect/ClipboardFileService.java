package com.oplus.padconnect;

import com.oplus.sdp.bg.Observer;

public interface ClipboardFileService {
    /**
     * Bidirectional stream of Uri requests and UriContent responses, as declared in
     * getGetUriContentMethod.
     */
    Observer getUriContent(Observer request);
}
