package runtime

/**
 * Base interface for functions that know their arity.
 */
internal interface FunctionBase<out R> : Function<R> {
    /**
     * The number of parameters in the signature of this function.
     */
    val arity: Int
}
