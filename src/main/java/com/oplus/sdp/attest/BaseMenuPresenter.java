/*
 * Abstract base for menu presenters that adds no members to the AndroidX MenuPresenter interface.
 */
package com.oplus.sdp.attest;

import androidx.appcompat.view.menu.MenuPresenter;

public abstract class BaseMenuPresenter implements MenuPresenter {
}
