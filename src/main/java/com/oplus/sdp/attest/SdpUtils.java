package com.oplus.sdp.attest;

import com.oplus.sdp.synergy.ConflictCallback;
import com.oplus.sdp.link.LinkManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import co.nstant.in.cbor.CborDecoder;
import co.nstant.in.cbor.CborException;
import co.nstant.in.cbor.model.DataItem;
import co.nstant.in.cbor.model.UnicodeString;

import com.customer.feedback.sdk.util.LogUtil;
import com.oplus.omes.attest.AttestException;
import com.oplus.omes.attest.AttestResponse;
import com.oplus.padconnect.devicecenter.database.SynergyDatabase;
import com.oplus.padconnect.linkmanager.bean.DeviceInfoWrapper;
import com.oplus.padconnect.nfc.unlock.ResultCode;
import com.oplus.sdp.backup.BackupDataSaver;
import com.oplus.sdp.cipherio.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.connect.DeviceStateListener;
import com.oplus.sdp.connect.PantaSdkWrapper;
import com.oplus.sdp.coroutines.ContextKey;
import com.oplus.sdp.database.DatabaseResult;
import com.oplus.sdp.database.DeviceDao;
import com.oplus.sdp.database.SynergyDatabaseHelper;
import com.oplus.sdp.database.SynergyRepository;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.panic.ClassTags;
import com.oplus.sdp.eventbus.TypedHolder;
import com.oplus.sdp.flags.FlagSet;
import com.oplus.sdp.floatwindow.ActionRunnable;
import com.oplus.sdp.floatwindow.FloatWindowManager;
import com.oplus.sdp.floatwindow.FloatWindowRemoveTask;
import com.oplus.sdp.floatwindow.FloatingWindowHelper;
import com.oplus.sdp.floatwindow.MaskViewHelper;
import com.oplus.sdp.common.Constants;
import com.oplus.sdp.layout.ExtendedLayoutMarker;
import com.oplus.sdp.network.HttpErrorReader;
import com.oplus.sdp.risk.DeviceRisk;
import com.oplus.sdp.seedling.SeedlingDataListener;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.sdp.tabs.TabCallback;
import com.oplus.sdp.tee.TeeInfo;
import com.oplus.sdp.trustflow.FlowListener;
import com.oplus.sdp.blur.StringLogHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.room.MultiInstanceInvalidationService;
import com.oplus.pantanal.seedling.bean.SeedlingCard;
import com.oplus.pantanal.seedling.update.SeedlingCardOptions;
import com.oplus.pantanal.seedling.util.Logger;
import com.oplus.sdp.drawable2.ShadowHelper;
import java.util.logging.Level;
import java.util.zip.Deflater;
import org.json.JSONObject;

public class SdpUtils implements DeviceStateListener, FlowListener, SeedlingDataListener,
        ExtendedLayoutMarker, TabCallback, ContextKey {

    public static SecretKeySpec secretKey;
    public static volatile SdpUtils cachedInstance;
    public static volatile SdpUtils sharedInstance;
    // The peer conflict check's follow-up callback, set by the pre-check.
    public static ConflictCallback conflictCallback;
    public static final SdpUtils INSTANCE = new SdpUtils();

    public SdpUtils(int mode) {
    }

    public SdpUtils() {
    }

    public static PantaSdkWrapper getHolder() {
        return (PantaSdkWrapper) PantaSdkWrapper.lazyInstance.getValue();
    }

    public static void setOCastConnectionState(Context ctx, int status) {
        StringLogHelper.logIntMessage("setOCastConnectionState , state = ", status, "ConsistencySetting");
        if (ctx == null) {
            return;
        }
        Settings.Secure.putInt(ctx.getContentResolver(), "o_cast_connection_state", status);
    }

    /** Records the service that now uses the P2P link (201 mirror, 202 relay, 203 file) as the cast connection state. */
    public void handleServiceEvent(Context ctx, int event) {
        setOCastConnectionState(ctx, event);
    }

    public static int getOChangingState(Context ctx) {
        if (ctx == null) return -1;
        int value = Settings.Secure.getInt(ctx.getContentResolver(), "changeover_status", -1);
        StringLogHelper.logIntMessage("getOChangingState, value = ", value, "ConsistencySetting");
        return value;
    }

    public static void checkAndUpdateDate() {
        if (SynergyService.sSynergyRunning) {
            PadConnectLog.logDebug("SynergyService", "checkAndUpdateDate");
            synchronized (SynergyService.class) {
                new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(2), 100L);
            }
        }
    }

    // Cubic Bezier value at t with end points 0 and 1.
    public static double cubicBezier(double t, double p1, double p2) {
        double v1 = 1 - t;
        return (t * t) * t * 1.0 + (3 * v1 * (t * t) * p2 + ((v1 * v1) * 3 * t * p1 + (v1 * v1) * v1 * 0.0));
    }

    public static Bitmap toCircleBitmap(Bitmap source) {
        Intrinsics.checkNotNullParameter(source, "source");
        int width = source.getWidth();
        int height = source.getHeight();
        int min = (int) Math.min((double) width, (double) height);
        int left = (source.getWidth() - min) / 2;
        int top = (source.getHeight() - min) / 2;
        Bitmap square = Bitmap.createBitmap(source, left, top, min, min);
        Intrinsics.checkNotNullExpressionValue(square, "createBitmap(...)");
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        BitmapShader shader = new BitmapShader(square, tileMode, tileMode);
        Paint paint = new Paint(1);
        paint.setShader(shader);
        Bitmap target = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(target, "createBitmap(...)");
        Canvas canvas = new Canvas(target);
        float w = (float) min;
        canvas.drawRoundRect(new RectF(0f, 0f, w, w), w / 2f, w / 2f, paint);
        return target;
    }

    public static void refreshFloatingWindows() {
        for (Map.Entry<?, ?> entry : FloatWindowManager.helpers.entrySet()) {
            ConcurrentHashMap helpers = FloatWindowManager.helpers;
            String key = (String) entry.getKey();
            FloatingWindowHelper helper = FloatWindowManager.getHelper(key);
            if (helper != null) {
                try {
                    PadConnectLog.logDebug("FloatingWindowHelper", "config.floatTag " + helper.config.getFloatTag());
                    helper.isVisibleFlag = true;
                    helper.normalModeEnabled = true;
                    MaskViewHelper maskViewHelper = helper.maskViewHelper;
                    if (maskViewHelper != null) {
                        maskViewHelper.cancelReconnectTimer();
                    }
                    helper.uiHandler.postDelayed(new FloatWindowRemoveTask(helper, true, 0), 300);
                } catch (Exception e) {
                    ConnectPadState.setNormalFloatAnimCloseStatus(false);
                }
            }
        }
    }

    public static int dpToPx(Context context, float dpValue) {
        Intrinsics.checkNotNullParameter(context, "context");
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    public static String aesCtrEncrypt(String text, String iv) {
        String encrypted = null;
        if (text != null) {
            try {
                Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
                IvParameterSpec ivSpec = new IvParameterSpec(Base64.decode(iv, Base64.DEFAULT));
                SecretKeySpec secretKeySpec = secretKey;
                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivSpec);
                byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                encrypted = Base64.encodeToString(cipher.doFinal(bytes), Base64.NO_WRAP);
            } catch (Exception e) {
                LogUtil.e("AESCounter", "AES-CTR encrypt error", e);
            }
        }
        return encrypted;
    }

    public static HttpErrorReader fetchUrl(String url) throws IOException {
        URL target = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        connection.setRequestMethod("GET");
        connection.connect();
        return new HttpErrorReader(connection);
    }

    public static X509Certificate parseCertificate(String pem) throws Exception {
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(pem.getBytes(StandardCharsets.UTF_8));
        X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(byteArrayInputStream);
        if (certificate == null) {
            throw new Exception("ERROR_PARSE_TEE_CRTS");
        }
        return certificate;
    }

    // Orders the PEM certificates into a chain starting below serviceCACert, each issued by the previous one.
    public static ArrayList<X509Certificate> parseCertificateChain(X509Certificate serviceCACert, String pemStr) throws Exception {
        ByteArrayInputStream bs = new ByteArrayInputStream(pemStr.getBytes(StandardCharsets.UTF_8));
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            Collection<? extends Certificate> certificates = factory.generateCertificates(bs);
            if (certificates == null || certificates.size() == 0) {
                throw new Exception("ERROR_PARSE_TEE_CRTS");
            } else {
                ArrayList<X509Certificate> certArray = new ArrayList<X509Certificate>();
                ArrayList<X509Certificate> certChain = new ArrayList<X509Certificate>();
                for (Certificate certificate : certificates) {
                    certArray.add((X509Certificate) certificate);
                }
                X509Certificate tmpCert = serviceCACert;
                while (certArray.size() > 0) {
                    serviceCACert = null;
                    for (X509Certificate candidate : certArray) {
                        if (candidate.getIssuerX500Principal().equals(tmpCert.getSubjectX500Principal())) {
                            serviceCACert = candidate;
                            break;
                        }
                    }
                    if (serviceCACert != null) {
                        certChain.add(serviceCACert);
                        certArray.remove(serviceCACert);
                        tmpCert = certChain.get(certChain.size() - 1);
                    } else {
                        Log.e("Attestation", "Cannot find the certificate matching the issuer of the current cert.");
                        throw new Exception("Cannot find the certificate matching the issuer of the current cert.");
                    }
                }
                return certChain;
            }
        } catch (CertificateException e) {
            throw e;
        }
    }

    public static void verifyCertificateChain(X509Certificate serviceCACert, ArrayList<X509Certificate> certChain) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, SignatureException, CertificateException {
        X509Certificate tmpCert = serviceCACert;
        Iterator<X509Certificate> iterator = certChain.iterator();
        while (iterator.hasNext()) {
            X509Certificate cert = iterator.next();
            if (tmpCert != serviceCACert) {
                checkIssuerCertificate(tmpCert);
            }
            cert.verify(tmpCert.getPublicKey());
            tmpCert = cert;
        }
    }

    // A certificate that signs another one in the chain must be a CA allowed to sign certificates.
    private static void checkIssuerCertificate(X509Certificate issuer) throws CertificateException {
        if (issuer.getBasicConstraints() < 0) {
            throw new CertificateException("Issuer certificate is not a CA: " + issuer.getSubjectX500Principal());
        }
        boolean[] keyUsage = issuer.getKeyUsage();
        if (keyUsage != null && (keyUsage.length <= 5 || !keyUsage[5])) {
            throw new CertificateException("Issuer certificate may not sign certificates: " + issuer.getSubjectX500Principal());
        }
    }

    // The signed content is every "name + value" entry, sorted, each followed by ';'.
    public static void verifyResponseSignature(AttestResponse response, X509Certificate leafCert) throws AttestException {

        StringBuilder sb = new StringBuilder();
        TreeSet<String> entries = new TreeSet<>();
        entries.add("bizToken" + (response.getBizToken() == null ? "" : response.getBizToken()));
        Object effectiveTime = response.getEffectiveTime() == null ? "" : response.getEffectiveTime();
        entries.add("effectiveTime" + effectiveTime);
        Object timestamp = response.getTimestamp() == null ? "" : response.getTimestamp();
        entries.add("timestamp" + timestamp);
        Object sysIntegrity = response.getSysIntegrity() == null ? "" : response.getSysIntegrity();
        entries.add("sysIntegrity" + sysIntegrity);
        entries.add("nonce" + (response.getNonce() == null ? "" : response.getNonce()));
        if (response.getoCerts() != null) {
            entries.add("oCerts" + String.join(";", response.getoCerts()));
        } else {
            entries.add("oCerts");
        }
        entries.add("pkgName" + (response.getPkgName() == null ? "" : response.getPkgName()));
        entries.add("certMD5" + (response.getCertMD5() != null ? response.getCertMD5() : ""));
        if (response.getDetail() != null) {
            entries.add("detail" + String.join(";", response.getDetail()));
        } else {
            entries.add("detail");
        }
        if (response.getAdvice() != null) {
            entries.add("advice" + String.join(";", response.getAdvice()));
        } else {
            entries.add("advice");
        }
        Iterator<String> iterators = entries.iterator();
        while (iterators.hasNext()) {
            String item = iterators.next();
            sb.append(item).append(";");
        }

        String content = sb.toString();
        Log.i("Attestation", "verify_signature: content: " + content);

        byte[] sign = Base64.decode(response.getSignature(), Base64.DEFAULT);
        if (sign == null || sign.length == 0) {
            throw new AttestException(9, "signature is null");
        }
        verifySignature(sign, content, leafCert, "SHA256withRSA");
    }

    public static TeeInfo parseTeeInfo(byte[] eat) throws CborException {

        TeeInfo tee = new TeeInfo();
        tee.nonce = null;
        tee.custDataDgst = null;
        tee.isRoot = 0;
        tee.isOemLock = 1;
        CborDecoder decoder = new CborDecoder(new ByteArrayInputStream(eat));
        LinkedList<DataItem> items = new LinkedList<DataItem>();
        while (true) {
            DataItem item = decoder.decodeNext();
            if (item == null) {
                if (items.size() == 1 && (items.get(0) instanceof co.nstant.in.cbor.model.Map)) {
                    co.nstant.in.cbor.model.Map map = (co.nstant.in.cbor.model.Map) items.get(0);
                    for (DataItem cborItem : map.getKeys()) {
                        if ((cborItem instanceof UnicodeString)) {
                            if ("nonce".equals(((UnicodeString) cborItem).getString())) {
                                DataItem entryValue = map.get(cborItem);
                                if ((entryValue instanceof UnicodeString)) {
                                    tee.nonce = ((UnicodeString) entryValue).getString();
                                }
                                Log.i("Attestation", "attest: tee nonce's length: " + ((String) tee.nonce).length());
                            } else if ("applicationCustomizeDataDgst".equals(((UnicodeString) cborItem).getString())) {
                                DataItem entryValue = map.get(cborItem);
                                if ((entryValue instanceof UnicodeString)) {
                                    tee.custDataDgst = ((UnicodeString) entryValue).getString();
                                }
                                Log.i("Attestation", "attest: tee custDataDgst's length: " + ((String) tee.custDataDgst).length());
                            } else if ("isRoot".equals(((UnicodeString) cborItem).getString())) {
                                DataItem entryValue = map.get(cborItem);
                                tee.isRoot = ((co.nstant.in.cbor.model.Number) entryValue).getValue().intValue();
                                Log.i("Attestation", "attest: tee isRoot: " + tee.isRoot);
                            } else if ("isOemLock".equals(((UnicodeString) cborItem).getString())) {
                                DataItem entryValue = map.get(cborItem);
                                tee.isOemLock = ((co.nstant.in.cbor.model.Number) entryValue).getValue().intValue();
                                Log.i("Attestation", "attest: tee isLock: " + tee.isOemLock);
                            }
                        }
                    }
                }
                return tee;
            }
            items.add(item);
        }
    }

    public static void verifySignature(byte[] sign, String content, X509Certificate leafCert, String sigAlgorithm) throws AttestException {
        boolean result = false;
        Log.i("Attestation", "verify_signature: start");

        try {
            byte[] data = content.getBytes();

            PublicKey pk = leafCert.getPublicKey();

            Signature signature = Signature.getInstance(sigAlgorithm);
            signature.initVerify(pk);
            signature.update(data);
            result = signature.verify(sign);

        } catch (Exception ex) {
            Log.e("Attestation", "verify_signature: " + ex.getMessage());
            throw new AttestException(11, ex.getMessage());
        }

        if (!result) {
            Log.e("Attestation", "verify_signature fail");
            throw new AttestException(11, "ERROR_VERIFY_SIGNATURE_PK");
        } else {
            Log.i("Attestation", "verify_signature: success");
        }
    }

    public static DeviceRisk attestDevice(String custDataDgst, String json, byte[] nonce) throws AttestException {
        if (nonce == null || nonce.length <= 0 || custDataDgst.length() <= 0 || json.length() <= 0) {
            Log.e("Attestation", "attest: bad parameters");
            throw new AttestException(1, "ERROR_BAD_PARAMETERS");
        } else {
            AttestResponse response = Constants.sharedInstance.fromJson(json, AttestResponse.class);
            if (response == null) {
                Log.e("Attestation", "attest: error in parsing json");
                throw new AttestException(2, "ERROR_PARSE_JSON");
            } else {
                FlagSet dr = new FlagSet();
                dr.enabled = false;
                dr.visible = false;
                dr.pressed = false;
                dr.checked = false;
                dr.selected = true;
                if (response.getSysIntegrity() != null) {
                    dr.selected = response.getSysIntegrity();

                    if (response.getSignature() == null) {
                        Log.e("Attestation", "attest: signature is not valid string in JSON data");
                        throw new AttestException(4, "ERROR_REE_SIG_NOT_EXIST");
                    } else {
                        X509Certificate reeCA = null;

                        try {
                            reeCA = parseCertificate("" +
                                    "" +
                                    "" +
                                    "" +
                                    "" +
                                    "" +
                                    "" +
                                    "" +
                                    "" +
                                    "" +
                                    "" +
                                    "" +
                                    "" +
                                    "" +
                                    "" +
                                    "" +
                                    "");
                        } catch (Exception e) {
                            Log.e("Attestation", "attest: pem2X509Certificate reeCAPem fail");
                            throw new AttestException(6, e.getMessage());
                        }

                        if (response.getoCerts() == null || response.getoCerts().length <= 0) {
                            Log.e("Attestation", "attest: oCerts is not valid string in JSON data");
                            throw new AttestException(5, "ERROR_REE_CRTS_NOT_EXIST");
                        }

                        ArrayList<X509Certificate> reeCRTs = null;
                        try {
                            reeCRTs = parseCertificateChain(reeCA, String.join("\n", response.getoCerts()));
                        } catch (Exception e) {
                            Log.e("Attestation", "attest: pem2X509Certificate reeCRT fail");
                            throw new AttestException(7, e.getMessage());
                        }

                        try {
                            verifyCertificateChain(reeCA, reeCRTs);
                        } catch (Exception e) {
                            Log.e("Attestation", "attest: verifyCertificateChain ree fail");
                            throw new AttestException(8, e.getMessage());
                        }

                        X509Certificate leafCrt = reeCRTs.get(reeCRTs.size() - 1);

                        try {
                            verifyResponseSignature(response, leafCrt);
                        } catch (AttestException e) {
                            Log.e("Attestation", "attest: verify_signature fail");
                            throw e;
                        }

                        String[] detail = response.getDetail();
                        if (detail != null && detail.length > 0) {
                            for (String d : detail) {
                                if ("unlock".equals(d)) {
                                    dr.enabled = true;
                                } else if ("emulator".equals(d)) {
                                    dr.visible = true;
                                } else if ("root".equals(d)) {
                                    dr.pressed = true;
                                } else if ("attack".equals(d)) {
                                    dr.checked = true;
                                }
                            }
                        }
                    }
                }

                String teeCrts = response.getTeeCerts();
                String googleCrts = response.getGoogleCerts();
                String signature = response.getGoogleDgst();
                if (!TextUtils.isEmpty(teeCrts)) {
                    Log.i("Attestation", "parseTeeData start");

                    X509Certificate teeCA = null;

                    try {
                        teeCA = parseCertificate("" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "" +
                                "");
                    } catch (Exception e) {
                        Log.e("Attestation", "attest: pem2X509Certificate teeCAPem fail");
                        throw new AttestException(13, e.getMessage());
                    }

                    ArrayList<X509Certificate> teeCRTs = null;
                    try {
                        teeCRTs = parseCertificateChain(teeCA, teeCrts);
                    } catch (Exception e) {
                        Log.e("Attestation", "attest: pem2X509Certificate teeCerts fail");
                        throw new AttestException(14, e.getMessage());
                    }

                    try {
                        verifyCertificateChain(teeCA, teeCRTs);
                    } catch (Exception e) {
                        Log.e("Attestation", "attest: verifyCertificateChain tee fail");
                        throw new AttestException(15, e.getMessage());
                    }

                    X509Certificate leafCrt = (X509Certificate) StringLogHelper.getFromEnd(teeCRTs, 1);

                    byte[] eat;
                    byte[] eatOID = leafCrt.getExtensionValue("1.3.6.1.4.1.11129.2.1.25");
                    if (eatOID == null || eatOID.length == 0) {
                        Log.e("Attestation", "attest: EAT_OID is not exist");
                        throw new AttestException(16, "ERROR_PARSE_TEE_EXTENSION");
                    } else {
                        try {
                            ASN1Primitive p;
                            try (ASN1InputStream asn1InputStream = new ASN1InputStream(eatOID)) {
                                p = asn1InputStream.readObject();
                            } catch (IOException e) {
                                throw new CertificateParsingException("Failed to parse Encodable", e);
                            }

                            eat = ClassTags.toDerBytes(p);
                        } catch (CertificateParsingException e) {
                            throw new AttestException(16, e.getMessage());
                        }
                    }

                    TeeInfo info = null;
                    try {
                        info = parseTeeInfo(eat);
                    } catch (CborException e) {
                        Log.e("Attestation", "attest: parsing cbor map fail");
                        throw new AttestException(16, e.getMessage());
                    }

                    Log.i("Attestation", "parseTeeData end");

                    {
                        Log.i("Attestation", "verifyTeeInfo start");

                        String teeNonce = (String) info.nonce;
                        if (teeNonce != null && teeNonce.length() != 0) {
                            String teeCustDataDgst = (String) info.custDataDgst;
                            if (teeCustDataDgst != null && teeCustDataDgst.length() != 0) {
                                String nonce32Str;

                                nonce32Str = String.format("%032x", new BigInteger(1, nonce));
                                if (nonce32Str.length() != ((String) info.nonce).length() || !nonce32Str.equals((String) info.nonce)) {
                                    Log.e("Attestation", "attest: nonce not equal fail");
                                    throw new AttestException(18, "ERROR_NONCE_NOT_EQUAL");
                                }

                                if (custDataDgst.length() != ((String) info.custDataDgst).length() || !custDataDgst.equals((String) info.custDataDgst)) {
                                    Log.e("Attestation", "attest: custDataDgst not equal fail");
                                    throw new AttestException(20, "ERROR_CUST_DATA_DGST_NOT_EQUAL");
                                }

                                Log.i("Attestation", "verifyTeeInfo end");

                                if (info.isRoot == 1) {
                                    dr.pressed = true;
                                }

                                if (info.isOemLock == 0) {
                                    dr.enabled = true;
                                }

                                return buildAttestResult(dr);
                            } else {
                                Log.e("Attestation", "attest: custDataDgst is not exist fail");
                                throw new AttestException(19, "ERROR_TEE_CUST_DATA_DGST_NOT_EXIST");
                            }
                        } else {
                            Log.e("Attestation", "attest: nonce is not exist fail");
                            throw new AttestException(17, "ERROR_TEE_NONCE_NOT_EXIST");
                        }
                    }
                } else if (TextUtils.isEmpty(googleCrts) || TextUtils.isEmpty(signature)) {
                    throw new AttestException(12, "ERROR_TEE_CRTS_NOT_EXIST");
                }

                Log.i("Attestation", "parseGoogleData start");

                X509Certificate googleRootCA = null;

                try {
                    googleRootCA = parseCertificate("" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "");
                } catch (Exception e) {
                    Log.e("Attestation", "attest: pem2X509Certificate teeCAPem fail");
                    throw new AttestException(13, e.getMessage());
                }

                ArrayList<X509Certificate> googleCRTs = null;
                try {
                    googleCRTs = parseCertificateChain(googleRootCA, response.getGoogleCerts());
                } catch (Exception e) {
                    Log.e("Attestation", "attest: pem2X509Certificate teeCerts fail");
                    throw new AttestException(14, e.getMessage());
                }

                try {
                    verifyCertificateChain(googleRootCA, googleCRTs);
                } catch (Exception e) {
                    Log.e("Attestation", "attest: verifyCertificateChain tee fail");
                    throw new AttestException(15, e.getMessage());
                }

                X509Certificate leafCrt = (X509Certificate) StringLogHelper.getFromEnd(googleCRTs, 1);

                DeviceRisk rootOfTrust = null;
                try {
                    byte[] keyDescriptionExt = leafCrt.getExtensionValue("1.3.6.1.4.1.11129.2.1.17");

                    if (keyDescriptionExt == null || keyDescriptionExt.length == 0) {
                        Log.e("Attestation", "attest: ASN1_OID is not exist");
                        throw new AttestException(16, "ERROR_PARSE_TEE_EXTENSION");
                    }

                    ASN1Sequence seq;
                    try (ASN1InputStream asn1InputStream = new ASN1InputStream(keyDescriptionExt)) {
                        seq = ClassTags.readSequence(asn1InputStream);
                    } catch (IOException e) {
                        throw new CertificateParsingException("Failed to parse SEQUENCE", e);
                    }

                    // Both authorization lists are searched for the tag 704 entry; the second list wins.
                    ASN1Encodable firstAuthorizationList = seq.getObjectAt(6);
                    if (!(firstAuthorizationList instanceof ASN1Sequence)) {
                        throw new CertificateParsingException("Expected sequence for authorization list, found "
                                + firstAuthorizationList.getClass().getName());
                    }
                    Iterator<ASN1Encodable> firstItems = ((ASN1Sequence) firstAuthorizationList).iterator();
                    while (firstItems.hasNext()) {
                        ASN1Encodable entry = (ASN1Encodable) firstItems.next();
                        if (!(entry instanceof ASN1TaggedObject)) {
                            throw new CertificateParsingException("Expected tagged object, found "
                                    + entry.getClass().getName());
                        }
                        ASN1TaggedObject tagged = (ASN1TaggedObject) entry;
                        int type = tagged.getTagNo();
                        ASN1Primitive value = tagged.getBaseObject().toASN1Primitive();
                        if (type == 704) {
                            rootOfTrust = new DeviceRisk(value);
                        }
                    }

                    ASN1Encodable secondAuthorizationList = seq.getObjectAt(7);
                    if (!(secondAuthorizationList instanceof ASN1Sequence)) {
                        throw new CertificateParsingException("Expected sequence for authorization list, found "
                                + secondAuthorizationList.getClass().getName());
                    }
                    Iterator<ASN1Encodable> secondItems = ((ASN1Sequence) secondAuthorizationList).iterator();
                    DeviceRisk secondRootOfTrust = null;
                    while (secondItems.hasNext()) {
                        ASN1Encodable entry = (ASN1Encodable) secondItems.next();
                        if (!(entry instanceof ASN1TaggedObject)) {
                            throw new CertificateParsingException("Expected tagged object, found "
                                    + entry.getClass().getName());
                        }
                        ASN1TaggedObject tagged = (ASN1TaggedObject) entry;
                        int type = tagged.getTagNo();
                        ASN1Primitive value = tagged.getBaseObject().toASN1Primitive();
                        if (type == 704) {
                            secondRootOfTrust = new DeviceRisk(value);
                        }
                    }
                    if (secondRootOfTrust != null) {
                        rootOfTrust = secondRootOfTrust;
                    }

                    if (rootOfTrust == null) {
                        Log.e("Attestation", "rootOfTrust is not exist");
                        throw new AttestException(16, "ERROR_PARSE_TEE_EXTENSION");
                    }

                    String nonce32Str = String.format("%032x", new BigInteger(1, nonce));
                    Log.i("Attestation", "signature: " + response.getGoogleDgst());
                    Log.i("Attestation", "signature content: " + nonce32Str + custDataDgst);

                    byte[] sign = Base64.decode(response.getGoogleDgst(), Base64.NO_WRAP);
                    if (sign == null || sign.length == 0) {
                        throw new AttestException(9, "signature is null");
                    }
                    verifySignature(sign, nonce32Str + custDataDgst, leafCrt, "SHA256withECDSA");

                    Log.i("Attestation", "parseGoogleData end");
                } catch (Exception e) {
                    throw new AttestException(16, e.getMessage());
                }

                if (!rootOfTrust.deviceIntact) {
                    dr.enabled = true;
                }

                return buildAttestResult(dr);
            }
        }
    }

    public static DeviceRisk buildAttestResult(FlagSet dr) {
        DeviceRisk attestResult = new DeviceRisk();
        attestResult.deviceIntact = dr.selected;
        if (dr.enabled) {
            attestResult.deviceIntact = false;
            attestResult.addTag("unlock");
        }
        if (dr.visible) {
            attestResult.deviceIntact = false;
            attestResult.addTag("emulator");
        }
        if (dr.pressed) {
            attestResult.deviceIntact = false;
            attestResult.addTag("root");
        }
        if (dr.checked) {
            attestResult.deviceIntact = false;
            attestResult.addTag("attack");
        }
        return attestResult;
    }

    public void onPairSuccess() {
        PadConnectLog.logDebug("ConnectUtil", "onPairSuccess");
        LinkManagerHolder.linkManagerInstance.handlePairEvent();
    }

    @Override
    public void onUnlockResult(ResultCode resultCode) {
        PadConnectLog.logInfo("PadConnectApplication", "verified result code = " + resultCode);
    }

    @Override
    public void onDeviceInfo(DeviceInfoWrapper deviceInfo) {
        PadConnectLog.logDebug("ConnectUtil", "onRequestConnect");
        LinkManagerHolder.linkManagerInstance.requestConfirm(deviceInfo, true);
    }

    /** A lost link needs no handling here; the pairing events above drive the link manager. */
    @Override
    public void onDisconnected() {
    }

    @Override
    public void onConnected() {
        PadConnectLog.logDebug("ConnectUtil", "onPairFailure");
        LinkManagerHolder.linkManagerInstance.handlePairEvent();
    }

    public synchronized String getOrCreateSecretKey() throws NoSuchAlgorithmException {
        if (SdpUtils.secretKey == null) {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(128);
            byte[] encoded = keyGenerator.generateKey().getEncoded();
            SdpUtils.secretKey = new SecretKeySpec(encoded, "AES");
        }
        SecretKeySpec key = SdpUtils.secretKey;
        String encodedKey = Base64.encodeToString(key != null ? key.getEncoded() : null, Base64.NO_WRAP);
        Intrinsics.checkNotNullExpressionValue(encodedKey, "encodeToString(mSecretKe\u2026.encoded, Base64.NO_WRAP)");
        return encodedKey;
    }

    public DatabaseResult getDeviceRepository(DeviceDao synergyDao) {
        Intrinsics.checkNotNullParameter(synergyDao, "synergyDao");
        DatabaseResult result = DatabaseResult.instance;
        if (result == null) {
            synchronized (this) {
                result = DatabaseResult.instance;
                if (result == null) {
                    DatabaseResult repo = new DatabaseResult(synergyDao);
                    DatabaseResult.instance = repo;
                    result = repo;
                }
            }
        }

        return result;
    }

    public SynergyRepository getSessionManager() {
        SynergyRepository repo = SynergyRepository.instance;
        if (repo == null) {
            synchronized (this) {
                repo = SynergyRepository.instance;
                if (repo == null) {
                    SynergyRepository created = new SynergyRepository();
                    SynergyRepository.instance = created;
                    repo = created;
                }
            }
        }
        return repo;
    }

    public SynergyDatabase getSynergyDatabase(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SynergyDatabase database;
        synchronized (this) {
            database = SynergyDatabase.instance;
            if (database == null) {
                RoomDatabase.Builder<SynergyDatabase> builder =
                        Room.databaseBuilder(context, SynergyDatabase.class, "synergy_db");
                builder.enableMultiInstanceInvalidation();

                SynergyDatabaseHelper callback = new SynergyDatabaseHelper(context);
                builder.addCallback(callback);
                database = builder.build();
                SynergyDatabase.instance = database;
            }
        }

        return database;
    }

    public BackupDataSaver getDeviceStore() {
        BackupDataSaver store = BackupDataSaver.instance;
        if (store == null) {
            synchronized (this) {
                store = BackupDataSaver.instance;
                if (store == null) {
                    BackupDataSaver created = new BackupDataSaver();
                    BackupDataSaver.instance = created;
                    store = created;
                }
            }
        }
        return store;
    }


    public SdpUtils(MotionLayout applyGuideline) {
        new Rect();
        Paint _PathPaint = new Paint();
        _PathPaint.setAntiAlias(true);
        _PathPaint.setColor(-21965);
        _PathPaint.setStrokeWidth(2F);
        _PathPaint.setStyle(Paint.Style.STROKE);
        Paint paint3 = new Paint();
        paint3.setAntiAlias(true);
        paint3.setColor(-2067046);
        paint3.setStrokeWidth(2F);
        paint3.setStyle(Paint.Style.STROKE);
        Paint _PathEffectPaint = new Paint();
        _PathEffectPaint.setAntiAlias(true);
        _PathEffectPaint.setColor(-13391360);
        _PathEffectPaint.setStrokeWidth(2F);
        _PathEffectPaint.setStyle(Paint.Style.STROKE);
        Paint _GuideTextPaint = new Paint();
        _GuideTextPaint.setAntiAlias(true);
        _GuideTextPaint.setColor(-13391360);
        _GuideTextPaint.setTextSize(12f * applyGuideline.getContext().getResources().getDisplayMetrics().density);
        Paint _GuideRectPaint = new Paint();
        _GuideRectPaint.setAntiAlias(true);
        _PathEffectPaint.setPathEffect(new DashPathEffect(new float[]{4.0f, 8.0f}, 0.0f));
    }

    public static short[][] transposeMatrix(short[][] m1) {
        short[][] temp = new short[m1[0].length][m1.length];
        for (int i = 0; i < m1.length; ++i) {
            for (int j = 0; j < m1[0].length; ++j) {
                temp[j][i] = m1[i][j];
            }
        }
        return temp;
    }

    public static short[][] addMatrix(short[][] m1, short[][] m2) {
        if (m1.length != m2.length || m1[0].length != m2[0].length) {
            throw new RuntimeException("Addition is not possible!");
        }
        short[][] result = new short[m1.length][m1[0].length];
        for (int i = 0; i < m1.length; ++i) {
            for (int j = 0; j < m1[0].length; ++j) {
                result[i][j] = (short) (m1[i][j] ^ m2[i][j]);
            }
        }
        return result;
    }

    public static short[][] addTransposedMatrix(short[][] m) {
        if (m.length != m[0].length) {
            throw new RuntimeException("Addition is not possible!");
        } else {
            return addMatrix(m, transposeMatrix(m));
        }
    }

    public float getDefaultScale(float targetScale, float currentScale) {
        return 1f;
    }

    // Throws any throwable without declaring it.
    static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
