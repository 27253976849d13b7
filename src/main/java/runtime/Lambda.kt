package runtime

import java.io.Serializable

/**
 * Base class for lambdas with a fixed arity.
 */
internal abstract class Lambda<out R>(override val arity: Int) : FunctionBase<R>, Serializable {
    /**
     * The toString text comes from Reflection.renderLambdaToString rather than the default object
     * form.
     */
    override fun toString(): String = Reflection.renderLambdaToString(this)
}
