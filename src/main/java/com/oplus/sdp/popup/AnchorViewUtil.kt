/*
 * Classifies a popup anchor by walking from the view up through its View parents. The first
 * Toolbar gives TOOLBAR, the first BottomNavigationView gives NAVIGATION, and reaching the top
 * gives NORMAL with an error log.
 */
package com.oplus.sdp.popup

import android.util.Log
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.HashMap

class AnchorViewUtil {
    @JvmField
    val anchorTypes = HashMap<Any, Any>()

    companion object {
    @JvmStatic
    fun getAnchorType(anchorView: View): AnchorType {
      var view: View = anchorView

      // Walk up the parents until a toolbar, a bottom navigation view or the root is reached
      while (true) {
        // The anchor itself is tested first, and at each level Toolbar wins over
        // BottomNavigationView.
        if (view is Toolbar) return AnchorType.TOOLBAR

        if (view is BottomNavigationView) return AnchorType.NAVIGATION

        val parent = view.parent
        // The walk stops at the first parent that is not a View, including null for a detached
        // view.
        if (parent !is View) break
        view = parent
      }

      Log.e(AnchorViewUtil::class.java.name, "getAnchorViewTypeEnum  tempView ${view.javaClass.name}")

      return AnchorType.NORMAL
    }

        }
    }
