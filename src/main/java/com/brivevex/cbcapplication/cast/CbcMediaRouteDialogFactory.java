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

import framework.CastContext;
import framework.CastSession;
import framework.SessionManager;

public class CbcMediaRouteDialogFactory extends MediaRouteDialogFactory {
    @NonNull
    @Override
    public MediaRouteControllerDialogFragment onCreateControllerDialogFragment() {
        return new CbcCastControllerDialogFragment();
    }

    /**
     * Returned from onCreateControllerDialogFragment, so this simple dialog is used in place of
     * the default route controller dialog.
     */
    public static class CbcCastControllerDialogFragment extends MediaRouteControllerDialogFragment {
        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final SessionManager sessionManager = CastContext.getSharedInstance(getContext()).d();
            CastSession session = sessionManager.c();
            String deviceName = null;

            if (session != null) {
                CastDevice castDevice = session.q();
                if (castDevice != null) {
                    deviceName = castDevice.V0();
                    if (TextUtils.isEmpty(deviceName)) {
                        deviceName = null;
                    }
                }
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                    .setCancelable(true)
                    .setTitle(deviceName)
                    .setMessage(R.string.casting)
                    .setNegativeButton(R.string.cast_disconnect, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Disconnect calls b(false) on the SessionManager captured above, not
                            // on a fresh lookup at click time.
                            sessionManager.b(false);
                        }
                    });
            return builder.create();
        }
    }
}
