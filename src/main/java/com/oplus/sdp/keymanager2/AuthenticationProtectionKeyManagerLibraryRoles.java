package com.oplus.sdp.keymanager2;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyProtection;
import android.util.Base64;
import android.util.Log;
import com.oplus.sdp.cipherio.Preconditions;
import com.oplus.sdp.crypto.protection.DataProtectionCipher;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.exception.CipherOperationException;
import com.oplus.sdp.exception.KeyOperationException;
import com.oplus.sdp.notification.ByteUtil2;
import com.oplus.sdp.utils.DataProtectionLevel;
import com.oplus.sdp.utils.LogUtils;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.ECGenParameterSpec;
import java.util.HashMap;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import org.json.JSONException;
import org.json.JSONObject;
import com.oplus.sdp.dispatch2.AsyncTaskHandler;
import com.oplus.sdp.dispatch2.ExceptionInfoCreator;
import com.oplus.sdp.dispatch2.TaskRunner;
import com.oplus.sdp.notification.ViewUtils2;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Not built (README left-out list): first-commit members of AuthenticationProtectionKeyManager that are copies of library code
 * whose renamed pieces the tree does not hold. Nothing in the tree calls them; the app uses the
 * real libraries. Kept here, out of AuthenticationProtectionKeyManager, so that AuthenticationProtectionKeyManager compiles.
 */
final class AuthenticationProtectionKeyManagerLibraryRoles {
    @Override // com.oplus.sdp.dispatch2.AsyncTaskHandler
    public final void runAsync(ViewUtils2 callback) {
        ExceptionInfoCreator exceptionInfoCreator = new ExceptionInfoCreator("EmojiCompatInitializer", 0);
        // At most one worker thread, created on demand and ended after 15 idle seconds. The deque
        // is unbounded, so tasks queue rather than being rejected.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), exceptionInfoCreator);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // Each call builds its own executor, and the task receives that executor.
        threadPoolExecutor.execute(new TaskRunner(this, 0, callback, threadPoolExecutor));
    }
}
