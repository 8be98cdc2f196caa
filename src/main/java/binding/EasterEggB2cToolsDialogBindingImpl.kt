/*
 * Drives the test-account tools dialog by hand and stubs out the rebind cycle. setViewModel wires
 * every control straight to the view model and subscribes one callback to the status message and
 * to the lifespan-toggle flag. That callback, and the first render, both call show, which copies
 * the status text and shows or hides the lifespan switch.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.Observable
import ca.cbc.android.cbctv.R
import easteregg.b2ctools.EasterEggB2CToolsViewModel
import ott.android.feature.easteregg.databinding.EasterEggB2cToolsDialogBinding
import tv.tou.android.video.BR

/**
 * Binding of easter_egg_b2c_tools_dialog: the signed-out view (sign in as the member test account) and the signed-in view
 * (sign out) that the dialog focuses, the other test accounts' sign-ins, fake tokens and the short token lifespan switch, each
 * handed to the view model, and the signed-in user's type that it reports.
 */
class EasterEggB2cToolsDialogBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>,
) : EasterEggB2cToolsDialogBinding(bindingComponent, root, 0, bindings[1] as View, bindings[2] as View) {

    /**
     * Three slots: the root, then loggedInView and loggedOutView. Both views are found by id
     * through viewsWithIds and passed to the parent in that order.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewsWithIds))

    /**
     * The !! makes construction fail at once if the layout lacks either view.
     */
    private val status = root.findViewById<TextView>(R.id.b2cStatus)!!
    private val shortTokenLifespan = root.findViewById<CompoundButton>(R.id.b2cShortTokenLifespan)!!

    init {
        (bindings[0] as View).tag = null
        setRootTag(root)
    }

    private val refresh = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = show()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != BR.viewModel) return false
        setViewModel(variable as EasterEggB2CToolsViewModel)
        return true
    }

    override fun setViewModel(viewModel: EasterEggB2CToolsViewModel?) {
        // A null view model is ignored, which leaves the previous model, its listeners and its
        // callbacks in place.
        this.viewModel = viewModel ?: return
        loggedOutView.setOnClickListener { viewModel.loginAsMember() }
        root.findViewById<View>(R.id.b2cPremium)!!.setOnClickListener { viewModel.loginAsPremium() }
        root.findViewById<View>(R.id.b2cTelus)!!.setOnClickListener { viewModel.loginAsTelus() }
        loggedInView.setOnClickListener { viewModel.logout() }
        root.findViewById<View>(R.id.b2cFakeTokens)!!.setOnClickListener { viewModel.setFakeTokens() }
        // Set before the listener is attached, so on the first call the initial state is not
        // echoed back to the policy. A null policy makes toggling do nothing.
        shortTokenLifespan.isChecked = viewModel.isShortTokenLifespanEnabled
        shortTokenLifespan.setOnCheckedChangeListener { _, checked -> viewModel.shortTokenLifespanPolicy.get()?.onChanged(checked) }
        viewModel.statusMessage.addOnPropertyChangedCallback(refresh)
        viewModel.shortTokenLifespanToggle.addOnPropertyChangedCallback(refresh)
        // First render; the callbacks only cover later changes.
        show()
    }

    private fun show() {
        status.text = viewModel.statusMessage.get()
        // Hidden with GONE while the toggle flag is false, so the switch takes up no space.
        shortTokenLifespan.visibility = if (viewModel.shortTokenLifespanToggle.get()) View.VISIBLE else View.GONE
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    /**
     * All updates go through the callbacks above, so the rebind cycle has nothing to run and never
     * reports pending work.
     */
    override fun executeBindings() = Unit

    override fun hasPendingBindings() = false

    override fun invalidateAll() = Unit

    companion object {
        private val viewsWithIds = SparseIntArray().apply {
            put(R.id.loggedInView, 1)
            put(R.id.loggedOutView, 2)
        }
    }
}
