/*
 * Turns byte blocks received from a CommonChannel into whole messages and passes each one to
 * BytesTransfer.deliver with code 8. When the protocol is 1, each block goes out as is. Otherwise
 * the blocks are fragments, joined in the PacketAssembler of the ChannelContext, whose fields keep
 * their values between calls. A fragment that breaks the length rules clears those fields and
 * drops the cached message.
 */
package com.oplus.ocs.icdf.grpcchannel.inner;

import com.oplus.ocs.icdf.commonchannel.CommonChannel;
import com.oplus.ocs.icdf.utils.logging.ICDFLog;

public final class BytesReceivedListener implements CommonChannel.BytesListener {
    public final ChannelContext context;
    public final BytesTransfer transfer;

    public BytesReceivedListener(ChannelContext cxt, BytesTransfer transfer) {
        this.context = cxt;
        this.transfer = transfer;
    }

    @Override
    public final void onBytesReceived(byte[] body) {
        // Protocol 1 skips reassembly and treats every block as a complete message.
        if (context.channel.getProtocol() == 1) {
            transfer.deliver(8, body);
        } else {
            PacketAssembler assembler = context.assembler;
            int pendingFragments = assembler.pendingFragments;
            byte[] message;
            // With nothing pending, the block starts a new message, and whatever readFirstFragment
            // returns is delivered when it is not null.
            if (pendingFragments == 0) {
                message = assembler.readFirstFragment(body);
            } else {
                // A fragment starting with the message header flag begins a new message
                int headerFlag = body.length > 8
                        ? ((body[0] & 0xff) << 24) + ((body[1] & 0xff) << 16) + ((body[2] & 0xff) << 8) + (body[3] & 0xff)
                        : 0;
                // The flag is read big-endian from the first four bytes. Blocks of 8 bytes or
                // fewer give 0, never match, and go on to the length checks.
                if (headerFlag == 1229145158) {
                    ICDFLog.e("ICDF.PacketAssemble", "invalid msg header flag: " + headerFlag);
                    assembler.pendingMessage = null;
                    assembler.pendingFragments = 0;
                    assembler.totalLength = 0;
                    assembler.receivedLength = 0;
                    message = assembler.readFirstFragment(body);
                } else if (1 < pendingFragments && body.length != 64888) {
                    ICDFLog.e("ICDF.PacketAssemble",
                            "invalid middle message fragment length " + body.length + ", drop cached message");
                    assembler.pendingMessage = null;
                    assembler.pendingFragments = 0;
                    assembler.totalLength = 0;
                    assembler.receivedLength = 0;
                    message = null;
                } else if (1 == pendingFragments && body.length != assembler.totalLength - assembler.receivedLength) {
                    ICDFLog.i("ICDF.PacketAssemble",
                            "mMsgTotalLen " + assembler.totalLength + ", mMsgRecvLen " + assembler.receivedLength
                                    + ", recvBlockLen " + body.length);
                    ICDFLog.e("ICDF.PacketAssemble",
                            "invalid tail message fragment length " + body.length + ", drop cached message");
                    assembler.pendingMessage = null;
                    assembler.pendingFragments = 0;
                    assembler.totalLength = 0;
                    assembler.receivedLength = 0;
                    message = null;
                } else {
                    System.arraycopy(body, 0, (byte[]) assembler.pendingMessage, assembler.receivedLength, body.length);
                    int remaining = --assembler.pendingFragments;
                    assembler.receivedLength += body.length;
                    // After the last fragment, the finished buffer is handed out and every field
                    // is reset, so the next block starts fresh.
                    if (remaining == 0) {
                        message = (byte[]) assembler.pendingMessage;
                        assembler.pendingMessage = null;
                        assembler.pendingFragments = 0;
                        assembler.totalLength = 0;
                        assembler.receivedLength = 0;
                    } else {
                        message = null;
                    }
                }
            }
            if (message != null) {
                transfer.deliver(8, message);
            }
        }
    }
}
