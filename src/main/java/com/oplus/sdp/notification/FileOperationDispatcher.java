/*
 * Routes gRPC server calls to service methods chosen by two integers: kind picks the target type
 * and opcode picks the method on it. Unary and server-streaming calls share invoke(request,
 * observer), where only kind 0 is handled, with opcodes 0 to 3 on a FileServiceBase.
 * Client-streaming and bidirectional calls share invoke(observer), which handles kind 0 (opcode 4,
 * file writing), kind 1 (input service) and any other kind (clipboard URI content). Any pair not
 * listed throws AssertionError, so each instance must be built with a matching kind, opcode and
 * target type.
 */
package com.oplus.sdp.notification;

import com.oplus.padconnect.ClipboardFileService;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

public final class FileOperationDispatcher implements ServerCalls.UnaryMethod, ServerCalls.ServerStreamingMethod,
        ServerCalls.ClientStreamingMethod, ServerCalls.BidiStreamingMethod {
    // kind selects the target service, opcode selects the method called on it
    public final int kind;
    public final Object target;
    public final int opcode;

    /**
     * Parameters come in the order opcode, kind, target, unlike the field order. Swapping the
     * first two sends calls to the wrong method or the AssertionError branch.
     */
    public FileOperationDispatcher(int opcode, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.opcode = opcode;
    }

    @Override
    public final void invoke(Object request, StreamObserver observer) {
        // Opcodes map as follows: 0 is createFile, 1 is deleteFile, 2 is openFile and 3 is
        // readFile. The request is cast to FileTransferInfo, and the observer receives the
        // service's reply.
        switch (this.kind) {
            case 0:
                FileServiceBase fileServiceBase = (FileServiceBase) this.target;
                int opcode = this.opcode;
                if (opcode != 0) {
                    if (opcode != 1) {
                        if (opcode != 2) {
                            if (opcode != 3) {
                                throw new AssertionError();
                            }
                            fileServiceBase.readFile((FileTransferInfo) request, observer);
                            return;
                        }
                        fileServiceBase.openFile((FileTransferInfo) request, observer);
                        return;
                    }
                    fileServiceBase.deleteFile((FileTransferInfo) request, observer);
                    return;
                }
                fileServiceBase.createFile((FileTransferInfo) request, observer);
                return;
            default:
                throw new AssertionError();
        }
    }

    @Override
    public final StreamObserver invoke(StreamObserver observer) {
        int kind = this.kind;
        Object target = this.target;
        int opcode = this.opcode;
        // The returned observer receives the client's stream messages. For example, kind 0 with
        // opcode 4 yields writeFile's observer, and kind 2 with opcode 0 falls to the default
        // branch and yields getUriContent's.
        switch (kind) {
            case 0:
                if (opcode != 4) {
                    throw new AssertionError();
                }
                return ((FileServiceBase) target).writeFile(observer);
            case 1:
                if (opcode != 0) {
                    throw new AssertionError();
                }
                return ((AbstractInputService) target).inputToTextbox(observer);
            default:
                // Every kind other than 0 and 1 lands here and is treated as a
                // ClipboardFileService, so the target must have that type.
                if (opcode != 0) {
                    throw new AssertionError();
                }
                return ((ClipboardFileService) target).getUriContent(observer);
        }
    }
}
