package com.oplus.sdp.panic;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.provider.Settings;

import com.oplus.sdp.provider.ContentSettings;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;

import java.io.IOException;
import java.math.BigDecimal;
import java.security.cert.CertificateParsingException;

/**
 * Helpers shared across the app: log tags, the strengthen-service switches (onet, oaf, dsf,
 * metis) and other switches kept in ContentSettings, network and P2P checks, and the bit, number
 * and ASN.1 steps of the value and attestation code.
 */
public class ClassTags {
    private static final String[] STRENGTHEN_SERVICES = {
            "key_settings_strengthen_service_onet",
            "key_settings_strengthen_service_oaf",
            "ndsf_strengthen_service_dsf",
            "metis_strengthen_service_toggle"
    };
    private static final int MAX_NUMBER_STRING_LENGTH = 10_000;

    protected ClassTags() {
    }

    /** The log tag of an object: its class's simple name. */
    public static String getTag(Object obj) {
        return obj.getClass().getSimpleName();
    }

    public static String tagOf(Object obj) {
        return getTag(obj);
    }

    /** The tag a message's data carries under key. */
    public static String getTag(Bundle data, String key) {
        return data.getString(key);
    }

    /** A switch of ContentSettings, -1 when it was never set (callers tell that from 0, off). */
    public static int getSettingInt(Context context, String key) {
        return ContentSettings.getInt(context.getContentResolver(), key, -1);
    }

    public static void putSettingInt(Context context, int value, String key) {
        ContentSettings.putInt(context.getContentResolver(), key, value);
    }

    /** Whether all four strengthen services are on. */
    public static boolean isMetisOn(Context context) {
        for (String key : STRENGTHEN_SERVICES) {
            if (getSettingInt(context, key) != 1) {
                return false;
            }
        }
        return true;
    }

    /** Turns all four strengthen services on. */
    public static void enableMetis(Context context) {
        for (String key : STRENGTHEN_SERVICES) {
            putSettingInt(context, 1, key);
        }
    }

    /** Whether this device can link over Wi-Fi P2P, which the low-frequency fallback needs. */
    public static boolean isEnabled(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WIFI_DIRECT);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        Network network = cm == null ? null : cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** Asks the user to allow the app's notifications, which the link's foreground service needs. */
    public static void showNotice(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Swaps the bits of value selected by mask with those shift places above them. */
    public static int swapBits(int value, int mask, int shift) {
        int t = ((value >>> shift) ^ value) & mask;
        return value ^ t ^ (t << shift);
    }

    public static long swapBitsLong(int shift, long value, long mask) {
        long t = ((value >>> shift) ^ value) & mask;
        return value ^ t ^ (t << shift);
    }

    public static void checkNonnegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
    }

    /** Rejects number texts too long to parse safely. */
    public static void requireValid(String number) {
        if (number.length() > MAX_NUMBER_STRING_LENGTH) {
            throw new NumberFormatException("Number string too large: " + number.substring(0, 30) + "...");
        }
    }

    public static BigDecimal parseBigDecimal(String number) {
        requireValid(number);
        BigDecimal decimal = new BigDecimal(number);
        if (Math.abs((long) decimal.scale()) >= MAX_NUMBER_STRING_LENGTH) {
            throw new NumberFormatException("Number has unsupported scale: " + number);
        }
        return decimal;
    }

    /** The contents of a DER OCTET STRING. */
    public static byte[] toDerBytes(ASN1Primitive primitive) throws CertificateParsingException {
        if (!(primitive instanceof ASN1OctetString)) {
            throw new CertificateParsingException("Expected octet string, found "
                    + (primitive == null ? "null" : primitive.getClass().getName()));
        }
        return ((ASN1OctetString) primitive).getOctets();
    }

    /** Reads an OCTET STRING from the stream and the SEQUENCE it wraps. */
    public static ASN1Sequence readSequence(ASN1InputStream in) throws IOException, CertificateParsingException {
        byte[] octets = toDerBytes(in.readObject());
        try (ASN1InputStream inner = new ASN1InputStream(octets)) {
            ASN1Primitive primitive = inner.readObject();
            if (!(primitive instanceof ASN1Sequence)) {
                throw new CertificateParsingException("Expected sequence, found "
                        + (primitive == null ? "null" : primitive.getClass().getName()));
            }
            return (ASN1Sequence) primitive;
        }
    }
}
