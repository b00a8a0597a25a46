/*
 * Handles acceptance of a dialog by dispatching on kind over two untyped fields whose roles change
 * with kind. For kind 2, context holds a SynergyDeviceService and target holds a device id, and
 * the service is told to switch to that device. For any other kind, target holds a
 * ServiceConflictManager and context holds a ConflictCallback; after logging, the manager runs its
 * P2P conflict check with a TaskDispatcher of kind 4 that carries both.
 */
package com.oplus.sdp.tracking;

import com.oplus.padconnect.devicecenter.SynergyDeviceService;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.conflict.ServiceConflictManager;
import com.oplus.sdp.dialog2.DialogCallback;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.synergy.ConflictCallback;
import com.oplus.sdp.device2.TaskDispatcher;
import android.content.Context;
import com.oplus.sdp.cipherio.Preconditions;
import com.oplus.sdp.database3.SqlDatabase;
import com.oplus.statistics.util.Supplier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Logger;

/**
 * Dialog callback whose action depends on kind: 2 switches the device centre to a device, any other
 * kind goes on with the service conflict check.
 */
public final class TrackingAdapter implements DialogCallback {
   public final int kind;
   public final Object target;
   public final Object context;

   public TrackingAdapter(int kind, Object target, Object context) {
      this.kind = kind;
      this.target = target;
      this.context = context;
   }

   /**
    * Builds the kind 2 case, storing the service in context and the device id in target.
    */
   public TrackingAdapter(SynergyDeviceService service, String deviceId) {
      this.kind = 2;
      this.context = service;
      this.target = deviceId;
   }

   @Override
   public final void onAccepted() {
      int kind = this.kind;
      Object context = this.context;
      Object target = this.target;
      switch (kind) {
      case 2:
         // The casts throw ClassCastException if the fields do not match kind, and checkNotNull
         // throws on a null field before any work is done.
         SynergyDeviceService service = (SynergyDeviceService) context;
         String deviceId = (String) target;
         Intrinsics.checkNotNull(service, "this$0");
         Intrinsics.checkNotNull(deviceId, "$deviceId");
         service.switchDevice(deviceId);
         break;
      default:
         ServiceConflictManager manager = (ServiceConflictManager) target;
         ConflictCallback callback = (ConflictCallback) context;
         Intrinsics.checkNotNull(manager, "this$0");
         Intrinsics.checkNotNull(callback, "$callback");
         PadConnectLog.logInfo("ServiceConflictManager", "checkPreConflicts");
         manager.checkP2pConflicts(new TaskDispatcher(4, manager, callback));
      }

   }
}
