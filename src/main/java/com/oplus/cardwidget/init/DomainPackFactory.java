package com.oplus.cardwidget.init;

import com.oplus.cardwidget.domain.pack.repository.PackRepository;
import com.oplus.cardwidget.domain.pack.repository.PackRepositoryImpl;
import com.oplus.sdp.ai.k;
import com.oplus.sdp.function.a_2;

/**
 * Builds a new PackRepositoryImpl on every invoke(). GlobalDIConfig reaches it only through
 * DomainPackProvider, never directly.
 */
final class DomainPackFactory extends k implements a_2 {
    public static final DomainPackFactory INSTANCE = new DomainPackFactory();

    public DomainPackFactory() {
        super(0);
    }

    @Override
    public final PackRepository invoke() {
        return new PackRepositoryImpl();
    }
}
