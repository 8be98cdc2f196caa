/*
 * Replaces the Cast route controller dialog with a plain alert showing the connected device's
 * name, a casting message and a disconnect button. The factory hands the route button a
 * CbcCastControllerDialogFragment, whose onCreateDialog reads the current CastSession to get the
 * title and wires Disconnect to the SessionManager.
 */
package com.brivevex.cbcapplication.cast;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.mediarouter.app.MediaRouteControllerDialogFragment;
import androidx.mediarouter.app.MediaRouteDialogFactory;

import ca.cbc.android.cbctv.R;

import com.google.android.gms.cast.CastDevice;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;

public class CbcMediaRouteDialogFactory extends MediaRouteDialogFactory {
    /**
     * Returned whenever the route button needs a controller dialog for a connected route.
     */
    @NonNull
    @Override
    public MediaRouteControllerDialogFragment onCreateControllerDialogFragment() {
        return new CbcCastControllerDialogFragment();
    }

    public static class CbcCastControllerDialogFragment extends MediaRouteControllerDialogFragment {
        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final SessionManager sessionManager = CastContext.getSharedInstance(getContext()).getSessionManager();
            CastSession session = sessionManager.getCurrentCastSession();
            // Stays null when there is no session, no device, or an empty friendly name, so the
            // dialog is built with a null title.
            String deviceName = null;

            if (session != null) {
                CastDevice castDevice = session.getCastDevice();
                if (castDevice != null) {
                    deviceName = castDevice.getFriendlyName();
                    if (TextUtils.isEmpty(deviceName)) {
                        deviceName = null;
                    }
                }
            }

            // Cancelable, so dismissing with back closes the dialog without ending the session;
            // only the negative button disconnects, and its false argument leaves the receiver
            // application running.
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                    .setCancelable(true)
                    .setTitle(deviceName)
                    .setMessage(R.string.casting)
                    .setNegativeButton(R.string.cast_disconnect, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Disconnect ends the session (endCurrentSession(false)) on the SessionManager captured above, not
                            // on a fresh lookup at click time.
                            sessionManager.endCurrentSession(false);
                        }
                    });
            return builder.create();
        }
    }
}
