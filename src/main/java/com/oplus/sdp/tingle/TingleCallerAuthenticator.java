/*
 * Decides whether the current Binder caller may use a Tingle interface descriptor. It resolves the
 * caller's package from its uid or from the running process with the calling pid, then takes its
 * SHA-256 signing hash. Platform-signed callers and trusted descriptors pass directly; other
 * callers need a platform key from their manifest metadata. A verified key result is cached per
 * package in an LRU cache for up to two hours, and the final answer comes from AuthConfig's
 * per-descriptor permission check. authConfig must be assigned before authenticate is called,
 * since getInstance never sets it.
 */
package com.oplus.sdp.tingle;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Binder;
import android.text.TextUtils;
import android.util.LruCache;

import com.oplus.sdp.aidl.TingleDescriptors;
import com.oplus.sdp.authconfig.AuthConfig;
import com.oplus.sdp.authresult.AuthResult;
import com.oplus.sdp.config2.MultiHolder;
import com.oplus.sdp.datatype.SdpUtils;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.notification.ByteUtil2;
import com.oplus.sdp.panic.SecurityLog;
import com.oplus.sdp.panic.TingleSettings;
import com.oplus.sdp.cipherio.Preconditions;
import com.oplus.sdp.permission.PermissionList;
import com.oplus.sdp.tracking.HashUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

		public final class TingleCallerAuthenticator {
			/**
			 * Volatile so the double-checked locking in getInstance publishes a fully built
			 * object.
			 */
			public static volatile TingleCallerAuthenticator instance;
			public volatile boolean initialized;
			public Context context;
			public AuthConfig authConfig;

			/**
			 * Lazily creates the singleton under the class lock; the outer null check avoids
			 * locking once it exists.
			 */
			public static TingleCallerAuthenticator getInstance() {
				if (instance == null) {
					synchronized (TingleCallerAuthenticator.class) {
						if (instance == null) {
							// Built in a local and only then written to the volatile field, so no
							// thread sees a half-initialised instance.
							TingleCallerAuthenticator instance = new TingleCallerAuthenticator();
							instance.initialized = false;
							TingleCallerAuthenticator.instance = instance;
						}
					}
				}
				return instance;
			}

			/**
			 * False only when debug mode is off and strict mode is on; every other flag
			 * combination returns true.
			 */
			public static boolean isTingleEnabled() {
				TingleSettings.getInstance().getClass();
				if (!TingleSettings.debugMode && TingleSettings.strictMode) {
					return false;
				}
				return true;
			}

			/**
			 * callerPid feeds the permission key and the result record, while the Binder's own
			 * calling pid is what gets matched against running processes.
			 */
			public final boolean authenticate(int callerPid, String targetDescriptor) {
				boolean isValid = true;
				MultiHolder holder = this.authConfig.holder;

				int callerUid = Binder.getCallingUid();
				int callingPid = Binder.getCallingPid();

				Context context = this.authConfig.context;
				boolean isFound = false;
				String executablePathName = "";
				String[] packageNames = context.getPackageManager().getPackagesForUid(callerUid);
				// A uid shared by several packages, or one with none, cannot name the caller, so
				// the method falls back to the running process whose pid matches.
				if (packageNames != null && packageNames.length == 1) {
					executablePathName = packageNames[0];
				} else {
					ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
					if (activityManager != null) {
						for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
							try {
								if (process.pid != callingPid) {
									continue;
								}

								// With no package list the process name is used with any ":suffix"
								// removed, e.g. "a.b:remote" becomes "a.b".
								if (process.pkgList == null || process.pkgList.length == 0) {
									executablePathName = process.processName;
									if (executablePathName.contains(":")) {
										executablePathName = executablePathName.substring(0, executablePathName.indexOf(":"));
									}
								} else {
									executablePathName = process.pkgList[0];
								}
								isFound = true;
								break;
							} catch (Exception e) {
								// A failure on one process entry is logged and the scan continues
								// with the next.
								com.oplus.sdp.panic.SecurityLog.logError("get processName form running app processes exception " + e.getMessage());
							}
						}
					}
					if (!isFound) {
						// An unresolved caller is left empty, which fails the first check below.
						executablePathName = "";
					}
				}

				String caller = executablePathName;
				String hashValue = SdpUtils.getSigningHash(context, "SHA256", caller);

				if (TextUtils.isEmpty(caller)) {
					com.oplus.sdp.panic.SecurityLog.logError("Tingle Authentication Failed Cause Caller Package Empty");
					isValid = false;
				} else if (TextUtils.isEmpty(targetDescriptor)) {
					com.oplus.sdp.panic.SecurityLog.logError("Tingle Authentication Failed Cause Descriptor Empty : " + caller);
					isValid = false;
				} else if (Binder.getCallingUid() != 1000) {
					// check system authentication
					if (TextUtils.isEmpty((String) holder.tertiary)) {
						// Reached only when the calling uid is not Android's system uid 1000;
						// system callers skip every check here and end with true. The platform
						// ("android") signing hash is computed once and cached in the holder.
						holder.tertiary = SdpUtils.getSigningHash((Context) holder.secondary, "SHA256", "android");
					}

					// A caller signed with the platform key passes without any per-descriptor
					// permission check.
					if (TextUtils.equals((String) holder.tertiary, hashValue)) {
						isValid = true;
					} else if (TingleDescriptors.trustedDescriptors.contains(targetDescriptor)) {
						isValid = true;
						com.oplus.sdp.panic.SecurityLog.logInfo("Tingle verity SUCCESS cause descriptor is [" + targetDescriptor + "], Caller Package [" + caller + "]");
					} else {
						Context holderContext = (Context) holder.secondary;
						// Reads AppPlatformKey, falling back to AppPlatformCode; this value is
						// only compared against the cached auth code.
						String readMetaData = Preconditions.readMetaData(holderContext, caller, "AppPlatformKey");
						if (TextUtils.isEmpty(readMetaData)) {
							com.oplus.sdp.panic.SecurityLog.logInfo("Start to get AppPlatformCode.");
							readMetaData = Preconditions.readMetaData(holderContext, caller, "AppPlatformCode");
						}

						AuthResult verificationResult = (AuthResult) ((LruCache) holder.primary).get(caller);
						// A cached entry is reused only if it exists, is at most 7,200,000 ms (two
						// hours) old, and still matches both the signing hash and the auth code;
						// an entry stamped 7,300,000 ms ago forces re-verification.
						if (verificationResult == null || System.currentTimeMillis() - verificationResult.timestamp > 7200000 || !TextUtils.equals(hashValue, verificationResult.signatureHash) || !TextUtils.equals(readMetaData, verificationResult.authCode)) {
							// key authentication
							Context packageContext = this.authConfig.context;

							String key = Preconditions.readMetaData(packageContext, caller, "AppPlatformKey");
							if (TextUtils.isEmpty(key)) {
								com.oplus.sdp.panic.SecurityLog.logInfo("Start to get AppPlatformCode.");
								key = Preconditions.readMetaData(packageContext, caller, "AppPlatformCode");
							}

							// Cleared so a stale cached entry can never stand in for a fresh
							// verification.
							verificationResult = null;
							if (TextUtils.isEmpty(caller)) {
								com.oplus.sdp.panic.SecurityLog.logError("Get target packageName is empty");
							} else if (!TextUtils.isEmpty(key)) {
								try {
									boolean isVerified = false;
									byte[] keyPartBytes = null;
									// The key may hold several ';'-separated parts; the first
									// whose extracted version byte is 1 wins and later parts are
									// not checked. An exception from any part ends the loop and
									// yields the failure result below.
									for (Iterator it = ByteUtil2.split(key, ";").iterator(); it.hasNext(); ) {
										byte[][] keyParts = ConnectPadUtil.verifyAndExtractKeyParts(packageContext, caller, (String) it.next());
										byte[] versionCode = keyParts[0];
										if (versionCode[0] == (byte) 1) {
											keyPartBytes = keyParts[1];
											isVerified = true;
											break;
										}
									}
									if (isVerified) {
										verificationResult = new AuthResult(caller, key, 1001, keyPartBytes);
									}
								} catch (Exception e) {
									com.oplus.sdp.panic.SecurityLog.logError("Check key get exception " + e.getMessage());
								}
								if (verificationResult == null) {
									// A key was present but no part verified.
									verificationResult = new AuthResult(caller, null, 1002, new byte[0]);
								}
							} else {
								// No key at all; this leaves the result null, so it becomes the
								// status 1004 result below.
								com.oplus.sdp.panic.SecurityLog.logError("Get target application authCode is empty");
							}

							if (verificationResult == null) {
								verificationResult = new AuthResult("", null, 1004, new byte[0]);
							}

							// parse the permission entries carried in the verified key data
							if (verificationResult.status == 1001) {
								// Permission data is decoded with the platform default charset and
								// split into "type,perm,perm" entries on ';'. Only "epona" and
								// "tingle" types are kept, e.g. "tingle,a,b;x,c" stores tingle →
								// [a, b]. Entries without a comma are skipped, and a repeated type
								// replaces the earlier list.
								verificationResult.permissions = new ConcurrentHashMap<String, PermissionList>();
								ArrayList<String> partList = ByteUtil2.split(new String(verificationResult.permissionData), ";");

								for (String part : partList) {
									int arrPoint = part.indexOf(",");
									if (arrPoint != -1) {
										String permissionType = part.substring(0, arrPoint);
										String oneTypePermissionStr = part.substring(arrPoint + 1);
										if (TextUtils.equals(permissionType, "epona") || TextUtils.equals(permissionType, "tingle")) {
											ConcurrentHashMap<String, PermissionList> permissionMap = verificationResult.permissions;
											PermissionList permissionList = new PermissionList();
											CopyOnWriteArrayList<String> entryList = new CopyOnWriteArrayList<String>();
											permissionList.entries = entryList;
											entryList.clear();
											ArrayList<String> permissions = ByteUtil2.split(oneTypePermissionStr, ",");
											entryList.addAll(permissions);
											permissionMap.put(permissionType, permissionList);

											StringBuilder builder2 = new StringBuilder();
											builder2.append("Package : ");
											builder2.append(verificationResult.packageName);
											builder2.append(" Permission : type [");
											builder2.append(permissionType);
											builder2.append("] -");
											builder2.append(ByteUtil2.split(oneTypePermissionStr, ","));
											com.oplus.sdp.panic.SecurityLog.logInfo(builder2.toString());
										}
									}
								}

								// Only successful results are stamped and cached, so every failure
								// is re-verified on the next call.
								verificationResult.timestamp = System.currentTimeMillis();
								verificationResult.signatureHash = hashValue;

								((LruCache) holder.primary).put(caller, verificationResult);

								// Even a verified key only authenticates the package; the answer
								// still depends on whether this pid-specific descriptor key is
								// permitted for it.
								String authDescriptor = TingleDescriptors.buildPermissionKey(callerPid, targetDescriptor);
								boolean isAuthorized = this.authConfig.isPermitted(authDescriptor, caller);
								AuthConfig.recordResult(caller, callerPid, targetDescriptor, isAuthorized);
								return isAuthorized;
							} else {
								int authStatus = verificationResult.status;

								StringBuilder logBuilder = new StringBuilder();
								String codeDescription;
								// Turns the status code into a readable name for the failure log;
								// unknown codes are logged with their number.
								switch (authStatus) {
									case 1001:
										codeDescription = "AUTHENTICATE_SUCCESS";
										break;
									case 1002:
										codeDescription = "AUTHENTICATE_FAIL";
										break;
									case 1003:
										codeDescription = "TIME_EXPIRED";
										break;
									case 1004:
										codeDescription = "AUTHCODE_EXPECTED";
										break;
									case 1005:
										codeDescription = "VERSION_INCOMPATIBLE";
										break;
									case 1006:
										codeDescription = "AUTHCODE_RECYCLE";
										break;
									case 1007:
										codeDescription = "AUTHCODE_INVALID";
										break;
									default:
										codeDescription = HashUtils.concat("unknown status code: ", authStatus);
										break;
								}
								logBuilder.append("Tingle Authentication Failed ").append(codeDescription).append(" Package : ").append(caller);
								com.oplus.sdp.panic.SecurityLog.logError(logBuilder.toString());
								isValid = false;
							}
						} else {

							// Cache hit: only successful results are ever stored, so verification
							// is skipped but the per-descriptor permission check still applies.
							String authDescriptor = TingleDescriptors.buildPermissionKey(callerPid, targetDescriptor);
							boolean isAuthorized = this.authConfig.isPermitted(authDescriptor, caller);
							AuthConfig.recordResult(caller, callerPid, targetDescriptor, isAuthorized);
							return isAuthorized;
						}
					}
				}

				// True here for system-uid callers, platform-signed callers and trusted
				// descriptors; false for an empty caller or descriptor, or a failed key check.
				return isValid;
			}
		}
