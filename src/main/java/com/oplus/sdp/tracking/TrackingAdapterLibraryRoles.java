package com.oplus.sdp.tracking;

import com.oplus.padconnect.devicecenter.SynergyDeviceService;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.conflict.ServiceConflictManager;
import com.oplus.sdp.dialog2.DialogCallback;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.synergy.ConflictCallback;
import com.oplus.sdp.device2.TaskDispatcher;
import android.content.Context;
import com.oplus.sdp.balancer.ChannelEntry;
import com.oplus.sdp.balancer.ConnectPicker;
import com.oplus.sdp.balancer.FirstReadyBalancer;
import com.oplus.sdp.balancer.FixedPicker;
import com.oplus.sdp.cipherio.Preconditions;
import com.oplus.sdp.connectivity.AddressCursor;
import com.oplus.sdp.connectivity.ChannelHandle;
import com.oplus.sdp.connectivity.ChannelState;
import com.oplus.sdp.connectivity.PickOutcome;
import com.oplus.sdp.connectivity.StateInfo;
import com.oplus.sdp.connectivity.StateListener;
import com.oplus.sdp.database3.SqlDatabase;
import com.oplus.sdp.function.Mapper;
import com.oplus.sdp.schedule.ScheduledHandle;
import com.oplus.sdp.task.CallbackTask;
import com.oplus.statistics.agent.AtomAgent;
import com.oplus.statistics.data.TrackEvent;
import com.oplus.statistics.util.Supplier;
import com.oplus.tbl.exoplayer2.Player;
import com.oplus.tbl.exoplayer2.analytics.AnalyticsCollector;
import com.oplus.tbl.exoplayer2.analytics.AnalyticsListener;
import com.oplus.tbl.exoplayer2.util.ListenerSet;
import com.oplus.tbl.exoplayer2.util.MutableFlags;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Logger;

/**
 * Not built (README left-out list): first-commit members of TrackingAdapter that are copies of library code
 * whose renamed pieces the tree does not hold. Nothing in the tree calls them; the app uses the
 * real libraries. Kept here, out of TrackingAdapter, so that TrackingAdapter compiles.
 */
final class TrackingAdapterLibraryRoles {
   @Override
   public final Object apply(Object input) {
      int kind = this.kind;
      Object context = this.context;
      Object target = this.target;
      switch (kind) {
      case 0:
         ((SqlDatabase) input).execSQLWithArgs((String) target, (Object[]) context);
         return null;
      default:
         ((QueryHolder) target).getClass();
         ((SqlDatabase) input).compileStatement((String) null);
         throw null;
      }
   }

   @Override
   public final void onStateChange(StateInfo info) {
      FirstReadyBalancer balancer = (FirstReadyBalancer) this.target;
      ChannelEntry entry = (ChannelEntry) this.context;
      Logger logger = FirstReadyBalancer.logger;
      balancer.getClass();
      HashMap entries = balancer.subchannels;
      // Updates from an entry that is no longer the one mapped for its address are ignored.
      if (entry == entries.get(FirstReadyBalancer.addressOf(entry.channel))) {
         ChannelState newState = info.state;
         if (newState != ChannelState.SHUTDOWN) {
            ChannelHandle helper = balancer.helper;
            // A channel dropping from READY to IDLE asks the helper to refresh.
            if (newState == ChannelState.IDLE && entry.state == ChannelState.READY) {
               helper.refresh();
            }

            ChannelEntry.setState(entry, newState);
            // While the balancer is in transient failure, CONNECTING updates are swallowed so that
            // the failure picker stays published. IDLE starts a new connection attempt instead of
            // falling through.
            if (balancer.state == ChannelState.TRANSIENT_FAILURE || balancer.lastState == ChannelState.TRANSIENT_FAILURE) {
               if (newState == ChannelState.CONNECTING) {
                  return;
               }

               if (newState == ChannelState.IDLE) {
                  balancer.requestConnection();
                  return;
               }
            }

            AddressCursor cursor = balancer.cursor;
            // Dispatches on the enum ordinal. Any ordinal outside 0..3 throws below.
            switch (newState.ordinal()) {
            case 0:
               balancer.state = ChannelState.CONNECTING;
               balancer.updateState(balancer.state, new FixedPicker(PickOutcome.EMPTY));
               break;
            case 1:
               // Connection won: pending reconnect and connection tasks are cancelled, and every
               // other channel is shut down.
               ScheduledHandle reconnectTask = balancer.reconnectTask;
               if (reconnectTask != null) {
                  reconnectTask.cancel();
                  balancer.reconnectTask = null;
               }

               balancer.reconnectPolicy = null;
               ScheduledHandle connectionTask = balancer.connectionTask;
               if (connectionTask != null) {
                  connectionTask.cancel();
                  balancer.connectionTask = null;
               }

               Iterator others = entries.values().iterator();

               while (others.hasNext()) {
                  ChannelEntry other = (ChannelEntry) others.next();
                  if (!other.channel.equals(entry.channel)) {
                     other.channel.shutdown();
                  }
               }

               // Clearing and re-adding leaves this entry as the only entry in the map. The cursor
               // then points at its address.
               entries.clear();
               ChannelState ready = ChannelState.READY;
               ChannelEntry.setState(entry, ready);
               entries.put(FirstReadyBalancer.addressOf(entry.channel), entry);
               cursor.seekTo(FirstReadyBalancer.addressOf(entry.channel));
               balancer.state = ready;
               balancer.publishReady(entry);
               break;
            case 2:
               // Only a failure of the entry under the cursor moves on. It goes to the next
               // address, or backs off once every address has an entry. Otherwise it wraps to the
               // first address.
               if (cursor.isValid() && entries.get(cursor.currentAddress()) == entry) {
                  if (cursor.advance()) {
                     ScheduledHandle pendingTask = balancer.connectionTask;
                     if (pendingTask != null) {
                        pendingTask.cancel();
                        balancer.connectionTask = null;
                     }

                     balancer.requestConnection();
                  } else if (entries.size() >= cursor.addresses.size()) {
                     balancer.scheduleBackoff();
                  } else {
                     cursor.position = 0;
                     balancer.requestConnection();
                  }
               }

               // Failure is published only when every address has an entry and each entry has
               // attempted.
               if (entries.size() >= cursor.addresses.size()) {
                  Iterator attempts = entries.values().iterator();

                  // fail over only once every entry has made a connection attempt
                  do {
                     // An entry with attempted false ends the loop without publishing failure.
                     if (!attempts.hasNext()) {
                        balancer.state = ChannelState.TRANSIENT_FAILURE;
                        balancer.updateState(balancer.state, new FixedPicker(PickOutcome.withError(info.status)));
                        ++balancer.failureCount;
                        // Refresh happens once failures reach the address count, or when a refresh
                        // is pending. With 3 addresses, the third published failure resets the
                        // count to 0 and refreshes.
                        if (balancer.failureCount >= cursor.addresses.size() || balancer.refreshPending) {
                           balancer.refreshPending = false;
                           balancer.failureCount = 0;
                           helper.refresh();
                        }
                        break;
                     }
                  } while (((ChannelEntry) attempts.next()).attempted);
               }
               break;
            case 3:
               // The cursor is rewound so that the next connection starts at the first address.
               cursor.position = 0;
               ChannelState idle = ChannelState.IDLE;
               balancer.state = idle;
               balancer.updateState(idle, new ConnectPicker(balancer, balancer));
               break;
            default:
               throw new IllegalArgumentException("Unsupported state:" + newState);
            }
         }
      }

   }

   @Override
   public final Object get() {
      return AtomAgent.a((TrackEvent) this.target, (Context) this.context);
   }

   @Override
   public final void invoke(Object listener, MutableFlags flags) {
      // The flags must actually be an AnalyticsListener.Events instance, or the cast throws.
      AnalyticsCollector.E((AnalyticsCollector) this.target, (Player) this.context, (AnalyticsListener) listener, (AnalyticsListener.Events) flags);
   }
}
