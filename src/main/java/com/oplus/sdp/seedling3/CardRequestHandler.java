/*
 * Converts a captured byte array into a SeedlingCardEvent when invoked with a CardRequestContext,
 * stamps the request's client name onto the event's card, then hands the event to the request's
 * callback under its request id. invoke adapts the one-argument function interface by casting its
 * argument and returning Unit.
 */
package com.oplus.sdp.seedling3;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.oplus.pantanal.seedling.convertor.ByteArrayToCardEventConvertor;
import com.oplus.pantanal.seedling.convertor.ConvertorFactory;
import com.oplus.pantanal.seedling.util.Logger;
import com.oplus.sdp.callback.CardEventCallback;
import com.oplus.sdp.seedling4.SeedlingCardEvent;
import com.oplus.sdp.cipherio.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.function.Function1;

public final class CardRequestHandler extends Lambda implements Function1 {
    final byte[] data;

    public CardRequestHandler(byte[] bs) {
        super(1);
        this.data = bs;
    }

    public final void handleRequest(CardRequestContext request) {
        // Throws at once on a null request; the message names the Kotlin receiver parameter this
        // handler was built for.
        Intrinsics.checkNotNullParameter(request, "$this$runOnThread");
        Logger logger = Logger.INSTANCE;
        String ACTION_SUCCESS = "SEEDLING_SUPPORT_SDK(3000002)";
        logger.i(ACTION_SUCCESS, Preconditions.concat(this.data, "CardExecutor: request,data:"));
        Object to = ConvertorFactory.INSTANCE.get(ByteArrayToCardEventConvertor.class).to(this.data);
        // The cast throws ClassCastException if the convertor returns anything other than a
        // SeedlingCardEvent.
        SeedlingCardEvent cardEvent = (SeedlingCardEvent) to;
        // Set before dispatch so the callback always sees which client sent the card.
        cardEvent.card.setClientName$seedling_support_internalRelease(request.clientName);
        CardEventCallback callback = request.callback;
        // With no callback the event is still converted and logged, then dropped.
        if (callback != null) {
            callback.dispatch(request.requestId, cardEvent);
        }
    }

    @Override
    public Object invoke(Object obj) {
        // Throws ClassCastException for any argument that is not a CardRequestContext.
        handleRequest((CardRequestContext) obj);
        return Unit.INSTANCE;
    }
}
