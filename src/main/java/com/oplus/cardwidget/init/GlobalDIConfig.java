/*
 * Registers five card widget dependencies with ClientDI: CardInterface, PackRepository, ParamCache
 * and CardCache go into the single-instance map as Kotlin lazy holders around a provider and
 * factory pair, while CardLoader goes into the factory map as the ParamListFactory function
 * itself. Each registration first looks for an existing entry under the same key and, if one is
 * there, reports it through onError and leaves it in place. A synchronized method and a static
 * flag make repeated calls only log and return.
 */
package com.oplus.cardwidget.init;

import kotlin.LazyKt;
import com.oplus.cardwidget.dataLayer.cache.CardCache;
import com.oplus.cardwidget.dataLayer.cache.ParamCache;
import com.oplus.cardwidget.domain.pack.repository.PackRepository;
import com.oplus.cardwidget.interfaceLayer.CardInterface;
import com.oplus.cardwidget.interfaceLayer.CardLoader;
import com.oplus.cardwidget.util.Logger;
import com.oplus.channel.client.utils.ClientDI;
import com.oplus.sdp.ai.t;

/**
 * Registers the card widget's dependencies with {@link ClientDI}, once per process.
 */
public final class GlobalDIConfig {
    public static final GlobalDIConfig INSTANCE = new GlobalDIConfig();

    /**
     * Set only after all five registration blocks have run; initialize is synchronized on the
     * single instance, so the check and the set cannot interleave between threads.
     */
    private static boolean initialized;

    private GlobalDIConfig() {
    }

    public synchronized void initialize() {
        // A repeat call touches no ClientDI map, so calling initialize twice does not itself raise
        // duplicate-key errors.
        if (initialized) {
            Logger.INSTANCE.i("GlobalDIConfig", "GlobalDIConfig hadInitial return.");
            return;
        }

        Logger logger = Logger.INSTANCE;

        logger.i("GlobalDIConfig", "initial...start");
        ClientDI di = ClientDI.INSTANCE;

        {
            InterfaceLayerProvider getter = new InterfaceLayerProvider(
                    InterfaceLayerFactory.INSTANCE
            );
            // An existing entry under this key is kept and reported through onError rather than
            // replaced; the remaining registrations still run.
            if (di.getSingleInstanceMap().get(t.a(CardInterface.class)) != null) {
                di.onError(
                        "Object of the same class [" +
                            t.a(CardInterface.class).b() +
                            "] type are injected"
                );
            } else {
                // LazyKt.lazy runs InterfaceLayerFactory only on the first read of the holder's
                // value and returns that same CardInterfaceImpl on later reads.
                di.getSingleInstanceMap().put(
                        t.a(CardInterface.class),
                        LazyKt.lazy(getter)
                );
            }
        }

        {
            DomainPackProvider getter = new DomainPackProvider(
                    DomainPackFactory.INSTANCE
            );
            if (di.getSingleInstanceMap().get(t.a(PackRepository.class)) != null) {
                di.onError(
                        "Object of the same class [" +
                            t.a(PackRepository.class).b() +
                            "] type are injected"
                );
            } else {
                di.getSingleInstanceMap().put(
                        t.a(PackRepository.class),
                        LazyKt.lazy(getter)
                );
            }
        }

        {
            ParamListFactory getter = ParamListFactory.INSTANCE;
            // Checked and stored in the factory map instead of the single-instance map, with no
            // lazy wrapper, so the function object is kept as is.
            if (di.getFactoryInstanceMap().get(t.a(CardLoader.class)) != null) {
                di.onError(
                        "Factory of the same class [" +
                            t.a(CardLoader.class).b() +
                            "] type are injected"
                );
            } else {
                di.getFactoryInstanceMap().put(t.a(CardLoader.class), getter);
            }
        }

        {
            CardParamCacheProvider getter = new CardParamCacheProvider(
                    CardParamCacheFactory.INSTANCE
            );
            if (di.getSingleInstanceMap().get(t.a(ParamCache.class)) != null) {
                di.onError(
                        "Object of the same class [" +
                            t.a(ParamCache.class).b() +
                            "] type are injected"
                );
            } else {
                di.getSingleInstanceMap().put(
                        t.a(ParamCache.class),
                        LazyKt.lazy(getter)
                );
            }
        }

        {
            CardCacheProvider getter = new CardCacheProvider(
                    CardCacheFactory.INSTANCE
            );
            if (di.getSingleInstanceMap().get(t.a(CardCache.class)) != null) {
                di.onError(
                        "Object of the same class [" +
                            t.a(CardCache.class).b() +
                            "] type are injected"
                );
            } else {
                di.getSingleInstanceMap().put(
                        t.a(CardCache.class),
                        LazyKt.lazy(getter)
                );
            }
        }

        // Set even when some blocks reported duplicates through onError, so a later call will not
        // retry those registrations.
        initialized = true;
        logger.i("GlobalDIConfig", "initial...end");
    }
}
