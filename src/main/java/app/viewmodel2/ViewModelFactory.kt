package app.viewmodel2

import androidx.lifecycle.b1_2
import androidx.lifecycle.e1_2
import app.viewmodel.a_2
import kotlin.reflect.KClass

/**
 * Default [e1_2.c_2] that creates [b1_2] instances from their class through [ActivityComponent].
 */
object ViewModelFactory : e1_2.c_2 {
    override fun <T : b1_2> a(
        modelClass: KClass<T>,
        extras: a_2,
    ): T {
        // The extras are ignored; only the class decides what is built.
        return ActivityComponent.createViewModel(modelClass.java)
    }
}
