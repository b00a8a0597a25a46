/*
 * Marker interface that types popup menu views as MenuComponent and adds no members.
 */
package com.oplus.sdp.popup;

import com.oplus.sdp.menu.MenuComponent;

public interface PopupMenuView extends MenuComponent {
}
