/*
 * One class serves several unrelated callbacks, and each expects delegate to hold a different
 * type: ToolbarMenuHost for menu callbacks, PendingKeyEvent for key responses, Handler for
 * runOrPost, and any non-null object to enable the direction scan. The handled flag changes
 * meaning with the role: the default answer, a once-only guard, or a reentrancy guard.
 * sResultCallback is static and shared by every instance.
 */
package app.ui;

import keyboard.PendingKeyEvent;

import input.KeyEventDispatcher;

import resource.Resource;

import callback.ResultCallback;

import android.os.Handler;
import android.view.KeyEvent;

import androidx.appcompat.widget.ActionMenuView;

import actionbar.ToolbarMenuHost;

import io.flutter.plugins.googlemaps.Messages;

import maps.MapRenderer;

import menu.MenuCallback;
import menu.MenuModel;
import menu.PopupHelper;

import text.DirectionAlgorithm;

import menuview.OverflowPresenter;

import keyevents.KeyEventResponse;

public final class MenuCallbackHandler implements MenuCallback, KeyEventResponse {
   public static ResultCallback sResultCallback;
   public Object delegate;
   public boolean handled;

   public MenuCallbackHandler(Object delegate) {
      this.delegate = delegate;
   }

   /**
    * Direction-scan form: defaultValue becomes the answer isRtlText gives when no scanned
    * character has a strong direction.
    */
   public MenuCallbackHandler(DirectionAlgorithm algorithm, boolean defaultValue) {
      this((Object)algorithm);
      this.handled = defaultValue;
   }

   @Override
   public boolean onOpenSubMenu(MenuModel menu) {
      ((ToolbarMenuHost)this.delegate).windowCallback.onMenuOpened(108, menu);
      return true;
   }

   public boolean isHandled() {
      return this.handled;
   }

   public boolean isRtlText(int count, CharSequence text) {
      // Requires 0 <= count <= text.length(); with no delegate the scan is skipped and the default
      // answer returned.
      if (text == null || count < 0 || text.length() - count < 0) {
         throw new IllegalArgumentException();
      } else if (this.delegate == null) {
         return this.isHandled();
      } else {
         // State 2 means undecided, and the loop stops at the first character that sets 0 or 1.
         // Example: '1', '2' and then a Hebrew letter with count 3 leave state 2 through both
         // digits, then the letter sets 0, so the result is true.
         byte state = 2;

         for(int index = 0; index < count && state == 2; ++index) {
            byte directionality = Character.getDirectionality(text.charAt(index));
            // Left-to-right and LRE/LRO set state 1; RTL, Arabic RTL and RLE/RLO set state 0.
            if (directionality != Character.DIRECTIONALITY_LEFT_TO_RIGHT) {
               if (directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT && directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                  switch(directionality) {
                  case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                  case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                     break;
                  default:
                     state = 2;
                     continue;
                  case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                  case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                     state = 0;
                     continue;
                  }
               } else {
                  state = 0;
                  continue;
               }
            }

            state = 1;
         }

         // Undecided text, such as digits only or count 0, returns the default given to the
         // constructor.
         if (state != 0) {
            if (state != 1) {
               return this.isHandled();
            } else {
               return false;
            }
         } else {
            return true;
         }
      }
   }

   public void onKeyEventHandled(boolean isEventHandled) {
      // A second response through the same handler throws, so one responder cannot be counted
      // twice.
      if (this.handled) {
         throw new IllegalStateException("The onKeyEventHandledCallback should be called exactly once.");
      } else {
         this.handled = true;
         PendingKeyEvent pendingEvent = (PendingKeyEvent)this.delegate;
         --pendingEvent.pendingResponses;
         boolean wasHandled = pendingEvent.handled;
         // Results are ORed, so one true response marks the event handled for good. Example: two
         // responders both answering false take pendingResponses from 2 to 0, and the event is
         // redispatched.
         pendingEvent.handled = isEventHandled | wasHandled;
         if (pendingEvent.pendingResponses == 0 && !pendingEvent.handled) {
            ((KeyEventDispatcher)pendingEvent.dispatcher).redispatch((KeyEvent)pendingEvent.event);
         }

      }
   }

   @Override
   public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
      // handled stays true only while closing, so a close callback that arrives during the
      // dismissal below returns at once instead of recursing.
      if (!this.handled) {
         this.handled = true;
         ToolbarMenuHost host = (ToolbarMenuHost)this.delegate;
         ActionMenuView menuView = host.toolbarWrapper.toolbar.menuView;
         if (menuView != null) {
            OverflowPresenter presenter = menuView.presenter;
            if (presenter != null) {
               presenter.hideOverflowMenu();
               PopupHelper popupHelper = presenter.overflowPopup;
               if (popupHelper != null && popupHelper.isShowing()) {
                  popupHelper.popup.dismiss();
               }
            }
         }

         host.windowCallback.onPanelClosed(108, menu);
         this.handled = false;
      }
   }

   public void onRendererSelected(MapRenderer renderer) {
      this.handled = true;
      if (sResultCallback != null) {
         switch(renderer) {
         case LATEST:
            sResultCallback.success(Messages.PlatformRendererType.LATEST);
            break;
         case LEGACY:
            sResultCallback.success(Messages.PlatformRendererType.LEGACY);
            break;
         default:
            ResultCallback callback = sResultCallback;
            // Any other constant is reported as an error carrying the constant's name as details.
            Messages.FlutterError error = new Messages.FlutterError("Unknown renderer type", "Initialized with unknown renderer type", renderer.name());
            callback.error(error);
            break;
         }

         // Clearing the shared callback means later selections, from any instance, deliver
         // nothing.
         sResultCallback = null;
      }

   }

   public synchronized void runOrPost(Resource resource, boolean forceNextFrame) {
      // Recycles at once unless a recycle is already running here or forceNextFrame is set; a
      // nested call made from inside recycle() is posted to the Handler instead of recursing.
      if (!this.handled && !forceNextFrame) {
         this.handled = true;
         resource.recycle();
         this.handled = false;
      } else {
         ((Handler)this.delegate).obtainMessage(1, resource).sendToTarget();
      }

   }

   public MenuCallbackHandler() {
   }
}
