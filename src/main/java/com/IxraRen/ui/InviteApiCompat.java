/*
 * Static pass-through helpers: each one builds a platform object or forwards to registerReceiver
 * with a flags argument, adding no logic of its own. The three-argument BulletSpan constructor
 * exists only from API 28. NotificationChannel and the flags overload of registerReceiver exist
 * only from API 26. Callers must therefore run on those levels or check Build.VERSION.SDK_INT
 * before calling.
 */
package com.IxraRen.ui;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.style.BulletSpan;

import androidx.fragment.app.FragmentActivity;

import com.IxraRen.payments.Cab_PaymentDetails;

/**
 * Holds no state, and every member is a static method.
 */
public final class InviteApiCompat {

  /**
   * Returns a BulletSpan with the given gap, color and radius. The gap and radius are in pixels,
   * so (16, color, 6) draws a 6 px dot with 16 px between the bullet and the text.
   */
  public static BulletSpan createBulletSpan(
      int gapWidth, int color, int bulletRadius) {

    return new BulletSpan(gapWidth, color, bulletRadius);
  }

  /**
   * Forwards to the activity's registerReceiver. exported is passed as the flags argument, so
   * callers pass Context.RECEIVER_EXPORTED or RECEIVER_NOT_EXPORTED, not a boolean. The return
   * value is a current sticky Intent matching the filter, or null if there is none.
   */
  public static Intent registerReceiverCompat(
      FragmentActivity activity,
      BroadcastReceiver receiver,
      IntentFilter filter,
      int exported) {
    return activity.registerReceiver(receiver, filter, exported);
  }

  /**
   * The overloads from here on do the same for specific activity types. Java picks an overload by
   * the argument's static type, so a caller typed as one of these classes lands in its own method,
   * and other FragmentActivity callers use the one above.
   */
  public static Intent registerReceiverCompat(
            Cab_PaymentDetails cab_PaymentDetails,
            BroadcastReceiver receiver,
            IntentFilter filter,
            int exported) {
        return cab_PaymentDetails.registerReceiver(receiver, filter, exported);
    }
  public static Intent registerReceiverCompat(
            AllAnywhere_ListView AllAnywhere_ListView,
            BroadcastReceiver receiver,
            IntentFilter filter,
            int exported) {
        return AllAnywhere_ListView.registerReceiver(receiver, filter, exported);
    }
  public static Intent registerReceiverCompat(
            AllBookCabs allBookCabs,
            BroadcastReceiver receiver,
            IntentFilter filter,
            int exported) {
        return allBookCabs.registerReceiver(receiver, filter, exported);
    }
  public static Intent registerReceiverCompat(
            AllOutstation allOutstation,
            BroadcastReceiver receiver,
            IntentFilter filter,
            int exported) {
        return allOutstation.registerReceiver(receiver, filter, exported);
    }
  public static Intent registerReceiverCompat(
            AllPackage allPackage,
            BroadcastReceiver receiver,
            IntentFilter filter,
            int exported) {
        return allPackage.registerReceiver(receiver, filter, exported);
    }
  public static Intent registerReceiverCompat(
            All_Group_Search_Details all_Group_Search_Details,
            BroadcastReceiver receiver,
            IntentFilter filter,
            int exported) {
        return all_Group_Search_Details.registerReceiver(receiver, filter, exported);
    }
  public static Intent registerReceiverCompat(
            BookCabsPointP bookCabsPointP,
            BroadcastReceiver receiver,
            IntentFilter filter,
            int exported) {
        return bookCabsPointP.registerReceiver(receiver, filter, exported);
    }
  public static Intent registerReceiverCompat(
            GroupMemberList groupMemberList,
            BroadcastReceiver receiver,
            IntentFilter filter,
            int exported) {
        return groupMemberList.registerReceiver(receiver, filter, exported);
    }
  public static Intent registerReceiverCompat(
            JoinMap joinMap,
            BroadcastReceiver receiver,
            IntentFilter filter,
            int exported) {
        return joinMap.registerReceiver(receiver, filter, exported);
    }
  public static Intent registerReceiverCompat(
            JoinedFlipMapView joinedFlipMapView,
            BroadcastReceiver receiver,
            IntentFilter filter,
            int exported) {
        return joinedFlipMapView.registerReceiver(receiver, filter, exported);
    }
  public static Intent registerReceiverCompat(
            JoinedMembers joinedMembers,
            BroadcastReceiver receiver,
            IntentFilter filter,
            int exported) {
        return joinedMembers.registerReceiver(receiver, filter, exported);
    }
  public static Intent registerReceiverCompat(
            Match_Suggestion match_Suggestion,
            BroadcastReceiver receiver,
            IntentFilter filter,
            int exported) {
        return match_Suggestion.registerReceiver(receiver, filter, exported);
    }
  public static Intent registerReceiverCompat(
            MemberJoinedWorkplace memberJoinedWorkplace,
            BroadcastReceiver receiver,
            IntentFilter filter,
            int exported) {
        return memberJoinedWorkplace.registerReceiver(receiver, filter, exported);
    }
  public static Intent registerReceiverCompat(
            Notifications notifications,
            BroadcastReceiver receiver,
            IntentFilter filter,
            int exported) {
        return notifications.registerReceiver(receiver, filter, exported);
    }
  /**
   * Like every per-type overload, this one makes a single forwarding call and returns its result
   * unchanged. Any change to the flags handling has to be repeated in each copy.
   */
  public static Intent registerReceiverCompat(
            RideDetail rideDetail,
            BroadcastReceiver receiver,
            IntentFilter filter,
            int exported) {
        return rideDetail.registerReceiver(receiver, filter, exported);
    }
  public static Intent registerReceiverCompat(
            RideUpdate rideUpdate,
            BroadcastReceiver receiver,
            IntentFilter filter,
            int exported) {
        return rideUpdate.registerReceiver(receiver, filter, exported);
    }
    public static Intent registerReceiverCompat(
            RidesNew ridesNew,
            BroadcastReceiver receiver,
            IntentFilter filter,
            int exported) {
        return ridesNew.registerReceiver(receiver, filter, exported);
    }
    public static Intent registerReceiverCompat(
            TaxiDetail taxiDetail,
            BroadcastReceiver receiver,
            IntentFilter filter,
            int exported) {
        return taxiDetail.registerReceiver(receiver, filter, exported);
    }
    public static Intent registerReceiverCompat(
            TaxiRideDetails taxiRideDetails,
            BroadcastReceiver receiver,
            IntentFilter filter,
            int exported) {
        return taxiRideDetails.registerReceiver(receiver, filter, exported);
    }
    public static Intent registerReceiverCompat(
            WorkplaceDetail workplaceDetail,
            BroadcastReceiver receiver,
            IntentFilter filter,
            int exported) {
        return workplaceDetail.registerReceiver(receiver, filter, exported);
    }

  /**
   * Returns a new channel with the given id, name and importance. It is not registered here, so
   * the caller must still pass it to NotificationManager.createNotificationChannel before posting
   * to that id.
   */
  public static NotificationChannel createNotificationChannel(
      String channelId, CharSequence channelName, int notificationImportance) {

    return new NotificationChannel(channelId, channelName, notificationImportance);
  }

  /**
   * Both no-op methods have empty bodies, and calling either has no effect.
   */
  public static void noOp() {}

  public static void noOpSecondary() {}
}
