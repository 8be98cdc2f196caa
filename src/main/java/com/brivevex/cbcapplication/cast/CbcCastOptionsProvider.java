/*
 * Names CbcExpandedCastControllerActivity, by its fully qualified class name, as the expanded cast
 * controller activity.
 */
package com.brivevex.cbcapplication.cast;

import com.lannovo.ui.cast.LannovoCastOptionsProvider;

public class CbcCastOptionsProvider extends LannovoCastOptionsProvider {
    /**
     * @see com.lannovo.ui.cast.LannovoCastOptionsProvider#getExpandedControllerActivityClassName()
     */
    @Override
    public String getExpandedControllerActivityClassName() {
        return CbcExpandedCastControllerActivity.class.getName();
    }
}
