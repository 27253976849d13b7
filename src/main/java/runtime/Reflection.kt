package runtime

/**
 * Renders a lambda as the function type that its class implements, less the kotlin.jvm.functions prefix.
 */
internal object Reflection {
    fun renderLambdaToString(lambda: FunctionBase<*>): String {
        val text = lambda.javaClass.genericInterfaces[0].toString()
        return if (text.startsWith("kotlin.jvm.functions.")) text.substring("kotlin.jvm.functions.".length) else text
    }
}
