/*
 * Converts between the protobuf DeviceRecord and the SDK's DisplayDevice. toDisplayDevice reads a
 * record, parsed from a byte array or a ByteString, into a DisplayDevice; toByteString writes one
 * back; toMajor supplies the record's integer device type. Unknown protobuf enum numbers become
 * UNRECOGNIZED on the way in. Connection types travel as ConnectionType ordinals. Fields a
 * DisplayDevice does not carry keep their record defaults when writing.
 */
package com.oplus.pantaconnect.sdk.connectionservice.connection;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.oplus.pantaconnect.sdk.DeviceType;
import com.oplus.pantaconnect.sdk.connection.ConnectionType;
import com.oplus.pantaconnect.sdk.discovery.DiscoveryStrategy;
import com.oplus.sdp.device.ExceptionInfoCreator;
import com.oplus.sdp.device.BufferAccountState;
import com.oplus.sdp.device.ProtoDeviceState;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

public final class DisplayDeviceExtension {
    /**
     * toMajor writes these codes into the record's type field, one per DeviceType; no DeviceType
     * here uses 0x02 or 0x09.
     */
    private static final int MAJOR_CLASS_UNKNOWN = 0xFFFFFFAE;
    private static final int MAJOR_CLASS_SMART_WATCH = 0x01;
    private static final int MAJOR_CLASS_TWS_HEADPHONES = 0x03;
    private static final int MAJOR_CLASS_NECK_MOUNTED_HEADPHONES = 0x04;
    private static final int MAJOR_CLASS_SMART_TV = 0x05;
    private static final int MAJOR_CLASS_COMPUTER = 0x06;
    private static final int MAJOR_CLASS_BRACELET = 0x07;
    private static final int MAJOR_CLASS_MOBILE_PHONE = 0x08;
    private static final int MAJOR_CLASS_ALL = 0x00;

    private static final int MAJOR_CLASS_PAD = 0x0A;
    private static final int MAJOR_CLASS_MACBOOK = 0x0B;
    private static final int MAJOR_CLASS_IMAC = 0x0C;

    /**
     * Maps each DeviceType to its record code, so PAD gives 0x0A and ALL gives 0. A null argument
     * fails with NullPointerException at the switch. A DeviceType constant not listed here falls
     * through to NoWhenBranchMatchedException.
     */
    public static final int toMajor(DeviceType deviceType) {
        switch (deviceType) {
            case ALL: {
                return MAJOR_CLASS_ALL;
            }
            case SMART_WATCH: {
                return MAJOR_CLASS_SMART_WATCH;
            }
            case TWS_HEADPHONES: {
                return MAJOR_CLASS_TWS_HEADPHONES;
            }
            case NECK_MOUNTED_HEADPHONES: {
                return MAJOR_CLASS_NECK_MOUNTED_HEADPHONES;
            }
            case TV: {
                return MAJOR_CLASS_SMART_TV;
            }
            case PC: {
                return MAJOR_CLASS_COMPUTER;
            }
            case BRACELET: {
                return MAJOR_CLASS_BRACELET;
            }
            case PHONE: {
                return MAJOR_CLASS_MOBILE_PHONE;
            }
            case PAD: {
                return MAJOR_CLASS_PAD;
            }
            case MACBOOK: {
                return MAJOR_CLASS_MACBOOK;
            }
            case IMAC: {
                return MAJOR_CLASS_IMAC;
            }
            case UNSPECIFIED: {
                return MAJOR_CLASS_UNKNOWN;
            }
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * The DisplayDevice constructor takes its arguments by position, so serialNumber,
     * firmwareVersion and macAddress land where toByteString reads protocolDeviceId, displayName
     * and deviceAddress.
     */
    public static final DisplayDevice toDisplayDevice(DeviceRecord record) {
        // forNumber gives null for a status or account number this build does not know, and those
        // values become UNRECOGNIZED below instead of failing.
        ProtoDeviceState deviceState = ProtoDeviceState.forNumber(record.getStatusValue());
        BufferAccountState accountState = BufferAccountState.forNumber(record.getAccountStateValue());
        ArrayList<ConnectionType> connectionTypes = new ArrayList<>();
        for (Integer value : record.getCodesList()) {
            int ordinal = value.intValue();
            // Codes are ConnectionType ordinals, and any code outside 0..values().length-1 is
            // dropped. With five constants, the codes [1, 7, 1] yield two entries: 7 is dropped
            // and the duplicate 1 is kept.
            ConnectionType connectionType = ordinal >= 0 && ordinal < ConnectionType.values().length
                    ? ConnectionType.values()[ordinal] : null;
            if (connectionType != null) {
                connectionTypes.add(connectionType);
            }
        }
        // The record's mode number selects the discovery strategy, and it also falls back to
        // UNRECOGNIZED when the number is unknown.
        ExceptionInfoCreator strategy = ExceptionInfoCreator.forNumber(record.getModeValue());

        return new DisplayDevice(
                record.getSerialNumber(),
                record.getFirmwareVersion(),
                ConnectionServiceClientsImplKt.toDeviceType(record.getType()),
                record.getMacAddress(),
                DeviceStateKt.toExternalType(deviceState == null ? ProtoDeviceState.UNRECOGNIZED : deviceState),
                AccountStateKt.toExternalType(accountState == null ? BufferAccountState.UNRECOGNIZED : accountState),
                record.getEnabled(),
                record.getPriority(),
                connectionTypes,
                record.getCount(),
                record.getModelId(),
                ConnectionServiceClientsImplKt.toDiscoveryStrategy(strategy == null ? ExceptionInfoCreator.UNRECOGNIZED : strategy)
        );
    }

    /**
     * The record bytes of a device, the inverse of toDisplayDevice for what DisplayDevice exposes:
     * online flag, capability, count and discovery strategy keep their record defaults.
     */
    public static final ByteString toByteString(DisplayDevice device) {
        DeviceRecord.Builder record = DeviceRecord.newBuilder();
        record.setType(toMajor(device.getDeviceType()));
        record.setSerialNumber(device.getProtocolDeviceId());
        record.setFirmwareVersion(device.getDisplayName());
        record.setMacAddress(device.getDeviceAddress());
        // The state is converted by constant name, so every external device state needs a
        // ProtoDeviceState constant with the same name; otherwise valueOf throws
        // IllegalArgumentException.
        record.setStatusValue(ProtoDeviceState.valueOf(device.getDeviceState().name()).getNumber());
        record.setAccountStateValue(AccountStateKt.toBufferType(device.getAccountState()).getNumber());
        // toDisplayDevice maps these ordinals back by position, so reordering ConnectionType
        // changes what stored bytes decode to.
        for (ConnectionType type : device.getConnectedTypes()) {
            record.addCodes(type.ordinal());
        }
        record.setModelId(device.getModelId());
        return record.build().toByteString();
    }

    public static final DisplayDevice toDisplayDevice(byte[] bytes) {
        try {
            // Parse failures, including InvalidProtocolBufferException, are rethrown unchanged
            // through sneakyThrow, so callers get the checked exception without a throws clause.
            return toDisplayDevice(DeviceRecord.parseFrom(bytes));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Unlike the byte-array overload, this one declares the parse exception to its callers.
     */
    public static final DisplayDevice toDisplayDeviceFromByteString(ByteString byteString) throws InvalidProtocolBufferException {
        return toDisplayDevice(DeviceRecord.parseFrom(byteString));
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails and the original throwable
        // propagates. The method never returns; its RuntimeException return type only lets callers
        // write throw.
        throw (T) thrown;
    }
}
