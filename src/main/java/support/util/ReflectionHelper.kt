/*
 * Wraps class lookup, method lookup and method invocation so that callers get null instead of an
 * exception. Expected reflective failures, such as a missing class or method or an exception
 * inside an invoked method, return null directly. Any other Throwable goes to a_2.b and also
 * returns null. Every method returns null at once when a_2.d is true for the class, so a null
 * result cannot tell a caller which of these cases happened.
 */
package support.util

import android.content.Context
import d5.a_2
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectionHelper {
    @JvmStatic
    fun findClass(className: String): Class<*>? {
        if (a_2.d(ReflectionHelper::class.java)) return null

        return try {
            try {
                // Class.forName uses this class's loader and initializes the class, so a failing
                // static initializer reaches the outer catch.
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                null
            }
        } catch (e: Throwable) {
            a_2.b(e, ReflectionHelper::class.java)
            null
        }
    }

    @JvmStatic
    fun loadClassFromContext(context: Context, className: String): Class<*>? {
        if (a_2.d(ReflectionHelper::class.java)) return null

        return try {
            try {
                // Looks the name up through the context's class loader, which does not initialize
                // the class.
                context.classLoader.loadClass(className)
            } catch (e: ClassNotFoundException) {
                null
            }
        } catch (e: Throwable) {
            a_2.b(e, ReflectionHelper::class.java)
            null
        }
    }

    @JvmStatic
    fun getDeclaredMethodSafe(
        clazz: Class<*>,
        methodName: String,
        vararg args: Class<*>
    ): Method? {
        if (a_2.d(ReflectionHelper::class.java)) return null

        return try {
            try {
                // Finds methods declared on clazz itself, of any visibility, but not inherited
                // ones.
                clazz.getDeclaredMethod(methodName, *args)
            } catch (e: NoSuchMethodException) {
                null
            }
        } catch (e: Throwable) {
            a_2.b(e, ReflectionHelper::class.java)
            null
        }
    }

    @JvmStatic
    fun getPublicMethodSafe(
        clazz: Class<*>,
        methodName: String,
        vararg args: Class<*>
    ): Method? {
        if (a_2.d(ReflectionHelper::class.java)) return null

        return try {
            try {
                // Finds only public methods, including inherited ones.
                clazz.getMethod(methodName, *args)
            } catch (e: NoSuchMethodException) {
                null
            }
        } catch (e: Throwable) {
            a_2.b(e, ReflectionHelper::class.java)
            null
        }
    }

    @JvmStatic
    fun invokeMethodSafe(
        clazz: Class<*>,
        method: Method,
        obj: Any?,
        vararg args: Any?
    ): Any? {
        if (a_2.d(ReflectionHelper::class.java)) return null
        return try {
            // A non-null obj that is not a clazz instance throws ClassCastException, which the
            // outer catch handles; null passes through for static methods.
            val castInstance = if (obj != null) clazz.cast(obj) else obj
            try {
                // An exception thrown by the invoked method arrives as InvocationTargetException
                // and yields null, the same result as a method that returns null.
                method.invoke(castInstance, *args)
            } catch (e: IllegalAccessException) {
                null
            } catch (e: InvocationTargetException) {
                null
            }
        } catch (e: Throwable) {
            a_2.b(e, ReflectionHelper::class.java)
            null
        }
    }
}
