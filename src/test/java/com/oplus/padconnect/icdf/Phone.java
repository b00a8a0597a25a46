package com.oplus.padconnect.icdf;

import com.google.protobuf.ByteString;
import com.heytap.accessory.BaseJobAgent;
import com.heytap.accessory.bean.PeerAccessory;
import com.heytap.accessory.bean.PeerAgent;
import com.oplus.padconnect.icdf.fileservice.FileServiceUtils;
import com.oplus.sdp.notification.DataChunkBuilder;
import com.oplus.sdp.notification.FileChunk;
import com.oplus.sdp.notification.FileServiceBase;
import com.oplus.sdp.notification.FileTransferInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.grpc.BindableService;
import io.grpc.Server;
import io.grpc.inprocess.InProcessServerBuilder;
import io.grpc.oaf.ServiceJobConsumer;
import io.grpc.stub.StreamObserver;

/**
 * The phone of the ICDF tests: its accessory peer agent (the linker app, over Bluetooth, and on
 * request its agents over the WLAN or of its system UI too) and the services it serves to the pad's consumers on channel 104, by
 * default a FileService that keeps the files the pad writes and serves the files a test put in
 * {@link #files} to the pad's reads.
 */
public final class Phone {
    public static final PeerAgent AGENT = new PeerAgent("phone", "com.oplus.linker", new PeerAccessory("phone", 2));
    public static final PeerAgent WLAN = new PeerAgent("phone-wlan", "com.oplus.linker", new PeerAccessory("phone", 8));
    public static final PeerAgent SYSTEM_UI = new PeerAgent("phone-systemui", "com.android.systemui", new PeerAccessory("phone", 2));
    /** Files the pad wrote, by phone path, and files the phone offers, by uri. */
    public final Map<String, ByteArrayOutputStream> files = new ConcurrentHashMap<>();
    /** How each write of the pad ended, by phone path: true when the pad completed it, false when it failed it. */
    public final Map<String, Boolean> writesCompleted = new ConcurrentHashMap<>();
    /** Bytes per chunk of the phone's reads: the link's 409600, or fewer where its source reads short. */
    public int chunkSize = 409600;
    private final List<BindableService> services = new ArrayList<>();
    private final List<Server> servers = new ArrayList<>();

    public Phone(BindableService... more) throws IOException {
        services.add(new Files());
        services.addAll(Arrays.asList(more));
        BaseJobAgent.removePeers();
        serve(AGENT);
    }

    /** The phone is reachable through this agent too, with the same services. */
    public Phone also(PeerAgent agent) throws IOException {
        serve(agent);
        return this;
    }

    private void serve(PeerAgent agent) throws IOException {
        InProcessServerBuilder builder = InProcessServerBuilder.forName(ServiceJobConsumer.channelName(agent, 104));
        for (BindableService s : services) builder.addService(s);
        servers.add(builder.build().start());
        BaseJobAgent.addPeer(agent);
    }

    public void stop() {
        BaseJobAgent.removePeers();
        for (Server server : servers) server.shutdownNow();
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
                String path = "";

                @Override public void onNext(FileChunk chunk) {
                    byte[] bytes = chunk.getBuffer().toByteArray();
                    path = chunk.getInfo();
                    files.computeIfAbsent(path, k -> new ByteArrayOutputStream()).write(bytes, 0, bytes.length);
                    length += bytes.length;
                }

                @Override public void onError(Throwable t) {
                    writesCompleted.put(path, false);
                }

                @Override public void onCompleted() {
                    writesCompleted.put(path, true);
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

        /** Streams the file kept under the asked uri in chunks of {@link #chunkSize} bytes, named by the asked path. */
        @Override public void readFile(FileTransferInfo info, StreamObserver observer) {
            ByteArrayOutputStream file = files.get(info.getUri());
            byte[] bytes = file == null ? new byte[0] : file.toByteArray();
            for (int off = 0; off < bytes.length; off += chunkSize) {
                int n = Math.min(chunkSize, bytes.length - off);
                DataChunkBuilder chunk = FileChunk.newBuilder();
                chunk.setInfo(info.getFilepath());
                chunk.setLength(n);
                chunk.setBuffer(ByteString.copyFrom(bytes, off, n));
                observer.onNext(chunk.build());
            }
            observer.onCompleted();
        }
    }
}
