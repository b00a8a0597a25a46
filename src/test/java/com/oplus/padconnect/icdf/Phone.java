package com.oplus.padconnect.icdf;

import com.heytap.accessory.BaseJobAgent;
import com.heytap.accessory.bean.PeerAccessory;
import com.heytap.accessory.bean.PeerAgent;
import com.oplus.padconnect.icdf.fileservice.FileServiceUtils;
import com.oplus.sdp.notification.FileChunk;
import com.oplus.sdp.notification.FileServiceBase;
import com.oplus.sdp.notification.FileTransferInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.grpc.BindableService;
import io.grpc.Server;
import io.grpc.inprocess.InProcessServerBuilder;
import io.grpc.oaf.ServiceJobConsumer;
import io.grpc.stub.StreamObserver;

/**
 * The phone of the ICDF tests: its accessory peer agent (the linker app, over Bluetooth) and the
 * services it serves to the pad's consumers on channel 104, by default a FileService that keeps
 * the files the pad writes.
 */
public final class Phone {
    public static final PeerAgent AGENT = new PeerAgent("phone", "com.oplus.linker", new PeerAccessory("phone", 2));
    /** Files the pad wrote, by phone path. */
    public final Map<String, ByteArrayOutputStream> files = new ConcurrentHashMap<>();
    private final Server server;

    public Phone(BindableService... more) throws IOException {
        InProcessServerBuilder builder = InProcessServerBuilder.forName(ServiceJobConsumer.channelName(AGENT, 104)).addService(new Files());
        for (BindableService s : more) builder.addService(s);
        server = builder.build().start();
        BaseJobAgent.removePeers();
        BaseJobAgent.addPeer(AGENT);
    }

    public void stop() {
        BaseJobAgent.removePeers();
        server.shutdownNow();
    }

    private final class Files extends FileServiceBase {
        @Override public void createFile(FileTransferInfo info, StreamObserver observer) {
            String path = "/sdcard/Download/" + info.getFilepath().substring(info.getFilepath().lastIndexOf('/') + 1);
            files.put(path, new ByteArrayOutputStream());
            observer.onNext(FileServiceUtils.createFileResult(0, "success", path));
            observer.onCompleted();
        }

        @Override public StreamObserver writeFile(StreamObserver observer) {
            return new StreamObserver<FileChunk>() {
                long length;

                @Override public void onNext(FileChunk chunk) {
                    byte[] bytes = chunk.getBuffer().toByteArray();
                    files.computeIfAbsent(chunk.getInfo(), k -> new ByteArrayOutputStream()).write(bytes, 0, bytes.length);
                    length += bytes.length;
                }

                @Override public void onError(Throwable t) {
                }

                @Override public void onCompleted() {
                    observer.onNext(FileServiceUtils.createFileStatus(0, length));
                    observer.onCompleted();
                }
            };
        }

        @Override public void deleteFile(FileTransferInfo info, StreamObserver observer) {
            observer.onCompleted();
        }

        @Override public void openFile(FileTransferInfo info, StreamObserver observer) {
            observer.onCompleted();
        }

        @Override public void readFile(FileTransferInfo info, StreamObserver observer) {
            observer.onCompleted();
        }
    }
}
