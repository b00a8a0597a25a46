/*
 * Zero-argument function that builds a new PackRepositoryImpl; GlobalDIConfig registers it,
 * through DomainPackProvider, as the lazy PackRepository singleton.
 */
package com.oplus.cardwidget.init;

import com.oplus.sdp.function.Function0;
import kotlin.jvm.internal.Lambda;
import com.oplus.cardwidget.domain.pack.repository.PackRepository;
import com.oplus.cardwidget.domain.pack.repository.PackRepositoryImpl;

final class DomainPackFactory extends Lambda implements Function0 {
    public static final DomainPackFactory INSTANCE = new DomainPackFactory();

    public DomainPackFactory() {
        super(0);
    }

    @Override
    public final PackRepository invoke() {
        // Each call returns a new repository.
        return new PackRepositoryImpl();
    }
}
