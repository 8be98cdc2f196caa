package com.syvetro.fx.cast.ui.castcontroller

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The cast controller's sheet behaviour (layout_behavior of cast_controller's sheet): CastControllerFragment
 * locks or frees the user's drag through its isDraggable as the player's state changes.
 */
class LockableBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) :
    BottomSheetBehavior<V>(context, attrs)
