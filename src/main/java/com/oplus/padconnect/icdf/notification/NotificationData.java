/*
 * Copies a received NotificationEntry into plain public fields: package name, key, pinned flag,
 * header label, contracted title, content and large icon, and the conversation title from the
 * expanded view's messaging style.
 */
package com.oplus.padconnect.icdf.notification;

import com.google.protobuf.BoolValue;
import com.google.protobuf.BytesValue;
import com.google.protobuf.StringValue;
import com.oplus.sdp.notification.ContractedInfo;
import com.oplus.sdp.notification.NotificationEntry;
import com.oplus.sdp.notification.NotificationInfo;

/** Notification Information Class */
public class NotificationData {
    private static final String TAG = "NotificationData";

    public StringValue mPkgName;
    public StringValue mKey;
    public BoolValue mPinned;
    public StringValue mConversationTitle;
    public HeaderViewData mHeaderView;
    public ContractedChildData mContractedData;
    /**
     * Holds the same reference that is also placed in mContractedData.largeIcon.
     */
    private BytesValue mLargeIconData;

    public NotificationData(NotificationEntry notificationEntry) {
        // Protobuf message getters return default instances for unset fields, so these three
        // fields are not null.
        mPkgName = notificationEntry.getPkgName();
        mPinned = notificationEntry.getPinned();
        mKey = notificationEntry.getKey();
        mHeaderView = new HeaderViewData();
        mContractedData = new ContractedChildData();
        // Optional parts are read only when present. When they are absent, the label, the
        // contracted fields and mConversationTitle stay null, while mHeaderView and
        // mContractedData are still non-null objects.
        if (notificationEntry.hasHeaderView()) {
            NotificationInfo headerView = notificationEntry.getHeaderView();
            mHeaderView.label = headerView.getLabel();
        }
        if (notificationEntry.hasContractedChild()) {
            ContractedInfo contractedInfo = notificationEntry.getContractedChild();
            mContractedData.contractedTitle = contractedInfo.getContractedTitle();
            mContractedData.contractedContent = contractedInfo.getContractedContent();
            mLargeIconData = contractedInfo.getLargeIcon();
            mContractedData.largeIcon = mLargeIconData;
        }
        if (notificationEntry.hasExpandedChild()) {
            mConversationTitle = notificationEntry.getExpandedChild().getMessagingStyleState().getConversationTitle();
        }
    }

    public static class ContractedChildData {
        public StringValue contractedTitle;
        public StringValue contractedContent;
        public BytesValue largeIcon;
    }

    public static class HeaderViewData {
        public StringValue label;
    }

}
