package app.state

sealed class StateVariant {
    object Empty : StateVariant()
    object Idle : StateVariant()

    // Hash based on the simple class name of the variant.
    override fun hashCode(): Int {
        /**
         * Every shown variant is a named object, so simpleName is non-null.
         */
        return this.toString().hashCode()
    }

    override fun toString(): String {
        return this::class.simpleName!!
    }
}
