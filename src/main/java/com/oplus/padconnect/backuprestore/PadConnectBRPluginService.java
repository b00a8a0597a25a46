/*
 * Empty subclass that exposes the backup SDK's plugin service component unchanged.
 */
package com.oplus.padconnect.backuprestore;

import com.oplus.backup.sdk.component.BRPluginService;

public final class PadConnectBRPluginService extends BRPluginService {
}
